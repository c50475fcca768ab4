/*
 * Reproduces a WeChat login that leaves an account without a phone, then binds a phone through
 * BindPhoneActivity. The WeChat call goes straight to StubServer and yields a token, which is
 * passed to the activity as the "token" extra. The test then types a phone, requests an SMS code,
 * reads the issued code from the server's store, types it and taps bind. One test checks the
 * success path on the device and on the server; the other uses a phone taken by another account
 * and expects a refusal.
 */
package com.minenix.book.module.account;

import com.google.gson.JsonObject;
import com.minenix.book.R;
import com.minenix.book.module.login.view.BindPhoneActivity;
import com.minenix.book.module.main.MainActivity;
import com.minenix.book.util.UserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

import stubserver.StubServer;

import static com.minenix.book.module.account.AccountTestSupport.api;
import static com.minenix.book.module.account.AccountTestSupport.click;
import static com.minenix.book.module.account.AccountTestSupport.intent;
import static com.minenix.book.module.account.AccountTestSupport.newPhone;
import static com.minenix.book.module.account.AccountTestSupport.nextStarted;
import static com.minenix.book.module.account.AccountTestSupport.obj;
import static com.minenix.book.module.account.AccountTestSupport.open;
import static com.minenix.book.module.account.AccountTestSupport.smsCode;
import static com.minenix.book.module.account.AccountTestSupport.text;
import static com.minenix.book.module.account.AccountTestSupport.type;
import static com.minenix.book.module.account.AccountTestSupport.waitFor;
import static com.minenix.book.module.account.AccountTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Bind a phone to an account that has none (after a WeChat login).
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Resets the login, EventBus and ARouter state that earlier tests leave in static fields.
        server = AccountTestSupport.setUp();
    }

    /**
     * The bind screen as a WeChat login without phone opens it (the account's token as "token").
     */
    private BindPhoneActivity openAfterWeChatLogin(String[] token) throws Exception {
        // A random union_id makes each run create a new WeChat account, so no earlier run's phone
        // is already bound to it.
        JsonObject login = api(server, "POST", "/api/login/wechat_user", obj("union_id", "union-" + UUID.randomUUID(),
                "open_id", "o", "nickname", "微信书友", "head_img_url", "")).getAsJsonObject("data");
        // The token goes out through the one-element array because the method returns the
        // activity.
        token[0] = login.get("api_token").getAsString();
        return open(BindPhoneActivity.class, intent(BindPhoneActivity.class).putExtra("token", token[0]));
    }

    private void sendCodeAndBind(BindPhoneActivity bind, String phone) {
        type(bind, R.id.et_mobile, phone);
        click(bind, R.id.btn_send_check_code);
        // Waits both for the stored code and for the send button to turn disabled, so the code
        // typed next is the one this click requested.
        waitFor("the SMS code", () -> smsCode(server, phone) != null
                && !bind.findViewById(R.id.btn_send_check_code).isEnabled());
        type(bind, R.id.et_check_code, smsCode(server, phone));
        click(bind, R.id.tv_login);
    }

    @Test
    public void bindingAPhoneFinishesTheLogin() throws Exception {
        String[] token = new String[1];
        BindPhoneActivity bind = openAfterWeChatLogin(token);
        assertEquals("绑定", text(bind.getWindow().getDecorView(), R.id.tv_login));
        String phone = newPhone();

        sendCodeAndBind(bind, phone);

        waitForToast("绑定成功");
        nextStarted(MainActivity.class);
        // The bind screen is expected to save the WeChat login's own token only once the bind
        // succeeds.
        assertEquals(token[0], UserUtils.readUserToken());
        assertEquals(phone, UserUtils.readAppUser().getPhone());
        // Follows the server's token record to its user record, to check that the phone was stored
        // on the server too.
        String userId = server.store().find("tokens", "api_token", token[0]).get("user_id").getAsString();
        assertEquals(phone, server.store().find("users", "user_id", userId).get("phone").getAsString());
    }

    @Test
    public void aPhoneOfAnotherAccountIsRefused() throws Exception {
        BindPhoneActivity bind = openAfterWeChatLogin(new String[1]);

        // A phone already held by another account is expected to be refused.
        sendCodeAndBind(bind, "13800000001");

        // The same text BaseModelTest expects for error code 9002.
        waitForToast("该手机号已经被占用");
        // Still the empty token setUp wrote: a refused bind saves no login.
        assertEquals("", UserUtils.readUserToken());
        assertFalse(bind.isFinishing());
    }
}
