package com.minenix.book.module.money;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.minenix.book.R;
import com.minenix.book.module.cash.view.WithDrawAddressActivity;
import com.minenix.book.module.luckdraw.view.LuckDrawActivity;
import com.minenix.book.module.luckdraw.view.PriseDetailActivity;
import com.minenix.book.module.luckdraw.view.PriseProductActivity;
import com.minenix.book.widget.dialog.DrawPriseTipsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J34 lucky draw, J35 my prizes and the prize's delivery address.
 */
public class LuckDrawTest extends MoneyTestSupport {

    @Test
    public void drawSpendsCoinsAndShowsWinners() {
        LuckDrawActivity draw = open("/sayxs/LuckDrawActivity", new Bundle());
        TextView coins = draw.findViewById(R.id.tv_money_number);
        waitFor("the coins", () -> coins.getText().length() > 0);
        waitFor("the winners ticker", () -> texts(draw).contains("晨读者"));
        int coin = Integer.parseInt(coins.getText().toString());
        int logs = count("money_lottery_logs");

        draw.findViewById(R.id.relative_start).performClick();

        waitFor("the draw", () -> count("money_lottery_logs") == logs + 1);
        waitFor("the cards", () -> draw.findViewById(R.id.relative_start).getVisibility() == View.GONE);
        waitFor("the coins after the draw", () -> !coins.getText().toString().equals(String.valueOf(coin)));

        // the round: five cards turned one by one, then the other seven turn and it may start again
        ViewGroup cards = draw.findViewById(R.id.recyclerview_cards);
        for (int i = 0; i < 5; i++) {
            cards.getChildAt(i).findViewById(R.id.mFlContainer).performClick();
            idle(1000);
        }
        waitFor("the round's end", () -> draw.findViewById(R.id.relative_start).getVisibility() == View.VISIBLE);
    }

    @Test
    public void drawWithoutCoinsShowsShareTips() {
        signIn(2);
        LuckDrawActivity draw = open("/sayxs/LuckDrawActivity", new Bundle());
        int logs = count("money_lottery_logs");

        draw.findViewById(R.id.relative_start).performClick();

        waitFor("the 601 tips", () -> draw.getSupportFragmentManager()
                .findFragmentByTag(DrawPriseTipsFragment.class.getSimpleName()) != null);
        assertEquals(logs, count("money_lottery_logs"));
    }

    @Test
    public void prizeGetsDeliveryAddress() {
        PriseProductActivity prizes = open("/sayxs/PriseProductActivity", new Bundle());
        waitFor("my prizes", () -> texts(prizes).contains("精装书籍礼盒"));
        WalletTest.rowWith(prizes, R.id.recyclerview_prise, "精装书籍礼盒").performClick();
        PriseDetailActivity detail = startNext();
        assertTrue(texts(detail).contains("选择收货地址"));

        detail.findViewById(R.id.tv_deit).performClick();
        WithDrawAddressActivity addresses = startNext();
        waitFor("the addresses", () -> texts(addresses).contains("读书人"));
        WalletTest.rowWith(addresses, R.id.recyclerview_address, "读书人").performClick();

        waitFor("the bound address", () -> addresses.isFinishing());
        JsonObject prize = store.find("money_win_logs", "id", addresses.getIntent().getStringExtra("ACTIVITY_PRISE_ID"));
        assertEquals("1", prize.get("status").getAsString());
        assertEquals("读书人", prize.get("username").getAsString());
        idle(100);
        assertTrue(texts(detail).contains("修改收货地址"));
    }

    @Test
    public void theRewardTipsSurviveARotation() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        DrawPriseTipsFragment.newInstance().setType(1).setLuckDrawShare(() -> { })
                .show(controller.get().getSupportFragmentManager(), "tips");
        idle(100);
        // a rotation: the activity and its dialog are destroyed and restored from the saved state
        Bundle state = new Bundle();
        controller.pause().saveInstanceState(state).stop().destroy();
        FragmentActivity again = Robolectric.buildActivity(FragmentActivity.class).setup(state).get();
        idle(100);
        DialogFragment tips = (DialogFragment) again.getSupportFragmentManager().findFragmentByTag("tips");
        // the restored dialog has no listener; this tap threw a NullPointerException
        tips.getView().findViewById(R.id.image_share).performClick();
        assertTrue(tips.isAdded());
    }
}
