// Billing stand-in for the Alipay SDK (no pay service here): every payment answers failed ("4000"), never paid.
package com.minenix.book.alipayapi;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付宝支付入口，结果通过 EventBus 发 AliPayResultEvent
 */
public class AlipayAPI {

    //订单支付失败
    private static final String RESULT_FAILED = "4000";

    public static void alipay(Activity activity, String orderInfo) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new AliPayResultEvent(RESULT_FAILED, "订单支付失败"));
            }
        });
    }
}
