/*
 * Wires a SearchQuestionViewHolder to its layout. The constructor looks up each required view by
 * id and stores it in the matching holder field, and unbind clears those fields again. The binding
 * keeps a reference to its target until unbind, which may be called only once.
 */
package com.minenix.book.module.question.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class SearchQuestionViewHolder_ViewBinding implements Unbinder {
	private SearchQuestionViewHolder target;

	@UiThread
	public SearchQuestionViewHolder_ViewBinding(SearchQuestionViewHolder target, View source) {
		this.target = target;

		// Each lookup throws an exception naming the field if the id is missing from the layout or
		// the view has a different type.
		target.mIvAskerAvatar = Utils.findRequiredViewAsType(source, R.id.iv_asker_avatar, "field 'mIvAskerAvatar'", ImageView.class);
		target.mTvQuestionBrowserNum = Utils.findRequiredViewAsType(source, R.id.tv_question_browser_num, "field 'mTvQuestionBrowserNum'", TextView.class);
		target.mTvAskerName = Utils.findRequiredViewAsType(source, R.id.tv_asker_name, "field 'mTvAskerName'", TextView.class);
		target.mTvQuestionTime = Utils.findRequiredViewAsType(source, R.id.tv_question_time, "field 'mTvQuestionTime'", TextView.class);
		target.mTvQuestionTag = Utils.findRequiredViewAsType(source, R.id.tv_question_tag, "field 'mTvQuestionTag'", TextView.class);
		target.mTvQuestionContent = Utils.findRequiredViewAsType(source, R.id.tv_question_content, "field 'mTvQuestionContent'", TextView.class);
		target.mTvQuestionStatus = Utils.findRequiredViewAsType(source, R.id.tv_question_status, "field 'mTvQuestionStatus'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SearchQuestionViewHolder target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Clearing the target before the fields makes a second unbind reach the exception above.
		this.target = null;

		// Nulling the fields drops the holder's references to the row's views.
		target.mIvAskerAvatar = null;
		target.mTvQuestionBrowserNum = null;
		target.mTvAskerName = null;
		target.mTvQuestionTime = null;
		target.mTvQuestionTag = null;
		target.mTvQuestionContent = null;
		target.mTvQuestionStatus = null;
	}
}
