package com.minenix.book.module.message;

import static com.minenix.book.module.message.MessageTestSupport.findText;
import static com.minenix.book.module.message.MessageTestSupport.fragment;
import static com.minenix.book.module.message.MessageTestSupport.login;
import static com.minenix.book.module.message.MessageTestSupport.openStarted;
import static com.minenix.book.module.message.MessageTestSupport.server;
import static com.minenix.book.module.message.MessageTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.minenix.book.R;
import com.minenix.book.module.message.view.MessageDetailActivity;
import com.minenix.book.module.message.view.MessageListActivity;
import com.minenix.book.module.message.view.PrivateMessageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * J47 message centre: the private message tab, its delete mode and the message detail.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    private MessageListActivity openMessageCentre(int userId) throws Exception {
        server();
        login(userId);
        ARouter.getInstance().build("/sayxs/MessageListActivity").navigation();
        return openStarted(MessageListActivity.class);
    }

    @Test
    public void deletingAllPrivateMessagesRemovesThemOnTheServer() throws Exception {
        MessageListActivity activity = openMessageCentre(2);
        View tab = fragment(activity, PrivateMessageFragment.class).getView();
        waitFor("the private message", () -> findText(tab, "欢迎加入读书会") != null);

        activity.findViewById(R.id.tv_right).performClick();
        tab.findViewById(R.id.cb_check_all).performClick();
        tab.findViewById(R.id.tv_delete).performClick();
        DialogFragment confirm = (DialogFragment) fragment(activity, PrivateMessageFragment.class)
                .getChildFragmentManager().getFragments().get(0);
        confirm.getDialog().findViewById(R.id.tv_confirm).performClick();

        waitFor("the empty view", () -> tab.findViewById(R.id.empty_message_view).getVisibility() == View.VISIBLE);
        assertTrue(server().store().findAll("messages", "user_id", 2).isEmpty());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingWithNothingCheckedAsksToChoose() throws Exception {
        MessageListActivity activity = openMessageCentre(1);
        View tab = fragment(activity, PrivateMessageFragment.class).getView();
        waitFor("the private messages", () -> findText(tab, "会员续费成功") != null);
        int before = server().store().findAll("messages", "user_id", 1).size();

        activity.findViewById(R.id.tv_right).performClick();
        tab.findViewById(R.id.tv_delete).performClick();
        DialogFragment confirm = (DialogFragment) fragment(activity, PrivateMessageFragment.class)
                .getChildFragmentManager().getFragments().get(0);
        confirm.getDialog().findViewById(R.id.tv_confirm).performClick();

        assertEquals("请选择要删除的私信", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server().store().findAll("messages", "user_id", 1).size());
    }

    @Test
    public void openingAMessageShowsItAndMarksItRead() throws Exception {
        MessageListActivity activity = openMessageCentre(1);
        View tab = fragment(activity, PrivateMessageFragment.class).getView();
        waitFor("the private messages", () -> findText(tab, "你的提问有了新回答") != null);

        ((View) findText(tab, "你的提问有了新回答").getParent()).performClick();
        MessageDetailActivity detail = openStarted(MessageDetailActivity.class);

        waitFor("the message text", () -> findText(detail.getWindow().getDecorView(), "你在问答里提的问题有一条新回答，快去看看吧。") != null);
        assertEquals(1, server().store().find("messages", "id", "2").get("is_read").getAsInt());
    }
}
