/*
 * Tests of the recommend feed, hosted the way a screen would host it, against the stub server. The
 * first test checks three things. The feed loads rows from the server, a pending home modal for
 * the user is shown once and then consumed, and the live entry leads a logged-in user to the shop.
 * The second shows that the same entry sends a visitor to the login screen. The third checks the
 * coupon countdown dialog's hour format with no server involved.
 */
package com.minenix.book.module.browse;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.minenix.book.R;
import com.minenix.book.module.account.AccountTestSupport;
import com.minenix.book.module.home.view.HomeRecommendFragment;
import com.minenix.book.module.login.view.WechatActivity;
import com.minenix.book.module.web.view.YouZanActivity;
import com.minenix.book.widget.dialog.CountdownTime1DialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Api;
import stubserver.StubServer;

import static com.minenix.book.module.account.AccountTestSupport.loginNewUser;
import static com.minenix.book.module.account.AccountTestSupport.nextStarted;
import static com.minenix.book.module.account.AccountTestSupport.openStarted;
import static com.minenix.book.module.account.AccountTestSupport.waitFor;
import static com.minenix.book.module.browse.BrowseTestSupport.host;
import static com.minenix.book.module.browse.BrowseTestSupport.waitForText;
import static com.minenix.book.module.browse.BrowseTestSupport.waitForWindowText;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Recommend feed. No screen of the app hosts HomeRecommendFragment, so the tests host it the
 * way a screen would (HomeRecommendFragment.newInstance(title) added to an activity).
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendFeedTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountTestSupport.setUp();
    }

    @Test
    public void feedShowsCoursesBooksAndTopicsThenTheWaitingModalAndOpensTheShop() throws Exception {
        JsonObject user = loginNewUser(server);
        String userId = user.get("user_id").getAsString();
        // Seeds one vip_end modal for this user. The user id is part of the modal_id, so the row
        // belongs to this user alone.
        server.store().add("home_modals", Api.obj("modal_id", "vip-end-" + userId, "user_id", userId,
                "modal", "vip_end", "info", "", "button", ""));

        HomeRecommendFragment fragment = HomeRecommendFragment.newInstance("推荐");
        FragmentActivity activity = host(fragment);
        View root = fragment.getView();
        waitForText(root, "高效阅读第2课：快速浏览");
        // The modal is a separate window, so its text is searched for across all windows and not
        // in the fragment's view.
        waitForWindowText(activity.getString(R.string.vip_end_info));
        // Once shown, the modal row is gone from the store, which is what keeps it from being
        // shown a second time.
        assertTrue("the modal is shown once", server.store().findAll("home_modals", "user_id", userId).isEmpty());

        RecyclerView list = root.findViewById(R.id.recyclerview);
        // Rows are only findable once the RecyclerView binds them. Scrolling to the second-to-last
        // item brings the later course rows into view.
        list.scrollToPosition(list.getAdapter().getItemCount() - 2);
        waitForText(root, "高效阅读第3课：做读书笔记");

        list.scrollToPosition(1);
        // The live entry exists only while its row is bound near the top. Waiting for it keeps the
        // click from landing on a null view.
        waitFor("the entry row", () -> root.findViewById(R.id.view_live) != null);
        root.findViewById(R.id.view_live).performClick();
        // A logged-in user tapping the entry reaches the shop activity.
        openStarted(YouZanActivity.class);
    }

    @Test
    public void theShopAsksAVisitorToLogIn() {
        HomeRecommendFragment fragment = HomeRecommendFragment.newInstance("推荐");
        host(fragment);
        View root = fragment.getView();
        waitForText(root, "高效阅读第2课：快速浏览");
        Application app = RuntimeEnvironment.getApplication();
        // Empties the shadow's queue of activities started so far, so that nextStarted sees only
        // the one the click starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // 只看点击之后打开的页面
        }

        root.findViewById(R.id.view_live).performClick();
        // With no login, the same entry opens the WeChat login screen.
        nextStarted(WechatActivity.class);
    }

    @Test
    public void theCouponCountdownShowsWholeDaysAsHours() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // a day, an hour and half a minute; the first tick may come a few milliseconds late
        CountdownTime1DialogFragment dialog = CountdownTime1DialogFragment.newInstance().setType((25 * 60 * 60 + 30) * 1000);
        dialog.show(activity.getSupportFragmentManager(), "countdown");
        // Idling the main looper runs the dialog's creation and its first tick, so the countdown
        // text is set before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView time = dialog.getView().findViewById(R.id.tv_count_down_time);
        // it showed "还剩01:00:..": the whole day was dropped
        assertTrue(time.getText().toString(), time.getText().toString().startsWith("还剩25:00:"));
    }
}
