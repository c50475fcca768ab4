package com.minenix.book.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginResultVo implements Serializable{

    /**
     * With no annotation, the JSON key must be exactly vip_opening_time; the value stays a raw
     * string.
     */
    private String vip_opening_time;

    @SerializedName("is_new_user")
    private boolean isNewUser;
    /**
     * Kept as the raw token string from api_token; nothing in this class stores or checks it.
     */
    @SerializedName("api_token")
    private String apiToken;
    @SerializedName("user_id")
    private int userId;
    private String avatar;
    private String nickname;

    @SerializedName("need_bind_phone")
    private boolean needBindPhone;

    /**
     * Together with anotherAccountVip, this reports a second account. anotherAccountVip is a
     * string, so its meaning depends on the server's format.
     */
    @SerializedName("has_another_account")
    private boolean hasAnotherAccount;
    @SerializedName("another_account_vip")
    private String anotherAccountVip;

    public String getVip_opening_time() {
        return vip_opening_time;
    }

    public void setVip_opening_time(String vip_opening_time) {
        this.vip_opening_time = vip_opening_time;
    }


    public boolean isNewUser() {
        return isNewUser;
    }

    public void setNewUser(boolean newUser) {
        isNewUser = newUser;
    }

    public String getApiToken() {
        return apiToken;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Same field as isNewUser(), so changing either setter changes what both getters return.
     */
    public boolean isIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(boolean isNewUser) {
        this.isNewUser = isNewUser;
    }

    public boolean isNeedBindPhone() {
        return needBindPhone;
    }

    public void setNeedBindPhone(boolean needBindPhone) {
        this.needBindPhone = needBindPhone;
    }

    public boolean isHasAnotherAccount() {
        return hasAnotherAccount;
    }

    public void setHasAnotherAccount(boolean hasAnotherAccount) {
        this.hasAnotherAccount = hasAnotherAccount;
    }

    public String getAnotherAccountVip() {
        return anotherAccountVip;
    }

    public void setAnotherAccountVip(String anotherAccountVip) {
        this.anotherAccountVip = anotherAccountVip;
    }
}
