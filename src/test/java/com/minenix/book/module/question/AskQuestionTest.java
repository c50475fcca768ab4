/*
 * Asks questions from the hot-question screen, reached through the main screen's user center. The
 * free path seeds a question coupon priced 0 for the signed-in member, so the ask screen shows a
 * zero price and publishes without payment; the question then appears in the my-questions tab as
 * under review. The paid path goes through PaySelectDialogFragment and ends with an unpaid order,
 * a question stored with state 0, and an empty my-questions tab. Both tests start the stub server
 * in setUp and rely on static helpers from AccountTestSupport and QuestionTestSupport.
 */
package com.minenix.book.module.question;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.minenix.book.R;
import com.minenix.book.module.main.MainActivity;
import com.minenix.book.module.question.ask.AskQuestionActivity;
import com.minenix.book.module.question.hot.HotQuestionActivity;
import com.minenix.book.widget.dialog.PaySelectDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static com.minenix.book.module.account.AccountTestSupport.click;
import static com.minenix.book.module.account.AccountTestSupport.intent;
import static com.minenix.book.module.account.AccountTestSupport.obj;
import static com.minenix.book.module.account.AccountTestSupport.open;
import static com.minenix.book.module.account.AccountTestSupport.openStarted;
import static com.minenix.book.module.account.AccountTestSupport.text;
import static com.minenix.book.module.account.AccountTestSupport.type;
import static com.minenix.book.module.account.AccountTestSupport.waitFor;
import static com.minenix.book.module.account.AccountTestSupport.waitForToast;
import static com.minenix.book.module.question.QuestionTestSupport.loginMember;
import static com.minenix.book.module.question.QuestionTestSupport.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Asking a question: a free one (coupon) is asked at once and listed in my questions; a paid
 * one goes to the billing service, which answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class AskQuestionTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = com.minenix.book.module.account.AccountTestSupport.setUp();
    }

    @Test
    public void aFreeQuestionIsAskedAndListedInMyQuestions() throws Exception {
        JsonObject user = loginMember(server);
        // The coupon id is built from the user id: for user 7 it is "free-7".
        JsonObject coupon = obj("id", "free-" + user.get("user_id").getAsString(), "kind", "normal", "name", "免费提问券");
        // user_id and couponed_price are added with addProperty as numbers, unlike the string
        // pairs passed to obj.
        coupon.addProperty("user_id", user.get("user_id").getAsInt());
        coupon.addProperty("couponed_price", 0);
        server.store().add("question_coupons", coupon);
        HotQuestionActivity hot = openHot();

        click(hot, R.id.iv_question_post);
        AskQuestionActivity ask = openStarted(AskQuestionActivity.class);
        // With the free coupon the price label shows one decimal, "¥0.0", where the paid test
        // expects "¥9.90".
        waitFor("the price", () -> text(ask.getWindow().getDecorView(), R.id.tv_now_price).equals("¥0.0提问"));
        assertEquals("已使用免费提问券", text(ask.getWindow().getDecorView(), R.id.tv_discount));
        type(ask, R.id.et_question_content, "怎样给孩子挑第一本桥梁书？");
        click(ask, R.id.btn_publish);

        waitForToast("问题已提交，正在审核中");
        // A free question is published at once and the ask screen finishes.
        assertTrue(ask.isFinishing());
        // The hot screen is still open under the finished ask screen, so its my-questions tab is
        // used directly.
        click(hot, R.id.tv_indicator_my_question);
        RecyclerView mine = hot.findViewById(R.id.fl_my_question).findViewById(R.id.recyclerview);
        waitFor("my question", () -> rowTexts(mine, R.id.tv_question_content).contains("怎样给孩子挑第一本桥梁书？"));
        // Comparing the whole list's toString checks there is exactly one row and that its status
        // is the under-review label.
        assertEquals("[审核中]", rowTexts(mine, R.id.tv_question_status).toString());
    }

    @Test
    public void aPaidQuestionStaysUnpaid() throws Exception {
        JsonObject user = loginMember(server);
        int userId = user.get("user_id").getAsInt();
        HotQuestionActivity hot = openHot();
        click(hot, R.id.iv_question_post);
        AskQuestionActivity ask = openStarted(AskQuestionActivity.class);
        // Without a coupon the full price of 9.90 is shown.
        waitFor("the price", () -> text(ask.getWindow().getDecorView(), R.id.tv_now_price).equals("¥9.90提问"));

        // 只有空格的问题不会发出
        type(ask, R.id.et_question_content, "   ");
        click(ask, R.id.btn_publish);
        // Checked right after the click: a whitespace-only question stores nothing for this user.
        assertEquals(0, server.store().findAll("questions", "user_id", userId).size());

        type(ask, R.id.et_question_content, "上班路上适合听哪些书？");
        click(ask, R.id.btn_publish);
        // The pay dialog is looked up by its simple class name as the fragment tag.
        waitFor("the pay dialog", () -> ask.getSupportFragmentManager()
                .findFragmentByTag(PaySelectDialogFragment.class.getSimpleName()) != null);
        DialogFragment pay = (DialogFragment) ask.getSupportFragmentManager()
                .findFragmentByTag(PaySelectDialogFragment.class.getSimpleName());
        pay.getDialog().findViewById(R.id.tv_confirm).performClick();

        waitForToast("支付失败");
        // find returns a single matching record; here it is this user's order, still unpaid.
        assertEquals("unpaid", server.store().find("question_pay_orders", "user_id", userId).get("status").getAsString());
        // The question is stored anyway, with state 0.
        assertEquals(0, server.store().find("questions", "user_id", userId).get("state").getAsInt());
        click(hot, R.id.tv_indicator_my_question);
        RecyclerView mine = hot.findViewById(R.id.fl_my_question).findViewById(R.id.recyclerview);
        // The my-questions tab shows its empty view, so the unpaid question is not listed.
        waitFor("my questions", () -> hot.findViewById(R.id.fl_my_question).findViewById(R.id.empty_container).isShown());
        assertEquals(0, rowTexts(mine, R.id.tv_question_content).size());
    }

    private static HotQuestionActivity openHot() {
        // The hot-question screen is reached through the main screen's user center and the
        // my-question entry, then built from the started intent.
        MainActivity main = open(MainActivity.class, intent(MainActivity.class));
        click(main, R.id.usercenter_container);
        click(main, R.id.wtv_my_question);
        return openStarted(HotQuestionActivity.class);
    }
}
