/*
 * Robolectric tests for the lucky draw, the prize list, a prize's detail and address binding, and
 * the reward tips dialog. They rely on MoneyTestSupport's store and on its route-opening, waiting
 * and idling helpers. Draw tests count money_lottery_logs before and after a tap to tell whether a
 * draw was recorded. Prize list tests add money_win_logs records through prize and remove them in
 * finally, because the store is shared between tests. tab finds the prize list fragment whose view
 * and onResume those tests use.
 */
package com.minenix.book.module.money;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.minenix.book.R;
import com.minenix.book.module.cash.view.WithDrawAddressActivity;
import com.minenix.book.module.luckdraw.view.LuckDrawActivity;
import com.minenix.book.module.luckdraw.view.PriseDetailActivity;
import com.minenix.book.module.luckdraw.view.PriseProductActivity;
import com.minenix.book.module.luckdraw.view.PriseProductAllFragment;
import com.minenix.book.widget.dialog.DrawPriseTipsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Lucky draw, my prizes and the prize's delivery address.
 */
public class LuckDrawTest extends MoneyTestSupport {

    @Test
    public void drawSpendsCoinsAndShowsWinners() {
        LuckDrawActivity draw = open("/sayxs/LuckDrawActivity", new Bundle());
        TextView coins = draw.findViewById(R.id.tv_money_number);
        // The coins and the winners ticker must be loaded before the coin count is read and the
        // draw is tapped.
        waitFor("the coins", () -> coins.getText().length() > 0);
        waitFor("the winners ticker", () -> texts(draw).contains("晨读者"));
        int coin = Integer.parseInt(coins.getText().toString());
        // The log count before the tap; the draw counts as recorded when it grows by exactly one.
        int logs = count("money_lottery_logs");

        draw.findViewById(R.id.relative_start).performClick();

        waitFor("the draw", () -> count("money_lottery_logs") == logs + 1);
        // The start button hides while the cards are shown, and the coin text must differ from the
        // value read before the draw.
        waitFor("the cards", () -> draw.findViewById(R.id.relative_start).getVisibility() == View.GONE);
        waitFor("the coins after the draw", () -> !coins.getText().toString().equals(String.valueOf(coin)));

        // the round: five cards turned one by one, then the other seven turn and it may start again
        ViewGroup cards = draw.findViewById(R.id.recyclerview_cards);
        // Five cards are turned, with a second of idle time after each for its flip; the round
        // then ends by itself and the start button returns.
        for (int i = 0; i < 5; i++) {
            cards.getChildAt(i).findViewById(R.id.mFlContainer).performClick();
            idle(1000);
        }
        waitFor("the round's end", () -> draw.findViewById(R.id.relative_start).getVisibility() == View.VISIBLE);
    }

    @Test
    public void drawWithoutCoinsShowsShareTips() {
        // User 2 is used so the draw has no coins: the tap must bring up the tips dialog and add
        // no lottery log.
        signIn(2);
        LuckDrawActivity draw = open("/sayxs/LuckDrawActivity", new Bundle());
        int logs = count("money_lottery_logs");

        draw.findViewById(R.id.relative_start).performClick();

        // The dialog is found by a tag equal to its class's simple name.
        waitFor("the 601 tips", () -> draw.getSupportFragmentManager()
                .findFragmentByTag(DrawPriseTipsFragment.class.getSimpleName()) != null);
        assertEquals(logs, count("money_lottery_logs"));
    }

    @Test
    public void prizeGetsDeliveryAddress() {
        PriseProductActivity prizes = open("/sayxs/PriseProductActivity", new Bundle());
        waitFor("my prizes", () -> texts(prizes).contains("精装书籍礼盒"));
        // WalletTest.rowWith finds the list row holding that text; startNext then takes the detail
        // screen the tap started.
        WalletTest.rowWith(prizes, R.id.recyclerview_prise, "精装书籍礼盒").performClick();
        PriseDetailActivity detail = startNext();
        assertTrue(texts(detail).contains("选择收货地址"));

        // The edit link opens the address list, where choosing an address binds it and finishes
        // that screen.
        detail.findViewById(R.id.tv_deit).performClick();
        WithDrawAddressActivity addresses = startNext();
        waitFor("the addresses", () -> texts(addresses).contains("读书人"));
        WalletTest.rowWith(addresses, R.id.recyclerview_address, "读书人").performClick();

        waitFor("the bound address", () -> addresses.isFinishing());
        // The prize record is looked up by the id the address screen was started with. Status "1"
        // and the chosen name show that the binding was saved.
        JsonObject prize = store.find("money_win_logs", "id", addresses.getIntent().getStringExtra("ACTIVITY_PRISE_ID"));
        assertEquals("1", prize.get("status").getAsString());
        assertEquals("读书人", prize.get("username").getAsString());
        // A short idle lets the detail redraw, after which its link reads as changing the address
        // rather than choosing one.
        idle(100);
        assertTrue(texts(detail).contains("修改收货地址"));
    }

