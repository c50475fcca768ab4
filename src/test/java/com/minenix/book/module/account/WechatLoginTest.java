/*
 * Tests WechatActivity, the login screen, under Robolectric. The LOGIN_TYPE extra says whether the
 * screen was opened at app start or from inside the app. Third-party sign-in results are simulated
 * by posting SSOBusEvent TYPE_GET_USER on the default EventBus, as the social SDK would. The
 * outcome is read from UserUtils' stored token and profile, from the next started activity, and
 * from whether the login screen finishes. Accounts that must already exist are created through the
 * stub server's API and then edited directly in its store.
 */
package com.minenix.book.module.account;

import android.view.View;

import com.elbbbird.android.socialsdk.event.SSOBusEvent;
import com.elbbbird.android.socialsdk.model.SocialToken;
import com.elbbbird.android.socialsdk.model.SocialUser;
import com.google.gson.JsonObject;
import com.minenix.book.R;
import com.minenix.book.module.login.view.BindPhoneActivity;
import com.minenix.book.module.login.view.PhoneLoginActivity;
import com.minenix.book.module.login.view.UserLoginRegisterProtocolActivity;
import com.minenix.book.module.login.view.WechatActivity;
import com.minenix.book.module.main.MainActivity;
import com.minenix.book.util.UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

import stubserver.StubServer;

import static com.minenix.book.module.account.AccountTestSupport.api;
import static com.minenix.book.module.account.AccountTestSupport.click;
import static com.minenix.book.module.account.AccountTestSupport.intent;
import static com.minenix.book.module.account.AccountTestSupport.newPhone;
import static com.minenix.book.module.account.AccountTestSupport.nextStarted;
import static com.minenix.book.module.account.AccountTestSupport.obj;
import static com.minenix.book.module.account.AccountTestSupport.open;
import static com.minenix.book.module.account.AccountTestSupport.waitFor;
import static com.minenix.book.module.account.AccountTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in with WeChat, Huawei ID or as a visitor (WechatActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class WechatLoginTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountTestSupport.setUp();
    }

    /**
     * atStart true means the screen was opened at app start. In that case a visitor is sent on to
     * MainActivity; with false the back button shows and the screen only closes.
     */
    private static WechatActivity openLogin(boolean atStart) {
        return open(WechatActivity.class, intent(WechatActivity.class).putExtra("LOGIN_TYPE", atStart));
    }

    @Test
    public void aVisitorAtStartGoesToTheMainTabs() {
        WechatActivity login = openLogin(true);

        click(login, R.id.tv_login_visit);

        nextStarted(MainActivity.class);
        assertTrue(login.isFinishing());
        // A visitor gets no token; the stored token stays empty.
        assertEquals("", UserUtils.readUserToken());
    }

    @Test
    public void aVisitorInsideTheAppGoesBack() {
        WechatActivity login = openLogin(false);
        assertEquals(View.VISIBLE, login.findViewById(R.id.image_back).getVisibility());

        click(login, R.id.tv_login_visit);

        assertTrue(login.isFinishing());
        // Inside the app, the visitor choice just finishes the screen and starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void weChatAndHuaweiSignInFailWithoutTheirApps() {
        WechatActivity login = openLogin(true);

        // Neither sign-in app is installed in the Robolectric environment, so each button ends in
        // its failure toast, with no token stored and the screen still open.
        click(login, R.id.wechat_login_container);
        waitForToast("微信登录失败");
        click(login, R.id.huawei_login_container);
        waitForToast("华为帐号登录失败");

        assertEquals("", UserUtils.readUserToken());
        assertFalse(login.isFinishing());
    }

    @Test
    public void phoneLoginOpensFromTheLoginPageUnderTheProtocolLine() {
        WechatActivity login = openLogin(true);

        click(login, R.id.tv_phone_login);
        nextStarted(PhoneLoginActivity.class);

        assertTrue(AccountTestSupport.text(login.getWindow().getDecorView(), R.id.tv_jump).contains("《用户协议》"));
    }

    @Test
    public void aNewWeChatAccountMustBindAPhone() {
        WechatActivity login = openLogin(true);

        // The random open and union ids make an account the stub server has never seen, so it
        // counts as a new user.
        EventBus.getDefault().post(new SSOBusEvent(SSOBusEvent.TYPE_GET_USER,
                new SocialUser(new SocialToken("open-" + UUID.randomUUID(), "union-" + UUID.randomUUID()), "微信书友", ""),
                null));

        // The new account is sent to BindPhoneActivity with a non-empty token extra, but UserUtils
        // stores nothing until the phone is bound.
        String token = nextStarted(BindPhoneActivity.class).getStringExtra("token");
        assertFalse(token == null || token.isEmpty());
        // 绑定手机号之前还没有登录
        assertEquals("", UserUtils.readUserToken());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aWeChatAccountWithAPhoneLogsIn() throws Exception {
        String unionId = "union-" + UUID.randomUUID();
        // Creates the account through the login API first, then gives its stored user a phone. The
        // next sign-in with the same union id then finds a bound phone and skips
        // BindPhoneActivity.
        JsonObject first = api(server, "POST", "/api/login/wechat_user", obj("union_id", unionId, "open_id", "o",
                "nickname", "老书友", "head_img_url", "")).getAsJsonObject("data");
        server.store().find("users", "user_id", first.get("user_id").getAsString()).addProperty("phone", newPhone());
        WechatActivity login = openLogin(true);

        // Open id "o" and the union id match the account created above.
        EventBus.getDefault().post(new SSOBusEvent(SSOBusEvent.TYPE_GET_USER,
                new SocialUser(new SocialToken("o", unionId), "老书友", ""), null));

        nextStarted(MainActivity.class);
        assertTrue(login.isFinishing());
        assertFalse(UserUtils.readUserToken().isEmpty());
        // The token is stored before the profile is fetched, so the test waits until the stored
        // user has a phone before it checks the nickname.
        waitFor("the profile", () -> UserUtils.readAppUser().getPhone() != null);
        assertEquals("老书友", UserUtils.readAppUser().getNickName());
    }
}
