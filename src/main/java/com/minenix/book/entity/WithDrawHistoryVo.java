/*
 * Read-only withdrawal history row. The amount and card code use their key names, while the update
 * time, estimated time and trade id are mapped from snake_case keys. Every value here, including
 * the amount, is a String.
 */
package com.minenix.book.entity;

import com.google.gson.annotations.SerializedName;

public class WithDrawHistoryVo {
    private String amount;
    private String card_code;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("estimate_at")
    private String estimateAt;
    @SerializedName("trade_id")
    private String tradeId;

    public String getAmount() {
        return amount;
    }

    public String getCard_code() {
        return card_code;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getEstimateAt() {
        return estimateAt;
    }

    public String getTradeId() {
        return tradeId;
    }
}
