/*
 * Covers three course lists: the new-course page reached through its ARouter path, watch history,
 * and collected courses. Each list is read from the stub server's seeded data. A row is opened by
 * climbing from its title text to the row container and clicking it. Removing a collected course
 * uses the long-press popup, which lives in its own window, and is checked both in the server
 * store and in the screen's empty view.
 */
package com.minenix.book.module.browse;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.minenix.book.R;
import com.minenix.book.module.account.AccountTestSupport;
import com.minenix.book.module.collection.view.CollectionActivity;
import com.minenix.book.module.course.view.CourseActivity;
import com.minenix.book.module.hasLook.view.HasLookActivity;
import com.minenix.book.module.media.course.view.MediaCourseDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Api;
import stubserver.StubServer;

import static com.minenix.book.module.account.AccountTestSupport.intent;
import static com.minenix.book.module.account.AccountTestSupport.loginNewUser;
import static com.minenix.book.module.account.AccountTestSupport.nextStarted;
import static com.minenix.book.module.account.AccountTestSupport.open;
import static com.minenix.book.module.account.AccountTestSupport.openStarted;
import static com.minenix.book.module.account.AccountTestSupport.waitFor;
import static com.minenix.book.module.browse.BrowseTestSupport.ancestor;
import static com.minenix.book.module.browse.BrowseTestSupport.waitForText;
import static com.minenix.book.module.browse.BrowseTestSupport.waitForWindowText;
import static org.junit.Assert.assertEquals;

/**
 * Course lists: new courses, watch history, collected courses (and taking one out).
 */
@RunWith(RobolectricTestRunner.class)
public class CourseListTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountTestSupport.setUp();
    }

    @Test
    public void newCoursesOpenTheCourse() {
        // The page is reached through its ARouter path, as the app does; openStarted then builds
        // the activity that navigation started.
        ARouter.getInstance().build("/sayxs/CourseActivity").navigation();
        CourseActivity courses = openStarted(CourseActivity.class);
        assertEquals(courses.getString(R.string.new_course), AccountTestSupport.text(courses.getWindow().getDecorView(), R.id.tv_title));

        // The title text is not clickable itself; ancestor climbs to view_course_container, which
        // handles the tap.
        ancestor(waitForText(courses.getWindow().getDecorView(), "高效阅读第3课：做读书笔记"), R.id.view_course_container)
                .performClick();
        Intent detail = nextStarted(MediaCourseDetailActivity.class);
        // The course titled as lesson 3 in the stub data opens with MEDIA_DETAIL_ID "103".
        assertEquals("103", detail.getStringExtra("MEDIA_DETAIL_ID"));
    }

    @Test
    public void historyAndCollectionListTheUsersCoursesAndAnUncollectedOneGoes() throws Exception {
        JsonObject user = loginNewUser(server);
        String userId = user.get("user_id").getAsString();
        // Seeds one history entry (course 102) and one collection entry (course 101) for this
        // user, so history shows lesson 2 and the collection shows lesson 1.
        server.store().add("home_history", Api.obj("user_id", user.get("user_id"), "type", "courses", "id", "102", "last_playtime", ""));
        server.store().add("user_collections", Api.obj("user_id", user.get("user_id"), "type", "courses", "id", "101"));

        HasLookActivity hasLook = open(HasLookActivity.class, intent(HasLookActivity.class));
        waitForText(hasLook.getWindow().getDecorView(), "高效阅读第2课：快速浏览");

        CollectionActivity collection = open(CollectionActivity.class, intent(CollectionActivity.class));
        View root = collection.getWindow().getDecorView();
        ancestor(waitForText(root, "高效阅读第1课：找到好书"), R.id.view_course_container).performLongClick();
        // The long press opens a popup in a separate window, so the delete label is looked up
        // across windows, not in the activity.
        waitForWindowText("删除").performClick();

        // Removal is checked on the server first, with no collection rows left for the user, and
        // then on screen through the empty view.
        waitFor("the course out of the collection", () -> server.store().findAll("user_collections", "user_id", userId).isEmpty());
        waitFor("the empty list", () -> root.findViewById(R.id.empty_course_view).isShown());
    }
}
