/*
 * Tests of resuming playback, driven by the Robolectric clock. Each test plays a book talk or a
 * course audio for 7 s by advancing ShadowSystemClock and idling the main looper, then leaves or
 * pauses. The main screen must then offer to continue that item, or a reopened page must seek to
 * the position in the play log the stub server stored. A shared helper plays the course audio and
 * leaves its page.
 */
package com.minenix.book.module.media;

import static com.minenix.book.module.account.AccountTestSupport.nextStarted;
import static com.minenix.book.module.account.AccountTestSupport.waitFor;
import static com.minenix.book.module.media.MediaTests.findText;
import static com.minenix.book.module.media.MediaTests.openRoute;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.minenix.book.R;
import com.minenix.book.module.main.MainActivity;
import com.minenix.book.module.media.book.view.MediaDetailActivity;
import com.minenix.book.module.media.course.view.MediaCourseDetailActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import stubserver.StubServer;

/**
 * Leaving a book talk or a course audio while it plays keeps its place; the main screen then
 * offers to go on there, and the page opens at the position the play log kept.
 */
@RunWith(RobolectricTestRunner.class)
public class ContinuePlayTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The returned stub server is used to read the stored play logs.
        server = MediaTests.login();
    }

    @Test
    public void mainScreenContinuesTheLastBookTalkWhereItStopped() {
        Bundle extras = new Bundle();
        extras.putString("MEDIA_DETAIL_ID", "201");
        extras.putInt("MEDIA_DETAIL_PAGE_TYPE", 1);
        MediaDetailActivity detail = openRoute(MediaDetailActivity.class, "/sayxs/MediaDetailActivity", extras);
        waitFor("book title", () -> "《边城》说书".contentEquals(((TextView) detail.findViewById(R.id.tv_title)).getText()));
        detail.findViewById(R.id.iv_play).performClick();
        // Advancing the system clock by 7 s and idling runs the main-thread work that falls due by
        // then, so playback reaches about 7 s.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(7));
        shadowOf(Looper.getMainLooper()).idle();
        // 第一次返回退出全屏，第二次离开页面
        detail.onBackPressed();
        detail.onBackPressed();
        // After the two backs, the page is finishing.
        assertTrue(detail.isFinishing());

        MainActivity main = openRoute(MainActivity.class, "/sayxs/MainActivity", new Bundle());
        ViewGroup layer = main.findViewById(R.id.layer_container);
        // The main screen's layer shows a bar naming the book talk left unfinished.
        TextView bar = findText(layer, "继续观看：《边城》说书");
        assertNotNull(bar);
        // Clears the started activities, so that nextStarted sees only the one the bar's click
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        layer.findViewById(R.id.tv_continue_watch).performClick();
        Intent next = nextStarted(MediaDetailActivity.class);
        assertEquals("201", next.getStringExtra("MEDIA_DETAIL_ID"));
        // The progress passed on is in milliseconds and must be at least the 7000 played.
        assertTrue(next.getLongExtra("MEDIA_DETAIL_PLAY_PROGRESS", 0) >= 7000);
    }

    @Test
    public void aBookTalkOpensAgainWhereItsPlayLogLeftIt() {
        Bundle extras = new Bundle();
        extras.putString("MEDIA_DETAIL_ID", "202");
        extras.putInt("MEDIA_DETAIL_PAGE_TYPE", 1);
        MediaDetailActivity detail = openRoute(MediaDetailActivity.class, "/sayxs/MediaDetailActivity", extras);
        waitFor("book title", () -> "《围城》说书".contentEquals(((TextView) detail.findViewById(R.id.tv_title)).getText()));
        detail.findViewById(R.id.iv_play).performClick();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(7));
        // paused at 7 s (a media button); the play log goes out a minute after the start
        ((VideoPlayerView) detail.findViewById(R.id.player_view)).getPlaybackControlView()
                .dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE));
        // Another 60 s brings the clock to 67 s after the start, past the minute at which the play
        // log goes out.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        shadowOf(Looper.getMainLooper()).idle();
        waitFor("the play log", () -> server.store().find("media_play_logs", "content_id", "202") != null);

        MediaDetailActivity again = openRoute(MediaDetailActivity.class, "/sayxs/MediaDetailActivity", extras);
        VideoPlayerView player = again.findViewById(R.id.player_view);
        // The reopened page must seek to exactly 7000 ms, the pause position the log kept.
        waitFor("the kept position", () -> player.getPlay().getCurrentPosition() == 7000);
    }

    @Test
    public void mainScreenPlaysTheLastCourseAudioOnFromWhereItStopped() {
        MediaCourseDetailActivity course = playCourseAudioForSevenSecondsAndLeave();
        assertTrue(course.isFinishing());

        MainActivity main = openRoute(MainActivity.class, "/sayxs/MainActivity", new Bundle());
        ViewGroup layer = main.findViewById(R.id.layer_container);
        // The bar names both the audio lesson and its course.
        assertNotNull(findText(layer, "第1课 找到好书（音频）"));
        assertNotNull(findText(layer, "高效阅读训练营"));
        layer.findViewById(R.id.iv_option).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VideoPlayerView player = layer.findViewById(R.id.player_view);
        assertTrue(player.getPlay().getPlayer().getPlayWhenReady());
        // Tapping play on the bar resumes from at least the 7000 ms already played.
        assertTrue(player.getPlay().getCurrentPosition() >= 7000);
    }

    @Test
    public void theCourseAudioBarPlaysAgainFromTheStartOnceItEnded() {
        playCourseAudioForSevenSecondsAndLeave();

        MainActivity main = openRoute(MainActivity.class, "/sayxs/MainActivity", new Bundle());
        ViewGroup layer = main.findViewById(R.id.layer_container);
        layer.findViewById(R.id.iv_option).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the stand-in source lasts 60 s: let the rest of it play out
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        shadowOf(Looper.getMainLooper()).idle();
        VideoPlayerView player = layer.findViewById(R.id.player_view);
        // Once the source has played out, the player is no longer set to play.
        assertFalse(player.getPlay().getPlayer().getPlayWhenReady());

        // tapping again plays the lesson from the start; it used to seek to the end and stop at once
        layer.findViewById(R.id.iv_option).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.getPlay().getPlayer().getPlayWhenReady());
        // A position below 60000 ms shows that playback restarted and is not sitting at the end.
        assertTrue(player.getPlay().getCurrentPosition() < 60000);
    }

    /** Plays the first course audio lesson for 7 s, then leaves its page with back. */
    private MediaCourseDetailActivity playCourseAudioForSevenSecondsAndLeave() {
        Bundle extras = new Bundle();
        extras.putString("MEDIA_DETAIL_ID", "101");
        extras.putInt("MEDIA_DETAIL_MEDIA_TYPE", 1);
        MediaCourseDetailActivity course = openRoute(MediaCourseDetailActivity.class, "/sayxs/MediaCourseDetailActivity", extras);
        View audio = course.getSupportFragmentManager().findFragmentByTag("MediaAudioFragment").getView();
        waitFor("audio lesson", () -> findText(audio, "第1课 找到好书（音频）") != null);
        // the comment rows come in first: their redraw would show the play button again
        RecyclerView list = audio.findViewById(R.id.recyclerview);
        // More than two items in the list means the comment rows have arrived.
        waitFor("the comments", () -> list.getAdapter().getItemCount() > 2);
        shadowOf(Looper.getMainLooper()).idle();
        audio.findViewById(R.id.iv_audio_play_pause).performClick();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(7));
        shadowOf(Looper.getMainLooper()).idle();
        // One back is enough to leave this page; the book talk page needs two.
        course.onBackPressed();
        return course;
    }
}
