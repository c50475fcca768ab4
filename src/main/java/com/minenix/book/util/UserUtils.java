/*
 * Persists login and app state in the private SharedPreferences file "sayxs_config". It holds the
 * user token, the current user as Gson JSON, a first-open flag, per-version update flags, and two
 * separate search histories capped at ten keywords each. The file is opened in a static
 * initializer through MainApplication.getInstance(), so the application instance must exist before
 * this class is first used. Each history is stored as one string joined with SPLIT_REGEX and split
 * back on read, with duplicates removed. Writes use apply(), which updates memory at once and
 * saves to disk in the background.
 */
package com.minenix.book.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.minenix.book.base.MainApplication;
import com.minenix.book.entity.AppUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserUtils {

    /**
     * Used both as the joiner and as the split() regex. It holds only letters, digits and
     * underscores, so it matches itself literally, but a keyword containing it would come back as
     * two entries.
     */
    public static final String SPLIT_REGEX = "_s1a2y3x4s5_";
    private static SharedPreferences mSp;

    static {
        mSp = MainApplication.getInstance().getSharedPreferences("sayxs_config", Context.MODE_PRIVATE);
    }

    public static void writeUserToken(String token) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString("user_token", token);
        editor.apply();
    }

    public static String readUserToken() {
        return mSp.getString("user_token", "");
    }

    public static void writeAppUser(AppUser appUser) {
        String appUserJson = new Gson().toJson(appUser);
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString("app_user", appUserJson);
        editor.apply();
    }

    public static AppUser readAppUser() {
        AppUser appUser;
        // A missing user defaults to "{}", which Gson turns into an AppUser with unset fields
        // rather than null. A null passed to writeAppUser is stored as "null" and reads back as
        // null.
        String appUserJson = mSp.getString("app_user", "{}");
        appUser = new Gson().fromJson(appUserJson, AppUser.class);
        return appUser;
    }

    public static void writeHasOpen() {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putBoolean("has_open", true);
        editor.apply();
    }

    public static boolean readHasOpen() {
        boolean firstOpen = mSp.getBoolean("has_open", false);
        return firstOpen;
    }

    public static void writeUpdateOpened(int versionCode) {
        SharedPreferences.Editor editor = mSp.edit();
        // One flag per version: code 42 uses the key "update_open42", so each new version starts
        // unset.
        editor.putBoolean("update_open" + versionCode, true);
        editor.apply();
    }

    public static boolean readUpdateOpened(int versionCode) {
        return mSp.getBoolean("update_open" + versionCode, false);
    }

    /**
     * 判断已登录用户是否为 vip 或 book_vip
     *
     * @return true:是 vip 或 book_vip,否则不是
     */
    public static boolean isSharebelVip() {
        boolean shibebelState = false;
        AppUser appUser = readAppUser();
        String userToken = UserUtils.readUserToken();
        // Requires both a non-empty token and a vip or book_vip value; life_vip and free_vip give
        // false.
        if (!TextUtils.isEmpty(userToken) && appUser != null) {
            String currentUserVip = appUser.getUserVip();
            if (TextUtils.equals("vip", currentUserVip) || TextUtils.equals("book_vip", currentUserVip)) {
                shibebelState = true;
            }
        }
        return shibebelState;
    }

    public static void writeSearchKeywordList(List<String> keywordList) {
        if (keywordList != null) {
            StringBuilder buffer = new StringBuilder();
            int start = 0;
            // Keeps only the last ten entries: with 12 items, start is 2, so items 2 to 11 are
            // joined.
            if (keywordList.size() > 10) {
                start = keywordList.size() - 10;
            }
            for (int i = start; i < keywordList.size(); i++) {
                buffer.append(keywordList.get(i));
                if (i != keywordList.size() - 1) {
                    buffer.append(SPLIT_REGEX);
                }
            }
            LogUtils.d("writeSearchKeywordList = " + buffer.toString());
            writeSearchKeywords(buffer.toString());
        }
    }
    public static void writeSearchKeywordListQuestion(List<String> keywordList) {
        if (keywordList != null) {
            StringBuilder buffer = new StringBuilder();
            int start = 0;
            // Same tail-of-ten joining as writeSearchKeywordList, but saved under the question
            // key.
            if (keywordList.size() > 10) {
                start = keywordList.size() - 10;
            }
            for (int i = start; i < keywordList.size(); i++) {
                buffer.append(keywordList.get(i));
                if (i != keywordList.size() - 1) {
                    buffer.append(SPLIT_REGEX);
                }
            }
            LogUtils.d("writeSearchKeywordList = " + buffer.toString());
            writeSearchKeywordsQuestions(buffer.toString());
        }
    }

    public static void writeOneSearchKeywords(String keywords) {
        if (!TextUtils.isEmpty(keywords)) {
            List<String> tempKeywordList = readSearchKeywords();
            List<String> keywordList = new ArrayList<>();
            if (tempKeywordList != null) {
                keywordList.addAll(tempKeywordList);
            }
            // The new keyword goes first and removeMultiData keeps first occurrences, so a repeat
            // moves to the front: stored [a, b] plus "b" becomes [b, a].
            keywordList.add(0, keywords);
            List<String> finalKeywordList = removeMultiData(keywordList);
            // Capped at ten. The separator test uses the full list size, so with more than ten
            // entries a separator also follows the tenth; split drops that trailing empty piece on
            // read.
            int len = finalKeywordList.size() <= 10 ? finalKeywordList.size() : 10;
            StringBuilder buffer = new StringBuilder();
            for (int i = 0; i < len; i++) {
                buffer.append(finalKeywordList.get(i));
                if (i != finalKeywordList.size() - 1) {
                    buffer.append(SPLIT_REGEX);
                }
            }
            LogUtils.d("writeOneSearchKeywords = " + finalKeywordList);
            writeSearchKeywords(buffer.toString());
        }
    }

    public static void writeOneSearchKeywordsQuestions(String keywords) {
        if (!TextUtils.isEmpty(keywords)) {
            List<String> tempKeywordList = readSearchKeywordsQuestion();
            List<String> keywordList = new ArrayList<>();
            if (tempKeywordList != null) {
                keywordList.addAll(tempKeywordList);
            }
            // Mirrors writeOneSearchKeywords against the question history.
            keywordList.add(0, keywords);
            List<String> finalKeywordList = removeMultiData(keywordList);
            int len = finalKeywordList.size() <= 10 ? finalKeywordList.size() : 10;
            StringBuilder buffer = new StringBuilder();
            for (int i = 0; i < len; i++) {
                buffer.append(finalKeywordList.get(i));
                if (i != finalKeywordList.size() - 1) {
                    buffer.append(SPLIT_REGEX);
                }
            }
            LogUtils.d("writeOneSearchKeywords = " + finalKeywordList);
            writeSearchKeywordsQuestions(buffer.toString());
        }
    }

    private static void writeSearchKeywords(String keywords) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString("search_keywords", keywords);
        editor.apply();
    }
    private static void writeSearchKeywordsQuestions(String keywords){
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString("search_keywords_question", keywords);
        editor.apply();
    }

    public static List<String> readSearchKeywords() {
        List<String> finalKeywordList;
        String keywords = mSp.getString("search_keywords", "");
        if (TextUtils.isEmpty(keywords)) {
            // Nothing stored, including after clearSearchKeywords, gives null rather than an empty
            // list, so callers must check for null.
            finalKeywordList = null;
        } else {
            // split removes trailing empty strings, and removeMultiData copies the fixed-size
            // Arrays.asList view into a modifiable ArrayList.
            String[] splitArray = keywords.split(SPLIT_REGEX);
            List<String> keywordList = Arrays.asList(splitArray);
            finalKeywordList = removeMultiData(keywordList);
            LogUtils.d("readSearchKeywords = " + finalKeywordList);
        }
        return finalKeywordList;
    }

    public static List<String> readSearchKeywordsQuestion() {
        List<String> finalKeywordList;
        String keywords = mSp.getString("search_keywords_question", "");
        if (TextUtils.isEmpty(keywords)) {
            finalKeywordList = null;
        } else {
            String[] splitArray = keywords.split(SPLIT_REGEX);
            List<String> keywordList = Arrays.asList(splitArray);
            finalKeywordList = removeMultiData(keywordList);
        }
        return finalKeywordList;
    }

    /**
     * Keeps the first occurrence of each keyword in its original order, for example [b, a, b]
     * gives [b, a]; each step runs a linear contains() check.
     */
    private static List<String> removeMultiData(List<String> origionList) {
        List<String> finalList = new ArrayList<>();
        for (int i = 0; i < origionList.size(); i++) {
            String keyword = origionList.get(i);
            if (!finalList.contains(keyword)) {
                finalList.add(keyword);
            }
        }
        return finalList;
    }

    public static void clearSearchKeywords() {
        // Stores an empty string, which readSearchKeywords reports as null.
        writeSearchKeywords("");
    }
    public static void clearSearchKeywordsQuestions() {
        writeSearchKeywordsQuestions("");
    }

}
