// Stand-in for HMSAgent's PayHandler (not served): the answer to a Huawei payment.
package com.huawei.android.hms.agent.pay.handler;

import com.huawei.android.hms.agent.common.handler.ICallbackResult;
import com.huawei.hms.support.api.pay.PayResultInfo;

public interface PayHandler extends ICallbackResult<PayResultInfo> {
}
