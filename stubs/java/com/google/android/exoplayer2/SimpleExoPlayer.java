// Stand-in for ExoPlayer's SimpleExoPlayer (not served): a player that takes a uri but reads and decodes nothing; it keeps position, duration, speed and play state on the main looper's clock.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer {

    /** Nothing is read from the source, so every source gets this length. */
    public static final long DEFAULT_DURATION_MS = 60 * 1000;

    /** What the player view and the player manager follow. */
    public interface EventListener {
        void onPlayWhenReadyChanged(boolean playWhenReady);

        void onEnded();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<EventListener> mListeners = new ArrayList<>();
    private final Runnable mEnd = new Runnable() {
        @Override
        public void run() {
            mPosition = mDuration;
            mPlayWhenReady = false;
            for (EventListener listener : new ArrayList<>(mListeners)) {
                listener.onEnded();
            }
        }
    };

    private long mDuration;
    /** Position at mStartedAt; while playing the position moves on from there at mSpeed. */
    private long mPosition;
    private long mStartedAt;
    private float mSpeed = 1f;
    private boolean mPlayWhenReady;

    public void addListener(EventListener listener) {
        mListeners.add(listener);
    }

    /** Takes a new source from its start; an empty uri is no source. */
    public void prepare(String uri) {
        stop();
        mDuration = uri == null || uri.isEmpty() ? 0 : DEFAULT_DURATION_MS;
        mPosition = 0;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (playWhenReady == mPlayWhenReady) {
            return;
        }
        mPosition = getCurrentPosition();
        mStartedAt = SystemClock.elapsedRealtime();
        mPlayWhenReady = playWhenReady;
        scheduleEnd();
        for (EventListener listener : new ArrayList<>(mListeners)) {
            listener.onPlayWhenReadyChanged(playWhenReady);
        }
    }

    public boolean getPlayWhenReady() {
        return mPlayWhenReady;
    }

    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        mPosition = getCurrentPosition();
        mStartedAt = SystemClock.elapsedRealtime();
        mSpeed = playbackParameters.speed;
        scheduleEnd();
    }

    public void seekTo(long positionMs) {
        mPosition = Math.max(0, mDuration > 0 ? Math.min(positionMs, mDuration) : positionMs);
        mStartedAt = SystemClock.elapsedRealtime();
        scheduleEnd();
    }

    public long getCurrentPosition() {
        if (!isRunning()) {
            return mPosition;
        }
        long played = (long) ((SystemClock.elapsedRealtime() - mStartedAt) * mSpeed);
        return Math.min(mPosition + played, mDuration);
    }

    public long getDuration() {
        return mDuration;
    }

    /** Stops without telling the listeners, keeping the position. */
    public void stop() {
        mPosition = getCurrentPosition();
        mPlayWhenReady = false;
        mHandler.removeCallbacks(mEnd);
    }

    /** Time runs only while playing a source. */
    private boolean isRunning() {
        return mPlayWhenReady && mDuration > 0;
    }

    private void scheduleEnd() {
        mHandler.removeCallbacks(mEnd);
        if (isRunning()) {
            mHandler.postDelayed(mEnd, (long) ((mDuration - mPosition) / mSpeed));
        }
    }
}
