/*
 * Serializable book entry with id, book id, cover, title and creation time from JSON. It also has
 * two local fields, showDate and date, which callers set so a list can be grouped by month.
 */
package com.minenix.book.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BooksVo implements Serializable {
    private String id;
    @SerializedName("book_id")
    private String bookId;
    private String cover;
    private String title;
    /**
     * createdAt stays a raw string; whoever sets date must derive the month header from it.
     */
    @SerializedName("created_at")
    private String createdAt;
    private boolean showDate; // 本地字段：是否显示月份标题
    private String date; // 本地字段：月份标题，如 2018年05月

    public String getId() {
        return id;
    }

    public String getBookId() {
        return bookId;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public boolean isShowDate() {
        return showDate;
    }

    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
