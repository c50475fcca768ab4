/*
 * Single-method callback that delivers only an int through onResult; CheckUpdateHandler extends it
 * without adding members.
 */
package com.huawei.android.hms.agent.common.handler;

public interface ICallbackCode {
    void onResult(int i);
}
