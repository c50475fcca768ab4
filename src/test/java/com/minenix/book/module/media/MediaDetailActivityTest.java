/*
 * Tests MediaDetailActivity, the book talk page, for book 201 opened by route with page type 1,
 * using Robolectric and a StubServer signed in as user 1. The page's RecyclerView has a header row
 * at position 0 with collect, share, ads, play count and related books, and comment rows come
 * after it. Each test therefore scrolls to the row it needs and polls with waitFor until that row
 * is bound. The checks cover playback for a paying user, collecting and sharing as recorded in the
 * server store, a related book reusing the same singleTop page, and a book with no
 * recommendations.
 */
package com.minenix.book.module.media;

import static com.minenix.book.module.account.AccountTestSupport.nextStarted;
import static com.minenix.book.module.account.AccountTestSupport.waitFor;
import static com.minenix.book.module.media.MediaTests.findText;
import static com.minenix.book.module.media.MediaTests.openRoute;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.minenix.book.R;
import com.minenix.book.module.media.book.view.MediaDetailActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import stubserver.StubServer;

/**
 * A book talk's page shows its playlist and comments, plays, and collects and shares it.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaDetailActivityTest {

    /**
     * Set before every test; its store is read to check collections and share logs.
     */
    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = MediaTests.login();
    }

    /** Book 201's page, opened by its route as the app opens it. */
    private static MediaDetailActivity openBook201() {
        Bundle extras = new Bundle();
        extras.putString("MEDIA_DETAIL_ID", "201");
        extras.putInt("MEDIA_DETAIL_PAGE_TYPE", 1);
        return openRoute(MediaDetailActivity.class, "/sayxs/MediaDetailActivity", extras);
    }

    @Test
    public void bookTalkPlaysAndIsCollectedAndShared() {
        MediaDetailActivity activity = openBook201();
        TextView title = activity.findViewById(R.id.tv_title);
        // The title loads asynchronously from the server.
        waitFor("book title", () -> "《边城》说书".contentEquals(title.getText()));
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        waitFor("book comment", () -> {
            // Position 1 is the first row after the header, where the seeded comment is expected.
            list.scrollToPosition(1);
            return findText(list, "翠翠的故事让人难忘。") != null;
        });

        // 播放：付费用户点播放键后播放器开始走，收费遮罩收起
        activity.findViewById(R.id.iv_play).performClick();
        VideoPlayerView player = activity.findViewById(R.id.player_view);
        assertTrue(player.getPlay().getPlayer().getPlayWhenReady());
        // For this paying user, the vip overlay container is gone as soon as play is tapped.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_to_be_vip_container).getVisibility());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        shadowOf(Looper.getMainLooper()).idle();
        // Five seconds on the shadow clock plus an idle loop must move the position to at least
        // 5000 ms.
        assertTrue(player.getPlay().getCurrentPosition() >= 5000);

        // 收藏
        waitFor("header", () -> {
            // Collect and share are in the header, so the list is scrolled back to position 0
            // until the header is bound.
            list.scrollToPosition(0);
            return list.findViewById(R.id.tv_collection) != null;
        });
        list.findViewById(R.id.tv_collection).performClick();
        // The collection is stored under user 1 with type books and id 201.
        waitFor("collection", () -> mServer.store().findAll("user_collections", "user_id", 1).stream()
                .anyMatch(c -> c.get("type").getAsString().equals("books") && c.get("id").getAsString().equals("201")));
        assertEquals(activity.getString(R.string.has_collected), ((TextView) list.findViewById(R.id.tv_collection)).getText().toString());

        // 分享到微信后上报分享
        int shares = mServer.store().list("share_logs").size();
        list.findViewById(R.id.tv_share).performClick();
        // The share panel is a PopupWindow, taken from the application shadow as the latest one
        // shown.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(share);
        share.getContentView().findViewById(R.id.view_wechat).performClick();
        waitFor("share log", () -> mServer.store().list("share_logs").size() == shares + 1);
        // The entry at index shares (the old size) is the new one, and it must carry the token
        // share-book-201.
        assertEquals("share-book-201", mServer.store().list("share_logs").get(shares).get("share_token").getAsString());
    }

    @Test
    public void theHeaderShowsTheBooksAdsAndItsDownloadEntry() {
        MediaDetailActivity activity = openBook201();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        waitFor("the ad", () -> {
            list.scrollToPosition(0);
            TextView ad = list.findViewById(R.id.tv_adver_title1);
            // Polls until the header's first ad title is bound with the expected text.
            return ad != null && "快速浏览".contentEquals(ad.getText());
        });
        assertEquals(View.VISIBLE, list.findViewById(R.id.line_adver_all).getVisibility());
        // For this book, the header shows both the ad block and the download entry.
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_down_load).getVisibility());
    }

    @Test
    public void aRelatedBookOpensInTheSamePage() throws Exception {
        MediaDetailActivity activity = openBook201();
        TextView title = activity.findViewById(R.id.tv_title);
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // ll_item_root is a related-book row in the header.
        waitFor("the related book", () -> list.findViewById(R.id.ll_item_root) != null);

        list.findViewById(R.id.ll_item_root).performClick();

        // 同一个页面（singleTop）收到新书，不再新开一个没有页面类型的页面
        Intent related = nextStarted(MediaDetailActivity.class);
        // The manifest declares the page singleTop, so the system would hand the intent to the
        // page already on top.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP,
                activity.getPackageManager().getActivityInfo(related.getComponent(), 0).launchMode);
        // The intent is delivered by hand to the existing page, as the system does for singleTop,
        // and the same page then loads the related book.
        activity.onNewIntent(related);
        waitFor("the related book's title", () -> "《围城》说书".contentEquals(title.getText()));
    }

    @Test
    public void aBookWithoutRecommendationsStillShowsItsPlayCount() {
        // The field is removed from stored book 201 before the page opens, so the page loads the
        // book without recommendations.
        mServer.store().find("media_books", "id", 201).remove("relative_recommends");
        MediaDetailActivity activity = openBook201();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        waitFor("play count", () -> {
            list.scrollToPosition(0);
            TextView count = list.findViewById(R.id.tv_watch_count);
            // The header still binds the play count when recommendations are missing.
            return count != null && "3200次播放".contentEquals(count.getText());
        });
        // In that case the empty-recommendation view is shown.
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_empty_recommand_media).getVisibility());
    }
}
