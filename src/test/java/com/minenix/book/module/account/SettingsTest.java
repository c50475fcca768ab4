/*
 * Tests the settings screen reached from the me tab: the version line, the about and privacy
 * pages, cache clearing, the back-play switch, the upgrade dialog and download, logging out,
 * deleting the account, and what a visitor sees. The upgrade tests raise need_update on the
 * server's app_version object and set it back to 0 in a finally block, so the flag is lowered even
 * when an assertion fails. logOutClearsTheLogin needs the main field that openSettingsFromTheMeTab
 * fills, so that helper must run first in any test that uses the field.
 */
package com.minenix.book.module.account;

import android.support.v4.app.DialogFragment;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.JsonObject;
import com.minenix.book.R;
import com.minenix.book.base.MainApplication;
import com.minenix.book.module.login.view.WechatActivity;
import com.minenix.book.module.main.MainActivity;
import com.minenix.book.module.usercenter.AboutUsActivity;
import com.minenix.book.module.usercenter.view.AgreementActivity;
import com.minenix.book.module.usercenter.view.SettingActivity;
import com.minenix.book.util.PushUtils;
import com.minenix.book.util.SpUtils;
import com.minenix.book.util.UserUtils;
import com.minenix.book.util.VersionUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import stubserver.StubServer;

