/*
 * Gson model with a user's avatar and nick name, read only through getters; the key nick_name maps
 * to nickName.
 */
package com.minenix.book.entity;

import com.google.gson.annotations.SerializedName;

public class ActivityUserVo {
    private String avatar;
    @SerializedName("nick_name")
    private String nickName;

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }
}
