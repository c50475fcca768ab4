package com.minenix.book.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CouponVo implements Serializable{

    /**
     * False when expired_at is absent or the server omits expiring. Nothing here compares
     * expiredAt to the current time.
     */
    @SerializedName("expiring")
    private boolean expiring;

    private String id;
    @SerializedName("expired_at")
    private String expiredAt;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("coupon_name")
    private String couponName;
    @SerializedName("coupon_description")
    private String couponDescription;
    private String duration;
    /**
     * Kept as text, so any arithmetic on the discount needs the caller to parse it first.
     */
    @SerializedName("coupon_discount_price")
    private String couponDiscountPrice;
    /**
     * Gson reads coupon_discount_rate as a JSON boolean into this field.
     */
    @SerializedName("coupon_discount_rate")
    private boolean couponDiscountRate;
    @SerializedName("coupon_instruction")
    private String couponInstruction;

    /**
     * Not read from the server under a distinct key. Callers set it to track the coupon's state on
     * this device, and it defaults to 0.
     */
    private int localStatus;
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExpiredAt() {
        return expiredAt;
    }

    public void setExpiredAt(String expiredAt) {
        this.expiredAt = expiredAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponDescription() {
        return couponDescription;
    }

    public void setCouponDescription(String couponDescription) {
        this.couponDescription = couponDescription;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getCouponDiscountPrice() {
        return couponDiscountPrice;
    }

    public void setCouponDiscountPrice(String couponDiscountPrice) {
        this.couponDiscountPrice = couponDiscountPrice;
    }

    public boolean isCouponDiscountRate() {
        return couponDiscountRate;
    }

    public void setCouponDiscountRate(boolean couponDiscountRate) {
        this.couponDiscountRate = couponDiscountRate;
    }

    public int getLocalStatus() {
        return localStatus;
    }

    public void setLocalStatus(int localStatus) {
        this.localStatus = localStatus;
    }

    public boolean isExpiring() {
        return expiring;
    }

    public void setExpiring(boolean expiring) {
        this.expiring = expiring;
    }

    public String getCouponInstruction() {
        return couponInstruction;
    }

    public void setCouponInstruction(String couponInstruction) {
        this.couponInstruction = couponInstruction;
    }
}
