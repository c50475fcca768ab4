package com.minenix.book.module.message;

import static org.junit.Assert.assertNotNull;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.minenix.book.entity.AppUser;
import com.minenix.book.module.account.AccountTestSupport;
import com.minenix.book.util.UserUtils;

import stubserver.StubServer;

/**
 * What the message tests add to AccountTestSupport: a seed user of the stand-in (who owns the
 * seeded messages), fragments of a screen, and texts and rows on screen.
 */
final class MessageTestSupport {

    private MessageTestSupport() {
    }

    /**
     * AccountTestSupport.setUp, then the session of the stand-in's user with that id, as the login
     * screen keeps it.
     */
    static StubServer signIn(int userId) throws Exception {
        StubServer server = AccountTestSupport.setUp();
        JsonObject session = server.store().find("tokens", "user_id", userId);
        JsonObject user = server.store().find("users", "user_id", userId);
        UserUtils.writeUserToken(session.get("api_token").getAsString());
        UserUtils.writeAppUser(new Gson().fromJson(user, AppUser.class));
        return server;
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + activity);
    }

    /**
     * The shown TextView under root whose text is text, or null.
     */
    static TextView findText(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The row view at position as laid out now (an empty, detached view when it is not).
     */
    static View shownRow(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? new FrameLayout(list.getContext()) : holder.itemView;
    }

    /**
     * The row view at position, scrolled into view.
     */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AccountTestSupport.waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        assertNotNull(row);
        return row;
    }
}
