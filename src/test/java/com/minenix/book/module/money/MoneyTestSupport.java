package com.minenix.book.module.money;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.minenix.book.entity.AppUser;
import com.minenix.book.module.account.AccountTestSupport;
import com.minenix.book.util.UserUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import host.StartApp;
import stubserver.StubServer;
import stubserver.Store;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Money-area tests: the backend stand-in in-process, a signed-in user (a session the stand-in
 * issued), screens opened by route, and waits that idle the main looper while the stand-in answers.
 * The stand-in is shared by all tests, so tests read its store before and after acting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class MoneyTestSupport {

    protected StubServer server;
    protected Store store;

    @Before
    public void startServer() throws Exception {
        // ARouter's context, ButterKnife's debouncing and the login as AccountTestSupport resets them
        server = AccountTestSupport.setUp();
        // the lucky draw's winners ticker scrolls for ever: frames only as the clock moves
        ShadowChoreographer.setPaused(true);
        store = server.store();
        signIn(1);
    }

    /** Signs in as the stand-in's user with that id, through one of its sessions. */
    protected void signIn(int userId) {
        JsonObject session = store.find("tokens", "user_id", userId);
        JsonObject user = store.find("users", "user_id", userId);
        UserUtils.writeUserToken(session.get("api_token").getAsString());
        UserUtils.writeAppUser(new Gson().fromJson(user, AppUser.class));
    }

    /** Navigates like the app (ARouter) and builds the activity it starts. */
    protected <T extends Activity> T open(String path, Bundle extras) {
        ARouter.getInstance().build(path).with(extras).navigation();
        return startNext();
    }

    /** Builds the activity the app started last, and waits for its first answers. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T startNext() {
        Application app = RuntimeEnvironment.getApplication();
        // ARouter hands the navigation to its interceptors on a worker thread, then back to main
        waitFor("an activity to start", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            T activity = (T) Robolectric.buildActivity(type, intent).setup().get();
            idle(1000);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The class name of the activity the app started last (and takes it off the queue). */
    protected String nextStarted() {
        waitFor("an activity to start", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Idles the main looper (and lets the stand-in answer) until condition holds. */
    protected void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 100; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            idle(50);
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    protected void idle(long millis) {
        for (long waited = 0; waited < millis; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Visible texts of the activity's window. */
    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    protected static List<String> texts(View view) {
        return StartApp.texts(view);
    }

    protected int count(String list) {
        return store.list(list).size();
    }
}
