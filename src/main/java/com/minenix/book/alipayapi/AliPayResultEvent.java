/*
 * Immutable event holding an Alipay result status string and a memo; only the status has a getter,
 * and toString shows both.
 */
package com.minenix.book.alipayapi;

/**
 * 支付宝支付结果，resultStatus 9000 成功、8000 处理中，其他为失败
 */
public class AliPayResultEvent {

    private String resultStatus;
    private String memo;

    public AliPayResultEvent(String resultStatus, String memo) {
        this.resultStatus = resultStatus;
        this.memo = memo;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "AliPayResultEvent{resultStatus='" + resultStatus + "', memo='" + memo + "'}";
    }
}
