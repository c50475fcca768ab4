/*
 * Membership info: a button string, an expire time object, an int status, a product id and a
 * token, all read-only. Gson annotations map the keys expire_time and product_id to camelCase
 * fields.
 */
package com.minenix.book.entity;

import com.google.gson.annotations.SerializedName;

public class MemberInfoVo {
    private String button;
    @SerializedName("expire_time")
    private ExpireTimeVo expireTime;
    private int status;
    @SerializedName("product_id")
    private String productId;
    private String token;

    public String getButton() {
        return button;
    }

    public ExpireTimeVo getExpireTime() {
        return expireTime;
    }

    public int getStatus() {
        return status;
    }

    public String getProductId() {
        return productId;
    }

    public String getToken() {
        return token;
    }
}
