/*
 * Drives MainActivity's me tab under Robolectric against the stub server. Each test gets a fresh
 * server from AccountTestSupport.setUp, may log in a new user, opens the main screen, and then
 * taps the tab or shows a sign-in dialog itself. Sign-in state is set up and read back through the
 * server's sign API and the user JSON object. The dialogs get a SignInfoVo parsed by Gson from the
 * same GET response the app would read. One test also listens on the default EventBus for
 * SignEvent.
 */
package com.minenix.book.module.account;

import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.minenix.book.R;
import com.minenix.book.entity.SignInfoVo;
import com.minenix.book.event.SignEvent;
import com.minenix.book.module.login.view.WechatActivity;
import com.minenix.book.module.main.MainActivity;
import com.minenix.book.util.UserUtils;
import com.minenix.book.widget.dialog.RegisterDialogFragment;
import com.minenix.book.widget.dialog.RegisterDialogFragment2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static com.minenix.book.module.account.AccountTestSupport.api;
import static com.minenix.book.module.account.AccountTestSupport.click;
import static com.minenix.book.module.account.AccountTestSupport.intent;
import static com.minenix.book.module.account.AccountTestSupport.loginNewUser;
import static com.minenix.book.module.account.AccountTestSupport.nextStarted;
import static com.minenix.book.module.account.AccountTestSupport.open;
import static com.minenix.book.module.account.AccountTestSupport.text;
import static com.minenix.book.module.account.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The me tab: profile, VIP line, daily sign-in; a visitor is sent to login.
 */
@RunWith(RobolectricTestRunner.class)
public class UsercenterTest {

    /**
     * Set fresh in each setUp; the tests use it for API calls and to read or change the stub
     * server's store.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountTestSupport.setUp();
    }

    @Test
    public void theMeTabShowsTheProfileAndSignsIn() throws Exception {
        JsonObject user = loginNewUser(server);
        // The VIP fields go on the user object before MainActivity opens, so the profile the tab
        // loads already has them; the expiry assertion below depends on both fields.
        user.addProperty("user_vip", "vip");
        user.addProperty("vip_expires_time", "2099-12-31 23:59:59");
        MainActivity main = open(MainActivity.class, intent(MainActivity.class));

        // Tapping the tab container is what switches MainActivity to the me tab; the profile views
        // are read only after this.
        click(main, R.id.usercenter_container);

        String nickname = user.get("nick_name").getAsString();
        // The profile arrives asynchronously, so the test waits for the nickname before it reads
        // any other profile text.
        waitFor("the profile", () -> nickname.equals(text(main.getWindow().getDecorView(), R.id.tv_nick_name)));
        // The ID line is the full-width-colon prefix plus user_id as an integer, so a user_id of
        // 42 must show "ID：42".
        assertEquals("ID：" + user.get("user_id").getAsInt(), text(main.getWindow().getDecorView(), R.id.tv_user_id));
        assertEquals("会员到期时间：2099-12-31 23:59:59", text(main.getWindow().getDecorView(), R.id.tv_end_time));

        // 邀请头像排好后，最后一行也能滚到屏幕上
        waitFor("the invite row", () -> ((ViewGroup) main.findViewById(R.id.line_image)).getChildCount() == 5);
        // The last row is checked only after the invite row holds its five children, because its
        // final position depends on that row's height.
        View last = main.findViewById(R.id.line_buy_vip);
        // Asks the scrolling parent to bring the whole row into view; the looper is idled so the
        // scroll takes effect before the row is measured.
        last.requestRectangleOnScreen(new Rect(0, 0, last.getWidth(), last.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        // Passes only if the row is fully on screen: a row 48 px tall must show a visible rect 48
        // px tall, and a clipped 30 px part fails.
        assertTrue(last.getGlobalVisibleRect(shown) && shown.height() > 0 && shown.height() == last.getHeight());

        // 每日签到弹窗：签到后显示连续签到天数，服务器记下今天已签
        JsonObject info = api(server, "GET", "/api/v1/user/sign?api_token=" + UserUtils.readUserToken(), null)
                .getAsJsonObject("data");
        // The dialog gets the server's current sign info, which is what the app itself would pass
        // it.
        RegisterDialogFragment dialog = RegisterDialogFragment.newInstance(new Gson().fromJson(info, SignInfoVo.class));
        dialog.show(main.getSupportFragmentManager(), "sign");
        waitFor("the sign-in", () -> dialog.getView() != null
                && "1".equals(text(dialog.getView(), R.id.tv_register_signed_day)));
        // Showing the dialog must cause a sign-in on the server, and the test expects that to show
        // up through the same user object.
        assertEquals(1, user.getAsJsonObject("center").get("signed_today").getAsInt());
    }

    @Test
    public void aVisitorOnTheMeTabIsSentToLogin() {
        // No loginNewUser here, so the app runs as a visitor with no token.
        MainActivity main = open(MainActivity.class, intent(MainActivity.class));

        click(main, R.id.usercenter_container);

        // A visitor's tap launches WechatActivity, and the nickname field keeps its login prompt.
        nextStarted(WechatActivity.class);
        assertEquals("点击登录", text(main.getWindow().getDecorView(), R.id.tv_nick_name));
    }

    @Test
    public void aDayAlreadySignedIsNotSignedAgain() throws Exception {
        JsonObject user = loginNewUser(server);
        // Signs in through the API before the screen opens, so the GET below already reports today
        // as signed.
        api(server, "POST", "/api/v1/user/sign", AccountTestSupport.obj("api_token", UserUtils.readUserToken()));
        MainActivity main = open(MainActivity.class, intent(MainActivity.class));
        JsonObject info = api(server, "GET", "/api/v1/user/sign?api_token=" + UserUtils.readUserToken(), null)
                .getAsJsonObject("data");

        DialogFragment dialog = RegisterDialogFragment.newInstance(new Gson().fromJson(info, SignInfoVo.class));
        dialog.show(main.getSupportFragmentManager(), "sign");
        waitFor("the dialog", () -> dialog.getView() != null);

        // 已签到：显示已签天数，不再签
        assertEquals("1", text(dialog.getView(), R.id.tv_register_signed_day));
        // sign_days stays at 1; a second sign-in from the dialog would raise it to 2.
        assertEquals(1, user.getAsJsonObject("center").get("sign_days").getAsInt());
    }

    @Test
    public void theAdSignInDialogWithoutItsAdStillAnnouncesTheSignIn() throws Exception {
        loginNewUser(server);
        MainActivity main = open(MainActivity.class, intent(MainActivity.class));
        JsonObject info = api(server, "GET", "/api/v1/user/sign?api_token=" + UserUtils.readUserToken(), null)
                .getAsJsonObject("data");
        // Registered before the dialog is shown so the SignEvent it posts is not missed, and
        // unregistered afterwards because the default EventBus outlives this test.
        SignCounter signs = new SignCounter();
        EventBus.getDefault().register(signs);

        // as the system recreates it: the ad list is not kept
        RegisterDialogFragment2.newInstance(new Gson().fromJson(info, SignInfoVo.class))
                .show(main.getSupportFragmentManager(), "sign");

        // Exactly one event is expected, even though the dialog was built without its ad list.
        waitFor("the sign-in event", () -> signs.count == 1);
        EventBus.getDefault().unregister(signs);
    }

    /**
     * Counts the SignEvents posted while it is registered. count starts at zero and is read by the
     * waiting lambda.
     */
    public static class SignCounter {
        int count;

        @Subscribe
        public void onSign(SignEvent event) {
            count++;
        }
    }
}
