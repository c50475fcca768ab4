/*
 * Exercises the invite-friends features of the me tab under Robolectric by writing invite rows
 * straight into the StubServer store and then driving the real activities. Each test logs in a
 * fresh user, seeds zero or more invites tied to that user's user_id, opens the screen under test
 * and polls with waitFor until the asynchronous load shows the expected views, text or toast. The
 * reward test reads the same user JsonObject afterwards, because the claim is judged by what the
 * server wrote back into that object.
 */
package com.minenix.book.module.account;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.minenix.book.R;
import com.minenix.book.module.main.MainActivity;
import com.minenix.book.module.usercenter.view.InvatefiftActivity;
import com.minenix.book.module.usercenter.view.InviteRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static com.minenix.book.module.account.AccountTestSupport.click;
import static com.minenix.book.module.account.AccountTestSupport.intent;
import static com.minenix.book.module.account.AccountTestSupport.loginNewUser;
import static com.minenix.book.module.account.AccountTestSupport.obj;
import static com.minenix.book.module.account.AccountTestSupport.open;
import static com.minenix.book.module.account.AccountTestSupport.openStarted;
import static com.minenix.book.module.account.AccountTestSupport.text;
import static com.minenix.book.module.account.AccountTestSupport.waitFor;
import static com.minenix.book.module.account.AccountTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;

/**
 * Invite friends: five invited friends give a VIP reward; the invite records; the poster page.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    /**
     * Every helper below reaches the seeded data through this field.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountTestSupport.setUp();
    }

    /**
     * Adds one row per friend to the "invites" collection, each pointing at the user through
     * inviter_id; a count of zero adds nothing.
     */
    private void invite(JsonObject user, int friends) {
        for (int i = 1; i <= friends; i++) {
            // For i = 3 this gives the nick name 好友3 and, two lines down, user_id 9003; the
            // created_at day is "0" followed by i, so it stays two digits only for i from 1 to 9.
            JsonObject invite = obj("nick_name", "好友" + i, "avatar", "", "created_at", "2024-05-0" + i + " 10:00");
            // Copies the user's id element as it is, so inviter_id matches the exact JSON value
            // the server stored for that user.
            invite.add("inviter_id", user.get("user_id"));
            // 9000 + i gives each friend in one call its own id, from 9001 up to 9000 + friends.
            invite.addProperty("user_id", 9000 + i);
            server.store().add("invites", invite);
        }
    }

    /**
     * Opens the main activity and switches to the me tab, which holds the invite count, the claim
     * button and the invite row.
     */
    private MainActivity openMeTab() {
        MainActivity main = open(MainActivity.class, intent(MainActivity.class));
        click(main, R.id.usercenter_container);
        return main;
    }

    @Test
    public void fiveFriendsGiveAVipReward() throws Exception {
        JsonObject user = loginNewUser(server);
        invite(user, 5);
        MainActivity main = openMeTab();
        View claim = main.findViewById(R.id.tv_lingqu);
        // Waits first for the claim button and then for the count text naming all five friends, so
        // the click below acts on loaded data.
        waitFor("the claim button", () -> claim.getVisibility() == View.VISIBLE);
        View me = main.getWindow().getDecorView();
        waitFor("the invite count", () -> "您已成功邀请5位好友加入阅读".equals(text(me, R.id.tv_invate_number)));

        claim.performClick();

        // The claim toasts, and the server has marked the stored user as vip with 30 days
        // remaining.
        waitForToast("领取成功，已获得30天会员");
        assertEquals("vip", user.get("user_vip").getAsString());
        assertEquals("30", user.get("vip_remain_time").getAsString());
        // Once the invite row is visible again, the claim button must be gone.
        waitFor("the invite row again", () -> main.findViewById(R.id.line_image).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, claim.getVisibility());
    }

    @Test
    public void fewerThanFiveFriendsGiveNoReward() throws Exception {
        JsonObject user = loginNewUser(server);
        invite(user, 2);
        MainActivity main = openMeTab();
        // Even with two friends the invite row holds five children, so waiting on that count shows
        // the row has been built before the click.
        waitFor("the invite row", () -> ((android.view.ViewGroup) main.findViewById(R.id.line_image)).getChildCount() == 5);

        main.findViewById(R.id.tv_lingqu).performClick();

        // Two of five friends is below the threshold, so the click only toasts and no vip value is
        // written to the user.
        waitForToast("邀请满5位好友才能领取会员");
        assertEquals("", user.get("user_vip").getAsString());
    }

    @Test
    public void theRecordsListEveryInvitedFriend() throws Exception {
        JsonObject user = loginNewUser(server);
        invite(user, 3);
        MainActivity main = openMeTab();

        // This row starts InviteRecordActivity; openStarted takes the started intent and creates
        // that activity.
        click(main, R.id.line_sahre);
        InviteRecordActivity records = openStarted(InviteRecordActivity.class);

        RecyclerView list = records.findViewById(R.id.recyclerview);
        // The adapter count must match the three seeded invites, and then the list container shows
        // while the invite button hides.
        waitFor("the records", () -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, records.findViewById(R.id.line_record).getVisibility());
        assertEquals(View.GONE, records.findViewById(R.id.linear_invate).getVisibility());
    }

    @Test
    public void noRecordsShowTheInviteButton() throws Exception {
        loginNewUser(server);
        // No invites were seeded, so the records screen opened directly must settle on its empty
        // state.
        InviteRecordActivity records = open(InviteRecordActivity.class, intent(InviteRecordActivity.class));

        waitFor("the empty list", () -> records.findViewById(R.id.line_record).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, records.findViewById(R.id.linear_invate).getVisibility());
    }

    @Test
    public void thePosterPageGreetsWithTheNickname() throws Exception {
        JsonObject user = loginNewUser(server);
        MainActivity main = openMeTab();

        click(main, R.id.line_invate);
        InvatefiftActivity poster = openStarted(InvatefiftActivity.class);

        // The expected greeting is built from the stored user's nick_name, so it follows whatever
        // name loginNewUser assigned.
        String greeting = "嗨，我是" + user.get("nick_name").getAsString();
        waitFor("the poster", () -> greeting.equals(text(poster.getWindow().getDecorView(), R.id.tv_name)));
    }
}
