/*
 * Carries one payment result code, which is set once in the constructor and read back through
 * getCode. Subscribers receive it through EventBus.
 */
package com.minenix.book.wxapi;

/**
 * 微信支付结果，code 0 成功，-1 失败，-2 用户取消
 */
public class WXPayResultEvent {

    private int code;

    public WXPayResultEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "WXPayResultEvent{code=" + code + "}";
    }
}
