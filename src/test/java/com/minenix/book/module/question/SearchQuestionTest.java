/*
 * Drives question search from the hot-question screen. Hot keywords load into a TagGroup, and
 * tapping one runs a search. Typed words run a search through the keyboard's search action, and
 * words with no match show the empty view. Results sit in the RecyclerView under fl_search_result,
 * and each search replaces its rows, so every step waits for the new content.
 */
package com.minenix.book.module.question;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.minenix.book.R;
import com.minenix.book.module.main.MainActivity;
import com.minenix.book.module.question.hot.HotQuestionActivity;
import com.minenix.book.module.question.search.SearchQuestionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import me.gujun.android.taggroup.TagGroup;
import stubserver.StubServer;

import static com.minenix.book.module.account.AccountTestSupport.click;
import static com.minenix.book.module.account.AccountTestSupport.intent;
import static com.minenix.book.module.account.AccountTestSupport.open;
import static com.minenix.book.module.account.AccountTestSupport.openStarted;
import static com.minenix.book.module.account.AccountTestSupport.waitFor;
import static com.minenix.book.module.question.QuestionTestSupport.loginMember;
import static com.minenix.book.module.question.QuestionTestSupport.row;
import static com.minenix.book.module.question.QuestionTestSupport.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Searching questions: by a hot keyword, by typed words, and words nothing matches.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchQuestionTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = com.minenix.book.module.account.AccountTestSupport.setUp();
    }

    @Test
    public void hotKeywordsAndTypedWordsFindQuestions() throws Exception {
        // A member is logged in, and the search screen is reached the same way as from the me tab.
        loginMember(server);
        MainActivity main = open(MainActivity.class, intent(MainActivity.class));
        click(main, R.id.usercenter_container);
        click(main, R.id.wtv_my_question);
        HotQuestionActivity hot = openStarted(HotQuestionActivity.class);
        click(hot, R.id.view_search);
        SearchQuestionActivity search = openStarted(SearchQuestionActivity.class);

        TagGroup tags = search.findViewById(R.id.tag_group);
        // The keywords arrive after a request, so the wait is on child views existing before
        // getTags is read.
        waitFor("the hot keywords", () -> tags.getChildCount() > 0);
        assertEquals(Arrays.asList("读书方法", "时间管理", "亲子阅读", "坚持"), Arrays.asList(tags.getTags()));
        // Child 1 is the second keyword in the asserted order. Its search must give exactly one
        // question, the one checked next.
        tags.getChildAt(1).performClick();
        RecyclerView results = search.findViewById(R.id.fl_search_result).findViewById(R.id.recyclerview);
        waitFor("the questions found", () -> rowTexts(results, R.id.tv_question_content).size() == 1);
        // isShown also needs every ancestor visible, so the results area itself must be on screen.
        assertTrue(row(results, R.id.tv_question_content, "时间管理方面有哪些值得读的书？").isShown());

        EditText words = search.findViewById(R.id.et_search);
        words.setText("孩子");
        // IME_ACTION_SEARCH given to onEditorAction acts as the keyboard's search key.
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // List equals also compares order, so the two matches must come in this order.
        waitFor("the questions about children", () -> rowTexts(results, R.id.tv_question_content)
                .equals(Arrays.asList("怎样让孩子自己爱上读书？", "孩子五岁，亲子阅读从哪些绘本开始？")));

        words.setText("没有这样的问题");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View empty = search.findViewById(R.id.fl_search_result).findViewById(R.id.empty_container);
        // The empty container is waited on through isShown, which needs it and its parents
        // visible.
        waitFor("the empty result", empty::isShown);
    }
}
