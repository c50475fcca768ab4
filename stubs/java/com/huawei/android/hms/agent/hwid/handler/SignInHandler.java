// Stand-in for HMSAgent's SignInHandler (not served): the answer to a Huawei ID sign-in.
package com.huawei.android.hms.agent.hwid.handler;

import com.huawei.android.hms.agent.common.handler.ICallbackResult;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;

public interface SignInHandler extends ICallbackResult<SignInHuaweiId> {
}
