/*
 * Finishes initSdk. On success it copies the returned config and the appInfo found under "form"
 * into the shared SessionState, and only then calls listener.onSuccess, so bsPath and the
 * credentials are in place for the first later request. Failures call onError.
 */
package cn.jalsavel;

import cn.jalsavel.listener.KsInitListener;
import cn.jalsavel.model.ApiResult;
import cn.jalsavel.util.KSUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

class InitCallback extends ApiResponseCallback {
    final ApiClient client;
    final KsInitListener listener;

    InitCallback(ApiClient client, KsInitListener listener){
        this.client = client;
        this.listener = listener;
    }
    @Override
    public void onError(Call call, Exception e, int i) {
        KSUtil.print("sdk初始化失败 i:" + i + " e:" + e.getMessage());
        // A transport error reports the request id i as the code, while a failed result reports
        // the server status code.
        listener.onError(i, "sdk初始化失败！");
    }
    @Override
    public void onResponse(ApiResult apiResult, int i) {
        handleInitResult(apiResult, i);
    }
    public void handleInitResult(ApiResult model, int i) {
        KSUtil.print("sdk初始化结果 i:" + i + "  model:" + model);
        if(model.isSuccess()){
            Map dataMap = model.getResultMap();
            // config has to be present, because SessionState.addConfig merges it with putAll,
            // which does not accept null.
            Map config = (Map)dataMap.get("config");
            Map appInfo =  (Map)dataMap.get("form");
            KSUtil.print("sdk初始化结果 config:" + config);
            // 日志中不输出 appSecret
            Map loggedAppInfo = appInfo!=null?new HashMap(appInfo):null;
            if(loggedAppInfo!=null)loggedAppInfo.remove("appSecret");
            KSUtil.print("sdk初始化结果 appInfo:" + loggedAppInfo);
            // Order matters: session state is written before the listener is called, so a request
            // made inside onSuccess already finds bsPath and appInfo.
            client.session.addConfig(config);
            client.session.setAppInfo(appInfo);
            //发送回调
            listener.onSuccess();
        } else {
            listener.onError(model.getStatusCode(), "sdk初始化失败！");
        }
    }
}
