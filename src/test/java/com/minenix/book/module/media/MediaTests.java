package com.minenix.book.module.media;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.minenix.book.entity.AppUser;
import com.minenix.book.module.account.AccountTestSupport;
import com.minenix.book.util.UserUtils;

import stubserver.StubServer;

/**
 * What the media and download tests add to AccountTestSupport: user 1 (a vip) logged in, opening
 * a screen by its route, and finding a shown text.
 */
public final class MediaTests {

    private MediaTests() {
    }

    /**
     * Starts the stand-in with a clean app state and logs in as user 1 (a vip) with the session the
     * stand-in issued for it.
     */
    public static StubServer login() throws Exception {
        StubServer server = AccountTestSupport.setUp();
        JsonObject session = server.store().find("tokens", "user_id", 1);
        JsonObject user = server.store().find("users", "user_id", 1);
        UserUtils.writeUserToken(session.get("api_token").getAsString());
        UserUtils.writeAppUser(new Gson().fromJson(user, AppUser.class));
        return server;
    }

    /**
     * Opens the screen of route path as the app does (ARouter, with extras) and builds the activity
     * it starts.
     */
    public static <T extends Activity> T openRoute(Class<T> activityClass, String path, Bundle extras) {
        ARouter.getInstance().build(path).with(extras).navigation();
        return AccountTestSupport.openStarted(activityClass);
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
