/*
 * One test that walks the timetable's three tabs for a logged-in user. It expands a topic in the
 * course table and opens one of its courses, then applies the course filter. It moves on to the
 * book table and its unwatched filter, and ends on the ranking. The tabs' views are reached
 * through the FragmentPagerAdapter.
 */
package com.minenix.book.module.browse;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;

import com.minenix.book.R;
import com.minenix.book.module.account.AccountTestSupport;
import com.minenix.book.module.media.course.view.MediaCourseDetailActivity;
import com.minenix.book.module.timetable.view.TimetableActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static com.minenix.book.module.account.AccountTestSupport.intent;
import static com.minenix.book.module.account.AccountTestSupport.loginNewUser;
import static com.minenix.book.module.account.AccountTestSupport.nextStarted;
import static com.minenix.book.module.account.AccountTestSupport.open;
import static com.minenix.book.module.account.AccountTestSupport.waitFor;
import static com.minenix.book.module.browse.BrowseTestSupport.find;
import static com.minenix.book.module.browse.BrowseTestSupport.waitForText;
import static org.junit.Assert.assertEquals;

/**
 * Timetable: the course table (topics by type, a topic's courses, opening one), the book table
 * with the unwatched filter, and the ranking.
 */
@RunWith(RobolectricTestRunner.class)
public class TimetableTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountTestSupport.setUp();
    }

    @Test
    public void tablesListCoursesBooksAndTheRanking() throws Exception {
        loginNewUser(server);
        TimetableActivity timetable = open(TimetableActivity.class, intent(TimetableActivity.class));
        ViewPager pager = timetable.findViewById(R.id.viewpager);
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) pager.getAdapter();

        View courseTable = tabs.getItem(0).getView();
        ExpandableListView topics = courseTable.findViewById(R.id.docking_list_view);
        waitForText(courseTable, "读书笔记专题");
        // Clicking group 0 at flat position 0 expands it, which the wait confirms.
        topics.performItemClick(topics.getChildAt(0), 0, 0);
        waitFor("the topic's courses", () -> topics.isGroupExpanded(0));
        // Positions in the expandable list are flat: group 0 is at 0 and its children follow.
        // Selecting 2 scrolls the second child of group 0 into view.
        topics.setSelection(2);
        waitForText(courseTable, "看到 5 分钟");
        // getChildAt counts only visible rows. Flat position 2 minus the first visible position
        // gives that row's view; opening it must start course "102".
        topics.performItemClick(topics.getChildAt(2 - topics.getFirstVisiblePosition()), 2, 0);
        Intent course = nextStarted(MediaCourseDetailActivity.class);
        assertEquals("102", course.getStringExtra("MEDIA_DETAIL_ID"));

        // The first condition filter hides the method topics, among them "高效阅读训练营".
        courseTable.findViewById(R.id.tv_condition1).performClick();
        waitFor("the method topics to hide", () -> find(courseTable, "高效阅读训练营") == null);

        pager.setCurrentItem(1);
        View bookTable = tabs.getItem(1).getView();
        waitForText(bookTable, "《边城》说书");
        // The unwatched filter must hide "《边城》说书", which the wait treats as watched.
        bookTable.findViewById(R.id.tv_condition).performClick();
        waitFor("the watched book to hide", () -> find(bookTable, "《边城》说书") == null);

        pager.setCurrentItem(2);
        // The third tab shows the ranking, titled "课程列表.Top20".
        waitForText(tabs.getItem(2).getView(), "课程列表.Top20");
    }
}
