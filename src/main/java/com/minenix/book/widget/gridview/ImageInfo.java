/*
 * Serializable holder for one image: a thumbnail URL and a large-image URL, plus an integer id.
 * The two URL fields are public and also have getters and setters, and isBig starts out true.
 */
package com.minenix.book.widget.gridview;

import java.io.Serializable;

/**
 * 一张图片的缩略图与大图地址，以及所属消息的 id。
 */
public class ImageInfo implements Serializable {
    public String thumbnailUrl;
    public String bigImageUrl;
    private int id;
    /* 预览时是否加载大图 */
    private boolean isBig = true;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isBig() {
        return isBig;
    }
}
