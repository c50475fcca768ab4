/*
 * One page of BooksVo results together with the page numbers read from the current_page and
 * last_page keys.
 */
package com.minenix.book.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReadBookVo {
    private List<BooksVo> data;
    @SerializedName("current_page")
    private int currentPage;
    @SerializedName("last_page")
    private int lastPage;

    public List<BooksVo> getData() {
        return data;
    }

    /**
     * The only setter here, letting a caller replace the page's list while the page numbers stay
     * as parsed.
     */
    public void setData(List<BooksVo> data) {
        this.data = data;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getLastPage() {
        return lastPage;
    }
}
