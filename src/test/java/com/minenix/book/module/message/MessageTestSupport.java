package com.minenix.book.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.minenix.book.entity.AppUser;
import com.minenix.book.util.UserUtils;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * What the message tests share: the backend stand-in, a logged-in seed user, waiting on the main
 * looper and the network, and finding views on screen.
 */
final class MessageTestSupport {

    private MessageTestSupport() {
    }

    static StubServer server() throws Exception {
        return StubServer.startShared();
    }

    /**
     * Logs in as a seed user of the stand-in: its token and its AppUser, as the login screen
     * stores them.
     */
    static void login(int userId) throws Exception {
        JsonObject session = server().store().find("tokens", "user_id", userId);
        JsonObject user = server().store().find("users", "user_id", userId);
        UserUtils.writeUserToken(session.get("api_token").getAsString());
        UserUtils.writeAppUser(new Gson().fromJson(user, AppUser.class));
    }

    /**
     * Runs the main looper (and lets network answers arrive) until condition holds, for at most
     * ten seconds.
     */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /**
     * Builds (created, started, resumed, visible) the activity the app started last, which must be
     * of type screen.
     */
    static <T extends Activity> T openStarted(Class<T> screen) throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor(screen.getSimpleName() + " to be started", () -> {
            started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return started[0] != null;
        });
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }

    static Intent nextStarted() throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor("an activity to be started", () -> {
            started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return started[0] != null;
        });
        return started[0];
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
     * The shown TextView whose text is text, or null.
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
     * The row view at position as laid out now (an empty layout when it is not).
     */
    static View shownRow(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? new android.widget.FrameLayout(list.getContext()) : holder.itemView;
    }

    /**
     * The row view at position, scrolled into view.
     */
    static View row(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        View[] row = new View[1];
        waitFor("row " + position, () -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            row[0] = holder == null ? null : holder.itemView;
            return row[0] != null;
        });
        assertNotNull(row[0]);
        return row[0];
    }
}
