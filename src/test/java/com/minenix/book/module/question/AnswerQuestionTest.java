/*
 * Covers answering a question: from the question detail the answer screen is opened, a course
 * found through SearchActivity is attached, the answer is published, and it is then checked on a
 * reopened detail screen and in the store. A blank answer and search words containing a
 * parenthesis are covered as well. The tests use static helpers from AccountTestSupport and
 * QuestionTestSupport instead of a base class; setUp starts the stub server and loginMember signs
 * in a member. The search result is handed over by the test itself: the finished SearchActivity's
 * result code and intent are passed to the answer screen through receiveResult.
 */
package com.minenix.book.module.question;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.minenix.book.R;
import com.minenix.book.module.question.answer.AnswerQuestionActivity;
import com.minenix.book.module.question.answer.search.view.SearchActivity;
import com.minenix.book.module.question.detail.QuestionDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static com.minenix.book.module.account.AccountTestSupport.click;
import static com.minenix.book.module.account.AccountTestSupport.intent;
import static com.minenix.book.module.account.AccountTestSupport.nextStarted;
import static com.minenix.book.module.account.AccountTestSupport.obj;
import static com.minenix.book.module.account.AccountTestSupport.open;
import static com.minenix.book.module.account.AccountTestSupport.openStarted;
import static com.minenix.book.module.account.AccountTestSupport.text;
import static com.minenix.book.module.account.AccountTestSupport.type;
import static com.minenix.book.module.account.AccountTestSupport.waitFor;
import static com.minenix.book.module.account.AccountTestSupport.waitForToast;
import static com.minenix.book.module.question.QuestionTestSupport.loginMember;
import static com.minenix.book.module.question.QuestionTestSupport.row;
import static com.minenix.book.module.question.QuestionTestSupport.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Answering a question with a course found through the attachment search; the answer is
 * listed under the question.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerQuestionTest {

    /**
     * openAnswer finds the question row by this exact text, so it must match the seeded question.
     */
    private static final String QUESTION = "每天只有半小时，怎样读书才能读得进去？";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = com.minenix.book.module.account.AccountTestSupport.setUp();
    }

    @Test
    public void anAnswerWithACourseIsListedUnderTheQuestion() throws Exception {
        // The returned user record is later compared with the stored answer's user_id.
        JsonObject user = loginMember(server);
        QuestionDetailActivity detail = QuestionDetailTest.openDetail();
        AnswerQuestionActivity answer = openAnswer(detail);

        click(answer, R.id.view_add_video);
        // The started intent is kept: it builds SearchActivity and is later the request passed to
        // receiveResult.
        Intent searchIntent = nextStarted(SearchActivity.class);
        SearchActivity search = open(SearchActivity.class, searchIntent);
        EditText words = search.findViewById(R.id.et_search);
        words.setText("快速浏览");
        // Sends the keyboard's search action, which runs the search the same way the search key
        // would.
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits for exactly one result; its title is then used to find and click that row.
        waitFor("the courses found", () -> rowTexts(videos(search), R.id.tv_title).size() == 1);
        RecyclerView videos = videos(search);
        row(videos, R.id.tv_title, rowTexts(videos, R.id.tv_title).get(0)).performClick();
        // Tapping a course shows a DialogFragment, which dialog() finds among the activity's
        // fragments.
        waitFor("the confirm dialog", () -> dialog(search) != null);
        dialog(search).getDialog().findViewById(R.id.tv_confirm).performClick();
        // Idles the main looper so the confirm click's finish is processed before isFinishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(search.isFinishing());
        shadowOf(answer).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());

        // The answer screen now shows the chosen course's name, which is reused when the answer
        // list is checked.
        String title = text(answer.getWindow().getDecorView(), R.id.tv_video_name);
        assertTrue(title, title.contains("快速浏览"));
        type(answer, R.id.et_answer_content, "先花五分钟看目录，再挑一章读完。");
        click(answer, R.id.tv_publish);
        waitForToast("回答正在审核中");
        // Publishing finishes the answer screen after the toast about review.
        assertTrue(answer.isFinishing());

        // 回到问题详情（重新进入），自己的回答和所附课程列在问题下面
        QuestionDetailActivity again = open(QuestionDetailActivity.class, detail.getIntent());
        RecyclerView list = again.findViewById(R.id.recyclerview);
        waitFor("my answer", () -> rowTexts(list, R.id.tv_answer_content).contains("先花五分钟看目录，再挑一章读完。"));
        // The course attached to the answer is listed with it.
        assertTrue(rowTexts(list, R.id.tv_question_course).contains(title));
        JsonObject stored = server.store().find("question_answers", "content", "先花五分钟看目录，再挑一章读完。");
        assertEquals(user.get("user_id").getAsInt(), stored.get("user_id").getAsInt());
        // An attached course is stored with course_type "course".
        assertEquals("course", stored.get("course_type").getAsString());
    }

    @Test
    public void anEmptyAnswerIsNotSent() throws Exception {
        loginMember(server);
        AnswerQuestionActivity answer = openAnswer(QuestionDetailTest.openDetail());
        // Counted after the screen opens so only a sent answer could change it.
        int answers = server.store().list("question_answers").size();

        // Two spaces only; whitespace-only content gets the same toast as empty content.
        type(answer, R.id.et_answer_content, "  ");
        click(answer, R.id.tv_publish);

        waitForToast("回答内容不能为空");
        assertEquals(answers, server.store().list("question_answers").size());
    }

    @Test
    public void wordsWithARegexCharacterFindAndShowTheCourse() throws Exception {
        loginMember(server);
        // Seeds a course whose title and description contain parentheses; the finally block
        // removes it so later tests do not see it.
        JsonObject course = server.store().add("home_courses", obj("course_id", "990", "title", "快速浏览(进阶)",
                "cover", "", "description", "先看目录(再读正文)", "tags", ""));
        try {
            SearchActivity search = open(SearchActivity.class, intent(SearchActivity.class));
            EditText words = search.findViewById(R.id.et_search);
            // The words end in an unmatched "(", so the search has to treat them as plain text;
            // read as a regular expression they would not compile.
            words.setText("浏览(");
            words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            waitFor("the course found", () -> rowTexts(videos(search), R.id.tv_title).contains("快速浏览(进阶)"));
        } finally {
            server.store().remove("home_courses", course);
        }
    }

    private static AnswerQuestionActivity openAnswer(QuestionDetailActivity detail) {
        RecyclerView list = detail.findViewById(R.id.recyclerview);
        // The detail list fills asynchronously, so the question row is awaited before its
        // add-answer control is clicked.
        waitFor("the question", () -> rowTexts(list, R.id.tv_question_content).contains(QUESTION));
        row(list, R.id.tv_question_content, QUESTION).findViewById(R.id.view_add_ask).performClick();
        return openStarted(AnswerQuestionActivity.class);
    }

    private static RecyclerView videos(SearchActivity search) {
        RecyclerView list = search.findViewById(R.id.fl_search_result).findViewById(R.id.recyclerview);
        // An empty RecyclerView stands in while the result list is not yet inflated, so the wait
        // conditions see zero rows.
        return list != null ? list : new RecyclerView(search);
    }

    private static DialogFragment dialog(Activity activity) {
        // Returns the first DialogFragment found, or null while none is attached.
        for (Fragment fragment : ((SearchActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }
}
