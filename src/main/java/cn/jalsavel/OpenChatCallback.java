/*
 * Finishes openDialog. A successful reply stores the conversation result, extra config, the
 * visitor and the list of agents in SessionState. The visitor is stored before the agents because
 * setCusts picks the current agent from the visitor's curCsId. callback.onResult is called after
 * success, a failed result and a transport error alike, so it only says that the attempt has
 * ended.
 */
package cn.jalsavel;

import android.widget.Toast;

import cn.jalsavel.callback.SdkOpenCallback;
import cn.jalsavel.model.ApiResult;
import cn.jalsavel.util.KSUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

class OpenChatCallback extends ApiResponseCallback {
    final ApiClient client;
    final SdkOpenCallback callback;

    OpenChatCallback(ApiClient client,SdkOpenCallback callback){
        this.client = client;
        this.callback = callback;
    }
    @Override
    public void onError(Call call, Exception e, int i) {
        // A transport error logs and still notifies the caller.
        KSUtil.print("sdk打开聊天窗口失败 i:" + i + " e:" + e.getMessage());
        callback.onResult();
    }
    @Override
    public void onResponse(ApiResult apiResult, int i) {
        handleOpenResult(apiResult,i);
    }
    public void handleOpenResult(ApiResult model, int i) {
        KSUtil.print("sdk打开聊天窗口结果 i:" + i + "  model:" + model);
        if(model.isSuccess()){
            Map dataMap = model.getResultMap();
            String result = (String)dataMap.get("result");
            Map config = (Map)dataMap.get("config");
            Map visitor = (Map)dataMap.get("visitor");
            List custs = (List)dataMap.get("custs");
            // Also sets or clears the session's shielded flag from this value.
            client.session.setConversationResult(result);
            client.session.addConfig(config);
            // From here on getRecId returns this visitor's recId, which the conversation calls in
            // ApiClient need.
            client.session.setVisitor(visitor);
            // custs has to be present, because setCusts iterates it without a null check.
            client.session.setCusts(custs);
        } else {
            Toast toast = Toast.makeText(client.context, "sdk窗口打开失败【" + model.getStatusCode() + "】", Toast.LENGTH_LONG);
            toast.show();
            VdsAgent.showToast(toast);
        }
        // Runs after both branches, so a failed result reaches the caller the same way as a
        // success.
        callback.onResult();
    }
}
