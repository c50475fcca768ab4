/*
 * Callback that receives a raw result map on success, or a message on failure.
 */
package cn.jalsavel.callback;

import java.util.Map;

/**
 * 发送消息/上传文件回调
 */
public interface SdkSendMessageCallback {
    void onSuccess(Map result);

    void onFailure(String msg);
}
