/*
 * Receives the server reply to a user feedback submission and reports it only with a long toast.
 * Success shows a thank-you message, an unsuccessful result shows the server message in brackets,
 * and a transport error shows a generic failure text. Unlike EvaluateCallback it holds no caller
 * callback, so no other code learns the outcome.
 */
package cn.jalsavel;

import android.widget.Toast;

import cn.jalsavel.model.ApiResult;
import cn.jalsavel.util.KSUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;

import okhttp3.Call;

class FeedbackCallback extends ApiResponseCallback {
    final ApiClient chatContext;

    FeedbackCallback(final ApiClient chatContext) {
        this.chatContext = chatContext;
    }

    @Override
    public void onResponse(final ApiResult model, final int i) {
        handleFeedback((ApiResult) model, i);
    }

    @Override
    public void onError(final Call call, final Exception e, final int i) {
        KSUtil.print("sdk用户反馈 i:" + i + " e:" + e.getMessage());
        final Toast makeText = Toast.makeText(FeedbackCallback.this.chatContext.context, (CharSequence) "sdk用户反馈失败", Toast.LENGTH_LONG);
        makeText.show();
        VdsAgent.showToast(makeText);
    }

    public void handleFeedback(final ApiResult model, final int i) {
        KSUtil.print("sdk用户反馈 i:" + i + "  model:" + model);
        if (model.isSuccess()) {
            final Toast makeText = Toast.makeText(this.chatContext.context, (CharSequence) "提交成功，感谢您的反馈！", Toast.LENGTH_LONG);
            makeText.show();
            VdsAgent.showToast(makeText);
        }
        else {
            // getMessage() is joined into the text as it is, so a null message appears as the word
            // null inside the brackets.
            final Toast makeText2 = Toast.makeText(this.chatContext.context, (CharSequence) ("sdk用户反馈失败【" + model.getMessage() + "】"), Toast.LENGTH_LONG);
            makeText2.show();
            VdsAgent.showToast(makeText2);
        }
    }
}
