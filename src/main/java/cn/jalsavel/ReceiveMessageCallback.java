/*
 * Handles requestMessage replies. A non-empty list of records goes to DialogRecordSender, and
 * callback.onSuccess follows every outcome, including transport errors and failed results. The
 * caller therefore only learns that one round has ended, not whether any messages came in.
 */
package cn.jalsavel;

import android.widget.Toast;

import cn.jalsavel.core.KSService;
import cn.jalsavel.model.ApiResult;
import cn.jalsavel.task.DialogRecordSender;
import cn.jalsavel.util.KSUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import okhttp3.Call;

class ReceiveMessageCallback extends ApiResponseCallback {
    final ApiClient client;
    final KSService.RequestMessageCallback callback;

    ReceiveMessageCallback(ApiClient client,KSService.RequestMessageCallback callback){
        this.client = client;
        this.callback = callback;
    }
    @Override
    public void onError(Call call, Exception e, int i) {
        KSUtil.print("sdk接收消息失败 i:" + i + " e:" + e.getMessage());
        callback.onSuccess();
    }
    @Override
    public void onResponse(ApiResult apiResult, int i) {
        handleReceiveResult(apiResult,i);
    }
    public void handleReceiveResult(ApiResult model, int i) {
        KSUtil.print("sdk接收消息结果 i:" + i + "  model:" + model);
        if(model.isSuccess()){
            List dialogRecords = model.getResultList();
            // An empty or missing list is skipped, so no work is done when nothing new has
            // arrived.
            if(dialogRecords!=null && dialogRecords.size()>0){
                // run() is called directly, not on a new thread, so the records are handled before
                // callback.onSuccess below.
                new DialogRecordSender(client.context, client.session, dialogRecords).run();
            }
        } else {
            Toast toast = Toast.makeText(client.context, "sdk消息接收失败【" + model.getStatusCode() + "】", Toast.LENGTH_LONG);
            toast.show();
            VdsAgent.showToast(toast);
        }
        callback.onSuccess();
    }
}
