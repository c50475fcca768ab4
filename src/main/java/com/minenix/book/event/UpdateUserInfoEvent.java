/*
 * Mutable event holding a username and an avatar. Both start as null until their setters are
 * called, so a receiver may see null for any field that was never set.
 */
package com.minenix.book.event;

public class UpdateUserInfoEvent {
    private String username;
    private String avatar;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
