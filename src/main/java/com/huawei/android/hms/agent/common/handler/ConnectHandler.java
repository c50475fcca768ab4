/*
 * Single-method callback that passes one int to its implementer through onConnect.
 */
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {
    void onConnect(int i);
}
