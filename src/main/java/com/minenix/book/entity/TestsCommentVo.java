/*
 * Read-only comment entry with avatar, nickname, creation time and comment text, all kept as
 * strings under their JSON key names.
 */
package com.minenix.book.entity;

public class TestsCommentVo {
    private String avatar;
    private String nick_name;
    private String created_at;
    private String comment;

    public String getAvatar() {
        return avatar;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getComment() {
        return comment;
    }
}