import static com.minenix.book.module.account.AccountTestSupport.click;
import static com.minenix.book.module.account.AccountTestSupport.intent;
import static com.minenix.book.module.account.AccountTestSupport.loginNewUser;
import static com.minenix.book.module.account.AccountTestSupport.nextStarted;
import static com.minenix.book.module.account.AccountTestSupport.open;
import static com.minenix.book.module.account.AccountTestSupport.openStarted;
import static com.minenix.book.module.account.AccountTestSupport.rowText;
import static com.minenix.book.module.account.AccountTestSupport.text;
import static com.minenix.book.module.account.AccountTestSupport.waitFor;
import static com.minenix.book.module.account.AccountTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings: about and privacy pages, cache, the upgrade download, log out and delete account.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private StubServer server;
    /**
     * Set only by openSettingsFromTheMeTab; the log-out test hands the settings result back to it,
     * and it stays null in tests that open settings directly.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = AccountTestSupport.setUp();
    }

    /**
     * Logs in a new user, opens the me tab, taps the settings row and returns the SettingActivity
     * that the tap started, keeping the main activity in the field.
     */
    private SettingActivity openSettingsFromTheMeTab() throws Exception {
        loginNewUser(server);
        main = open(MainActivity.class, intent(MainActivity.class));
        click(main, R.id.usercenter_container);
        click(main, R.id.wtv_setting);
        return openStarted(SettingActivity.class);
    }

    private static String title(android.app.Activity activity) {
        return text(activity.getWindow().getDecorView(), R.id.tv_title);
    }

    @Test
    public void settingsOpenAboutAndPrivacyAndClearTheCache() throws Exception {
        SettingActivity settings = openSettingsFromTheMeTab();
        // The expected text is "v" plus the package's version name, shown the same way on the
        // settings page and on the about page.
        String version = "v" + VersionUtils.getVersionName(settings);
        assertEquals(version, text(settings.getWindow().getDecorView(), R.id.tv_version));

        click(settings, R.id.wtv_about_us);
        AboutUsActivity about = openStarted(AboutUsActivity.class);
        assertEquals("关于我们", title(about));
        assertEquals(version, text(about.getWindow().getDecorView(), R.id.tv_version));

        click(settings, R.id.wtv_private);
        assertEquals("隐私政策", title(openStarted(AgreementActivity.class)));

        // After the clear, the toast appears and the cache row reads 0KB.
        click(settings, R.id.wtv_cache);
        waitForToast("缓存已清除");
        assertEquals("0KB", rowText(settings, R.id.wtv_cache));

        // 后台播放默认开着，点一下关掉
        click(settings, R.id.switch_button);
        // One tap stores false under back_play.
        assertFalse(SpUtils.getBoolean(settings, "back_play"));
    }

    @Test
    public void aNewVersionIsDownloadedFromTheServer() throws Exception {
        JsonObject appVersion = server.store().object("app_version");
        // Set before the settings screen is opened, so its version check sees the raised flag.
        appVersion.addProperty("need_update", 2);
        try {
            SettingActivity settings = openSettingsFromTheMeTab();
            click(settings, R.id.wtv_version);
            // A one-element array lets the lambda hand out the fragment it found; the wait needs
            // both the fragment and its view before the update button can be tapped.
            DialogFragment[] dialog = new DialogFragment[1];
            waitFor("the upgrade dialog", () -> (dialog[0] = (DialogFragment) settings.getSupportFragmentManager()
                    .findFragmentByTag("UpgradeDialogFragment")) != null && dialog[0].getView() != null);

            dialog[0].getView().findViewById(R.id.tv_update).performClick();

            // The download lands as book.apk in the app's files directory; the test waits until it
            // holds 64 * 1024 = 65536 bytes.
            File apk = new File(MainApplication.getInstance().getFilesDir(), "book.apk");
            waitFor("the apk", () -> apk.length() == 64 * 1024);
        } finally {
            // Restores 0 whether or not the test passed.
            appVersion.addProperty("need_update", 0);
        }
    }

    @Test
    public void theUpgradeDialogOfARecreatedScreenCloses() throws Exception {
        JsonObject appVersion = server.store().object("app_version");
        // A different need_update value here, which still brings up the upgrade dialog after the
        // version tap.
        appVersion.addProperty("need_update", 1);
        try {
            loginNewUser(server);
            ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class,
                    intent(SettingActivity.class)).setup();
            click(controller.get(), R.id.wtv_version);
            waitFor("the upgrade dialog", () -> controller.get().getSupportFragmentManager()
                    .findFragmentByTag("UpgradeDialogFragment") != null);

            // recreate() rebuilds the activity while the dialog is showing; the test passes only
            // once the restored dialog has been removed from the new fragment manager.
            controller.recreate();

            waitFor("the restored dialog to close", () -> controller.get().getSupportFragmentManager()
                    .findFragmentByTag("UpgradeDialogFragment") == null);
        } finally {
            appVersion.addProperty("need_update", 0);
        }
    }

    @Test
    public void logOutClearsTheLogin() throws Exception {
        SettingActivity settings = openSettingsFromTheMeTab();

        click(settings, R.id.btn_login_out);
        DialogFragment[] dialog = new DialogFragment[1];
        // Same array approach as in the upgrade test, here for the log-out confirmation.
        waitFor("the confirm dialog", () -> (dialog[0] = (DialogFragment) settings.getSupportFragmentManager()
                .findFragmentByTag("ConfirmLoginOutDialogFragment")) != null && dialog[0].getView() != null);
        dialog[0].getView().findViewById(R.id.tv_confirm).performClick();

        // Confirming starts WechatActivity with LOGIN_TYPE true, empties the token and finishes
        // the settings screen.
        assertTrue(nextStarted(WechatActivity.class).getBooleanExtra("LOGIN_TYPE", false));
        assertEquals("", UserUtils.readUserToken());
        assertTrue(settings.isFinishing());
        // 回到我的页面：显示未登录
        shadowOf(main).receiveResult(intent(SettingActivity.class), shadowOf(settings).getResultCode(), null);
        // With the settings result code fed back to the main activity on the line above, the me
        // tab must show the logged-out label.
        assertEquals("点击登录", text(main.getWindow().getDecorView(), R.id.tv_nick_name));
    }

    @Test
    public void deletingTheAccountClearsTheLogin() throws Exception {
        SettingActivity settings = openSettingsFromTheMeTab();
        // Binds the member tag through PushUtils before deleting, so there is a tag for the
        // deletion to replace.
        CloudPushService push = PushServiceFactory.getCloudPushService();
        PushUtils.bindTag(push, 1, new String[]{"member"}, null);

        // Unlike log out, the delete row is tapped with no confirmation step here.
        click(settings, R.id.wtv_destory);

        nextStarted(WechatActivity.class);
        assertEquals("", UserUtils.readUserToken());
        assertTrue(settings.isFinishing());
        // 设备不再收这个账号的推送：标签换成游客
        String[] tags = new String[1];
        // tags[0] is read right after this call, so the checks rely on onSuccess having run by
        // then; onFailed leaves it null.
        push.listTags(1, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                tags[0] = response;
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
            }
        });
        assertFalse(tags[0].contains("member"));
        assertTrue(tags[0].contains("Guest"));
    }

    @Test
    public void aVisitorSeesNoLogOut() {
        // Opened with no login, so both the log-out button and the delete row must be gone.
        SettingActivity settings = open(SettingActivity.class, intent(SettingActivity.class));

        assertEquals(android.view.View.GONE, settings.findViewById(R.id.btn_login_out).getVisibility());
        assertEquals(android.view.View.GONE, settings.findViewById(R.id.wtv_destory).getVisibility());
    }
}
