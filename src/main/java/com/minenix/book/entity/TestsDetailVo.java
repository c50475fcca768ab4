/*
 * Detail data for one test: descriptive text, prices and three score strings, counts, a collected
 * flag, a TestsErrorVo under join_info, a used coupon, comments, related tests and share data.
 * Only has_collected has a setter, so that flag can be changed in place after parsing while
 * everything else stays as read.
 */
package com.minenix.book.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TestsDetailVo {
    private String title;
    private String subtitle;
    private String cover;
    private String description;
    /**
     * Prices and scores are kept as strings, so any arithmetic needs the caller to parse them and
     * to handle null or non-numeric text.
     */
    private String price;
    private String discount_price;
    private String understandable_score;
    private String accurate_score;
    private String practical_score;
    /**
     * These counts default to 0 when their keys are missing from the JSON.
     */
    private int total_questions;
    private int answer_time;
    private int joins;
    private boolean has_collected;
    private TestsErrorVo join_info;
    @SerializedName("coupon_used")
    private CouponUsedVo couponUsed;
    private List<TestsCommentVo> evaluations;
    private List<TestsSimple> related_tests;
    private ShareInfo share;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public String getUnderstandable_score() {
        return understandable_score;
    }

    public String getAccurate_score() {
        return accurate_score;
    }

    public String getPractical_score() {
        return practical_score;
    }

    public int getTotal_questions() {
        return total_questions;
    }

    public int getAnswer_time() {
        return answer_time;
    }

    public int getJoins() {
        return joins;
    }

    public boolean isHas_collected() {
        return has_collected;
    }

    public void setHas_collected(boolean has_collected) {
        this.has_collected = has_collected;
    }

    public TestsErrorVo getJoin_info() {
        return join_info;
    }

    public CouponUsedVo getCouponUsed() {
        return couponUsed;
    }

    public List<TestsCommentVo> getEvaluations() {
        return evaluations;
    }

    public List<TestsSimple> getRelated_tests() {
        return related_tests;
    }

    public ShareInfo getShare() {
        return share;
    }
}
