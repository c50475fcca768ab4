// Stand-in for HMSAgent (not served): there are no Huawei Mobile Services here, so connect and update check fail and pay answers unpaid.
package com.huawei.android.hms.agent;

import android.app.Activity;

import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.hwid.handler.SignInHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.pay.PayReq;

public final class HMSAgenta {

    /** HMSAgent's code for a call made without a connected HMS. */
    public static final int HMSAGENT_NO_INIT = -1000;

    public static void connect(Activity activity, ConnectHandler callback) {
        callback.onConnect(HMSAGENT_NO_INIT);
    }

    public static void checkUpdate(Activity activity, CheckUpdateHandler callback) {
        callback.onResult(HMSAGENT_NO_INIT);
    }

    public static final class Pay {

        /** Billing: nothing is charged, so the payment fails with no result info. */
        public static void pay(PayReq request, PayHandler handler) {
            handler.onResult(HMSAGENT_NO_INIT, null);
        }
    }

    public static final class Hwid {

        /** Sign-in service: there is no Huawei ID here, so sign-in fails with no account. */
        public static void signIn(boolean forceLogin, SignInHandler handler) {
            handler.onResult(HMSAGENT_NO_INIT, null);
        }
    }
}
