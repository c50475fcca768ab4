// Stand-in for ExoPlayer's ExoPlaybackException (not served): a playback error with its type.
package com.google.android.exoplayer2;

import java.io.IOException;

public final class ExoPlaybackException extends Exception {

    public static final int TYPE_SOURCE = 0;

    public final int type;

    private ExoPlaybackException(int type, Throwable cause) {
        super(cause);
        this.type = type;
    }

    public IOException getSourceException() {
        return (IOException) getCause();
    }
}
