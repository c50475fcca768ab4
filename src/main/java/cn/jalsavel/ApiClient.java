/*
 * Sends each SDK request to the chat backend through the OkHttpUtils static builders and hands
 * each reply to its own ApiResponseCallback subclass, which writes results into the shared
 * SessionState and notifies the caller. initSdk has to succeed first, because its InitCallback
 * stores the config that holds bsPath and the appInfo credentials, and every other endpoint URL
 * starts with bsPath. openDialog then stores the visitor, whose recId most later calls need. While
 * appInfo or recId is missing, those calls send nothing and never call their callback;
 * requestMessage is the exception and still answers after a delay.
 */
package cn.jalsavel;

import android.content.Context;

import cn.jalsavel.callback.SdkLastQueryCallback;
import cn.jalsavel.callback.SdkOpenCallback;
import cn.jalsavel.callback.SdkSendMessageCallback;
import cn.jalsavel.callback.SdkServiceEvaluateCallback;
import cn.jalsavel.core.KSService;
import cn.jalsavel.listener.KsInitListener;
import cn.jalsavel.util.KSUtil;
import cn.jalsavel.util.StringUtil;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * SDK 接口请求客户端
 *
 */
public class ApiClient {

    /**
     * Used for device and app details, for the derived visitor id, and by the callbacks, which
     * read this package-private field to show toasts.
     */
    Context context;
    /**
     * Shared with every callback created below; they read client.session and write server results
     * into it, so state from one reply is what later requests are built from.
     */
    SessionState session;

    public ApiClient(Context context, SessionState session){
        this.context = context;
        this.session = session;
        // 使用系统默认的证书校验
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .build();
        // The builder's client is handed to OkHttpUtils and kept nowhere here, so every request in
        // this class goes through OkHttpUtils rather than through a field.
        OkHttpUtils.initClient(okHttpClient);
    }

    /**
     * @param callback   回调接口
     * 打开对话窗口
     */
    public void openDialog(final SdkOpenCallback callback) {
        // bsPath is only present after InitCallback has merged the init config; before that
        // getConfigValue returns null and the concatenation gives the literal address
        // "null/app/gotoDialog.do".
        String url = session.getConfigValue("bsPath") + "/app/gotoDialog.do";
        Map appInfo = session.getAppInfo();
        // Without appInfo nothing is sent and callback.onResult is never reached, so the caller
        // gets no answer at all.
        if(appInfo!=null){
            String compId = StringUtil.getString(appInfo.get("compId"));
            String appId = StringUtil.getString(appInfo.get("appId"));
            String appKey = StringUtil.getString(appInfo.get("appKey"));
            String appSecret = StringUtil.getString(appInfo.get("appSecret"));
            // No conversation is needed here: before a visitor is stored, getVisitorId derives the
            // id from appKey and the device id. The device and app fields go with the credentials
            // so the backend can open the dialog for this visitor.
            OkHttpUtils
                    .post()
                    .url(url)
                    .addParams("compId", compId)
                    .addParams("appId", appId)
                    .addParams("appKey", appKey)
                    .addParams("appSecret", appSecret)
                    .addParams("visitorId", session.getVisitorId(context))
                    .addParams("appEdition", "1.0.08")
                    .addParams("appName", KSUtil.getAppName(context))
                    .addParams("appVersion", KSUtil.getAppVersion(context))
                    .addParams("appSys", KSUtil.getOSVersion())
                    .addParams("appDevice", KSUtil.getBrand() + " " + KSUtil.getModel())
                    .build()
                    .execute(new OpenChatCallback(this, callback));
        }
    }

    /**
     * @param callback  回调接口
     * 请求新消息，未建立对话时延迟后直接回调
     */
    public void requestMessage(final KSService.RequestMessageCallback callback) {
        // Same bsPath rule as openDialog; the reply carries a list of new records rather than a
        // map.
        String url = session.getConfigValue("bsPath") + "/app/requestMessage.do";
        Map appInfo = session.getAppInfo();
        String recId = StringUtil.getString(session.getRecId());
        // Both appInfo and a non-empty recId are needed; recId only exists once openDialog or a
        // later queryLastRecords has stored a visitor in the session.
        if(appInfo!=null && !StringUtil.isEmpty(recId)){
            String compId = StringUtil.getString(appInfo.get("compId"));
            String appId = StringUtil.getString(appInfo.get("appId"));
            String appKey = StringUtil.getString(appInfo.get("appKey"));
            String appSecret = StringUtil.getString(appInfo.get("appSecret"));
            OkHttpUtils
                    .post()
                    .url(url)
                    .addParams("recId", recId)
                    .addParams("compId", compId)
                    .addParams("appId", appId)
                    .addParams("appKey", appKey)
                    .addParams("appSecret", appSecret)
                    .build()
                    .execute(new ReceiveMessageCallback(this, callback));
        } else {
            // With no conversation yet, a separate thread waits about 3 seconds and then calls
            // onSuccess, so the callback still fires, but from that thread and not from the HTTP
            // callback.
            new Thread(new DelayedCallback(this, callback)).start();
        }
    }

