/*
 * Listener for SDK initialization: either success, or failure with a code and message.
 */
package cn.jalsavel.listener;

/**
 * SDK 初始化监听
 */
public interface KsInitListener {
    void onSuccess();

    void onError(int code, String msg);
}
