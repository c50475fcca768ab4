/*
 * Tests the event screens against the stub server with a newly logged-in user for each test. Join
 * counts and join rows are read from or added to the server's event_joins collection, and the
 * screen text is expected to follow them. Event "1" is open for sign-up and event "2" has ended.
 */
package com.minenix.book.module.browse;

import android.view.View;

import com.google.gson.JsonObject;
import com.minenix.book.R;
import com.minenix.book.event.LoginSuccessEvent;
import com.minenix.book.module.account.AccountTestSupport;
import com.minenix.book.module.activity.detail.view.ActivityDetailActivity;
import com.minenix.book.module.activity.mine.view.MyActivityActivity;
import com.minenix.book.module.activity.user.view.ActivityUserActivity;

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
import static com.minenix.book.module.browse.BrowseTestSupport.clickRow;
import static com.minenix.book.module.browse.BrowseTestSupport.waitForText;
import static org.junit.Assert.assertEquals;

/**
 * Events: my events, an event's detail and sign-up, and who signed up; an ended event takes
 * no sign-up.
 */
@RunWith(RobolectricTestRunner.class)
public class EventTest {

    private StubServer server;
    /**
     * The user logged in by setUp; tests read its nick_name and user_id.
     */
    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        server = AccountTestSupport.setUp();
        user = loginNewUser(server);
    }

    @Test
    public void signingUpCountsAndListsTheUser() {
        ActivityDetailActivity detail = open(ActivityDetailActivity.class,
                intent(ActivityDetailActivity.class).putExtra("ACTIVITY_ID", "1"));
        View root = detail.getWindow().getDecorView();
        // The expected label is built from the joins already seeded for event "1". With 2 seeded,
        // the test waits for "已报名 2 人" and, after signing up, for "已报名 3 人".
        int joins = server.store().findAll("event_joins", "activity_id", "1").size();
        waitForText(root, "已报名 " + joins + " 人");

        click(detail, R.id.view_signed_immediately);
        waitForText(root, "已报名 " + (joins + 1) + " 人");
        assertEquals(detail.getString(R.string.activity_signed), AccountTestSupport.text(root, R.id.view_signed_immediately));

        // The signed-up users list must include this user's nickname.
        click(detail, R.id.view_more_signed_user);
        ActivityUserActivity users = openStarted(ActivityUserActivity.class);
        waitForText(users.getWindow().getDecorView(), user.get("nick_name").getAsString());

        MyActivityActivity mine = open(MyActivityActivity.class, intent(MyActivityActivity.class));
        clickRow(waitForText(mine.getWindow().getDecorView(), "春季读书分享会"));
        // Reopening the event from My Events must still show it as signed up.
        ActivityDetailActivity again = openStarted(ActivityDetailActivity.class);
        waitForText(again.getWindow().getDecorView(), detail.getString(R.string.activity_signed));
    }

    @Test
    public void myEventsHidesTheEmptyViewOnceAnEventIsJoined() {
        MyActivityActivity mine = open(MyActivityActivity.class, intent(MyActivityActivity.class));
        View empty = mine.findViewById(R.id.empty_activity_view);
        waitFor("the empty view", () -> empty.getVisibility() == View.VISIBLE);

        JsonObject join = new JsonObject();
        join.addProperty("activity_id", "1");
        join.addProperty("user_id", user.get("user_id").getAsInt());
        // Adds the join straight to the store, so the screen only learns of it when it reloads.
        server.store().add("event_joins", join);
        // Calling the login-success handler directly makes the screen reload its list without a
        // real login.
        mine.onLoginSuccessEvent(new LoginSuccessEvent());

        waitForText(mine.getWindow().getDecorView(), "春季读书分享会");
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void anEndedEventTakesNoSignUp() {
        ActivityDetailActivity detail = open(ActivityDetailActivity.class,
                intent(ActivityDetailActivity.class).putExtra("ACTIVITY_ID", "2"));
        View root = detail.getWindow().getDecorView();
        waitForText(root, detail.getString(R.string.activity_finished));
        // Counts every join, not just this event's, so any added row is caught.
        int joins = server.store().list("event_joins").size();

        click(detail, R.id.view_signed_immediately);
        // No screen change marks a refused sign-up, so the test waits a fixed second before
        // checking that the store is unchanged.
        long end = System.currentTimeMillis() + 1000;
        waitFor("a moment", () -> System.currentTimeMillis() > end);
        assertEquals(joins, server.store().list("event_joins").size());
    }
}