    @Test
    public void theRewardTipsSurviveARotation() {
        // A bare FragmentActivity hosts the dialog so that the rotation can be driven through its
        // ActivityController.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        DrawPriseTipsFragment.newInstance().setType(1).setLuckDrawShare(() -> { })
                .show(controller.get().getSupportFragmentManager(), "tips");
        idle(100);
        // a rotation: the activity and its dialog are destroyed and restored from the saved state
        Bundle state = new Bundle();
        // Pause, save, stop and destroy follow a configuration change; the saved Bundle then
        // builds a new activity that restores the dialog by its tag.
        controller.pause().saveInstanceState(state).stop().destroy();
        FragmentActivity again = Robolectric.buildActivity(FragmentActivity.class).setup(state).get();
        idle(100);
        DialogFragment tips = (DialogFragment) again.getSupportFragmentManager().findFragmentByTag("tips");
        // the restored dialog has no listener; this tap threw a NullPointerException
        tips.getView().findViewById(R.id.image_share).performClick();
        // The tap on the restored dialog must not throw, and the dialog must still be attached
        // afterwards.
        assertTrue(tips.isAdded());
    }

    /** initData and onResume both ask for page 0. A full page is listed once (20 rows + footer), not twice. */
    @Test
    public void aFullPrizePageIsListedOnce() {
        // Twenty prizes for user 1 make a full page; the added records are kept so that finally
        // can remove each one.
        List<JsonObject> added = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            added.add(store.add("money_win_logs", prize(1, "读书卡片" + i)));
        }
        try {
            PriseProductActivity prizes = open("/sayxs/PriseProductActivity", new Bundle());
            waitFor("my prizes", () -> texts(prizes).contains("读书卡片19"));
            // A second of idle lets the second page-0 request finish, so any duplicate listing
            // would show up in the count.
            idle(1000);
            RecyclerView list = tab(prizes).getView().findViewById(R.id.recyclerview_prise);
            // 20 rows plus the footer make 21; if both page-0 replies were appended, the count
            // would be 20 + 20 + 1 = 41.
            assertEquals(21, list.getAdapter().getItemCount());
        } finally {
            // the stand-in is shared: the other tests list user 1's own prizes
            for (JsonObject prize : added) {
                store.remove("money_win_logs", prize);
            }
        }
    }

    /** The empty note goes once a reload brings a prize. */
    @Test
    public void theEmptyNoteGoesWhenAPrizeArrives() {
        // User 2 starts with no prizes, so the empty note shows first.
        signIn(2);
        PriseProductActivity prizes = open("/sayxs/PriseProductActivity", new Bundle());
        PriseProductAllFragment all = tab(prizes);
        waitFor("the empty note", () -> all.getView().findViewById(R.id.line_no_prise).getVisibility() == View.VISIBLE);

        // Added for user 2 while the screen is open; finally removes it so the shared store keeps
        // its seed data.
        JsonObject added = store.add("money_win_logs", prize(2, "新的奖品"));
        try {
            all.onResume(); // the tab reloads page 0 when it is back in front
            waitFor("the prize", () -> texts(prizes).contains("新的奖品"));
            assertEquals(View.GONE, all.getView().findViewById(R.id.line_no_prise).getVisibility());
        } finally {
            store.remove("money_win_logs", added);
        }
    }

    /**
     * Builds a prize log for the given user and product name, using the store's next id, an empty
     * cover and status "0" (no address bound yet).
     */
    private JsonObject prize(int userId, String name) {
        JsonObject log = new JsonObject();
        log.addProperty("id", store.nextId("money_win_logs", "id"));
        log.addProperty("user_id", userId);
        log.addProperty("lottery_product_name", name);
        log.addProperty("lottery_product_cover", "");
        log.addProperty("lottery_product_type", "ana");
        log.addProperty("created_at", "2024-03-01 10:00:00");
        log.addProperty("status", "0");
        return log;
    }

    /**
     * Returns the first PriseProductAllFragment among the activity's fragments and fails the test
     * when none is attached.
     */
    private static PriseProductAllFragment tab(PriseProductActivity prizes) {
        for (Fragment fragment : prizes.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PriseProductAllFragment) {
                return (PriseProductAllFragment) fragment;
            }
        }
        throw new AssertionError("no All tab");
    }
}
