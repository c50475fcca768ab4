/*
 * Tests of the search screen against the stub server: the hint suggestion, the hot tags, per-tab
 * results in a ViewPager of three tabs, the search history, and an empty result that must replace
 * earlier rows. Each search goes through the editor action as the keyboard sends it. The helpers
 * then wait until no tab's refresh spinner is still turning, so that a late answer cannot land
 * after the next search.
 */
package com.minenix.book.module.browse;

import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.minenix.book.R;
import com.minenix.book.module.account.AccountTestSupport;
import com.minenix.book.module.search.view.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Api;
import stubserver.StubServer;

import static com.minenix.book.module.account.AccountTestSupport.click;
import static com.minenix.book.module.account.AccountTestSupport.intent;
import static com.minenix.book.module.account.AccountTestSupport.open;
import static com.minenix.book.module.account.AccountTestSupport.waitFor;
import static com.minenix.book.module.browse.BrowseTestSupport.find;
import static com.minenix.book.module.browse.BrowseTestSupport.waitForText;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search: suggestion, hot tags, results in the video, book and test tabs, the history, and the
 * empty result, which clears the previous search's rows.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private StubServer server;
    private SearchActivity search;
    private View root;
    private ViewGroup tags;

    @Before
    public void setUp() throws Exception {
        server = AccountTestSupport.setUp();
        search = open(SearchActivity.class, intent(SearchActivity.class));
        root = search.getWindow().getDecorView();
        // the start answers come in first, so none lands in the next test
        EditText box = search.findViewById(R.id.et_search);
        // The tag group is kept for the whole test. The identity of its first child shows whether
        // the hot tags have been drawn anew.
        tags = search.findViewById(R.id.tag_group);
        waitFor("the suggestion and the hot tags", () -> box.getHint() != null && tags.getChildCount() > 0);
    }

    /**
     * Types the words, sends IME_ACTION_SEARCH as the keyboard would, and waits until every tab
     * has its answer.
     */
    private void search(String words) {
        EditText box = search.findViewById(R.id.et_search);
        box.setText(words);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        answered();
    }

    /** Each tab drops its spinner on its answer; a later search sent before that could be overtaken by it. */
    private void answered() {
        ViewPager pager = search.findViewById(R.id.viewpager);
        waitFor("every tab's answer", () -> {
            // Before results exist the pager can be null; the loop then does not run and the wait
            // counts as done. A page whose view is not yet created is skipped, since it has no
            // spinner.
            for (int i = 0; pager != null && i < pager.getAdapter().getCount(); i++) {
                View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
                if (page != null && ((SwipeRefreshLayout) page.findViewById(R.id.refresh_layout)).isRefreshing()) {
                    return false;
                }
            }
            return true;
        });
    }

    /**
     * Switches the pager to the given tab and idles the main looper so the page is created and
     * sends its request. It waits for the answers, then returns the view of the fragment the
     * adapter gives for that index.
     */
    private View tab(int index) {
        ViewPager pager = search.findViewById(R.id.viewpager);
        pager.setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        answered();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    @Test
    public void searchesByTagAndByWordsInEveryTabAndKeepsTheHistory() {
        EditText box = search.findViewById(R.id.et_search);
        // The hint comes from the suggestion answer and must read "高效阅读".
        waitFor("the suggestion", () -> "高效阅读".equals(String.valueOf(box.getHint())));

        // Tapping the hot tag "边城" searches for it. Its talk must show in both the video tab and
        // the book tab.
        waitForText(root, "边城").performClick();
        waitForText(tab(0), "《边城》说书");
        waitForText(tab(1), "《边城》说书");

        search("阅读");
        waitForText(tab(0), "高效阅读第1课：找到好书");
        waitForText(tab(2), "阅读习惯自测");

        // After the search text is deleted the hot tags are drawn again as new views. A first
        // child that differs from this one therefore shows the redraw.
        View shownTag = tags.getChildAt(0);
        click(search, R.id.iv_search_delete);
        waitFor("the hot tags again", () -> tags.getChildAt(0) != shownTag);
        View history = search.findViewById(R.id.view_search_history_container);
        // The history lists both past searches, the typed one and the one made by the tag.
        waitForText(history, "阅读");
        waitForText(history, "边城");
    }

    @Test
    public void wordsWithoutResultsShowTheEmptyViewInsteadOfTheLastRows() {
        // one row each in the video, book and test tabs
        String[][] wordsAndRows = {{"阅读", "高效阅读第1课：找到好书"}, {"边城", "《边城》说书"},
                {"阅读", "阅读习惯自测"}};
        // Pass i searches a word known to give one row in tab i, then a word with no results. Tab
        // i must then show its empty view and no longer the old row. For example, pass 2 searches
        // "阅读", sees "阅读习惯自测" in the test tab, then searches "没有这本书".
        for (int i = 0; i < wordsAndRows.length; i++) {
            search(wordsAndRows[i][0]);
            String row = wordsAndRows[i][1];
            waitForText(tab(i), row);
            search("没有这本书");
            View results = tab(i);
            // isShown is true only when the empty container and all its ancestors are visible.
            waitFor("the empty view alone", () -> results.findViewById(R.id.empty_container).isShown()
                    && find(results, row) == null);
        }
    }

    @Test
    public void aKeywordWithABracketIsFoundAndShownAsText() {
        // Adds a course whose title has brackets. The search "笔记(上" holds an unbalanced bracket,
        // yet it must still match as plain text and show the title literally.
        JsonObject course = server.store().add("home_courses", Api.obj("course_id", "104", "title", "读书笔记(上)",
                "cover", "", "views", 1, "description", "", "tags", "", "is_new", false, "recommend", false, "discover", false));
        try {
            search("笔记(上");
            waitForText(tab(0), "读书笔记(上)");
        } finally {
            // The added row is removed in finally, so it goes away even when the wait fails.
            server.store().remove("home_courses", course);
        }
    }
}
