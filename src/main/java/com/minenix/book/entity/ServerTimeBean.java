/*
 * Gson model of a payload carrying server_time as an int and time_zone as a string, plus static
 * helpers that parse it from a whole JSON string or from the value under one key of an outer
 * object. The keyed helpers use org.json to pull out that value and hand its text to Gson. When
 * the outer string is malformed or the key is missing, they return null or an empty list.
 */
package com.minenix.book.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerTimeBean implements Serializable {

    @SerializedName("server_time")
    private int serverTime;
    @SerializedName("time_zone")
    private String timeZone;

    /**
     * 将json字符串转成实体类
     *
     * @param str json字符串
     * @return ServerTimeBean实体类
     */
    public static ServerTimeBean objectFromData(String str) {

        return new Gson().fromJson(str, ServerTimeBean.class);
    }

    /**
     * getString turns a nested object into its JSON text, which Gson parses again; a JSONException
     * is printed and swallowed, leaving null.
     */
    public static ServerTimeBean objectFromData(String str, String key) {
        ServerTimeBean userCenterVo = null;
        try {
            JSONObject jsonObject = new JSONObject(str);
            userCenterVo = new Gson().fromJson(jsonObject.getString(key), ServerTimeBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userCenterVo;
    }

    /**
     * 将json字符串转成List<ServerTimeBean>实体
     *
     * @param str json字符串
     */
    public static List<ServerTimeBean> arrayServerTimeBeanFromData(String str) {

        // The anonymous TypeToken subclass keeps the element type at runtime, so Gson builds
        // ServerTimeBean items rather than generic maps.
        Type listType = new TypeToken<ArrayList<ServerTimeBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<ServerTimeBean> arrayServerTimeBeanFromData(String str, String key) {

        List<ServerTimeBean> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<ServerTimeBean>>() {
            }.getType();

            list = new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public int getServerTime() {
        return serverTime;
    }

    public void setServerTime(int serverTime) {
        this.serverTime = serverTime;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
