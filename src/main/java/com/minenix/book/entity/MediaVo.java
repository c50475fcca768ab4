/*
 * Read-only media entry with an id, type, title, cover and description, plus a tag_string mapped
 * to tagString by the Gson annotation. Only searchWords can be set, so a caller can attach the
 * current query to an item without touching the fetched fields.
 */
package com.minenix.book.entity;

import com.google.gson.annotations.SerializedName;

public class MediaVo {
    private String id;
    private String type;
    private String title;
    private String cover;
    private String description;
    @SerializedName("tag_string")
    private String tagString;
    private String searchWords; // 本地字段：搜索关键字，用于高亮

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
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
