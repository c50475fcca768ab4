/*
 * Exercises the wallet: withdrawal against the user's stored balance, bank cards and delivery
 * addresses through add, edit and delete, the commission page and the card collection. Screens are
 * reached by route through open, or by a click whose started activity startNext builds; list
 * screens are opened again after a save instead of being refreshed in place. Results are checked
 * in the stub server's store (users.center.balance, money_withdrawals, money_bank_cards,
 * money_addresses) as well as on screen. rowWith finds a list row by its visible text so that the
 * edit control of the right entry is clicked.
 */
package com.minenix.book.module.money;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.minenix.book.R;
import com.minenix.book.module.cash.view.AddNewCardActivity;
import com.minenix.book.module.cash.view.EditAddressActivity;
import com.minenix.book.module.cash.view.MeGoldeActivity;
import com.minenix.book.module.cash.view.MyBankListActivity;
import com.minenix.book.module.cash.view.MyWalletActivity;
import com.minenix.book.module.cash.view.WithDrawActivity;
import com.minenix.book.module.cash.view.WithDrawAddressActivity;
import com.minenix.book.module.cash.view.WithDrawResultActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Wallet and withdrawal, bank cards, delivery addresses, commission, cards.
 */
public class WalletTest extends MoneyTestSupport {

    /**
     * Read from the store on every call, so after a withdrawal it gives the server's new balance,
     * not the figure the screen loaded.
     */
    private double balance() {
        return store.find("users", "user_id", 1).getAsJsonObject("center").get("balance").getAsDouble();
    }

    private WithDrawActivity openWithdraw() {
        MyWalletActivity wallet = open("/sayxs/MyWalletActivity", new Bundle());
        // Matches the balance as String.valueOf prints it: a balance of 12.5 must appear as
        // "12.5"; a screen showing "12.50" would not match and the wait would time out.
        waitFor("the balance", () -> texts(wallet).contains(String.valueOf(balance())));
        wallet.findViewById(R.id.wtv_withdraw_apply).performClick();
        return startNext();
    }

    @Test
    public void withdrawLowersBalanceAndShowsInHistory() {
        // Read before opening so the expected balance afterwards is before - 1.5.
        double before = balance();
        WithDrawActivity withdraw = openWithdraw();
        ((EditText) withdraw.findViewById(R.id.edit_money)).setText("1.5");
        withdraw.findViewById(R.id.btn_withdraw).performClick();

        // A successful withdrawal finishes this screen and queues the result screen, which
        // startNext builds next.
        waitFor("the result screen", () -> withdraw.isFinishing());
        WithDrawResultActivity result = startNext();
        // "1.5" was typed but the result shows two decimals, "1.50".
        assertTrue(texts(result).contains("1.50"));
        // The 0.001 delta absorbs double rounding; with 10.0 before, 8.5 is expected.
        assertEquals(before - 1.5, balance(), 0.001);

        Activity history = open("/sayxs/WithDrawHistoryActivity", new Bundle());
        waitFor("the withdrawal in the history", () -> texts(history).contains("¥1.50"));
    }

    @Test
    public void withdrawRefusesEmptyAndOverBalanceAmounts() {
        // Counted first so the end of the test can show neither refused click stored a withdrawal.
        int records = count("money_withdrawals");
        WithDrawActivity withdraw = openWithdraw();

        withdraw.findViewById(R.id.btn_withdraw).performClick();
        // Asserted straight after the click with no idle, so the empty-amount check runs on the
        // click itself, before any request.
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        idle(100);
        ((EditText) withdraw.findViewById(R.id.edit_money)).setText(String.valueOf(balance() + 1));
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        assertEquals("提现金额不能大于可提现余额", ShadowToast.getTextOfLatestToast());

        // idle(300) lets any stray request reach the server before the count is compared.
        idle(300);
        assertEquals(records, count("money_withdrawals"));
    }

    @Test
    public void addListAndDeleteBankCard() {
        MyBankListActivity list = open("/sayxs/MyBankListActivity", new Bundle());
        // tv_right in the list's title bar starts the add-card screen.
        list.findViewById(R.id.tv_right).performClick();
        AddNewCardActivity add = startNext();
        ((EditText) add.findViewById(R.id.edit_card_name)).setText("读书人");
        ((EditText) add.findViewById(R.id.edit_card_code)).setText("6228480000009999");
        ((EditText) add.findViewById(R.id.edit_bank_name)).setText("农业银行");
        ((EditText) add.findViewById(R.id.edit_phone)).setText("13800000001");
        add.findViewById(R.id.btn_save_card).performClick();
        // The add screen finishes once the card is saved.
        waitFor("the saved card", () -> add.isFinishing());

        MyBankListActivity again = open("/sayxs/MyBankListActivity", new Bundle());
        // The row text joins bank name and card number with one space.
        waitFor("the card in the list", () -> texts(again).contains("农业银行 6228480000009999"));
        // The row's tv_edit opens the card screen again, this time with a delete control.
        rowWith(again, R.id.recyclerview_bank, "6228480000009999").findViewById(R.id.tv_edit).performClick();
        AddNewCardActivity edit = startNext();
        edit.findViewById(R.id.tv_delete_card).performClick();

        // The lookup returns null once no record has this card number; the number is used only by
        // this test.
        waitFor("the deleted card", () -> store.find("money_bank_cards", "card_code", "6228480000009999") == null);
    }

