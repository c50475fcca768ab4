/*
 * Read-only pair of a nickname and a creation time, both kept as raw strings.
 */
package com.minenix.book.entity;

public class InvateRecordVo {
    private String nick_name;
    private String created_at;

    public String getNick_name() {
        return nick_name;
    }

    public String getCreated_at() {
        return created_at;
    }
}
