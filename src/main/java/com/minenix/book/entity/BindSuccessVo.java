/*
 * Read-only model of a bind result with an API token, a user id kept as a string, avatar, nickname
 * and a new-user flag; field names match their JSON keys directly.
 */
package com.minenix.book.entity;

public class BindSuccessVo {
    private String api_token;
    private String user_id;
    private String avatar;
    private String nickname;
    private boolean is_new_user;

    public String getApi_token() {
        return api_token;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean isIs_new_user() {
        return is_new_user;
    }
}
