/*
 * Receives the server reply to a service evaluation request sent through ApiClient. A transport
 * error or an unsuccessful ApiResult shows a long toast and calls onFailure with null. A
 * successful result becomes a ModelDialogRecord that goes to the caller's onSuccess; nothing is
 * stored here.
 */
package cn.jalsavel;

import android.widget.Toast;

import cn.jalsavel.callback.SdkServiceEvaluateCallback;
import cn.jalsavel.model.ApiResult;
import cn.jalsavel.model.ModelDialogRecord;
import cn.jalsavel.util.KSUtil;
import cn.jalsavel.util.StringUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.Map;

import okhttp3.Call;

class EvaluateCallback extends ApiResponseCallback {
    final String evaluateTag;
    final ApiClient chatContext;
    final SdkServiceEvaluateCallback callback;

    /**
     * evaluateTag is held until the reply arrives because it is built into the content of the
     * success record.
     */
    EvaluateCallback(final ApiClient chatContext, final SdkServiceEvaluateCallback callback, final String evaluateTag) {
        this.chatContext = chatContext;
        this.callback = callback;
        this.evaluateTag = evaluateTag;
    }

    @Override
    public void onResponse(final ApiResult model, final int i) {
        handleEvaluate((ApiResult) model, i);
    }

    @Override
    public void onError(final Call call, final Exception e, final int i) {
        KSUtil.print("sdk发送服务评价 i:" + i + " e:" + e.getMessage());
        final Toast makeText = Toast.makeText(EvaluateCallback.this.chatContext.context, (CharSequence) "sdk发送服务评价失败", Toast.LENGTH_LONG);
        makeText.show();
        VdsAgent.showToast(makeText);
        this.callback.onFailure(null);
    }

    public void handleEvaluate(final ApiResult model, final int i) {
        KSUtil.print("sdk发送服务评价 i:" + i + "  model:" + model);
        // If the server reports failure, a toast is shown and the callback receives onFailure,
        // with null.
        if (model.isSuccess()) {
            // getData must be non-null on success, since addTime is read from it with no check.
            final Map<String, Object> data = model.getData();
            final ModelDialogRecord modelDialogRecord = new ModelDialogRecord();
            modelDialogRecord.setRecId(this.chatContext.session.getRecId());
            modelDialogRecord.setVisitorId(this.chatContext.session.getVisitorId(this.chatContext.context));
            modelDialogRecord.setAddTime(StringUtil.getString(data.get("addTime")));
            // recType 3 is the same value that DialogRecordSender gives to server messages of
            // types 701, 703, 715 and 705. The content is a fixed marker with evaluateTag placed
            // between delimiter characters.
            modelDialogRecord.setRecType(3);
            modelDialogRecord.setRecContent("\u2523sdk_content_valuate_success\u00a7" + this.evaluateTag + "\u252b");
            this.callback.onSuccess(modelDialogRecord);
        }
        else {
            final Toast makeText = Toast.makeText(this.chatContext.context, (CharSequence) ("sdk发送服务评价失败【" + model.getMessage() + "】"), Toast.LENGTH_LONG);
            makeText.show();
            VdsAgent.showToast(makeText);
            this.callback.onFailure(null);
        }
    }
}
