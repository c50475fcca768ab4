/*
 * Generic callback that hands over an int together with a value of type R in one onResult call.
 */
package com.huawei.android.hms.agent.common.handler;

public interface ICallbackResult<R> {
    void onResult(int i, R r);
}
