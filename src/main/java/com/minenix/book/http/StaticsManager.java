/*
 * Collects playback and window statistics and posts them through one shared StaticsModel held by a
 * lazily created singleton. Callers get the instance with getInstance and call updatePlayLog or
 * updateAderLog. Each of these builds an ordered parameter map and sends it to its own path. The
 * play log adds a timestamp and a token derived from it.
 */
package com.minenix.book.http;

import com.minenix.book.base.mvp.StaticsModel;
import com.minenix.book.util.EnDecryptUtils;
import com.minenix.book.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class StaticsManager {
    /**
     * Marked volatile so that, under the double-checked locking in getInstance, another thread
     * cannot see a reference to a half-built instance.
     */
    private static volatile StaticsManager sStaticsManager = null;
    private StaticsModel mStaticsModel;

    private StaticsManager() {
        mStaticsModel = new StaticsModel();
    }

    public static StaticsManager getInstance() {
        // The first null check skips the lock once the instance exists. The second check inside
        // the lock stops two racing threads from each creating one.
        if (sStaticsManager == null) {
            synchronized (StaticsManager.class) {
                if (sStaticsManager == null) {
                    sStaticsManager = new StaticsManager();
                }
            }
        }
        return sStaticsManager;
    }

    public void updatePlayLog(int user_id, String content_id, String content_type, String resource_type, int play_pos, int is_valid) {
        try {
            Map<String, String> mapParams = new LinkedHashMap<>();
            mapParams.put("user_id", String.valueOf(user_id));
            mapParams.put("content_id", content_id);
            mapParams.put("content_type", content_type);
            mapParams.put("resource_type", resource_type);
            mapParams.put("play_pos", String.valueOf(play_pos));
            mapParams.put("is_valid", String.valueOf(is_valid));
            // The same timestamp string is sent as a field and used in the token, so both must
            // come from this single read.
            String timeStamp = String.valueOf(System.currentTimeMillis());
            mapParams.put("timestamp", timeStamp);
            // The token is the md5 of content_id followed directly by the timestamp string, with
            // no separator between them.
            String token = EnDecryptUtils.md5(content_id + timeStamp);
            mapParams.put("token", token);

            mStaticsModel.doStaticsPost("/book/play/log", null, mapParams);
        } catch (Exception e) {

        }
    }

    public void updateAderLog(String bannerId, String type) {
        try {
            Map<String, String> mapParams = new LinkedHashMap<>();
            // The window log carries the stored user token instead of a timestamp and md5 token.
            mapParams.put("api_token", UserUtils.readUserToken());
            mapParams.put("platform_id", "3");
            mapParams.put("id", bannerId);
            mapParams.put("type", type);

            mStaticsModel.doStaticsPost("/window/log", null, mapParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
