/*
 * Serializable coupon entry with id, name and couponed price; couponed_price maps to a float, so
 * cent amounts may not be exact.
 */
package com.minenix.book.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CouponUsedVo implements Serializable {
    private String id;
    private String name;
    @SerializedName("couponed_price")
    private float couponedPrice;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getCouponedPrice() {
        return couponedPrice;
    }
}
