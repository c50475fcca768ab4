/*
 * Tests of the share introduction and the shop page. They open screens through ARouter paths and
 * CommonNavi as the app's own navigation does, then check the recorded intents and the opened
 * activities. The shop test logs in first; the introduction test runs as a visitor.
 */
package com.minenix.book.module.browse;

import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.minenix.book.R;
import com.minenix.book.common.CommonNavi;
import com.minenix.book.module.account.AccountTestSupport;
import com.minenix.book.module.course.view.CourseActivity;
import com.minenix.book.module.share.ShareIntroduceActivity;
import com.minenix.book.module.web.WebActivity;
import com.minenix.book.module.web.view.YouZanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static com.minenix.book.module.account.AccountTestSupport.click;
import static com.minenix.book.module.account.AccountTestSupport.loginNewUser;
import static com.minenix.book.module.account.AccountTestSupport.nextStarted;
import static com.minenix.book.module.account.AccountTestSupport.openStarted;
import static com.minenix.book.module.browse.BrowseTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The share introduction (earning page, courses to share) and the shop page.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareAndShopTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountTestSupport.setUp();
    }

    @Test
    public void theIntroductionOpensTheEarningPageAndTheCoursesToShare() {
        // Navigates by route path. openStarted then creates the activity from the intent that
        // navigation recorded.
        ARouter.getInstance().build("/sayxs/ShareIntroduceActivity").navigation();
        ShareIntroduceActivity intro = openStarted(ShareIntroduceActivity.class);

        click(intro, R.id.tv_how_make_money);
        // The how-to-earn link opens a web page, and the intent must carry an H5_URL.
        assertNotNull(nextStarted(WebActivity.class).getStringExtra("H5_URL"));

        click(intro, R.id.btn_share_to_makemoney);
        CourseActivity courses = openStarted(CourseActivity.class);
        // The course list opened for sharing is titled with the good_course string and loads
        // course rows from the stub server.
        assertEquals(courses.getString(R.string.good_course), AccountTestSupport.text(courses.getWindow().getDecorView(), R.id.tv_title));
        waitForText(courses.getWindow().getDecorView(), "高效阅读第1课：找到好书");
    }

    @Test
    public void aShopBannerOpensTheShopPage() throws Exception {
        loginNewUser(server);
        // The "youzan" target must start the shop activity. The two empty arguments are passed as
        // they stand.
        CommonNavi.naviTo("youzan", "", "");
        Intent intent = nextStarted(YouZanActivity.class);
        YouZanActivity shop = AccountTestSupport.open(YouZanActivity.class, intent);
        // The shop page loads some URL into its WebView. Which URL it is, is not checked.
        assertNotNull(shadowOf((WebView) shop.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
