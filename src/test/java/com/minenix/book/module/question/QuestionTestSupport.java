package com.minenix.book.module.question;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.minenix.book.entity.AppUser;
import com.minenix.book.module.account.AccountTestSupport;
import com.minenix.book.util.UserUtils;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Question-area steps on top of AccountTestSupport: signing in as a member and reading what a
 * list shows.
 */
final class QuestionTestSupport {

    private QuestionTestSupport() {
    }

    /**
     * Logs a new user in through the stand-in and makes the account a member (the stand-in's
     * record and the app's copy of the profile).
     */
    static JsonObject loginMember(StubServer server) throws Exception {
        JsonObject user = AccountTestSupport.loginNewUser(server);
        user.addProperty("user_vip", "vip");
        UserUtils.writeAppUser(new Gson().fromJson(user, AppUser.class));
        return user;
    }

    /**
     * Signs in as the seed's member 1 (who has questions and answers) with its stand-in session.
     */
    static void signInSeedMember(StubServer server) {
        JsonObject user = server.store().find("users", "user_id", 1);
        UserUtils.writeUserToken(server.store().find("tokens", "user_id", 1).get("api_token").getAsString());
        UserUtils.writeAppUser(new Gson().fromJson(user, AppUser.class));
    }

    /**
     * The texts of the view id in the rows the list shows (laid out on a tall screen first).
     */
    static List<String> rowTexts(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> texts = new ArrayList<>();
        collect(list, id, texts);
        return texts;
    }

    /**
     * The row (a direct child of the list) whose view id shows text.
     */
    static View row(RecyclerView list, int id, String text) {
        rowTexts(list, id);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), id, texts);
            if (texts.contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static void collect(View view, int id, List<String> texts) {
        if (view.getId() == id && view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, texts);
            }
        }
    }
}
