/*
 * Gson model of the user center summary: collection, message, coupon and invite counts, balance
 * and earnings, nested AppUser and UserLevel objects, flags and sign-in data. Fields with a
 * SerializedName map to snake_case keys, while total_earnings, coupon_pick_modal, is_agency and
 * user_invite_count bind through their own names. Four static helpers turn a whole JSON string, or
 * the value under one key, into one object or a list.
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

public class UserCenterVo implements Serializable {
    @SerializedName("user_collections_count")
    private int userCollectionsCount;
    /**
     * Boxed Double, so it is null when the key is absent or JSON null, while balance below falls
     * back to 0.0; unboxing a null into a double would throw NullPointerException.
     */
    private Double total_earnings;
    private double balance;
    @SerializedName("message_count")
    private int messageCount;
    @SerializedName("coupon_count")
    private int couponCount;
    @SerializedName("coupon_expiring_count")
    private int couponExpiringCount;
    @SerializedName("user_info")
    private AppUser userInfo;
    @SerializedName("level_info")
    private UserLevel userLevelInfo;

    /**
     * Declared with underscores so the field name itself is the JSON key; it defaults to 0 when
     * absent.
     */
    private int coupon_pick_modal;

    public int getIs_agency() {
        return is_agency;
    }

    public void setIs_agency(int is_agency) {
        this.is_agency = is_agency;
    }

    /**
     * Declared after its accessors; field order in Java affects neither access nor Gson mapping.
     */
    private int is_agency;


    /*邀请用户数*/
    private int user_invite_count;

    public int getUser_invite_count() {
        return user_invite_count;
    }

    public void setUser_invite_count(int user_invite_count) {
        this.user_invite_count = user_invite_count;
    }

    public Double getTotal_earnings() {
        return total_earnings;
    }

    public void setTotal_earnings(Double total_earnings) {
        this.total_earnings = total_earnings;
    }

    public int getCoupon_pick_modal() {
        return coupon_pick_modal;
    }

    public void setCoupon_pick_modal(int coupon_pick_modal) {
        this.coupon_pick_modal = coupon_pick_modal;
    }

    //签到天数
    @SerializedName("sign_days")
    private int signDays;
    /**
     * An int here, whereas SignInfoVo reads the same key as a boolean, so this class expects a
     * number and Gson fails on a JSON true or false.
     */
    @SerializedName("signed_today")
    private int signedToday;

    /**
     * 将json字符串转成实体类
     *
     * @param str json字符串
     * @return UserCenterVo实体类
     */
    public static UserCenterVo objectFromData(String str) {

        // Null or empty input gives null; malformed JSON throws JsonSyntaxException.
        return new Gson().fromJson(str, UserCenterVo.class);
    }

    public static UserCenterVo objectFromData(String str, String key) {
        UserCenterVo userCenterVo = null;
        try {
            JSONObject jsonObject = new JSONObject(str);
            // The value under key is turned into JSON text by getString and parsed again; a
            // JSONException is printed and swallowed, so the result stays null.
            userCenterVo = new Gson().fromJson(jsonObject.getString(key), UserCenterVo.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userCenterVo;
    }

    /**
     * 将json字符串转成List<UserCenterVo>实体
     *
     * @param str json字符串
     */
    public static List<UserCenterVo> arrayUserCenterVoFromData(String str) {

        // The TypeToken subclass carries ArrayList<UserCenterVo> at runtime so Gson creates
        // UserCenterVo elements.
        Type listType = new TypeToken<ArrayList<UserCenterVo>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<UserCenterVo> arrayUserCenterVoFromData(String str, String key) {

        // Starts empty so a JSONException leaves an empty list; Gson errors in the inner text are
        // not caught and propagate.
        List<UserCenterVo> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<UserCenterVo>>() {
            }.getType();

            list = new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public int getUserCollectionsCount() {
        return userCollectionsCount;
    }

    public void setUserCollectionsCount(int userCollectionsCount) {
        this.userCollectionsCount = userCollectionsCount;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public AppUser getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(AppUser userInfo) {
        this.userInfo = userInfo;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public int getCouponExpiringCount() {
        return couponExpiringCount;
    }

    public void setCouponExpiringCount(int couponExpiringCount) {
        this.couponExpiringCount = couponExpiringCount;
    }

    public UserLevel getUserLevelInfo() {
        return userLevelInfo;
    }

    public void setUserLevelInfo(UserLevel userLevelInfo) {
        this.userLevelInfo = userLevelInfo;
    }

    public int getSignedToday() {
        return signedToday;
    }

    public void setSignedToday(int signedToday) {
        this.signedToday = signedToday;
    }

    public int getSignDays() {
        return signDays;
    }

    public void setSignDays(int signDays) {
        this.signDays = signDays;
    }
}
