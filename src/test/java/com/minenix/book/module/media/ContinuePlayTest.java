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
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minenix.book.R;
import com.minenix.book.module.main.MainActivity;
import com.minenix.book.module.media.book.view.MediaDetailActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * J24: leaving a book talk while it plays keeps its place; the main screen then offers to go on
 * there.
 */
@RunWith(RobolectricTestRunner.class)
public class ContinuePlayTest {

    @Before
    public void setUp() throws Exception {
        MediaTests.login();
    }

    @Test
    public void mainScreenContinuesTheLastBookTalkWhereItStopped() {
        Bundle extras = new Bundle();
        extras.putString("MEDIA_DETAIL_ID", "201");
        extras.putInt("MEDIA_DETAIL_PAGE_TYPE", 1);
        MediaDetailActivity detail = openRoute(MediaDetailActivity.class, "/sayxs/MediaDetailActivity", extras);
        waitFor("book title", () -> "《边城》说书".contentEquals(((TextView) detail.findViewById(R.id.tv_title)).getText()));
        detail.findViewById(R.id.iv_play).performClick();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(7));
        shadowOf(Looper.getMainLooper()).idle();
        // 第一次返回退出全屏，第二次离开页面
        detail.onBackPressed();
        detail.onBackPressed();
        assertTrue(detail.isFinishing());

        MainActivity main = openRoute(MainActivity.class, "/sayxs/MainActivity", new Bundle());
        ViewGroup layer = main.findViewById(R.id.layer_container);
        TextView bar = findText(layer, "继续观看：《边城》说书");
        assertNotNull(bar);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        layer.findViewById(R.id.tv_continue_watch).performClick();
        Intent next = nextStarted(MediaDetailActivity.class);
        assertEquals("201", next.getStringExtra("MEDIA_DETAIL_ID"));
        assertTrue(next.getLongExtra("MEDIA_DETAIL_PLAY_PROGRESS", 0) >= 7000);
    }
}
