// Stand-in for the video library's AnimUtils (not served): only its progress listener type.
package com.google.android.exoplayer2.ui;

public final class AnimUtils {

    public interface UpdateProgressListener {
        void updateProgress(long position, long bufferedPosition, long duration);
    }
}
