/*
 * Pairs a price kept as a string with a CouponUsedVo, and both are read-only.
 */
package com.minenix.book.entity;

public class QuestionPriceVo {
    private String price;
    private CouponUsedVo coupon;

    public String getPrice() {
        return price;
    }

    public CouponUsedVo getCoupon() {
        return coupon;
    }
}
