/*
 * Serializable Gson model for a user's id, phone, profile, VIP data, coupon modal flag, register
 * platform, login token and new-user flag. Annotated fields map snake_case JSON keys to camelCase
 * names, and the rest already match their JSON keys. Accessors are partial: loginToken and newUser
 * have setters but no getters, and several VIP fields can only be read.
 */
package com.minenix.book.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppUser implements Serializable {
    /**
     * A primitive int, so a missing user_id reads as 0.
     */
    @SerializedName("user_id")
    private int userId;
    private String phone;
    @SerializedName("nick_name")
    private String nickName;
    private String avatar;
    /**
     * The VIP flag and times are kept as raw strings, and no parsing or format is applied here.
     */
    @SerializedName("user_vip")
    private String userVip;
    @SerializedName("vip_expires_time")
    private String vipExpiresTime;
    /**
     * These fields are named exactly like their JSON keys, so they need no SerializedName.
     */
    private String vip_remain_time;
    private String vip_opening_time;
    private int coupon_pick_modal;
    private String register_platform;
    @SerializedName("login_token")
    private String loginToken;
    /**
     * The annotation binds the JSON key is_new_user, which the field name newUser alone would not
     * match.
     */
    @SerializedName("is_new_user")
    private boolean newUser;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserVip() {
        return userVip;
    }

    public String getVipExpiresTime() {
        return vipExpiresTime;
    }

    public String getVip_remain_time() {
        return vip_remain_time;
    }

    public String getVip_opening_time() {
        return vip_opening_time;
    }

    public void setVip_opening_time(String vip_opening_time) {
        this.vip_opening_time = vip_opening_time;
    }

    public int getCoupon_pick_modal() {
        return coupon_pick_modal;
    }

    public void setCoupon_pick_modal(int coupon_pick_modal) {
        this.coupon_pick_modal = coupon_pick_modal;
    }

    public String getRegister_platform() {
        return register_platform;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }
}
