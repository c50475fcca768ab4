/*
 * Robolectric tests for the lucky-number screen, opened by route after signing in user 1. Two
 * tests edit the shared record of user 1's numbers, changing its owner or its number list, and
 * restore it in finally. The last test reads the screen's private order_id by reflection to learn
 * when the first, empty reply was handled. It then shows that the list reloads only after the
 * Robolectric clock moves on, not by wall time alone.
 */
package com.minenix.book.module.message;

import static com.minenix.book.module.account.AccountTestSupport.openStarted;
import static com.minenix.book.module.account.AccountTestSupport.waitFor;
import static com.minenix.book.module.account.AccountTestSupport.waitForToast;
import static com.minenix.book.module.message.MessageTestSupport.findText;
import static com.minenix.book.module.message.MessageTestSupport.signIn;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.minenix.book.R;
import com.minenix.book.module.message.view.WinNumberActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import stubserver.StubServer;

/**
 * Lucky numbers: the list shows the user's numbers and sharing reports the order.
 */
@RunWith(RobolectricTestRunner.class)
public class WinNumberTest {

    @Test
    public void numbersAreShownAndTheShareIsReported() throws Exception {
        StubServer server = signIn(1);
        ARouter.getInstance().build("/sayxs/WinNumberActivity").navigation();
        WinNumberActivity numbers = openStarted(WinNumberActivity.class);
        // The number 3345 appearing in the list shows that the numbers arrived.
        waitFor("the numbers", () -> findText(numbers.findViewById(R.id.recyclerview_winnumber), "3345") != null);

        numbers.findViewById(R.id.image_number_sahre).performClick();
        // The share button opens a popup window, and its WeChat item is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.view_wechat).performClick();

        // A share record for the order in the store proves the share was reported to the server.
        waitFor("the share record", () -> server.store().find("win_shares", "order_id", "W20240501001") != null);
    }

    @Test
    public void aUserWithoutNumbersIsTold() throws Exception {
        JsonObject mine = signIn(1).store().find("win_numbers", "user_id", 1);
        // Moving the record to user 99 leaves user 1 without numbers, so a toast is expected
        // instead of a list.
        mine.addProperty("user_id", 99);
        try {
            ARouter.getInstance().build("/sayxs/WinNumberActivity").navigation();
            openStarted(WinNumberActivity.class);

            waitForToast("暂无幸运号码");
        } finally {
            mine.addProperty("user_id", 1);
        }
    }

    @Test
    public void anEmptyListIsAskedForAgainOnlyAfterAPause() throws Exception {
        JsonObject mine = signIn(1).store().find("win_numbers", "user_id", 1);
        // The number array is swapped for an empty one, and the original is kept so it can be put
        // back.
        JsonElement numbers = mine.remove("numbers");
        mine.add("numbers", new JsonArray());
        try {
            ARouter.getInstance().build("/sayxs/WinNumberActivity").navigation();
            WinNumberActivity screen = openStarted(WinNumberActivity.class);
            Field orderId = WinNumberActivity.class.getDeclaredField("order_id");
            orderId.setAccessible(true);
            // order_id is set once the empty reply has been handled, which marks the point where
            // the first load is done.
            waitFor("the empty list", () -> "W20240501001".equals(get(orderId, screen)));

            // The numbers are back in the store, yet half a second of wall time later the list
            // must still lack 3345, so no reload happened on its own.
            mine.add("numbers", numbers);
            long end = System.currentTimeMillis() + 500;
            waitFor("half a second", () -> System.currentTimeMillis() > end);
            assertNull(findText(screen.findViewById(R.id.recyclerview_winnumber), "3345"));

            // Advancing the Robolectric clock by three seconds is what lets the screen ask again,
            // after which the numbers show.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
            waitFor("the numbers", () -> findText(screen.findViewById(R.id.recyclerview_winnumber), "3345") != null);
        } finally {
            mine.add("numbers", numbers);
        }
    }

    /**
     * Reads a reflected field and turns the checked access exception into a test failure.
     */
    private static Object get(Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
