/*
 * List entry for one test with display text, prices, a join count, a new marker and a tag string,
 * all parsed from JSON. searchWords is the only field with a setter, so it can be attached after
 * parsing without touching the server values.
 */
package com.minenix.book.entity;

import com.google.gson.annotations.SerializedName;

public class TestsVo {
    private String id;
    private String title;
    private String subtitle;
    private String cover;
    private String description;
    private String price;
    private String discount_price;
    private int joins;
    /**
     * isNew is an int marker rather than a boolean, and it reads 0 when the key is absent.
     */
    @SerializedName("is_new")
    private int isNew;
    @SerializedName("tag_string")
    private String tagString;
    private String searchWords; // 本地字段：搜索关键字，用于高亮

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public int getJoins() {
        return joins;
    }

    public int getIsNew() {
        return isNew;
    }

    public String getTagString() {
        return tagString;
    }

    public String getSearchWords() {
        return searchWords;
    }

    public void setSearchWords(String searchWords) {
        this.searchWords = searchWords;
    }
}
