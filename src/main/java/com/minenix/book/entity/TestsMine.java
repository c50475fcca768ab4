/*
 * Read-only record that links its own id to a tests_id and holds display text, a discount price,
 * an out_trade_no, an update time and a finished marker. @SerializedName maps each camel-case
 * field to its snake_case key.
 */
package com.minenix.book.entity;

import com.google.gson.annotations.SerializedName;

public class TestsMine {
    private String id;
    @SerializedName("tests_id")
    private String testsId;
    private String title;
    private String subtitle;
    private String cover;
    @SerializedName("discount_price")
    private String discountPrice;
    @SerializedName("out_trade_no")
    private String outTradeNo;
    @SerializedName("updated_at")
    private String updatedAt;
    /**
     * This is an int rather than a boolean, so it holds whatever number the key carries and
     * defaults to 0 when the key is absent.
     */
    @SerializedName("is_finished")
    private int isFinished;

    public String getId() {
        return id;
    }

    public String getTestsId() {
        return testsId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCover() {
        return cover;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getIsFinished() {
        return isFinished;
    }
}
