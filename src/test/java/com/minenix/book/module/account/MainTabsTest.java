/*
 * Checks the main activity's bottom tabs: switching by click and by the MAIN_INDEX extra,
 * surviving recreation on a configuration change, the warning on the first back press, and the
 * copying of a VIP status set on the server into the locally stored user. A tab counts as selected
 * when its label's current text color equals the pink color resource, which is the only way these
 * tests read the selection.
 */
package com.minenix.book.module.account;

import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.minenix.book.R;
import com.minenix.book.module.main.MainActivity;
import com.minenix.book.util.UserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import stubserver.StubServer;

import static com.minenix.book.module.account.AccountTestSupport.click;
import static com.minenix.book.module.account.AccountTestSupport.intent;
import static com.minenix.book.module.account.AccountTestSupport.loginNewUser;
import static com.minenix.book.module.account.AccountTestSupport.waitFor;
import static com.minenix.book.module.account.AccountTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Main tabs: home, me and discovery, MAIN_INDEX, the exit tip and the VIP sync.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountTestSupport.setUp();
    }

    /**
     * Returns true when the tab label's color equals R.color.pink; the label id must point at a
     * TextView, or the cast fails.
     */
    private static boolean selected(MainActivity main, int tabTextId) {
        return ((TextView) main.findViewById(tabTextId)).getCurrentTextColor()
                == main.getResources().getColor(R.color.pink);
    }

    @Test
    public void tabsSwitchAndTheVipStateIsSynced() throws Exception {
        JsonObject user = loginNewUser(server);
        // 在别处开通了会员：本地还不知道
        user.addProperty("user_vip", "vip");
        // A far-off expiry keeps the server-side VIP active while the test runs.
        user.addProperty("vip_expires_time", "2099-12-31 23:59:59");

        // setup() runs create, start and resume, so the tabs are live and the start-up requests
        // are already on their way.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                intent(MainActivity.class)).setup();
        MainActivity main = controller.get();

        assertEquals(true, selected(main, R.id.tv_home));
        // Only the local store is read here, so this waits for the activity's start-up sync to
        // bring the server's vip flag into it.
        waitFor("the VIP sync", () -> "vip".equals(UserUtils.readAppUser().getUserVip()));

        click(main, R.id.usercenter_container);
        assertEquals(true, selected(main, R.id.tv_usercenter));
        assertFalse(selected(main, R.id.tv_home));

        click(main, R.id.discovery_container);
        assertEquals(true, selected(main, R.id.tv_discovery));

        // newIntent delivers the extra to the running instance; index 0 brings back the home tab
        // after discovery was selected.
        controller.newIntent(new Intent().putExtra("MAIN_INDEX", 0));
        assertEquals(true, selected(main, R.id.tv_home));
    }

    @Test
    public void aConfigurationChangeRecreatesTheScreenAndKeepsTheProcess() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                intent(MainActivity.class)).setup();

        // recreate() destroys and rebuilds the activity as a configuration change would; the
        // process must survive and the new instance must not be finishing.
        controller.recreate();

        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void theFirstBackPressOnlyWarns() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent(MainActivity.class)).setup().get();

        // Sends a single back key-down straight to onKeyDown; one press only shows the tip toast
        // and leaves the activity open.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        waitForToast("再按一次退出程序");
        assertFalse(main.isFinishing());
    }
}