    /**
     * 发送输入状态信息
     */
    public void sendPredicate(String content) {
        // Reports the visitor's typing state.
        String url = session.getConfigValue("bsPath") + "/app/sendPredicte.do";
        Map appInfo = session.getAppInfo();
        String recId = StringUtil.getString(session.getRecId());
        // Same gate as requestMessage, but here a missing appInfo or recId just skips the request,
        // since there is no callback.
        if(appInfo!=null && !StringUtil.isEmpty(recId)){
            String compId = StringUtil.getString(appInfo.get("compId"));
            String appId = StringUtil.getString(appInfo.get("appId"));
            String appKey = StringUtil.getString(appInfo.get("appKey"));
            String appSecret = StringUtil.getString(appInfo.get("appSecret"));
            // execute(null) passes no callback, so neither success nor failure of this request
            // reaches the caller.
            OkHttpUtils
                    .post()
                    .url(url)
                    .addParams("recId", recId)
                    .addParams("compId", compId)
                    .addParams("appId", appId)
                    .addParams("appKey", appKey)
                    .addParams("appSecret", appSecret)
                    .addParams("content", StringUtil.getString(content))
                    .build()
                    .execute(null);
        }
    }

    /**
     * 结束对话
     */
    public void endDialog() {
        // Only tells the backend; the session's visitor and recId stay in place after this call,
        // so later requests still carry the same recId.
        String url = session.getConfigValue("bsPath") + "/app/endDialog.do";
        Map appInfo = session.getAppInfo();
        String recId = StringUtil.getString(session.getRecId());
        // Without appInfo or recId nothing is sent.
        if(appInfo!=null && !StringUtil.isEmpty(recId)){
            String compId = StringUtil.getString(appInfo.get("compId"));
            String appId = StringUtil.getString(appInfo.get("appId"));
            String appKey = StringUtil.getString(appInfo.get("appKey"));
            String appSecret = StringUtil.getString(appInfo.get("appSecret"));
            OkHttpUtils
                    .post()
                    .url(url)
                    .addParams("recId", recId)
                    .addParams("compId", compId)
                    .addParams("appId", appId)
                    .addParams("appKey", appKey)
                    .addParams("appSecret", appSecret)
                    .build()
                    .execute(null);
        }
    }

    /**
     * 查询访客状态和对话记录
     */
    public void queryLastRecords(String addTime, final SdkLastQueryCallback callback) {
        // Fetches the visitor's state and the conversation records, which LastQueryCallback then
        // saves on a background thread.
        String url = session.getConfigValue("bsPath") + "/app/queryInfoAndRecord.do";
        Map appInfo = session.getAppInfo();
        String recId = StringUtil.getString(session.getRecId());
        // If appInfo or recId is missing, nothing is sent and the callback never fires, not even
        // with false.
        if(appInfo!=null && !StringUtil.isEmpty(recId)){
            String compId = StringUtil.getString(appInfo.get("compId"));
            String appId = StringUtil.getString(appInfo.get("appId"));
            String appKey = StringUtil.getString(appInfo.get("appKey"));
            String appSecret = StringUtil.getString(appInfo.get("appSecret"));
            // addTime is passed as given, unlike content in other methods, which goes through
            // StringUtil.getString first.
            OkHttpUtils
                    .post()
                    .url(url)
                    .addParams("recId", recId)
                    .addParams("compId", compId)
                    .addParams("appId", appId)
                    .addParams("appKey", appKey)
                    .addParams("appSecret", appSecret)
                    .addParams("addTime", addTime)
                    .build()
                    .execute(new LastQueryCallback(this, callback));
        }
    }

    /**
     * 发送普通消息
     */
    public void sendMessage(String content, final SdkSendMessageCallback callback) {
        // The callback fires only once a request goes out; with no appInfo or recId it is never
        // called.
        String url = session.getConfigValue("bsPath") + "/app/sendMessage.do";
        Map appInfo = session.getAppInfo();
        String recId = StringUtil.getString(session.getRecId());
        if(appInfo!=null && !StringUtil.isEmpty(recId)){
            String compId = StringUtil.getString(appInfo.get("compId"));
            String appId = StringUtil.getString(appInfo.get("appId"));
            String appKey = StringUtil.getString(appInfo.get("appKey"));
            String appSecret = StringUtil.getString(appInfo.get("appSecret"));
            OkHttpUtils
                    .post()
                    .url(url)
                    .addParams("recId", recId)
                    .addParams("compId", compId)
                    .addParams("appId", appId)
                    .addParams("appKey", appKey)
                    .addParams("appSecret", appSecret)
                    .addParams("content", StringUtil.getString(content))
                    .build()
                    .execute(new SendMessageCallback(this, callback));
        }
    }

