package com.minenix.book.module.media;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.minenix.book.entity.AppUser;
import com.minenix.book.util.UserUtils;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * What the media and download tests share: the backend stand-in with user 1 (a vip) logged in,
 * waiting on the main looper, and finding a shown text.
 */
public final class MediaTests {

    private MediaTests() {
    }

    /**
     * Starts the stand-in and logs in as user 1 with the session the stand-in issued for it.
     */
    public static StubServer login() throws IOException {
        StubServer server = StubServer.startShared();
        JsonObject session = server.store().find("tokens", "user_id", 1);
        JsonObject user = server.store().find("users", "user_id", 1);
        UserUtils.writeUserToken(session.get("api_token").getAsString());
        UserUtils.writeAppUser(new Gson().fromJson(user, AppUser.class));
        return server;
    }

    /**
     * Runs the main looper until the condition holds (answers of the stand-in arrive there).
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The first shown TextView under root whose text is text, or null.
     */
    public static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
