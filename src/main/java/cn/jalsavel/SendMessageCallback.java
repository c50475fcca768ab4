/*
 * Reports the outcome of sendMessage: a success passes the result map to onSuccess, while a
 * transport error or a failed result calls onFailure with the same fixed message. Only the
 * failed-result path shows a toast with the status code.
 */
package cn.jalsavel;

import android.widget.Toast;

import cn.jalsavel.callback.SdkSendMessageCallback;
import cn.jalsavel.model.ApiResult;
import cn.jalsavel.util.KSUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.Map;

import okhttp3.Call;

class SendMessageCallback extends ApiResponseCallback {
    final ApiClient client;
    final SdkSendMessageCallback callback;

    SendMessageCallback(ApiClient client, SdkSendMessageCallback callback){
        this.client = client;
        this.callback = callback;
    }
    @Override
    public void onError(Call call, Exception e, int i) {
        KSUtil.print("sdk发送消息失败 i:" + i + " e:" + e.getMessage());
        callback.onFailure("发送消息失败");
    }
    @Override
    public void onResponse(ApiResult apiResult, int i) {
        handleSendResult(apiResult,i);
    }
    public void handleSendResult(ApiResult model, int i) {
        KSUtil.print("sdk发送消息结果 i:" + i + "  model:" + model);
        if(model.isSuccess()) {
            Map dataMap = model.getResultMap();
            callback.onSuccess(dataMap);
        } else {
            // The long toast shows the server status code; transport errors in onError go to the
            // log only and show no toast.
            Toast toast = Toast.makeText(client.context, "sdk消息发送失败【" + model.getStatusCode() + "】", Toast.LENGTH_LONG);
            toast.show();
            // The same toast object also goes to VdsAgent.showToast after it has been shown.
            VdsAgent.showToast(toast);
            callback.onFailure("发送消息失败");
        }
    }
}
