package com.minenix.book.module.message;

import static com.minenix.book.module.account.AccountTestSupport.openStarted;
import static com.minenix.book.module.account.AccountTestSupport.waitFor;
import static com.minenix.book.module.message.MessageTestSupport.findText;
import static com.minenix.book.module.message.MessageTestSupport.signIn;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.android.arouter.launcher.ARouter;
import com.minenix.book.R;
import com.minenix.book.module.message.view.WinNumberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        waitFor("the numbers", () -> findText(numbers.findViewById(R.id.recyclerview_winnumber), "3345") != null);

        numbers.findViewById(R.id.image_number_sahre).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.view_wechat).performClick();

        waitFor("the share record", () -> server.store().find("win_shares", "order_id", "W20240501001") != null);
    }
}
