/*
 * Checks a question's detail screen reached through the me tab: the question, its tag, its linked
 * course and its answers, then a vote on one answer and taking it back. Vote counts are checked
 * both on screen and on the answer's JsonObject from the server store. A second test signs in a
 * user without membership and expects asking from the detail to be refused.
 */
package com.minenix.book.module.question;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.minenix.book.R;
import com.minenix.book.module.main.MainActivity;
import com.minenix.book.module.question.detail.QuestionDetailActivity;
import com.minenix.book.module.question.hot.HotQuestionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static com.minenix.book.module.account.AccountTestSupport.click;
import static com.minenix.book.module.account.AccountTestSupport.intent;
import static com.minenix.book.module.account.AccountTestSupport.loginNewUser;
import static com.minenix.book.module.account.AccountTestSupport.open;
import static com.minenix.book.module.account.AccountTestSupport.openStarted;
import static com.minenix.book.module.account.AccountTestSupport.waitFor;
import static com.minenix.book.module.account.AccountTestSupport.waitForToast;
import static com.minenix.book.module.question.QuestionTestSupport.loginMember;
import static com.minenix.book.module.question.QuestionTestSupport.row;
import static com.minenix.book.module.question.QuestionTestSupport.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A question's detail: the question, its best answer and its answers; voting for an answer
 * and taking the vote back.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionDetailTest {

    /**
     * Seed texts used to find rows. If the seed changes, these must change with it.
     */
    private static final String QUESTION = "每天只有半小时，怎样读书才能读得进去？";
    private static final String ANSWER = "用听书补充碎片时间，通勤路上也能读。";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = com.minenix.book.module.account.AccountTestSupport.setUp();
    }

    @Test
    public void theDetailShowsTheAnswersAndCountsAVote() throws Exception {
        loginMember(server);
        // The assertions below rely on this record showing the votes that the app's requests write
        // to the server.
        JsonObject answer = server.store().find("question_answers", "content", ANSWER);
        // The starting count keeps the checks independent of the seed. For example, 7 goes to 8
        // after the vote and back to 7 once it is taken back.
        int votes = answer.get("votes").getAsInt();
        QuestionDetailActivity detail = openDetail();
        RecyclerView list = detail.findViewById(R.id.recyclerview);

        waitFor("the answers", () -> rowTexts(list, R.id.tv_answer_content).contains(ANSWER));
        assertEquals(QUESTION, rowTexts(list, R.id.tv_question_content).get(0));
        // The tag texts are compared as a list string, so exactly one visible tag view is
        // expected.
        assertEquals("[阅读方法]", rowTexts(list, R.id.tv_question_tag).toString());
        assertTrue(rowTexts(list, R.id.tv_question_course).contains("高效阅读第2课：快速浏览"));

        // view_right_action inside the answer's row is the vote control. The same control is
        // clicked again below to take the vote back.
        row(list, R.id.tv_answer_content, ANSWER).findViewById(R.id.view_right_action).performClick();
        waitForToast("点赞成功");
        // The toast can come before the list redraws, so this waits on the shown count rather than
        // reading it once.
        waitFor("the vote", () -> likes(list).equals(String.valueOf(votes + 1)));
        assertEquals(votes + 1, answer.get("votes").getAsInt());

        row(list, R.id.tv_answer_content, ANSWER).findViewById(R.id.view_right_action).performClick();
        waitForToast("取消点赞成功");
        waitFor("the vote taken back", () -> likes(list).equals(String.valueOf(votes)));
        assertEquals(votes, answer.get("votes").getAsInt());
    }

    @Test
    public void onlyMembersMayAnswer() throws Exception {
        // loginNewUser leaves the account without membership, unlike loginMember, which also sets
        // user_vip.
        loginNewUser(server);
        QuestionDetailActivity detail = openDetail();
        RecyclerView list = detail.findViewById(R.id.recyclerview);
        waitFor("the question", () -> rowTexts(list, R.id.tv_question_content).contains(QUESTION));

        // view_add_ask is looked up inside the row that shows the question.
        row(list, R.id.tv_question_content, QUESTION).findViewById(R.id.view_add_ask).performClick();

        waitForToast("开通会员即可提问");
    }

    /**
     * Looks the row up again on every call, so the value comes from whichever row shows the answer
     * after the list redraws.
     */
    private static String likes(RecyclerView list) {
        View row = row(list, R.id.tv_answer_content, ANSWER);
        return ((TextView) row.findViewById(R.id.tv_answer_like_num)).getText().toString();
    }

    /**
     * From the me tab: my questions, hot questions, the question's row.
     */
    static QuestionDetailActivity openDetail() {
        MainActivity main = open(MainActivity.class, intent(MainActivity.class));
        click(main, R.id.usercenter_container);
        click(main, R.id.wtv_my_question);
        HotQuestionActivity hot = openStarted(HotQuestionActivity.class);
        RecyclerView questions = hot.findViewById(R.id.line_hot_all).findViewById(R.id.recyclerview);
        // Hot and all share the recycler under line_hot_all. Waiting for the first load before
        // switching means the next wait sees the hot rows.
        waitFor("the all list", () -> !rowTexts(questions, R.id.tv_question_content).isEmpty());
        // After this click, the same questions reference shows the hot list.
        click(hot, R.id.tv_indicator_hot_question);
        waitFor("the questions", () -> rowTexts(questions, R.id.tv_question_content).contains(QUESTION));
        row(questions, R.id.tv_question_content, QUESTION).performClick();
        return openStarted(QuestionDetailActivity.class);
    }
}
