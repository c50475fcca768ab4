/*
 * Exercises MediaCourseDetailActivity for course 101 under Robolectric, in video mode (media type
 * 0, fragment MediaVideoFragment) and audio mode (media type 1, fragment MediaAudioFragment). Each
 * test finds the fragment by tag and waits for lesson titles loaded from the StubServer, then
 * drives the VideoPlayerView. The video test picks a lesson, chooses a speed in
 * PlayQuickDialogFragment, and moves the shadow clock 61 seconds ahead, after which the next
 * lesson is expected to play; it then collects the current lesson. The remaining tests cover the
 * double-speed purchase dialog, the audio introduction screen, a share dialog restored after
 * recreate, and audio playback that goes on while comments are redrawn.
 */
package com.minenix.book.module.media;

import static com.minenix.book.module.account.AccountTestSupport.nextStarted;
import static com.minenix.book.module.account.AccountTestSupport.openStarted;
import static com.minenix.book.module.account.AccountTestSupport.waitFor;
import static com.minenix.book.module.media.MediaTests.findText;
import static com.minenix.book.module.media.MediaTests.openRoute;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;
import com.alibaba.android.arouter.launcher.ARouter;

import com.minenix.book.R;
import com.minenix.book.module.media.audio.view.AudioIntroActivity;
import com.minenix.book.module.media.course.view.MediaCourseDetailActivity;
import com.minenix.book.module.media.course.view.audio.MediaAudioFragment;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import stubserver.StubServer;

