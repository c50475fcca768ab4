/*
 * Holds one image URL string, read from the image_url JSON key.
 */
package com.minenix.book.entity;

import com.google.gson.annotations.SerializedName;

public class SingleWordBean {
    @SerializedName("image_url")
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
