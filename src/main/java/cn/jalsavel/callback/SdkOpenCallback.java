/*
 * Single no-argument callback invoked with the result of opening the dialog window.
 */
package cn.jalsavel.callback;

/**
 * 打开对话窗口回调
 */
public interface SdkOpenCallback {
    void onResult();
}
