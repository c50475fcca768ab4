/*
 * Covers the my-tests screen and the collected-tests tab of the collection screen, both opened
 * through ARouter paths. Joins are written into the server store with addJoin and then edited.
 * Their is_finished and updated_at values decide which tab lists a join and in what order. MyTests
 * wraps the started activity and finds a tab's list by its fragment's MY_TESTS_STATUS argument,
 * not by pager position. Deletes and removals are checked both on screen and in the store.
 */
package com.minenix.book.module.quiz;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.minenix.book.R;
import com.minenix.book.event.TestsEvent;
import com.minenix.book.module.collection.view.CollectionActivity;
import com.minenix.book.module.tests.list.view.TestsCollectListFragment;
import com.minenix.book.module.tests.mine.view.MyTestsActivity;
import com.minenix.book.module.tests.mine.view.MyTestsFragment;
import com.minenix.book.module.tests.report.view.TestsReportActivity;
import com.minenix.book.module.tests.testsinfo.view.TestsInfoActivity;
import com.minenix.book.widget.dialog.ConfirmDeleteBankFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

import static com.minenix.book.module.account.AccountTestSupport.nextStarted;
import static com.minenix.book.module.account.AccountTestSupport.openStarted;
import static com.minenix.book.module.account.AccountTestSupport.waitFor;
import static com.minenix.book.module.quiz.QuizTestSupport.click;
import static com.minenix.book.module.quiz.QuizTestSupport.dialog;
import static com.minenix.book.module.quiz.QuizTestSupport.rowOf;
import static com.minenix.book.module.quiz.QuizTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * My tests (unfinished, finished and all tabs; continue, report, delete) and the collected
 * tests tab of the collection screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTestsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = QuizTestSupport.setUp();
    }

    /**
     * My tests as the me tab opens it, with its three tabs (unfinished, finished, all).
     */
    static MyTests openMyTests() {
        // No extras are given; the route alone opens the screen.
        return new MyTests(QuizTestSupport.openRoute(MyTestsActivity.class, "/sayxs/MyTestsActivity", null));
    }

    /**
     * Keeps the started activity so a test can switch tabs and read titles many times.
     */
    static final class MyTests {
        final MyTestsActivity activity;

        MyTests(MyTestsActivity activity) {
            this.activity = activity;
        }

        /** The list of the tab at position (0 unfinished, 1 finished, 2 all). */
        RecyclerView tab(int position) {
            ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(position);
            List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
            // Maps tab position to the status argument: 0 to 1, 1 to 2, and 2 (all) to 0. For
            // example, the finished tab at position 1 looks for status 2.
            int status = position == 2 ? 0 : position + 1;
            for (Fragment fragment : fragments) {
                // getArguments is read with no null check, so every MyTestsFragment reached here
                // must have arguments.
                if (fragment instanceof MyTestsFragment && fragment.getArguments().getInt("MY_TESTS_STATUS") == status) {
                    return fragment.getView().findViewById(R.id.recyclerview);
                }
            }
            // Fails when no attached fragment carries that status.
            throw new AssertionError("no tab " + position);
        }

        List<String> titles(int position) {
            // Each call lays the list out again and collects the visible tv_tests_title texts.
            return texts(tab(position), R.id.tv_tests_title);
        }

        /** Opens the report of the finished test titled title. */
        TestsReportActivity reportOf(String title) {
            // Waits until the finished tab lists the title before clicking that row's report
            // action.
            waitFor("the finished tests", () -> titles(1).contains(title));
            click(rowOf(tab(1), title).findViewById(R.id.tv_tested_action_checkreports));
            return openStarted(TestsReportActivity.class);
        }
    }

    @Test
    public void myTestsAreListedByTabContinuedAndDeleted() throws Exception {
        // "vip" is written into user_vip, both on the record and in the app's profile.
        JsonObject user = QuizTestSupport.loginMember(server, "vip");
        JsonObject unfinished = QuizTestSupport.addJoin(server, user, 3);
        JsonObject finished = QuizTestSupport.addJoin(server, user, 6);
        // The tab lists split as asserted only if this edit reaches the stored join.
        finished.addProperty("is_finished", 1);
        // A later updated_at than the other join's. The all tab is expected to put this finished
        // test first.
        finished.addProperty("updated_at", "2024-05-02 10:00");

        MyTests mine = openMyTests();
        // All three tabs are waited for together, since each list loads separately.
        waitFor("all my tests", () -> mine.titles(2).size() == 2 && mine.titles(0).size() == 1 && mine.titles(1).size() == 1);
        assertEquals(Arrays.asList("压力指数测评", "亲子关系测评"), mine.titles(2));
        assertEquals(Collections.singletonList("亲子关系测评"), mine.titles(0));
        assertEquals(Collections.singletonList("压力指数测评"), mine.titles(1));

        click(rowOf(mine.tab(0), "亲子关系测评").findViewById(R.id.tv_untest_action_gototests));
        // Continue must start the notice screen with the unfinished join's id as JOIN_ID.
        // nextStarted reads the intent without building the activity.
        assertEquals(unfinished.get("id").getAsString(), nextStarted(TestsInfoActivity.class).getStringExtra("JOIN_ID"));

        click(rowOf(mine.tab(1), "压力指数测评").findViewById(R.id.tv_test_delete));
        // The dialog is found by its class's simple name used as the fragment tag.
        click(dialog(mine.activity, ConfirmDeleteBankFragment.class).findViewById(R.id.tv_confirm));
        waitFor("the report to go", () -> mine.titles(1).isEmpty());
        // The join must be gone from the store as well, so the delete reached the server and not
        // only the list.
        assertNull(server.store().find("tests_joins", "id", finished.get("id").getAsString()));
    }

    @Test
    public void aReloadWhileTheDeleteDialogIsOpenStillDeletesTheTappedTest() throws Exception {
        JsonObject user = QuizTestSupport.loginMember(server, "vip");
        JsonObject older = QuizTestSupport.addJoin(server, user, 3);
        older.addProperty("is_finished", 1);
        JsonObject newer = QuizTestSupport.addJoin(server, user, 6);
        newer.addProperty("is_finished", 1);
        // The newer update puts this join first in the finished tab, ahead of the one the test
        // taps.
        newer.addProperty("updated_at", "2024-05-02 10:00");

        MyTests mine = openMyTests();
        waitFor("both finished tests", () -> mine.titles(1).equals(Arrays.asList("压力指数测评", "亲子关系测评")));
        click(rowOf(mine.tab(1), "亲子关系测评").findViewById(R.id.tv_test_delete));
        // The confirm view is taken before the reload, so the later click goes to the dialog
        // opened by the first tap.
        View confirm = dialog(mine.activity, ConfirmDeleteBankFragment.class).findViewById(R.id.tv_confirm);

        // the other report goes (another device) and the tabs reload while the dialog is open
        server.store().remove("tests_joins", newer);
        // Posting TestsEvent makes the tabs reload. After the removal, the tapped test moves from
        // the second row to the first.
        EventBus.getDefault().post(new TestsEvent());
        waitFor("the reload", () -> mine.titles(1).equals(Collections.singletonList("亲子关系测评")));

        // The tapped join is now at position 0 instead of 1. The store check below proves that its
        // id is the one removed.
        click(confirm);
        waitFor("the tapped test to go", () -> mine.titles(1).isEmpty());
        assertNull(server.store().find("tests_joins", "id", older.get("id").getAsString()));
    }

    @Test
    public void collectedTestsAreListedAndRemovedByALongPress() throws Exception {
        JsonObject user = QuizTestSupport.loginMember(server, "vip");
        JsonObject collection = new JsonObject();
        collection.addProperty("user_id", user.get("user_id").getAsInt());
        collection.addProperty("tests_id", 4);
        // The collection is added straight to the store for this user and tests_id 4, the test
        // titled in the wait below.
        server.store().add("tests_collections", collection);

        ARouter.getInstance().build("/sayxs/CollectionActivity").navigation();
        CollectionActivity collections = openStarted(CollectionActivity.class);
        ((ViewPager) collections.findViewById(R.id.viewpager)).setCurrentItem(3);
        RecyclerView rows = null;
        for (Fragment fragment : collections.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TestsCollectListFragment) {
                rows = fragment.getView().findViewById(R.id.recyclerview);
            }
        }
        // Copied into an effectively final local so the lambdas below can use it.
        RecyclerView list = rows;
        waitFor("the collected test", () -> texts(list, R.id.tv_tests_title).equals(Collections.singletonList("时间管理测评")));

        list.getChildAt(0).performLongClick();
        // The long press opens a popup, and clicking its content view runs the remove action.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        waitFor("the test to go", () -> texts(list, R.id.tv_tests_title).isEmpty());
        // Looked up by user_id, so no collection of this user may remain.
        assertNull(server.store().find("tests_collections", "user_id", user.get("user_id").getAsInt()));
    }
}
