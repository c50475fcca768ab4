/*
 * Drives the my-answers screen end to end under Robolectric. A seeded member is signed in and a
 * page route is dispatched as a message would do. The started MyQuestionActivity's list is then
 * read row by row. Each test gets a fresh StubServer from the account setUp, so the answers,
 * states and like counts expected here come from that server's seed.
 */
package com.minenix.book.module.question;

import android.support.v7.widget.RecyclerView;

import com.minenix.book.R;
import com.minenix.book.module.message.manager.MessageCenterManager;
import com.minenix.book.module.question.answer.AnswerQuestionActivity;
import com.minenix.book.module.question.mine.MyQuestionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubserver.StubServer;

import static com.minenix.book.module.account.AccountTestSupport.openStarted;
import static com.minenix.book.module.account.AccountTestSupport.text;
import static com.minenix.book.module.account.AccountTestSupport.waitFor;
import static com.minenix.book.module.account.AccountTestSupport.waitForToast;
import static com.minenix.book.module.question.QuestionTestSupport.row;
import static com.minenix.book.module.question.QuestionTestSupport.rowTexts;
import static com.minenix.book.module.question.QuestionTestSupport.signInSeedMember;
import static org.junit.Assert.assertEquals;

/**
 * My answers, opened by the "my answers" push page: each answer with its question and state;
 * a refused one opens for editing, one under review only tells so.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAnswersTest {

    /**
     * The text of the refused answer. Its row is found by this text, and the edit screen's input
     * must end up holding exactly the same string.
     */
    private static final String REFUSED = "先读一本讲方法的，再读一本讲习惯的。";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = com.minenix.book.module.account.AccountTestSupport.setUp();
    }

    @Test
    public void myAnswersShowTheirStatesAndARefusedOneOpensForEditing() {
        signInSeedMember(server);
        // Dispatching the page route, rather than tapping through the me tab, checks that this
        // path alone opens the answers list. openStarted then builds the activity that this
        // navigation launched.
        MessageCenterManager.dispatchMessageNavigation("page", "/questions/myanswers/");
        MyQuestionActivity mine = openStarted(MyQuestionActivity.class);
        RecyclerView list = mine.findViewById(R.id.recyclerview);

        // Waiting for three answer rows before asserting keeps the checks from reading the list
        // while it is still empty.
        waitFor("my answers", () -> rowTexts(list, R.id.tv_answer_content).size() == 3);
        assertEquals(Arrays.asList("听书和读纸质书，哪个效果更好？", "时间管理方面有哪些值得读的书？", "《边城》适合什么年龄读？"),
                rowTexts(list, R.id.tv_question));
        // There are three rows but only two status texts, because rowTexts skips views that are
        // not VISIBLE. A row without a shown status adds nothing, and the single like count works
        // the same way.
        assertEquals(Arrays.asList("审核中", "未通过"), rowTexts(list, R.id.tv_question_status));
        assertEquals(Arrays.asList("4"), rowTexts(list, R.id.tv_like_num));

        // Tapping the answer under review opens nothing. It only shows the waiting toast checked
        // next.
        row(list, R.id.tv_answer_content, "各有好处，听书适合通勤，纸质书适合精读。").performClick();
        waitForToast("回答正在审核中，请耐心等待");

        row(list, R.id.tv_answer_content, REFUSED).performClick();
        AnswerQuestionActivity edit = openStarted(AnswerQuestionActivity.class);
        // The edit screen may fill its input after it starts, so the text is polled instead of
        // being read once.
        waitFor("the refused answer", () -> REFUSED.equals(text(edit.getWindow().getDecorView(), R.id.et_answer_content)));
    }
}
