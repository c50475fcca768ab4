/*
 * Typed getters and setters over one private SharedPreferences file, reached through the
 * application instance; the Context parameters are not used. Writes use apply, so they take effect
 * in memory at once and reach disk in the background. Download lists are stored as a JSON string
 * and read back through Gson with a TypeToken for List<DownloadInfoVo>.
 */
package com.minenix.book.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minenix.book.base.MainApplication;
import com.minenix.book.entity.DownloadInfoVo;

import java.util.List;

/**
 * 本地配置存储，所有值都存在应用的同一个 SharedPreferences 文件里
 */
public class SpUtils {

    private static final String SP_NAME = "sayxs_sp";

    //课程下载列表
    public static final String DOWN_LIST_COURSE = "down_list_course";
    //书籍下载列表
    public static final String DOWN_LIST_BOOK = "down_list_book";
    //是否有视频正在下载
    public static final String DOWN_LOAD_STATE = "down_load_state";
    //支付后是否中奖
    public static final String PAY_WIN_PRISE = "pay_win_prise";
    //分享后可抽奖
    public static final String SHARE_TO_DRAW = "share_to_draw";

    private static SharedPreferences getSp() {
        // The application instance keeps the file the same whatever the caller, and
        // getSharedPreferences returns the same cached object for the same name.
        return MainApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    /**
     * 没有存过时返回 true
     */
    public static boolean getBoolean(Context context, String key) {
        // Because the default is true, a flag that was never written reads as set; callers must
        // write false explicitly.
        return getBoolean(context, key, true);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    /**
     * 没有存过时返回 null
     */
    public static String getString(Context context, String key) {
        return getSp().getString(key, null);
    }

    /**
     * 下载记录列表以 JSON 保存
     */
    public static void putList(Context context, String key, List<DownloadInfoVo> list) {
        getSp().edit().putString(key, new Gson().toJson(list)).apply();
    }

    /**
     * 没有存过时返回 null
     */
    public static List<DownloadInfoVo> getList(Context context, String key) {
        String json = getSp().getString(key, null);
        if (json == null) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // DownloadInfoVo objects rather than maps. Malformed JSON makes fromJson throw
        // JsonSyntaxException.
        return new Gson().fromJson(json, new TypeToken<List<DownloadInfoVo>>() {
        }.getType());
    }
}
