/*
 * Holds three integer flags, is_q, is_a and is_news, each 0 unless set.
 */
package com.minenix.book.entity;

import java.io.Serializable;

public class QuestionStateVo implements Serializable {
    /**
     * These are plain ints, not booleans, so callers compare them against numbers and get 0 by
     * default.
     */
    private int is_q;
    private int is_a;
    private int is_news;//0没加载过个人提问信息，1加载过

    public int getIs_q() {
        return is_q;
    }

    public void setIs_q(int is_q) {
        this.is_q = is_q;
    }

    public int getIs_a() {
        return is_a;
    }

    public void setIs_a(int is_a) {
        this.is_a = is_a;
    }

    public int getIs_news() {
        return is_news;
    }

    public void setIs_news(int is_news) {
        this.is_news = is_news;
    }
}