    @Test
    public void incompleteCardIsNotSaved() {
        int cards = count("money_bank_cards");
        Bundle extras = new Bundle();
        // BANK_STATE false is passed to the add screen; only the card number is filled, leaving
        // name, bank and phone empty.
        extras.putBoolean("BANK_STATE", false);
        AddNewCardActivity add = open("/sayxs/AddNewCardActivity", extras);
        ((EditText) add.findViewById(R.id.edit_card_code)).setText("6228480000001111");

        add.findViewById(R.id.btn_save_card).performClick();

        // Asserted without idling, so the completeness check happens on the click, before any
        // request.
        assertEquals("请填写完整的银行卡信息", ShadowToast.getTextOfLatestToast());
        idle(300);
        assertEquals(cards, count("money_bank_cards"));
    }

    @Test
    public void addEditAndDeleteAddress() {
        WithDrawAddressActivity list = open("/sayxs/WithDrawAddressActivity", new Bundle());
        // tv_right on the address list starts the address editor.
        list.findViewById(R.id.tv_right).performClick();
        EditAddressActivity add = startNext();
        ((EditText) add.findViewById(R.id.edit_name)).setText("王五");
        ((EditText) add.findViewById(R.id.edit_phone)).setText("13700000000");
        ((EditText) add.findViewById(R.id.edit_province)).setText("江苏省");
        ((EditText) add.findViewById(R.id.edit_city)).setText("南京市");
        ((EditText) add.findViewById(R.id.edit_district)).setText("玄武区");
        ((EditText) add.findViewById(R.id.edit_place)).setText("中山路2号");
        add.findViewById(R.id.btn_save_address).performClick();
        // The editor finishes once the address is saved.
        waitFor("the saved address", () -> add.isFinishing());

        WithDrawAddressActivity again = open("/sayxs/WithDrawAddressActivity", new Bundle());
        waitFor("the address in the list", () -> texts(again).contains("王五"));
        // Rows are matched by the name, which stays the same through the edit.
        rowWith(again, R.id.recyclerview_address, "王五").findViewById(R.id.tv_edit).performClick();
        EditAddressActivity edit = startNext();
        ((EditText) edit.findViewById(R.id.edit_place)).setText("中山路8号");
        edit.findViewById(R.id.btn_save_address).performClick();
        // The edit is confirmed in the store by the new place value.
        waitFor("the edited address", () -> store.find("money_addresses", "place", "中山路8号") != null);

        WithDrawAddressActivity third = open("/sayxs/WithDrawAddressActivity", new Bundle());
        // contains on the joined text list matches the place even when it is part of a longer text
        // in the row.
        waitFor("the edited address in the list", () -> texts(third).toString().contains("中山路8号"));
        rowWith(third, R.id.recyclerview_address, "王五").findViewById(R.id.tv_edit).performClick();
        EditAddressActivity delete = startNext();
        delete.findViewById(R.id.tv_delete_address).performClick();
        // Deleting removes the record, so the lookup by name returns null.
        waitFor("the deleted address", () -> store.find("money_addresses", "name", "王五") == null);
    }

    @Test
    public void commissionAndCardCollection() {
        MyWalletActivity wallet = open("/sayxs/MyWalletActivity", new Bundle());
        // wtv_withdraw_address leads to the screen that the next wait checks for commission
        // entries.
        wallet.findViewById(R.id.wtv_withdraw_address).performClick();
        Activity commission = startNext();
        waitFor("the commission", () -> texts(commission).contains("新读者"));

        MeGoldeActivity cards = open("/sayxs/MeGoldeActivity", new Bundle());
        // owned / all cards
        waitFor("the card count", () -> texts(cards).contains("2/5"));
    }

    /** The row of the list recyclerId that shows text. */
    static View rowWith(Activity activity, int recyclerId, String text) {
        // Only rows currently attached to the RecyclerView are children, so a row outside the
        // laid-out area is not found.
        RecyclerView recycler = activity.findViewById(recyclerId);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            // Substring match over the row's joined texts; the first matching row wins.
            if (texts(row).toString().contains(text)) {
                return row;
            }
        }
        // Fails the test when no row shows the text.
        throw new AssertionError("no row shows " + text);
    }
}
