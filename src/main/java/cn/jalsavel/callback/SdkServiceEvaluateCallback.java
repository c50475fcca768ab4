/*
 * Callback that receives the evaluated dialog record on success, or a message on failure.
 */
package cn.jalsavel.callback;

import cn.jalsavel.model.ModelDialogRecord;

/**
 * 服务评价回调
 */
public interface SdkServiceEvaluateCallback {
    void onSuccess(ModelDialogRecord model);

    void onFailure(String msg);
}
