/*
 * Update-check callback that adds nothing beyond the onResult(int) it inherits from ICallbackCode.
 */
package com.huawei.android.hms.agent.common.handler;

public interface CheckUpdateHandler extends ICallbackCode {
}
