/*
 * Holds a section id and a title as strings, readable only through getters.
 */
package com.minenix.book.entity;

/**
 * 小报的一个栏目：id 作为资讯列表的 type 参数，title 为标签名
 */
public class MessageTtitleVo {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