/**
 * A course's page lists its lessons, plays the one picked, changes speed, goes on to the next
 * lesson at the end, collects the lesson; its audio side opens the audio introduction.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaCourseDetailActivityTest {

    /**
     * Set before every test; its store shows what the app posted.
     */
    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = MediaTests.login();
    }

    /**
     * mediaType picks the page's side: 0 shows the video fragment and 1 the audio fragment, as the
     * tests use them.
     */
    private static MediaCourseDetailActivity open(int mediaType) {
        Bundle extras = new Bundle();
        extras.putString("MEDIA_DETAIL_ID", "101");
        extras.putInt("MEDIA_DETAIL_MEDIA_TYPE", mediaType);
        return openRoute(MediaCourseDetailActivity.class, "/sayxs/MediaCourseDetailActivity", extras);
    }

    /**
     * Fragments are looked up by the tags the activity adds them under, such as
     * MediaVideoFragment.
     */
    private static View fragmentView(MediaCourseDetailActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment.getView();
    }

    /**
     * The nearest view from view up that reacts to a click.
     */
    private static void click(View view) {
        // A lesson title is a plain TextView inside a clickable row, so the helper climbs to the
        // first ancestor that has a listener and clicks the row a user would tap.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Dialogs are looked up by tag in the activity's fragment manager; null means none is shown
     * under that tag.
     */
    private static DialogFragment dialog(MediaCourseDetailActivity activity, String tag) {
        FragmentManager manager = activity.getSupportFragmentManager();
        return (DialogFragment) manager.findFragmentByTag(tag);
    }

    @Test
    public void videoLessonsPlayChangeSpeedGoOnAndAreCollected() {
        MediaCourseDetailActivity activity = open(0);
        View video = fragmentView(activity, "MediaVideoFragment");
        // Waits for both the current lesson's title and the second entry in the list, so that the
        // entry exists before it is clicked.
        waitFor("lessons", () -> findText(video, "第1课 找到好书") != null && findText(video, "第2节 快速浏览") != null);

        // 点第2节：载入并播放它
        click(findText(video, "第2节 快速浏览"));
        // The player's title switches to lesson 2 once that lesson has loaded.
        waitFor("lesson 2", () -> findText(video, "第2课 快速浏览") != null);
        VideoPlayerView player = video.findViewById(R.id.player_view);
        // getPlayWhenReady being true shows that playback was requested for the picked lesson.
        assertTrue(player.getPlay().getPlayer().getPlayWhenReady());

        // 倍速 1.5X
        player.getPlaybackControlView().getRelative_speed_fast().performClick();
        // Idling lets the speed dialog's transaction commit before the dialog is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        // check_state3 is the option whose label, 1.5X, the next assertion expects on the player.
        dialog(activity, "PlayQuickDialogFragment").getDialog().findViewById(R.id.check_state3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(findText(player, "1.5X"));

        // 全部播放：第1节播完后自动播第2节
        video.findViewById(R.id.tv_play_all).performClick();
        // Play all starts over from the first lesson.
        waitFor("lesson 1", () -> findText(video, "第1课 找到好书") != null);
        // After 61 seconds on the shadow clock, the next lesson is expected to start without any
        // tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        waitFor("lesson 2", () -> findText(video, "第2课 快速浏览") != null);
        // The next lesson must already be set to play, with no further click.
        assertTrue(((VideoPlayerView) video.findViewById(R.id.player_view)).getPlay().getPlayer().getPlayWhenReady());

        // 收藏当前这节
        video.findViewById(R.id.tv_collect).performClick();
        // The collection record for user 1 must have type courses and id 102, which is the lesson
        // now playing and not the course id 101.
        waitFor("collection", () -> mServer.store().findAll("user_collections", "user_id", 1).stream()
                .anyMatch(c -> c.get("type").getAsString().equals("courses") && c.get("id").getAsString().equals("102")));
        // The button's text changes to the has_collected string.
        assertEquals(activity.getString(R.string.has_collected), ((TextView) video.findViewById(R.id.tv_collect)).getText().toString());

        // 第2节播完后接着播最后一节
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        // Another 61 seconds ends lesson 2, and the third lesson follows.
        waitFor("lesson 3", () -> findText(video, "第3课 做读书笔记") != null);
    }

    @Test
    public void doubleSpeedAsksAnAnnualVipToBuy() {
        MediaCourseDetailActivity activity = open(0);
        View video = fragmentView(activity, "MediaVideoFragment");
        waitFor("lesson 1", () -> findText(video, "第1课 找到好书") != null);
        VideoPlayerView player = video.findViewById(R.id.player_view);
        player.getPlaybackControlView().getRelative_speed_fast().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // check_state4 is the double-speed option; for this user it opens
        // SpeedBuyVipDialogFragment and the speed stays unchanged, so no 2X label appears.
        dialog(activity, "PlayQuickDialogFragment").getDialog().findViewById(R.id.check_state4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(dialog(activity, "SpeedBuyVipDialogFragment"));
        assertNull(findText(player, "2X"));
    }

    @Test
    public void audioLessonPlaysAndOpensItsIntroduction() {
        MediaCourseDetailActivity activity = open(1);
        View audio = fragmentView(activity, "MediaAudioFragment");
        waitFor("audio lesson", () -> findText(audio, "第1课 找到好书（音频）") != null);
        // The audio side has its own play button and a player_view inside the audio fragment.
        audio.findViewById(R.id.iv_audio_play_pause).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((VideoPlayerView) audio.findViewById(R.id.player_view)).getPlay().getPlayer().getPlayWhenReady());
        audio.findViewById(R.id.tv_show_audio_intro).performClick();
        // The intro tap starts AudioIntroActivity, which shows the lesson's introduction text.
        AudioIntroActivity intro = openStarted(AudioIntroActivity.class);
        assertEquals("本课讲怎样从书目、书评和试读中挑出值得读的书。",
                ((TextView) intro.findViewById(R.id.tv_audio_intro)).getText().toString());
    }

    @Test
    public void theShareDialogOfARecreatedPageCloses() {
        Bundle extras = new Bundle();
        extras.putString("MEDIA_DETAIL_ID", "101");
        // Navigated by hand, without openRoute, so the test keeps an ActivityController it can
        // recreate; no media type is passed, and the checks below use the video fragment.
        ARouter.getInstance().build("/sayxs/MediaCourseDetailActivity").with(extras).navigation();
        ActivityController<MediaCourseDetailActivity> controller = Robolectric.buildActivity(
                MediaCourseDetailActivity.class, nextStarted(MediaCourseDetailActivity.class)).setup();
        VideoPlayerView player = fragmentView(controller.get(), "MediaVideoFragment").findViewById(R.id.player_view);
        waitFor("player title", () -> findText(player, "第1课 找到好书") != null);
        player.getPlaybackControlView().getRelative_share().performClick();
        waitFor("the share dialog", () -> dialog(controller.get(), "VideoShareDialogFragment") != null);

        // recreate saves the instance state and builds a new activity, and controller.get()
        // returns that new instance afterwards.
        controller.recreate();

        // The share dialog that comes back with the new activity must close by itself.
        waitFor("the restored dialog to close", () -> dialog(controller.get(), "VideoShareDialogFragment") == null);
    }

    @Test
    public void theVideoPlayerIsTitledWithTheVideo() {
        MediaCourseDetailActivity activity = open(0);
        VideoPlayerView player = fragmentView(activity, "MediaVideoFragment").findViewById(R.id.player_view);
        waitFor("player title", () -> findText(player, "第1课 找到好书") != null);
        // The audio variant's title must not be shown in the video player.
        assertNull(findText(player, "第1课 找到好书（音频）"));
    }

    @Test
    public void audioGoesOnPlayingWhenTheCommentsAreRedrawn() {
        MediaCourseDetailActivity activity = open(1);
        // Cast so the test can call updateCommentList directly.
        MediaAudioFragment fragment = (MediaAudioFragment) activity.getSupportFragmentManager().findFragmentByTag("MediaAudioFragment");
        View audio = fragment.getView();
        waitFor("audio lesson", () -> findText(audio, "第1课 找到好书（音频）") != null);
        audio.findViewById(R.id.iv_audio_play_pause).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VideoPlayerView player = audio.findViewById(R.id.player_view);
        assertTrue(player.getPlay().getPlayer().getPlayWhenReady());

        // what getReadComment's callback hands the view for a further page
        fragment.updateCommentList(new ArrayList<>());
        // Moves the main looper 100 ms ahead so work the redraw posts with a delay runs before
        // playback is checked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(player.getPlay().getPlayer().getPlayWhenReady());
    }
}
