// Stand-in for socialsdk's SSOBusEvent (not served): the result of a WeChat sign-in, posted on EventBus.
package com.elbbbird.android.socialsdk.event;

import com.elbbbird.android.socialsdk.model.SocialUser;

public class SSOBusEvent {

    public static final int TYPE_GET_USER = 0;
    public static final int TYPE_FAILURE = 1;
    public static final int TYPE_CANCEL = 2;

    private final int type;
    private final SocialUser user;
    private final Exception exception;

    public SSOBusEvent(int type, SocialUser user, Exception exception) {
        this.type = type;
        this.user = user;
        this.exception = exception;
    }

    public int getType() {
        return type;
    }

    public SocialUser getUser() {
        return user;
    }

    public Exception getException() {
        return exception;
    }
}
