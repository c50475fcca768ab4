/*
 * Single-method callback that reports whether a status query saved a new record.
 */
package cn.jalsavel.callback;

/**
 * 查询访客状态和对话记录回调，saved 为是否保存了新记录
 */
public interface SdkLastQueryCallback {
    void onSuccess(boolean saved);
}
