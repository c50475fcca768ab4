/*
 * Exercises the question lists reached from the me tab. One RecyclerView under line_hot_all serves
 * the all and hot indicators. The my-questions indicator hides that area and shows its own list
 * under fl_my_question. The seeded member 1 supplies the questions and their states. A new user
 * without membership checks that asking is refused, and a message route opening the screen
 * straight on my questions is checked too.
 */
package com.minenix.book.module.question;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.minenix.book.R;
import com.minenix.book.module.main.MainActivity;
import com.minenix.book.module.message.manager.MessageCenterManager;
import com.minenix.book.module.question.hot.HotQuestionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

import static com.minenix.book.module.account.AccountTestSupport.click;
import static com.minenix.book.module.account.AccountTestSupport.intent;
import static com.minenix.book.module.account.AccountTestSupport.loginNewUser;
import static com.minenix.book.module.account.AccountTestSupport.open;
import static com.minenix.book.module.account.AccountTestSupport.openStarted;
import static com.minenix.book.module.account.AccountTestSupport.waitFor;
import static com.minenix.book.module.account.AccountTestSupport.waitForToast;
import static com.minenix.book.module.question.QuestionTestSupport.rowTexts;
import static com.minenix.book.module.question.QuestionTestSupport.signInSeedMember;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Questions and answers from the me tab: all, hot and my questions.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionListTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = com.minenix.book.module.account.AccountTestSupport.setUp();
    }

    @Test
    public void theMeTabOpensAllHotAndMyQuestions() {
        signInSeedMember(server);
        HotQuestionActivity hot = openFromMeTab();
        RecyclerView list = hot.findViewById(R.id.line_hot_all).findViewById(R.id.recyclerview);

        // 全部问答：最新的在前
        waitFor("all questions", () -> rowTexts(list, R.id.tv_question_content).size() >= 10);
        // The all list must put the newest question first. The wait allows ten or more rows, not
        // an exact count.
        assertEquals("一本书读到一半读不下去了，要不要坚持读完？", rowTexts(list, R.id.tv_question_content).get(0));

        // 热门问答：浏览最多的在前
        click(hot, R.id.tv_indicator_hot_question);
        // The list reference stays the same after the switch. The wait therefore polls until the
        // first row becomes the most-viewed question; reading it at once could still show the all
        // list.
        waitFor("hot questions", () -> rowTexts(list, R.id.tv_question_content).get(0).equals("有哪些适合入门的历史书推荐？"));

        // 我的问答：自己问的问题和状态
        click(hot, R.id.tv_indicator_my_question);
        // Checked right after the click, with no wait, so the all/hot area must be hidden at once.
        assertEquals(View.GONE, hot.findViewById(R.id.line_hot_all).getVisibility());
        RecyclerView mine = hot.findViewById(R.id.fl_my_question).findViewById(R.id.recyclerview);
        waitFor("my questions", () -> rowTexts(mine, R.id.tv_question_content).size() == 3);
        List<String> states = rowTexts(mine, R.id.tv_question_status);
        // Passing the list as the message shows the actual states when one is missing. The order
        // of states is not checked here.
        assertTrue(states.toString(), states.contains("审核中") && states.contains("未通过"));
    }

    @Test
    public void theMyQuestionsMessageOpensMyQuestions() {
        signInSeedMember(server);
        // This route has no trailing slash, unlike the my-answers path. Each is passed exactly as
        // written.
        MessageCenterManager.dispatchMessageNavigation("page", "/questions/myquestions");
        HotQuestionActivity hot = openStarted(HotQuestionActivity.class);

        // Here the hide is waited for, because the screen opened by the route may switch to my
        // questions after it starts.
        waitFor("the list area hidden", () -> hot.findViewById(R.id.line_hot_all).getVisibility() == View.GONE);
        RecyclerView mine = hot.findViewById(R.id.fl_my_question).findViewById(R.id.recyclerview);
        waitFor("my questions", () -> rowTexts(mine, R.id.tv_question_content).size() == 3);
    }

    @Test
    public void onlyMembersMayAsk() throws Exception {
        loginNewUser(server);
        HotQuestionActivity hot = openFromMeTab();

        // For a user without membership, this ask button only shows the refusal toast.
        click(hot, R.id.iv_question_post);

        waitForToast("提问仅对会员开放");
    }

    /**
     * Used by two tests. It opens MainActivity, moves to the user-center tab and taps my question,
     * which starts HotQuestionActivity.
     */
    private static HotQuestionActivity openFromMeTab() {
        MainActivity main = open(MainActivity.class, intent(MainActivity.class));
        click(main, R.id.usercenter_container);
        click(main, R.id.wtv_my_question);
        return openStarted(HotQuestionActivity.class);
    }
}
