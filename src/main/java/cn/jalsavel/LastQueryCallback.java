/*
 * Handles queryLastRecords replies. On success it starts SaveRecordsTask on a new thread, which
 * updates the session visitor, stores the records and then reports whether saving worked. A failed
 * result also shows a toast with its status code.
 */
package cn.jalsavel;

import android.widget.Toast;

import cn.jalsavel.callback.SdkLastQueryCallback;
import cn.jalsavel.model.ApiResult;
import cn.jalsavel.util.KSUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

class LastQueryCallback extends ApiResponseCallback {
    final ApiClient client;
    final SdkLastQueryCallback callback;

    LastQueryCallback(ApiClient client,SdkLastQueryCallback callback){
        this.client = client;
        this.callback = callback;
    }
    @Override
    public void onError(Call call, Exception e, int i) {
        // Transport errors and failed results report onSuccess(false): no new record was saved.
        KSUtil.print("sdk查询访客状态和对话记录 i:" + i + " e:" + e.getMessage());
        callback.onSuccess(false);
    }
    @Override
    public void onResponse(ApiResult apiResult, int i) {
        handleLastQueryResult(apiResult, i);
    }
    public void handleLastQueryResult(ApiResult model, int i) {
        KSUtil.print("sdk查询访客状态和对话记录 i:" + i + "  model:" + model);
        if(model.isSuccess()){
            Map dataMap = model.getResultMap();
            // viRecords has to be present, because SaveRecordsTask iterates it without a null
            // check.
            Map viInfo = (Map)dataMap.get("viInfo");
            List viRecords = (List)dataMap.get("viRecords");
            // Saving runs off this callback's thread, so the caller's onSuccess(boolean) later
            // arrives from that new thread.
            new Thread(new SaveRecordsTask(this,viInfo,viRecords)).start();
        } else {
            Toast toast = Toast.makeText(client.context, "sdk查询访客状态和对话记录失败【" + model.getStatusCode() + "】", Toast.LENGTH_LONG);
            toast.show();
            VdsAgent.showToast(toast);
            callback.onSuccess(false);
        }
    }
}
