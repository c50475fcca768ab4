// Billing stand-in for WeChat pay (no pay service here): every payment answers failed (code -1), never paid.
package com.minenix.book.wxapi;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付入口，orderInfo 为服务端下单返回的数据，结果通过 EventBus 发 WXPayResultEvent
 */
public class WXPayApi {

    //支付失败
    private static final int ERR_COMM = -1;

    public static void callWXPay(String orderInfo) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new WXPayResultEvent(ERR_COMM));
            }
        });
    }
}
