/*
 * Drives the membership purchase, renewal and coupon screens against the stub server started in
 * MoneyTestSupport, and checks both what the screens show and what the server's store recorded.
 * Each order test counts money_pay_orders before confirming and afterwards, and takes the new
 * order to be the last entry. Each payment path waits for the pay-failure toast, and the order is
 * expected to be stored as unpaid. User 1 is signed in by the inherited @Before; a test that needs
 * another user or profile overwrites that first.
 */
package com.minenix.book.module.money;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.minenix.book.R;
import com.minenix.book.entity.AppUser;
import com.minenix.book.module.coupon.view.CouponListActivity;
import com.minenix.book.module.member.view.MemberPermissionActivity;
import com.minenix.book.module.payselect.view.PaySelectActivity;
import com.minenix.book.module.purchaseMember.view.PurchaseMemberActivity;
import com.minenix.book.util.UserUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Buy membership, membership status and renew, coupons. Payments go to the billing
 * stand-ins, which answer unpaid: the order exists on the server and the screen shows its failure.
 */
public class PayTest extends MoneyTestSupport {

    @Test
    public void buyMembershipCreatesOrderAndEndsUnpaid() {
        PurchaseMemberActivity purchase = open("/sayxs/PurchaseMemberActivity", new Bundle());
        // The tab labels appear only after the screen's data arrives, so the test idles until one
        // shows before clicking the second tab (child index 1).
        waitFor("membership tabs", () -> texts(purchase).contains("读书会会员"));
        ((ViewGroup) purchase.findViewById(R.id.ll_container_tab)).getChildAt(1).performClick();
        purchase.findViewById(R.id.view_buy).performClick();

        // view_buy starts the pay-select screen; startNext builds it from the queued intent and
        // idles a second so the price is on screen.
        PaySelectActivity pay = startNext();
        assertTrue(texts(pay).contains("读书会会员"));
        // 98.00 less the 10.00 discount and the user's 20 yuan coupon
        assertTrue(texts(pay).toString(), texts(pay).contains("¥68.00"));
        // Counted after the pay screen has loaded but before confirming, so only an order from the
        // confirm click can raise the count.
        int orders = count("money_pay_orders");
        // WeChat is chosen explicitly, and the stored channel is later checked as "wechat";
        // idle(100) lets the selection settle before the confirm click.
        pay.findViewById(R.id.ll_wechat_pay_select_container).performClick();
        idle(100);
        pay.findViewById(R.id.tv_confirm_pay).performClick();

        waitFor("the pay failure", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> all = store.list("money_pay_orders");
        assertEquals(orders + 1, all.size());
        // The new order is expected at the end of the list, so the last element is the one
        // checked.
        JsonObject order = all.get(all.size() - 1);
        assertEquals("wechat", order.get("channel").getAsString());
        assertEquals("102", order.get("product_id").getAsString());
        assertEquals("68.00", order.get("amount").getAsString());
        assertEquals("unpaid", order.get("status").getAsString());
        // After the failed payment the pay screen stays open.
        assertFalse(pay.isFinishing());
    }

    @Test
    public void buyingWithoutPhoneGoesToBindPhone() {
        // Replaces only the local profile written by signIn(1) with one whose phone is empty; the
        // session token stays user 1's.
        AppUser noPhone = new Gson().fromJson("{\"user_id\":1,\"phone\":\"\"}", AppUser.class);
        UserUtils.writeAppUser(noPhone);
        PurchaseMemberActivity purchase = open("/sayxs/PurchaseMemberActivity", new Bundle());
        // No tab is clicked here, so the buy click acts on the tab selected by default.
        waitFor("membership tabs", () -> texts(purchase).contains("年度会员"));
        int orders = count("money_pay_orders");

        purchase.findViewById(R.id.view_buy).performClick();

        // nextStarted only takes the class name off the started-activity queue, so the bind-phone
        // screen itself is never built.
        assertEquals("com.minenix.book.module.login.view.BindPhoneActivity", nextStarted());
        // An unchanged count shows no order request was sent before the redirect.
        assertEquals(orders, count("money_pay_orders"));
    }

    @Test
    public void renewMembershipFromStatusPage() {
        MemberPermissionActivity member = open("/sayxs/MemberPermissionActivity", new Bundle());
        Button renew = member.findViewById(R.id.btn_member_renew);
        // The renew button's label changes once the VIP status arrives, which also marks the page
        // as loaded.
        waitFor("the VIP status", () -> "立即续费".equals(renew.getText().toString()));
        assertTrue(texts(member).contains("会员剩余365天"));
        int orders = count("money_pay_orders");

        renew.performClick();
        idle(200);
        // idle(200) gave the choice dialog time to show; tv_confirm accepts its preselected
        // channel, which the stored order shows to be alipay.
        Dialog choose = ShadowDialog.getLatestDialog();
        choose.findViewById(R.id.tv_confirm).performClick();

        waitFor("the pay failure", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> all = store.list("money_pay_orders");
        assertEquals(orders + 1, all.size());
        assertEquals("alipay", all.get(all.size() - 1).get("channel").getAsString());
        // the renewal names no coupon
        assertEquals("198.00", all.get(all.size() - 1).get("amount").getAsString());
    }

    @Test
    public void couponsListedByStatusAndPicked() {
        CouponListActivity coupons = open("/sayxs/CouponListActivity", new Bundle());
        waitFor("available coupons", () -> texts(coupons).contains("会员立减券"));

        // This click performs the pick for user 1; the test then waits for the picked coupon's
        // label.
        coupons.findViewById(R.id.tv_coupon_use_instruction).performClick();

        waitFor("the picked coupon", () -> texts(coupons).contains("会员专享券"));
        // A picked coupon carries a "picked" property in the store; anyMatch passes if any of user
        // 1's coupons has it.
        assertTrue(store.findAll("money_coupons", "user_id", 1).stream().anyMatch(c -> c.has("picked")));
    }

    @Test
    public void nonMemberCannotPickCoupon() {
        signIn(2);
        CouponListActivity coupons = open("/sayxs/CouponListActivity", new Bundle());
        // Counted before the click so the count after can show nothing was added for user 2.
        int before = store.findAll("money_coupons", "user_id", 2).size();

        coupons.findViewById(R.id.tv_coupon_use_instruction).performClick();
        // idle(300) gives any request time to reach the server before the store is checked.
        idle(300);

        // A dialog is shown instead of a pick.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before, store.findAll("money_coupons", "user_id", 2).size());
    }
}
