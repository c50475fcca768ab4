/*
 * Connects each annotated field of HotQuestionViewHolder to a child of the row view and later
 * disconnects them. The constructor looks up all nine views by id and type and assigns them
 * straight into the holder's fields; unbind sets the same nine fields back to null. The
 * constructor must run before unbind, and unbind may run only once per binding object, because the
 * second call finds no target and throws.
 */
package com.minenix.book.module.question.hot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minenix.book.R;

/**
 * ================================================
 * 热门问题viewholder 视图绑定
 * ================================================
 */

public class HotQuestionViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private HotQuestionViewHolder target;

    @UiThread
    public HotQuestionViewHolder_ViewBinding(HotQuestionViewHolder target, View source) {
        this.target = target;

        // Each lookup requires a view with this id and type; the quoted text names the field in
        // the failure message if the layout lacks it.
        target.mIvAskerAvatar = Utils.findRequiredViewAsType(source, R.id.iv_asker_avatar, "field 'mIvAskerAvatar'", ImageView.class);
        target.mTvQuestionBrowserNum = Utils.findRequiredViewAsType(source, R.id.tv_question_browser_num, "field 'mTvQuestionBrowserNum'", TextView.class);
        target.mTvAskerName = Utils.findRequiredViewAsType(source, R.id.tv_asker_name, "field 'mTvAskerName'", TextView.class);
        target.mTvQuestionTime = Utils.findRequiredViewAsType(source, R.id.tv_question_time, "field 'mTvQuestionTime'", TextView.class);
        target.mTvQuestionTag = Utils.findRequiredViewAsType(source, R.id.tv_question_tag, "field 'mTvQuestionTag'", TextView.class);
        target.mTvQuestionContent = Utils.findRequiredViewAsType(source, R.id.tv_question_content, "field 'mTvQuestionContent'", TextView.class);
        target.mAnswersContainer = Utils.findRequiredViewAsType(source, R.id.container_answers, "field 'mAnswersContainer'", LinearLayout.class);
        target.mTvTotalCommentsNum = Utils.findRequiredViewAsType(source, R.id.tv_total_comments_num, "field 'mTvTotalCommentsNum'", TextView.class);
        target.mTvQuestionStatus = Utils.findRequiredViewAsType(source, R.id.tv_question_status, "field 'mTvQuestionStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied and the field nulled before the views are cleared, so a repeated
        // call throws instead of touching a holder that is already unbound.
        HotQuestionViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvAskerAvatar = null;
        target.mTvQuestionBrowserNum = null;
        target.mTvAskerName = null;
        target.mTvQuestionTime = null;
        target.mTvQuestionTag = null;
        target.mTvQuestionContent = null;
        target.mAnswersContainer = null;
        target.mTvTotalCommentsNum = null;
        target.mTvQuestionStatus = null;
    }
}