    /**
     * 上传文件
     */
    public void uploadFile(String type, String filePath, final SdkSendMessageCallback callback) {
        // Sends a local file as multipart form data together with the usual credentials.
        String url = session.getConfigValue("bsPath") + "/app/uploadFile.do";
        Map appInfo = session.getAppInfo();
        String recId = StringUtil.getString(session.getRecId());
        // As in sendMessage, a missing appInfo or recId means no request and no callback.
        if(appInfo!=null && !StringUtil.isEmpty(recId)){
            String compId = StringUtil.getString(appInfo.get("compId"));
            String appId = StringUtil.getString(appInfo.get("appId"));
            String appKey = StringUtil.getString(appInfo.get("appKey"));
            String appSecret = StringUtil.getString(appInfo.get("appSecret"));
            // The file goes under field "file" with the fixed name "file.amr" whatever filePath
            // holds; type is passed unchanged for the backend to read.
            OkHttpUtils
                    .post()
                    .url(url)
                    .addParams("type", type)
                    .addParams("recId", recId)
                    .addParams("compId", compId)
                    .addParams("appId", appId)
                    .addParams("appKey", appKey)
                    .addParams("appSecret", appSecret)
                    .addFile("file", "file.amr", new File(filePath))
                    .build()
                    .execute(new FileUploadCallback(this,callback));
        }
    }

    /**
     * 初始化 SDK，获取服务配置信息和应用信息
     */
    public void initSdk(String appKey, final KsInitListener listener) {
        // The one request not built from bsPath, because bsPath and appInfo are only known after
        // this call succeeds. The system property ks.initUrl replaces the default address.
        OkHttpUtils
                .post()
                .url(System.getProperty("ks.initUrl", "https://test.chat-service.example/OnlineCore/app/initSdk.do"))
                .addParams("appKey", appKey)
                .build()
                .execute(new InitCallback(this,listener));
    }

    /**
     * 发送服务评价
     */
    public void sendServiceEvaluate(String star, String message, final SdkServiceEvaluateCallback callback) {
        // Uses the same appInfo and recId gate as the other conversation calls.
        String url = session.getConfigValue("bsPath") + "/app/sendServiceEvaluate.do";
        Map appInfo = session.getAppInfo();
        String recId = StringUtil.getString(session.getRecId());
        if(appInfo!=null && !StringUtil.isEmpty(recId)){
            String compId = StringUtil.getString(appInfo.get("compId"));
            String appId = StringUtil.getString(appInfo.get("appId"));
            String appKey = StringUtil.getString(appInfo.get("appKey"));
            String appSecret = StringUtil.getString(appInfo.get("appSecret"));
            // star is both sent as serviceEvaluate and handed to EvaluateCallback, which therefore
            // gets the submitted rating along with the reply.
            OkHttpUtils
                    .post()
                    .url(url)
                    .addParams("recId", recId)
                    .addParams("compId", compId)
                    .addParams("appId", appId)
                    .addParams("appKey", appKey)
                    .addParams("appSecret", appSecret)
                    .addParams("serviceEvaluate", star)
                    .addParams("serviceEvaluateDesc", message)
                    .build()
                    .execute(new EvaluateCallback(this,callback,star));
        }
    }

    /**
     * GET 请求指定地址
     */
    public void fetchUrl(String url, final String query, final String data) {
        // A plain GET to any address, with no session or credential parameters; query and data are
        // not sent and only reach UrlFetchCallback.
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new UrlFetchCallback(this, query, data));
    }

    /**
     * 发送留言
     */
    public void sendLeaveWord(Map input) {
        // Needs no recId, so a message can be left before any conversation is open.
        String url = session.getConfigValue("bsPath") + "/app/sendLeaveWord.do";
        Map appInfo = session.getAppInfo();
        // There is no null check here, so initSdk must already have stored appInfo, or appInfo.get
        // throws a NullPointerException.
        String compId = StringUtil.getString(appInfo.get("compId"));
        String appId = StringUtil.getString(appInfo.get("appId"));
        String appKey = StringUtil.getString(appInfo.get("appKey"));
        String appSecret = StringUtil.getString(appInfo.get("appSecret"));
        OkHttpUtils
                .post()
                .url(url)
                .addParams("compId", compId)
                .addParams("appId", appId)
                .addParams("appKey", appKey)
                .addParams("appSecret", appSecret)
                .addParams("visitorId", session.getVisitorId(this.context))
                .addParams("linkman", StringUtil.getString(input.get("linkman")))
                .addParams("content", StringUtil.getString(input.get("content")))
                .build()
                .execute(new FeedbackCallback(this));
    }

}
