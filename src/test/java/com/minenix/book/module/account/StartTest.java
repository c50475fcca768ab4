/*
 * Tests the launch path: GuideActivity opened with the package's launch intent, the agreement
 * dialog on a fresh install, and where the app goes next, which is WechatActivity with LOGIN_TYPE
 * for a visitor and AdvertActivity for a logged-in user. It also checks that the advert screen
 * leads to MainActivity either through its skip button or after three seconds of looper time.
 * Earlier agreement is set up by writing agreement_state as false, the same value the
 * fresh-install test expects after tapping agree.
 */
package com.minenix.book.module.account;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.google.gson.Gson;
import com.minenix.book.R;
import com.minenix.book.entity.AdvertVo;
import com.minenix.book.entity.AppVersion;
import com.minenix.book.module.advert.AdvertActivity;
import com.minenix.book.module.guide.view.GuideActivity;
import com.minenix.book.module.login.view.WechatActivity;
import com.minenix.book.module.main.MainActivity;
import com.minenix.book.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.StubServer;

import static com.minenix.book.module.account.AccountTestSupport.click;
import static com.minenix.book.module.account.AccountTestSupport.loginNewUser;
import static com.minenix.book.module.account.AccountTestSupport.nextStarted;
import static com.minenix.book.module.account.AccountTestSupport.open;
import static com.minenix.book.module.account.AccountTestSupport.intent;
import static com.minenix.book.module.account.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start: the launcher's version check, the agreement dialog, then login or the main tabs; the
 * advert splash.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountTestSupport.setUp();
    }

    /** 以前已经同意过隐私协议 */
    private static void agreedBefore() {
        // A false agreement_state is the state the launcher treats as already agreed, so no
        // agreement dialog is shown.
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "agreement_state", false);
    }

    private static Intent launchIntent() {
        Application app = RuntimeEnvironment.getApplication();
        // The package's launch intent, so GuideActivity starts the same way it would from the
        // launcher entry.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @Test
    public void launcherSendsAVisitorToLogin() {
        agreedBefore();
        GuideActivity guide = open(GuideActivity.class, launchIntent());

        // A visitor is sent to login, and the launcher screen finishes.
        Intent login = nextStarted(WechatActivity.class);
        assertTrue(login.getBooleanExtra("LOGIN_TYPE", false));
        assertTrue(guide.isFinishing());
        WechatActivity wechat = open(WechatActivity.class, login);
        // 启动时的登录页没有返回键
        assertEquals(View.GONE, wechat.findViewById(R.id.image_back).getVisibility());
    }

    @Test
    public void launcherShowsALoggedInUserTheAdvert() throws Exception {
        loginNewUser(server);
        agreedBefore();

        GuideActivity guide = open(GuideActivity.class, launchIntent());

        // 已登录：先取开屏广告，广告页之后才是主页
        Intent advert = nextStarted(AdvertActivity.class);
        // A logged-in user gets the advert first, carrying ADVERT_DATA; only the end of its cover
        // URL is checked.
        assertTrue(((AdvertVo) advert.getParcelableExtra("ADVERT_DATA")).getCover().endsWith("files/advert.png"));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void aFreshInstallAsksForTheAgreementThenGoesOnToLogin() {
        GuideActivity guide = open(GuideActivity.class, launchIntent());

        DialogFragment[] dialog = new DialogFragment[1];
        // Waits for the agreement dialog and its view before tapping agree.
        waitFor("the agreement dialog", () -> (dialog[0] = (DialogFragment) guide.getSupportFragmentManager()
                .findFragmentByTag("AgreementDialogFragment")) != null && dialog[0].getView() != null);
        dialog[0].getView().findViewById(R.id.tv_agree).performClick();

        // Agreeing continues to login, and agreement_state then reads false, the same state
        // agreedBefore writes.
        assertTrue(nextStarted(WechatActivity.class).getBooleanExtra("LOGIN_TYPE", false));
        assertFalse(SpUtils.getBoolean(guide, "agreement_state"));
    }

    @Test
    public void advertSkipGoesToTheMainTabsWithTheVersion() {
        // advertIntent supplies both extras the advert screen reads.
        AdvertActivity advert = open(AdvertActivity.class, advertIntent());

        click(advert, R.id.tv_skip);

        Intent main = nextStarted(MainActivity.class);
        // The AppVersion passed in KEY_DATA reaches MainActivity with the 1.1.0 version set in
        // advertIntent.
        assertEquals("1.1.0", ((AppVersion) main.getExtras().getSerializable("KEY_DATA")).getAppVersion());
        assertTrue(advert.isFinishing());
    }

    @Test
    public void advertEndsByItselfAfterThreeSeconds() {
        AdvertActivity advert = open(AdvertActivity.class, advertIntent());
        assertFalse(advert.isFinishing());

        // Moving the main looper's clock forward three seconds runs the advert's delayed step with
        // no tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        nextStarted(MainActivity.class);
        assertTrue(advert.isFinishing());
    }

    /**
     * Builds both extras with Gson from small JSON strings, so only the fields that are set carry
     * values.
     */
    private static Intent advertIntent() {
        Gson gson = new Gson();
        AdvertVo advert = gson.fromJson("{\"cover\":\"" + "http://127.0.0.1:1/cover.png" + "\"}", AdvertVo.class);
        AppVersion version = gson.fromJson("{\"need_update\":0,\"app_version\":\"1.1.0\"}", AppVersion.class);
        // The cast to Parcelable chooses that putExtra overload for the version object.
        return intent(AdvertActivity.class)
                .putExtra("ADVERT_DATA", advert)
                .putExtra("KEY_DATA", (Parcelable) version);
    }
}
