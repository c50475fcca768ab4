/*
 * Serializable share payload made of title, description, image and link strings, each with a
 * getter and a setter. Because it is mutable and Serializable, it can be filled in locally or
 * carried inside SignVo.ShareBean, whose share_info field holds it.
 */
package com.minenix.book.entity;

import java.io.Serializable;

public class ShareInfo implements Serializable {
    private String title;
    private String description;
    private String img;
    private String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
