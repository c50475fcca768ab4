package com.minenix.book.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills two time values from product_time and role_remain_time. Both are kept as raw strings
 * and nothing here parses them, so a missing key leaves null.
 */
public class ExpireTimeVo{

    @SerializedName("product_time")
    private String productTime;
    @SerializedName("role_remain_time")
    private String roleRemainTime;

    public String getProductTime() {
        return productTime;
    }

    public void setProductTime(String productTime) {
        this.productTime = productTime;
    }

    public String getRoleRemainTime() {
        return roleRemainTime;
    }

    public void setRoleRemainTime(String roleRemainTime) {
        this.roleRemainTime = roleRemainTime;
    }
}
