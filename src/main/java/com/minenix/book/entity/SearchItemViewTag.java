/*
 * Holds a search keyword string together with an Android View; both fields are set through either
 * constructor or the setters, and nothing is checked or copied.
 */
package com.minenix.book.entity;

import android.view.View;

import java.io.Serializable;

public class SearchItemViewTag implements Serializable {
    private String keywords;
    private View itemView;

    public SearchItemViewTag() { }

    public SearchItemViewTag(String keywords, View itemView) {
        this.keywords = keywords;
        this.itemView = itemView;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public View getItemView() {
        return itemView;
    }

    public void setItemView(View itemView) {
        this.itemView = itemView;
    }
}
