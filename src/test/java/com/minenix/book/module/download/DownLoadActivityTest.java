/*
 * Tests of course video downloads. A download is started through the course page's dialogs and
 * recorded in the list SpUtils keeps under DOWN_LIST_COURSE. The downloads screen reads that list,
 * plays an entry offline and deletes it, removing the file. One test seeds the list directly to
 * check that opening and deleting keep its stored order. Another shows a new user a buy prompt
 * where a download would start.
 */
package com.minenix.book.module.download;

import static com.minenix.book.module.account.AccountTestSupport.nextStarted;
import static com.minenix.book.module.account.AccountTestSupport.openStarted;
import static com.minenix.book.module.account.AccountTestSupport.waitFor;
import static com.minenix.book.module.media.MediaTests.findText;
import static com.minenix.book.module.media.MediaTests.openRoute;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.minenix.book.R;
import com.minenix.book.entity.DownloadInfoVo;
import com.minenix.book.module.account.AccountTestSupport;
import com.minenix.book.module.download.view.DownLoadActivity;
import com.minenix.book.module.download.view.DownPlayActivity;
import com.minenix.book.module.media.MediaTests;
import com.minenix.book.module.media.course.view.MediaCourseDetailActivity;
import com.minenix.book.module.purchaseMember.view.PurchaseMemberActivity;
import com.minenix.book.util.SpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A course video downloaded from its page is listed under my downloads, plays offline and
 * can be deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class DownLoadActivityTest {

    @Before
    public void setUp() throws Exception {
        MediaTests.login();
        // Storage permissions are granted up front so that the app's permission checks pass on the
        // download and delete paths.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Idling first lets the pending fragment transaction commit, so the dialog can be found by
     * tag; its tag is the failure message if it is missing. The view is looked up in the dialog's
     * own window.
     */
    private static View dialogView(FragmentManager manager, String tag, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) manager.findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        return dialog.getDialog().findViewById(id);
    }

    /**
     * The page of course 101, with its video side shown.
     */
    private static MediaCourseDetailActivity openCourse() {
        Bundle extras = new Bundle();
        extras.putString("MEDIA_DETAIL_ID", "101");
        MediaCourseDetailActivity course = openRoute(MediaCourseDetailActivity.class, "/sayxs/MediaCourseDetailActivity", extras);
        View video = course.getSupportFragmentManager().findFragmentByTag("MediaVideoFragment").getView();
        waitFor("course page", () -> findText(video, "第1课 找到好书") != null);
        return course;
    }

    /**
     * The stored download list. It can be null when nothing has been stored, which is why callers
     * check for null.
     */
    private static List<DownloadInfoVo> courses() {
        return SpUtils.getList(RuntimeEnvironment.getApplication(), SpUtils.DOWN_LIST_COURSE);
    }

    @Test
    public void downloadedLessonIsListedPlaysOfflineAndIsDeleted() {
        MediaCourseDetailActivity course = openCourse();
        View video = course.getSupportFragmentManager().findFragmentByTag("MediaVideoFragment").getView();
        video.findViewById(R.id.tv_down_load).performClick();
        FragmentManager manager = course.getSupportFragmentManager();
        dialogView(manager, "ConfirmDownLoadFragment", R.id.tv_confirm).performClick();
        dialogView(manager, "DownLoadTipsFragment", R.id.tv_down_load).performClick();
        // A finished entry has getIsDownLoad() == 3; the seeded entries in the next test use the
        // same value.
        waitFor("download over", () -> courses() != null && !courses().isEmpty() && courses().get(0).getIsDownLoad() == 3);
        DownloadInfoVo saved = courses().get(0);
        File file = new File(saved.getFilePath());
        // 256 * 1024 = 262,144 bytes must have been written to the saved path.
        assertEquals(256 * 1024, file.length());

        DownLoadActivity downloads = openRoute(DownLoadActivity.class, "/sayxs/DownLoadActivity", new Bundle());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = downloads.findViewById(R.id.recyclerview_download);
        View row = list.getChildAt(0);
        assertEquals("第1课 找到好书", ((TextView) row.findViewById(R.id.tv_down_finish_title)).getText().toString().trim());
        // The row shows the lesson title (trimmed) and the size label "视频大小：12M".
        assertEquals("视频大小：12M", ((TextView) row.findViewById(R.id.tv_video_size)).getText().toString());

        row.performClick();
        DownPlayActivity player = openStarted(DownPlayActivity.class);
        assertEquals(saved.getFilePath(), player.getIntent().getStringExtra("DOWN_PLAY_URL"));
        // The offline player is started with the saved path and is already set to play.
        assertTrue(((VideoPlayerView) player.findViewById(R.id.player_view)).getPlay().getPlayer().getPlayWhenReady());

        // Deleting the row must empty the stored list, remove the file and leave the adapter with
        // no rows.
        row.findViewById(R.id.delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(courses().isEmpty());
        assertFalse(file.exists());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void openingAndDeletingKeepTheStoredOrder() {
        // Seeds three finished entries, 201, 202 and 203, in that order, with paths under
        // DownloadInfoVo.playPath.
        List<DownloadInfoVo> stored = new ArrayList<>();
        for (String id : new String[]{"201", "202", "203"}) {
            DownloadInfoVo vo = new DownloadInfoVo();
            vo.setId(id);
            vo.setUrl("http://127.0.0.1/video/" + id + ".mp4");
            vo.setTitle("课 " + id);
            vo.setFileName(id + ".mp4");
            vo.setFilePath(DownloadInfoVo.playPath + id + ".mp4");
            vo.setIsDownLoad(3);
            stored.add(vo);
        }
        SpUtils.putList(RuntimeEnvironment.getApplication(), SpUtils.DOWN_LIST_COURSE, stored);

        DownLoadActivity downloads = openRoute(DownLoadActivity.class, "/sayxs/DownLoadActivity", new Bundle());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = downloads.findViewById(R.id.recyclerview_download);
        list.getChildAt(0).performClick();      // shown first: 203
        // Opening the first shown row must leave the stored order as it was: 201 is still first
        // and 203 still third.
        assertEquals("201", courses().get(0).getId());
        assertEquals("203", courses().get(2).getId());

        list.getChildAt(0).findViewById(R.id.delete).performClick();   // deletes 203
        shadowOf(Looper.getMainLooper()).idle();
        // After 203 is deleted, the two left keep their order, 201 then 202.
        assertEquals(2, courses().size());
        assertEquals("201", courses().get(0).getId());
        assertEquals("202", courses().get(1).getId());
    }

    @Test
    public void memberWithoutVipIsAskedToBuyInsteadOfDownloading() throws Exception {
        // Starts a new stub server and logs in a fresh user, replacing the login from setUp. This
        // user is the member without VIP the test is named for.
        AccountTestSupport.loginNewUser(AccountTestSupport.setUp());
        MediaCourseDetailActivity course = openCourse();
        View video = course.getSupportFragmentManager().findFragmentByTag("MediaVideoFragment").getView();
        video.findViewById(R.id.tv_down_load).performClick();
        FragmentManager manager = course.getSupportFragmentManager();
        dialogView(manager, "ConfirmDownLoadFragment", R.id.tv_confirm).performClick();
        // In place of the download tips, the buy-VIP dialog appears, and its button opens the
        // member purchase screen.
        dialogView(manager, "DownBuyVipFragment", R.id.tv_go_buy).performClick();
        nextStarted(PurchaseMemberActivity.class);
        // Nothing was stored; both null and an empty list count.
        assertTrue(courses() == null || courses().isEmpty());
    }
}
