/*
 * Serializable withdrawal summary of payee, amount and estimated time, all Strings, so the object
 * serializes with no extra types. estimateTime is read from the estimate_time key.
 */
package com.minenix.book.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WithDrawRecordsVo implements Serializable {
    private String payee;
    private String amount;
    @SerializedName("estimate_time")
    private String estimateTime;

    public String getPayee() {
        return payee;
    }

    public String getAmount() {
        return amount;
    }

    public String getEstimateTime() {
        return estimateTime;
    }
}
