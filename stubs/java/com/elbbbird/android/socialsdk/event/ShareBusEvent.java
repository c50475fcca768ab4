// Stand-in for socialsdk's ShareBusEvent (not served): the result of a share, posted on EventBus.
package com.elbbbird.android.socialsdk.event;

public class ShareBusEvent {

    public static final int TYPE_SUCCESS = 0;
    public static final int TYPE_FAILURE = 1;
    public static final int TYPE_CANCEL = 2;

    private final int type;
    private final Exception exception;

    public ShareBusEvent(int type, Exception exception) {
        this.type = type;
        this.exception = exception;
    }

    public int getType() {
        return type;
    }

    public Exception getException() {
        return exception;
    }
}
