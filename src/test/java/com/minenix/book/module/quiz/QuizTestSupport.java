package com.minenix.book.module.quiz;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.minenix.book.entity.AppUser;
import com.minenix.book.module.account.AccountTestSupport;
import com.minenix.book.util.UserUtils;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static com.minenix.book.module.account.AccountTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests-area steps on top of AccountTestSupport: a signed-in member, screens opened by their
 * route, the dialogs they show and the texts a list shows.
 */
final class QuizTestSupport {

    private QuizTestSupport() {
    }

    static StubServer setUp() throws Exception {
        return AccountTestSupport.setUp();
    }

    /**
     * Logs a new user in through the stand-in and makes the account a member (vip, or the tier
     * given), in the stand-in's record and the app's copy of the profile.
     */
    static JsonObject loginMember(StubServer server, String vip) throws Exception {
        JsonObject user = AccountTestSupport.loginNewUser(server);
        user.addProperty("user_vip", vip);
        UserUtils.writeAppUser(new Gson().fromJson(user, AppUser.class));
        return user;
    }

    /**
     * Navigates like the app (ARouter) and builds the activity it starts.
     */
    static <T extends Activity> T openRoute(Class<T> activityClass, String path, Bundle extras) {
        ARouter.getInstance().build(path).with(extras).navigation();
        return AccountTestSupport.openStarted(activityClass);
    }

    static Bundle extras(String... keyValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            bundle.putString(keyValues[i], keyValues[i + 1]);
        }
        return bundle;
    }

    /**
     * The view of the dialog of that class the activity shows (waits for it).
     */
    static View dialog(FragmentActivity activity, Class<? extends DialogFragment> dialogClass) {
        waitFor(dialogClass.getSimpleName(), () -> {
            DialogFragment shown = (DialogFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(dialogClass.getSimpleName());
            return shown != null && shown.getView() != null;
        });
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(dialogClass.getSimpleName())).getView();
    }

    /**
     * Clicks the view as a user does and lets the app run what the click posted.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A user's join of a test in the stand-in (as a bought test leaves it), with no answers.
     */
    static JsonObject addJoin(StubServer server, JsonObject user, int testsId) {
        JsonObject join = new JsonObject();
        join.addProperty("id", server.store().nextId("tests_joins", "id"));
        join.addProperty("user_id", user.get("user_id").getAsInt());
        join.addProperty("tests_id", testsId);
        join.addProperty("out_trade_no", "T" + join.get("id").getAsString());
        join.addProperty("is_finished", 0);
        join.addProperty("joined_at", "2024-05-01 10:00");
        join.addProperty("updated_at", "2024-05-01 10:00");
        join.add("answers", new JsonObject());
        return server.store().add("tests_joins", join);
    }

    /**
     * The visible texts of the view id under root (a list is laid out on a tall screen first).
     */
    static List<String> texts(View root, int id) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
        List<String> texts = new ArrayList<>();
        collect(root, id, texts);
        return texts;
    }

    /**
     * The row of the list that shows text.
     */
    static View rowOf(RecyclerView list, String text) {
        texts(list, View.NO_ID);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (contains(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean contains(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void collect(View view, int id, List<String> texts) {
        if (view.getId() == id && view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, texts);
            }
        }
    }
}
