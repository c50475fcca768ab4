/*
 * Covers login by phone and SMS code against the StubServer: requesting a code, reading the code
 * the server issued back out of it with smsCode, typing it and tapping login. A successful login
 * starts MainActivity, finishes the login screen, shows 登录成功 and leaves a token and the phone in
 * local storage, read through UserUtils. Further tests cover input padded with spaces, the
 * seven-day gift that only first-time users see, a wrong code, and an empty or short phone that
 * gets no code. The logIn helper must finish before sevenDayGiftAfterLogin, which consumes the
 * MainActivity intent that login started.
 */
package com.minenix.book.module.account;

import android.os.Looper;

import com.minenix.book.R;
import com.minenix.book.module.login.view.PhoneLoginActivity;
import com.minenix.book.module.main.MainActivity;
import com.minenix.book.util.UserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.minenix.book.module.account.AccountTestSupport.click;
import static com.minenix.book.module.account.AccountTestSupport.intent;
import static com.minenix.book.module.account.AccountTestSupport.loginNewUser;
import static com.minenix.book.module.account.AccountTestSupport.newPhone;
import static com.minenix.book.module.account.AccountTestSupport.nextStarted;
import static com.minenix.book.module.account.AccountTestSupport.open;
import static com.minenix.book.module.account.AccountTestSupport.smsCode;
import static com.minenix.book.module.account.AccountTestSupport.type;
import static com.minenix.book.module.account.AccountTestSupport.waitFor;
import static com.minenix.book.module.account.AccountTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in by phone and SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountTestSupport.setUp();
    }

    /**
     * Runs the whole flow for one phone and returns the login activity right after the login tap,
     * before any outcome is checked.
     */
    private PhoneLoginActivity logIn(String phone) {
        PhoneLoginActivity login = open(PhoneLoginActivity.class, intent(PhoneLoginActivity.class));
        type(login, R.id.et_mobile, phone);
        click(login, R.id.btn_send_check_code);
        // Both must hold before typing: the server has stored a code for this phone and the send
        // button has been disabled.
        waitFor("the SMS code", () -> smsCode(server, phone) != null
                && !login.findViewById(R.id.btn_send_check_code).isEnabled());
        type(login, R.id.et_check_code, smsCode(server, phone));
        click(login, R.id.tv_login);
        return login;
    }

    /**
     * Creates the next started MainActivity and looks up the SevenVipFragment tag; a null result
     * means no gift was shown.
     */
    private static Object sevenDayGiftAfterLogin() {
        MainActivity main = open(MainActivity.class, nextStarted(MainActivity.class));
        return main.getSupportFragmentManager().findFragmentByTag("SevenVipFragment");
    }

    @Test
    public void phoneAndSmsCodeLogIn() {
        String phone = newPhone();
        PhoneLoginActivity login = logIn(phone);

        // Takes the MainActivity intent that the login started.
        nextStarted(MainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!UserUtils.readUserToken().isEmpty());
        assertEquals(phone, UserUtils.readAppUser().getPhone());
    }

    @Test
    public void aPhoneAndCodeTypedWithSpacesStillLogIn() {
        String phone = newPhone();
        PhoneLoginActivity login = open(PhoneLoginActivity.class, intent(PhoneLoginActivity.class));
        // Trailing spaces go into both fields, yet the code is looked up and the phone compared by
        // the bare number, so the app must strip the spaces before sending.
        type(login, R.id.et_mobile, phone + " ");
        click(login, R.id.btn_send_check_code);
        waitFor("the SMS code", () -> smsCode(server, phone) != null
                && !login.findViewById(R.id.btn_send_check_code).isEnabled());
        type(login, R.id.et_check_code, smsCode(server, phone) + " ");
        click(login, R.id.tv_login);

        nextStarted(MainActivity.class);
        assertEquals(phone, UserUtils.readAppUser().getPhone());
    }

    @Test
    public void onlyANewUserIsShownTheSevenDayGift() throws Exception {
        // 在别的手机上注册过的用户
        String phone = loginNewUser(server).get("phone").getAsString();
        // The phone of an account already created on the server gets no gift; a phone from
        // newPhone that the server has never seen registers and gets it.
        logIn(phone);
        assertNull(sevenDayGiftAfterLogin());

        logIn(newPhone());
        assertNotNull(sevenDayGiftAfterLogin());
    }

    @Test
    public void aWrongCodeIsRefused() {
        PhoneLoginActivity login = open(PhoneLoginActivity.class, intent(PhoneLoginActivity.class));
        String phone = newPhone();
        type(login, R.id.et_mobile, phone);
        click(login, R.id.btn_send_check_code);
        waitFor("the SMS code", () -> smsCode(server, phone) != null
                && !login.findViewById(R.id.btn_send_check_code).isEnabled());

        // Appending a digit makes the code differ from the issued one, so the login is refused, no
        // token is saved and no activity is started.
        type(login, R.id.et_check_code, smsCode(server, phone) + "1");
        click(login, R.id.tv_login);

        waitForToast("验证码错误");
        assertEquals("", UserUtils.readUserToken());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void anEmptyOrShortPhoneGetsNoCode() throws Exception {
        PhoneLoginActivity login = open(PhoneLoginActivity.class, intent(PhoneLoginActivity.class));

        // The first tap sends with an empty phone field; the second uses a seven-digit number.
        click(login, R.id.btn_send_check_code);
        type(login, R.id.et_mobile, "1380000");
        click(login, R.id.btn_send_check_code);
        // The real sleep gives any background request time to reach the server, and idling the
        // main looper then runs pending callbacks, so the checks below see a settled state.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(smsCode(server, "1380000"));
        assertTrue(login.findViewById(R.id.btn_send_check_code).isEnabled());
        // 没有验证码也不能登录
        click(login, R.id.tv_login);
        // Tapping login without any code leaves the token empty.
        assertEquals("", UserUtils.readUserToken());
    }
}
