/*
 * Serializable read-only child comment held in CommentVo's children list, with nick name, creation
 * time, content, level and a life-VIP flag kept as a string.
 */
package com.minenix.book.entity;

import java.io.Serializable;

public class ChildrenBeanVo implements Serializable {
    private String nick_name;
    private String created_at;
    private String content;
    private String level;
    private String is_life_vip;

    public String getNick_name() {
        return nick_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getContent() {
        return content;
    }

    public String getLevel() {
        return level;
    }

    public String getIs_life_vip() {
        return is_life_vip;
    }
}
