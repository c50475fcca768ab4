package com.minenix.book.entity;

import java.io.Serializable;

/**
 * Holds the nick_name and product_name strings for one entry in a lucky-draw winner list. Both
 * stay null until they are set.
 */
public class LuckDrawListPeopleVo implements Serializable {
    private String nick_name;
    private String product_name;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }
}
