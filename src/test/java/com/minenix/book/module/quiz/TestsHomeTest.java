/*
 * Checks the tests home tab and the all-tests list against the StubServer, with a member logged in
 * by setUp for both tests. Each check first waits for the rows to fill from the server, then reads
 * the texts of one view id across the rows. It ends by asserting which test id a click hands to
 * the detail screen.
 */
package com.minenix.book.module.quiz;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.minenix.book.R;
import com.minenix.book.module.account.AccountTestSupport;
import com.minenix.book.module.main.MainActivity;
import com.minenix.book.module.tests.detail.view.TestsDetailActivity;
import com.minenix.book.module.tests.list.view.TestsListActivity;
import com.minenix.book.module.tests.main.view.TestsMainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubserver.StubServer;

import static com.minenix.book.module.account.AccountTestSupport.intent;
import static com.minenix.book.module.account.AccountTestSupport.nextStarted;
import static com.minenix.book.module.account.AccountTestSupport.open;
import static com.minenix.book.module.account.AccountTestSupport.waitFor;
import static com.minenix.book.module.quiz.QuizTestSupport.click;
import static com.minenix.book.module.quiz.QuizTestSupport.rowOf;
import static com.minenix.book.module.quiz.QuizTestSupport.texts;
import static org.junit.Assert.assertEquals;

/**
 * Tests home and lists: the home tab (new tests, banner, hot list with "more") and the
 * list of all tests, whose rows open the test's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class TestsHomeTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = QuizTestSupport.setUp();
        QuizTestSupport.loginMember(server, "vip");
    }

    @Test
    public void allTestsAreListedAndARowOpensItsDetail() {
        TestsListActivity list = QuizTestSupport.openRoute(TestsListActivity.class, "/sayxs/TestsListActivity", null);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // Six titles means the whole list has loaded; index 1 is test 2, the id the clicked row
        // then passes as TESTS_ID.
        waitFor("the tests", () -> texts(rows, R.id.tv_tests_title).size() == 6);
        assertEquals("职场沟通能力测评", texts(rows, R.id.tv_tests_title).get(1));

        // rowOf picks the row by its title text, not by its position.
        click(rowOf(rows, "职场沟通能力测评"));

        Intent detail = nextStarted(TestsDetailActivity.class);
        assertEquals("2", detail.getStringExtra("TESTS_ID"));
    }

    @Test
    public void homeShowsNewTestsAndTheHotListLoadsMore() {
        MainActivity main = open(MainActivity.class, intent(MainActivity.class));
        // 底部的测评入口打开测评首页
        click(main.findViewById(R.id.tests_container));
        // The home tab is the TestsMainFragment that is visible after the tab click; get() throws
        // if the click did not show it.
        TestsMainFragment home = (TestsMainFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TestsMainFragment && f.isVisible()).findFirst().get();
        RecyclerView rows = home.getView().findViewById(R.id.recyclerview);
        // 热门前五个，按参加人数
        waitFor("the hot tests", () -> texts(rows, R.id.tv_tests_joincount).size() == 5);
        assertEquals(Arrays.asList("356人已测", "210人已测", "175人已测", "128人已测", "98人已测"),
                texts(rows, R.id.tv_tests_joincount));
        // New tests and the hot list share one RecyclerView, so the title count is 4 new plus the
        // 5 hot ones already loaded.
        waitFor("the new tests", () -> texts(rows, R.id.tv_tests_title).size() == 4 + 5);
        // 第一张横幅是一个测评
        ViewPager banner = (ViewPager) ((ViewGroup) rows.findViewById(R.id.banner_viewpager)).getChildAt(0);
        // Two pages; clicking the first one opens the detail of test 2.
        assertEquals(2, banner.getAdapter().getCount());
        click(banner.getChildAt(0));
        assertEquals("2", nextStarted(TestsDetailActivity.class).getStringExtra("TESTS_ID"));

        click(rows.findViewById(R.id.btn_look_more_test_data));

        // Loading more adds one hot test, taking the count from 5 to 6, and the list then shows
        // its no-more footer exactly once.
        waitFor("the last hot test", () -> texts(rows, R.id.tv_tests_joincount).size() == 6);
        assertEquals(Arrays.asList("没有更多了"), texts(rows, R.id.tv_tests_no_more));
    }
}
