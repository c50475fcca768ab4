/*
 * Covers MainActivity's home tab and the pages it leads to, using stub server data and a newly
 * logged-in user where the screen needs one. The tests drive the month picker and popups across
 * windows with BrowseTestSupport and run the book search through an IME search action. They also
 * seed invite rows so the gift can be claimed, and they look for the VIP-end tip fragment by tag
 * on a first and a second open.
 */
package com.minenix.book.module.browse;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.minenix.book.R;
import com.minenix.book.module.account.AccountTestSupport;
import com.minenix.book.module.main.MainActivity;
import com.minenix.book.module.media.book.view.MediaDetailActivity;
import com.minenix.book.module.readmeeting.ReadMeetingActivity;
import com.minenix.book.module.readmeeting.ReadSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Api;
import stubserver.StubServer;

import static com.minenix.book.module.account.AccountTestSupport.click;
import static com.minenix.book.module.account.AccountTestSupport.intent;
import static com.minenix.book.module.account.AccountTestSupport.loginNewUser;
import static com.minenix.book.module.account.AccountTestSupport.nextStarted;
import static com.minenix.book.module.account.AccountTestSupport.open;
import static com.minenix.book.module.account.AccountTestSupport.openStarted;
import static com.minenix.book.module.account.AccountTestSupport.waitFor;
import static com.minenix.book.module.account.AccountTestSupport.waitForToast;
import static com.minenix.book.module.browse.BrowseTestSupport.ancestor;
import static com.minenix.book.module.browse.BrowseTestSupport.clickRow;
import static com.minenix.book.module.browse.BrowseTestSupport.findInWindows;
import static com.minenix.book.module.browse.BrowseTestSupport.waitForText;
import static com.minenix.book.module.browse.BrowseTestSupport.waitForWindowText;
import static com.minenix.book.module.browse.BrowseTestSupport.waitForWindowView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Home tab: the book club list by month, the month picker, the book search, the book club page,
 * the gift for five invited friends, and the tip before the book-club VIP runs out.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountTestSupport.setUp();
    }

    @Test
    public void homeTabListsBooksByMonthPicksAMonthAndSearchesABook() throws Exception {
        loginNewUser(server);
        MainActivity main = open(MainActivity.class, intent(MainActivity.class));
        // The list is grouped by month; the test waits for the month header and a book under it.
        waitForText(main.getWindow().getDecorView(), "2023年12月");
        waitForText(main.getWindow().getDecorView(), "《围城》说书");

        click(main, R.id.tv_search_time);
        // The picker opens in its own window, so the year and month rows are looked up across
        // windows, and picking the month must close it.
        clickRow(waitForWindowText("2023年"));
        clickRow(waitForWindowText("12月"));
        assertNull("the picker closes", findInWindows("01月"));

        click(main, R.id.view_search);
        ReadSearchActivity search = openStarted(ReadSearchActivity.class);
        EditText box = search.findViewById(R.id.et_search);
        // The search box is first filled with a suggested word, so the test waits for that before
        // replacing the text.
        waitFor("the suggested words", () -> "高效阅读".equals(box.getText().toString()));
        box.setText("围城");
        // Fires the keyboard's search action, which starts the search.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForText(search.findViewById(R.id.fl_search_result), "《围城》说书");
    }

    @Test
    public void theBookClubPageOpensABook() {
        ARouter.getInstance().build("/sayxs/ReadMeetingActivity").navigation();
        ReadMeetingActivity books = openStarted(ReadMeetingActivity.class);
        ancestor(waitForText(books.getWindow().getDecorView(), "《边城》说书"), R.id.view_book_container).performClick();
        Intent book = nextStarted(MediaDetailActivity.class);
        assertEquals("201", book.getStringExtra("MEDIA_DETAIL_ID"));
        // The book opens with MEDIA_DETAIL_ID "201" and page type 1.
        assertEquals(1, book.getIntExtra("MEDIA_DETAIL_PAGE_TYPE", 0));
    }

    @Test
    public void fiveInvitedFriendsEarnTheVipGift() throws Exception {
        JsonObject user = loginNewUser(server);
        // Adds five invite rows for this user, with invited ids 9001 to 9005, which is enough to
        // claim the gift.
        for (int i = 1; i <= 5; i++) {
            server.store().add("invites", Api.obj("inviter_id", user.get("user_id"), "user_id", 9000 + i,
                    "nick_name", "书友" + i, "avatar", "", "created_at", "2024-03-0" + i + " 10:00"));
        }
        open(MainActivity.class, intent(MainActivity.class));

        // The claim button is in a dialog window, not in the activity.
        waitForWindowView(R.id.tv_invate).performClick();
        waitForToast("领取成功，已获得30天会员");
        // Exactly one reward row is recorded for the user after the claim.
        assertEquals(1, server.store().findAll("invite_rewards", "user_id", user.get("user_id").getAsString()).size());
    }

    @Test
    public void theVipEndTipShowsOnceADay() throws Exception {
        JsonObject user = loginNewUser(server);
        // Sets book VIP with a remain time of "2" on the user before MainActivity opens, which is
        // meant to bring up the tip.
        user.addProperty("user_vip", "book_vip");
        user.addProperty("vip_remain_time", "2");

        MainActivity main = open(MainActivity.class, intent(MainActivity.class));
        waitFor("the tip", () -> main.getSupportFragmentManager().findFragmentByTag("OverVipTipFragment") != null);

        // A second open on the same day must not show the tip again.
        MainActivity again = open(MainActivity.class, intent(MainActivity.class));
        waitForText(again.getWindow().getDecorView(), "《围城》说书");
        // The profile is reloaded asynchronously, so the test waits two seconds for a repeat tip
        // to have had its chance before asserting it is absent.
        long end = System.currentTimeMillis() + 2000;
        waitFor("the profile to be read again", () -> System.currentTimeMillis() > end);
        assertNull(again.getSupportFragmentManager().findFragmentByTag("OverVipTipFragment"));
    }
}
