/*
 * Read-only video course record: id, title and url, with getters but no setters or constructor.
 */
package com.minenix.book.entity;

public class VideoCourseVo {
    private int id;
    private String title;
    private String url;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
