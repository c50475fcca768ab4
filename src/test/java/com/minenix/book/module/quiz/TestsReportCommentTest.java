/*
 * Covers the report and comment pages end to end against the StubServer. One test builds a
 * finished join, reaches its report and comments from it. It then finds that comment on the detail
 * and in the comment list. The other test opens the comment page directly for test 3. Checks go
 * through toasts and texts on screen and through the tests_evaluations rows the server stores.
 */
package com.minenix.book.module.quiz;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.minenix.book.R;
import com.minenix.book.module.account.AccountTestSupport;
import com.minenix.book.module.tests.comment.action.view.CommentActionActivity;
import com.minenix.book.module.tests.comment.list.view.TestsCommentListActivity;
import com.minenix.book.module.tests.detail.view.TestsDetailActivity;
import com.minenix.book.module.tests.report.view.TestsReportActivity;
import com.minenix.book.widget.popupwindow.SharePopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

import static com.minenix.book.module.account.AccountTestSupport.openStarted;
import static com.minenix.book.module.account.AccountTestSupport.text;
import static com.minenix.book.module.account.AccountTestSupport.type;
import static com.minenix.book.module.account.AccountTestSupport.waitFor;
import static com.minenix.book.module.account.AccountTestSupport.waitForToast;
import static com.minenix.book.module.quiz.QuizTestSupport.click;
import static com.minenix.book.module.quiz.QuizTestSupport.extras;
import static com.minenix.book.module.quiz.QuizTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Report, rate and comment: the report page of a finished test (the answers given), sharing
 * it, rating and commenting from it, and the comment list; a comment needs text and a finished
 * test.
 */
@RunWith(RobolectricTestRunner.class)
public class TestsReportCommentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = QuizTestSupport.setUp();
    }

    @Test
    public void theReportShowsTheAnswersAndTheRatingIsListed() throws Exception {
        JsonObject user = QuizTestSupport.loginMember(server, "vip");
        JsonObject join = QuizTestSupport.addJoin(server, user, 2);
        // The join is marked finished and given three answers before any screen opens; the report
        // built from them is checked below.
        join.addProperty("is_finished", 1);
        join.getAsJsonObject("answers").addProperty("201", "2012");
        join.getAsJsonObject("answers").addProperty("202", "2024");
        join.getAsJsonObject("answers").addProperty("203", "2033");
        // Only a prefix is compared, because whatever follows ?token= is not fixed by this test.
        String url = server.baseUrl() + "h5/tests/2/report/" + join.get("id").getAsString() + "?token=";

        // 从我的测评的“查看报告”进入
        TestsReportActivity report = MyTestsTest.openMyTests().reportOf("职场沟通能力测评");
        // The WebView's loaded URL comes from its shadow. The page itself is then fetched over
        // HTTP from the server, so its text can be checked for the chosen answer and the total.
        String loaded = shadowOf((WebView) report.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(url));
        String page;
        try (InputStream in = new URL(loaded).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(page, page.contains("你的选择：先倾听再说明") && page.contains("总分：9"));
        // The share click is repeated inside the wait until a SharePopupWindow appears, since the
        // share data arrives after the page opens.
        waitFor("the share data", () -> {
            click(report.findViewById(R.id.tv_tested_action_share));
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof SharePopupWindow;
        });

        click(report.findViewById(R.id.tv_tested_action_comment));
        CommentActionActivity comment = openStarted(CommentActionActivity.class);
        ((RatingBar) comment.findViewById(R.id.rb_rating_practical_score)).setRating(3);
        type(comment, R.id.et_comment, "报告很有启发");
        ((CheckBox) comment.findViewById(R.id.cb_tests_comment_anymous)).setChecked(true);
        click(comment.findViewById(R.id.tv_comment_publish));
        waitForToast("评论成功");
        // After a successful publish the comment page finishes itself.
        assertTrue(comment.isFinishing());
        JsonObject rating = server.store().find("tests_evaluations", "user_id", user.get("user_id").getAsInt());
        assertEquals(3, rating.get("practical_score").getAsInt());
        assertEquals(5, rating.get("accurate_score").getAsInt());

        // The detail of test 2, opened anew, must list the new comment before the full list is
        // opened.
        TestsDetailActivity detail = QuizTestSupport.openRoute(TestsDetailActivity.class, "/sayxs/TestsDetailActivity",
                extras("TESTS_ID", "2"));
        waitFor("the detail", () -> texts(detail.findViewById(R.id.viewcontainer_comments), R.id.tv_comment_content)
                .contains("报告很有启发"));
        click(detail.findViewById(R.id.tv_action_check_allcomments));
        TestsCommentListActivity list = openStarted(TestsCommentListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        waitFor("the comments", () -> !texts(rows, R.id.tv_comment_content).isEmpty());
        assertEquals("报告很有启发", texts(rows, R.id.tv_comment_content).get(0));
        // The anonymous box was ticked, so the list shows the anonymous-user name instead of the
        // member's.
        assertEquals("匿名用户", texts(rows, R.id.tv_comment_name).get(0));
    }

    @Test
    public void aCommentNeedsTextAndAFinishedTest() throws Exception {
        QuizTestSupport.loginMember(server, "vip");
        // The count is taken first, so the refused publish can be shown to add no evaluation.
        int ratings = server.store().list("tests_evaluations").size();
        // The comment page is reached through the route /sayxs/TestsActionActivity, for test 3,
        // with no join added by this test.
        CommentActionActivity comment = QuizTestSupport.openRoute(CommentActionActivity.class, "/sayxs/TestsActionActivity",
                extras("TESTS_ID", "3"));

        click(comment.findViewById(R.id.tv_comment_publish));
        waitForToast("请输入评论内容");

        type(comment, R.id.et_comment, "还没做完");
        // The counter reads 196 after four characters, so the limit is 200.
        assertEquals("还可以输入196字", text(comment.getWindow().getDecorView(), R.id.tv_comment_remain_num));
        click(comment.findViewById(R.id.tv_comment_publish));
        // Because text is now present, this refusal comes from the unfinished test, and the
        // evaluation count stays the same.
        waitForToast("完成测评后才能评价");
        assertEquals(ratings, server.store().list("tests_evaluations").size());
    }
}
