/*
 * Tests the message centre under Robolectric: the PrivateMessageFragment tab of
 * MessageListActivity, and MessageIntegrationActivity. Each test signs in through
 * MessageTestSupport.signIn against a StubServer whose messages table the tests read and add to.
 * openMessageCentre must run first, because it sets the server, centre and tab fields that
 * deleteAndConfirm and the assertions use. A delete goes through delete mode (tv_right), then
 * tv_delete, then a confirm dialog. The tests check which records the server removed, the toast
 * shown when nothing is chosen, that opening a message marks it read, and that a second delete on
 * an empty list shows the empty-message toast.
 */
package com.minenix.book.module.message;

import static com.minenix.book.module.account.AccountTestSupport.openStarted;
import static com.minenix.book.module.account.AccountTestSupport.waitFor;
import static com.minenix.book.module.account.AccountTestSupport.waitForToast;
import static com.minenix.book.module.message.MessageTestSupport.findText;
import static com.minenix.book.module.message.MessageTestSupport.fragment;
import static com.minenix.book.module.message.MessageTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.minenix.book.R;
import com.minenix.book.module.message.view.MessageDetailActivity;
import com.minenix.book.module.message.view.MessageIntegrationActivity;
import com.minenix.book.module.message.view.MessageListActivity;
import com.minenix.book.module.message.view.PrivateMessageFragment;
import com.minenix.book.widget.dialog.ConfirmDeleteMessageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Api;
import stubserver.StubServer;

/**
 * Message centre: the private message tab, its delete mode and the message detail.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    /**
     * Set by openMessageCentre or by the test itself before any use.
     */
    private StubServer server;
    private MessageListActivity centre;
    private View tab;

    /**
     * shownTitle must be a title in that user's list; waiting for it ensures the list has loaded
     * before the test acts.
     */
    private void openMessageCentre(int userId, String shownTitle) throws Exception {
        server = signIn(userId);
        ARouter.getInstance().build("/sayxs/MessageListActivity").navigation();
        centre = openStarted(MessageListActivity.class);
        tab = fragment(centre, PrivateMessageFragment.class).getView();
        waitFor("the private messages", () -> findText(tab, shownTitle) != null);
    }

    private void deleteAndConfirm() {
        // tv_right switches the list into delete mode, where tv_delete can be used.
        centre.findViewById(R.id.tv_right).performClick();
        tab.findViewById(R.id.tv_delete).performClick();
        Fragment owner = fragment(centre, PrivateMessageFragment.class);
        // The confirm dialog is added to the tab fragment's child fragment manager, so the helper
        // waits until that manager holds a fragment and takes the first one as the dialog.
        waitFor("the confirm dialog", () -> !owner.getChildFragmentManager().getFragments().isEmpty());
        DialogFragment confirm = (DialogFragment) owner.getChildFragmentManager().getFragments().get(0);
        confirm.getDialog().findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void deletingAllPrivateMessagesRemovesThemOnTheServer() throws Exception {
        openMessageCentre(2, "欢迎加入读书会");
        // another user's message under the same id stays
        JsonObject other = server.store().add("messages", Api.obj("id", "4", "user_id", 99));

        // Select-all ticks every message of user 2.
        tab.findViewById(R.id.cb_check_all).performClick();
        deleteAndConfirm();

        // The empty view shows once the list has been emptied.
        waitFor("the empty view", () -> tab.findViewById(R.id.empty_message_view).getVisibility() == View.VISIBLE);
        assertTrue(server.store().findAll("messages", "user_id", 2).isEmpty());
        // contains checks that the store still holds this exact record of user 99.
        assertTrue(server.store().findAll("messages", "id", "4").contains(other));
    }

    @Test
    public void deletingWithNothingCheckedAsksToChoose() throws Exception {
        openMessageCentre(1, "欢迎加入读书会");
        // Count before the attempt; it must be unchanged afterwards.
        int before = server.store().findAll("messages", "user_id", 1).size();

        // Nothing is ticked, so confirming must not delete anything.
        deleteAndConfirm();

        waitForToast("请选择要删除的私信");
        assertEquals(before, server.store().findAll("messages", "user_id", 1).size());
    }

    @Test
    public void openingAMessageShowsItAndMarksItRead() throws Exception {
        openMessageCentre(1, "你的提问有了新回答");

        ((View) findText(tab, "你的提问有了新回答").getParent()).performClick();
        MessageDetailActivity detail = openStarted(MessageDetailActivity.class);

        waitFor("the message text", () -> findText(detail.findViewById(R.id.tv_message_content),
                "你在问答里提的问题有一条新回答，快去看看吧。") != null);
        // Message 2 is the one opened, and its is_read flag on the server becomes 1.
        assertEquals(1, server.store().find("messages", "id", "2").get("is_read").getAsInt());
    }

    @Test
    public void deletingAgainAfterEverythingIsGoneSendsNoStaleIds() throws Exception {
        // a user of its own with one message, so what the other tests delete does not matter
        server = signIn(2);
        // A deep copy of user 2 given user id 3, so the change does not touch user 2's record.
        JsonObject user = server.store().find("users", "user_id", 2).deepCopy();
        user.addProperty("user_id", 3);
        server.store().add("users", user);
        // The token row lets signIn(3) find a session for user 3.
        server.store().add("tokens", Api.obj("api_token", "token-user-3", "user_id", 3));
        server.store().add("messages", Api.obj("id", "30", "user_id", 3, "title", "欢迎加入读书会", "cover", "",
                "content", "每天读一点，收获多一点。", "created_at", "2024-05-01 09:00:00",
                "updated_at", "2024-05-01 09:00:00", "is_read", 0));
        // The test signs in again after seeding so the app uses user 3's session.
        server = signIn(3);
        ARouter.getInstance().build("/sayxs/MessageIntegrationActivity").navigation();
        MessageIntegrationActivity list = openStarted(MessageIntegrationActivity.class);
        waitFor("the messages", () -> findText(list.findViewById(R.id.recyclerview), "欢迎加入读书会") != null);

        // Delete mode is switched on in the activity itself here, not in a fragment.
        list.findViewById(R.id.tv_right).performClick();
        list.findViewById(R.id.cb_check_all).performClick();
        confirmDelete(list);
        waitFor("the empty view", () -> list.findViewById(R.id.empty_message_view).getVisibility() == View.VISIBLE);

        confirmDelete(list);   // select-all is still ticked, but nothing is listed any more
        waitForToast(list.getString(R.string.empty_message));   // before: the old ids were posted again
    }

    private static void confirmDelete(FragmentActivity activity) {
        // In this activity, the confirm dialog is tagged in the activity's fragment manager with
        // its class's simple name.
        activity.findViewById(R.id.tv_delete).performClick();
        String tag = ConfirmDeleteMessageFragment.class.getSimpleName();
        // getDialog stays null until the dialog is created, so the helper waits until it exists
        // and is showing.
        waitFor("the confirm dialog", () -> {
            Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return dialog != null && ((DialogFragment) dialog).getDialog() != null
                    && ((DialogFragment) dialog).getDialog().isShowing();
        });
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag))
                .getDialog().findViewById(R.id.tv_confirm).performClick();
    }
}
