/*
 * Drives the test-detail screen under Robolectric against a StubServer made anew for each test.
 * Each outcome is checked on screen (the next started activity, the dialog shown, the toast) and
 * in the server's store tables. All but the gate test log in before acting. Most tests open the
 * page through openDetail, so clicks happen only after the server's title is shown.
 */
package com.minenix.book.module.quiz;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.minenix.book.R;
import com.minenix.book.module.account.AccountTestSupport;
import com.minenix.book.module.login.view.WechatActivity;
import com.minenix.book.module.purchaseMember.view.PurchaseMemberActivity;
import com.minenix.book.module.tests.detail.view.TestsDetailActivity;
import com.minenix.book.module.tests.testsinfo.view.TestsInfoActivity;
import com.minenix.book.widget.dialog.BuyVipDialogFragment;
import com.minenix.book.widget.dialog.CouponUseWarnDialogFragment;
import com.minenix.book.widget.dialog.PaySelectDialogFragment;
import com.minenix.book.widget.dialog.TestsWarnDialogFragment;
import com.minenix.book.widget.popupwindow.SharePopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static com.minenix.book.module.account.AccountTestSupport.nextStarted;
import static com.minenix.book.module.account.AccountTestSupport.waitFor;
import static com.minenix.book.module.account.AccountTestSupport.waitForToast;
import static com.minenix.book.module.quiz.QuizTestSupport.click;
import static com.minenix.book.module.quiz.QuizTestSupport.dialog;
import static com.minenix.book.module.quiz.QuizTestSupport.extras;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test detail: buying (a free test joins at once with 206, a paid one goes to the billing
 * service, which declines; a test already joined elsewhere answers 204), the membership and login
 * gates, collecting and sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class TestsDetailTest {

    /**
     * Assigned anew in setUp before every test; the assertions read back what the app sent through
     * server.store().
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = QuizTestSupport.setUp();
    }

    /**
     * Opens the detail by route with the id as TESTS_ID and returns only once the title view shows
     * the expected title. That title is the sign that the server's detail has arrived before any
     * click.
     */
    private TestsDetailActivity openDetail(String testsId, String title) {
        TestsDetailActivity detail = QuizTestSupport.openRoute(TestsDetailActivity.class, "/sayxs/TestsDetailActivity",
                extras("TESTS_ID", testsId));
        TextView titleView = detail.findViewById(R.id.tv_tests_title);
        waitFor("the detail", () -> title.equals(titleView.getText().toString()));
        return detail;
    }

    @Test
    public void aFreeTestIsJoinedAtOnceAndOpensItsNotice() throws Exception {
        JsonObject user = QuizTestSupport.loginMember(server, "vip");
        TestsDetailActivity detail = openDetail("5", "情绪管理测评");

        click(detail.findViewById(R.id.view_sign_tests_action));
        // For this free test, confirming the pay dialog leads straight to the notice screen, with
        // no pay channel chosen.
        click(dialog(detail, PaySelectDialogFragment.class).findViewById(R.id.tv_confirm));

        Intent notice = nextStarted(TestsInfoActivity.class);
        // The join row is looked up by user, and its id must be the JOIN_ID handed to the notice,
        // so the notice opens the join the server just made.
        JsonObject join = server.store().find("tests_joins", "user_id", user.get("user_id").getAsInt());
        assertEquals("5", join.get("tests_id").getAsString());
        assertEquals(join.get("id").getAsString(), notice.getStringExtra("JOIN_ID"));
    }

    @Test
    public void aPaidTestWithACouponGoesToTheBillingServiceWhichDeclines() throws Exception {
        JsonObject user = QuizTestSupport.loginMember(server, "vip");
        // The coupon row goes straight into the store for this user before the page opens; with
        // it, the sign-up click shows the coupon warning before the pay dialog.
        JsonObject coupon = new JsonObject();
        coupon.addProperty("id", server.store().nextId("tests_coupons", "id"));
        coupon.addProperty("user_id", user.get("user_id").getAsInt());
        coupon.addProperty("name", "测评5元券");
        coupon.addProperty("discount", "5.00");
        coupon.addProperty("used", false);
        server.store().add("tests_coupons", coupon);
        TestsDetailActivity detail = openDetail("6", "压力指数测评");

        click(detail.findViewById(R.id.view_sign_tests_action));
        click(dialog(detail, CouponUseWarnDialogFragment.class).findViewById(R.id.tv_use_immediately));
        View pay = dialog(detail, PaySelectDialogFragment.class);
        click(pay.findViewById(R.id.ll_wechat_pay_select_container));
        click(pay.findViewById(R.id.tv_confirm));

        // The billing service declines, so the order stays unpaid and, unlike the free test, no
        // join row is written for the user.
        waitForToast("支付失败");
        JsonObject order = server.store().find("tests_orders", "user_id", user.get("user_id").getAsInt());
        assertEquals("wechat", order.get("channel").getAsString());
        assertEquals("7.90", order.get("amount").getAsString());
        assertEquals("unpaid", order.get("status").getAsString());
        assertNull(server.store().find("tests_joins", "user_id", user.get("user_id").getAsInt()));
    }

    @Test
    public void aTestJoinedElsewhereOffersToContinueIt() throws Exception {
        JsonObject user = QuizTestSupport.loginMember(server, "vip");
        TestsDetailActivity detail = openDetail("4", "时间管理测评");
        // 在另一台设备上已经参加，本页还不知道
        JsonObject join = QuizTestSupport.addJoin(server, user, 4);

        click(detail.findViewById(R.id.view_sign_tests_action));
        click(dialog(detail, PaySelectDialogFragment.class).findViewById(R.id.tv_confirm));
        View warn = dialog(detail, TestsWarnDialogFragment.class);
        assertEquals("继续测评", ((TextView) warn.findViewById(R.id.tv_option)).getText().toString());
        // Continuing reuses the existing join: the notice gets that join's id rather than a new
        // one.
        click(warn.findViewById(R.id.tv_option));

        assertEquals(join.get("id").getAsString(), nextStarted(TestsInfoActivity.class).getStringExtra("JOIN_ID"));
    }

    @Test
    public void signingUpNeedsALoginAndThenAMembership() throws Exception {
        TestsDetailActivity detail = openDetail("2", "职场沟通能力测评");
        click(detail.findViewById(R.id.view_sign_tests_action));
        nextStarted(WechatActivity.class);

        // Logged in now, but with a different member argument, the same click shows the membership
        // dialog, whose join button opens the purchase screen.
        QuizTestSupport.loginMember(server, "");
        click(detail.findViewById(R.id.view_sign_tests_action));
        click(dialog(detail, BuyVipDialogFragment.class).findViewById(R.id.tv_join));
        nextStarted(PurchaseMemberActivity.class);
    }

    @Test
    public void signingUpForATestThatFailedToLoadDoesNothing() throws Exception {
        QuizTestSupport.loginMember(server, "vip");
        TestsDetailActivity detail = QuizTestSupport.openRoute(TestsDetailActivity.class, "/sayxs/TestsDetailActivity",
                extras("TESTS_ID", "999"));
        // Id 999 has no test, so there is no title to wait for; the not-found toast marks the end
        // of loading instead.
        waitForToast("测评不存在");
        click(detail.findViewById(R.id.view_sign_tests_action));
        // The pay dialog is looked up with its simple class name as tag; null means the sign-up
        // click did nothing.
        assertNull(detail.getSupportFragmentManager().findFragmentByTag(PaySelectDialogFragment.class.getSimpleName()));
    }

    @Test
    public void aTestIsCollectedUncollectedAndShared() throws Exception {
        JsonObject user = QuizTestSupport.loginMember(server, "vip");
        TestsDetailActivity detail = openDetail("3", "亲子关系测评");
        int userId = user.get("user_id").getAsInt();

        // The same view toggles: the first click adds a collection row for test 3 and the second
        // removes it, so find then returns null.
        click(detail.findViewById(R.id.view_collect_tests));
        waitForToast("收藏成功");
        assertEquals("3", server.store().find("tests_collections", "user_id", userId).get("tests_id").getAsString());
        click(detail.findViewById(R.id.view_collect_tests));
        waitForToast("已取消收藏");
        assertNull(server.store().find("tests_collections", "user_id", userId));

        click(detail.findViewById(R.id.view_share_tests));
        // The share popup is checked through the latest popup window recorded on the application's
        // shadow.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof SharePopupWindow);
    }
}
