/*
 * Robolectric tests of the offline course city screen, run against the stub server. Each test logs
 * in a fresh user and opens the city list. It then drives the apply form, the cancel dialog and
 * the buy button, finding views in the activity's own window or, for forms and dialogs, in any
 * open window. Results are checked against the rows in the server's store, not against the screen
 * alone.
 */
package com.minenix.book.module.browse;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.minenix.book.R;
import com.minenix.book.module.account.AccountTestSupport;
import com.minenix.book.module.offcourse.view.CourseCityActivity;
import com.minenix.book.module.offcourse.view.CourseDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static com.minenix.book.module.account.AccountTestSupport.loginNewUser;
import static com.minenix.book.module.account.AccountTestSupport.intent;
import static com.minenix.book.module.account.AccountTestSupport.nextStarted;
import static com.minenix.book.module.account.AccountTestSupport.open;
import static com.minenix.book.module.account.AccountTestSupport.waitFor;
import static com.minenix.book.module.account.AccountTestSupport.waitForToast;
import static com.minenix.book.module.browse.BrowseTestSupport.findInWindows;
import static com.minenix.book.module.browse.BrowseTestSupport.waitForText;
import static com.minenix.book.module.browse.BrowseTestSupport.waitForWindowView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Offline courses by city: apply, cancel, and the purchase page; an incomplete form is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineCourseTest {

    private StubServer server;
    private JsonObject user;
    private CourseCityActivity cities;
    private View root;

    @Before
    public void setUp() throws Exception {
        // The login must come before the activity opens, so that the city list loads as this user.
        server = AccountTestSupport.setUp();
        user = loginNewUser(server);
        cities = open(CourseCityActivity.class, intent(CourseCityActivity.class));
        // Button texts are searched from this decor view. The form and the dialogs sit in other
        // windows and are found with findInWindows instead.
        root = cities.getWindow().getDecorView();
    }

    /**
     * Fills the apply form and submits it. Only the name field is waited for; once the form's
     * window is up, the phone and address fields are looked up directly.
     */
    private void fill(String name, String phone, String address) {
        ((TextView) waitForWindowView(R.id.et_name)).setText(name);
        ((TextView) findInWindows(R.id.et_phone)).setText(phone);
        ((TextView) findInWindows(R.id.et_address)).setText(address);
        findInWindows(R.id.tv_commit).performClick();
    }

    @Test
    public void applyCancelAndBuy() {
        waitForText(root, "立即报名").performClick();
        fill("张三", "13800000009", "北京市海淀区");
        waitForText(root, "取消报名");
        // The first apply row stored for this user must carry the city "beijing". Waiting for the
        // cancel label first makes sure the row exists before get(0) reads it.
        assertEquals("beijing", server.store().findAll("ticket_applies", "user_id", user.get("user_id").getAsString())
                .get(0).get("city").getAsString());

        waitForText(root, "取消报名").performClick();
        // Cancelling needs a confirmation in a dialog, so its confirm button is found in any
        // window.
        waitForWindowView(R.id.tv_confirm).performClick();
        waitForToast("取消报名成功");
        waitForText(root, "立即报名");

        waitForText(root, "立即购买").performClick();
        Intent buy = nextStarted(CourseDetailActivity.class);
        // The buy page's address must carry a token query, which shows that the logged-in user's
        // token was attached.
        assertTrue(buy.getStringExtra("H5_URL").contains("?token="));
        CourseDetailActivity page = open(CourseDetailActivity.class, buy);
        // The detail page loads into its WebView exactly the URL passed in H5_URL.
        assertEquals(buy.getStringExtra("H5_URL"), shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void anIncompleteFormIsNotSent() {
        waitForText(root, "立即报名").performClick();
        // The phone number is left empty, which must stop the form at the toast.
        fill("张三", "", "北京市海淀区");
        waitForToast("请填写完整的报名信息");
        // A rejected form sends no request, so there is nothing to wait for. Half a second is let
        // pass so that a request, had one been sent, could reach the store before the store is
        // checked empty.
        long end = System.currentTimeMillis() + 500;
        waitFor("a moment", () -> System.currentTimeMillis() > end);
        assertTrue(server.store().findAll("ticket_applies", "user_id", user.get("user_id").getAsString()).isEmpty());
    }
}
