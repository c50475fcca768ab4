/*
 * Fills one search-result row from a QuestionItemVo: the asker's avatar and name, the joined tag
 * names, either the state name or the view count, the creation time, and the content with the
 * search words highlighted in red. Views are bound once in the constructor, and bindData is called
 * for each item shown. Because rows are recycled, each branch sets both the shown and the hidden
 * state of the views it touches. Row clicks go to the listener given to setOnItemClickListener,
 * and the adapter position is read when the row is clicked.
 */
package com.minenix.book.module.question.search;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.entity.QuestionItemVo;
import com.minenix.book.entity.QuestionUserVo;
import com.minenix.book.entity.QuestionsTagVo;
import com.minenix.book.impl.OnCompatClickListener;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchQuestionViewHolder extends RecyclerView.ViewHolder {
	@BindView(R.id.iv_asker_avatar)
	ImageView mIvAskerAvatar;
	@BindView(R.id.tv_question_browser_num)
	TextView mTvQuestionBrowserNum;
	@BindView(R.id.tv_asker_name)
	TextView mTvAskerName;
	@BindView(R.id.tv_question_time)
	TextView mTvQuestionTime;
	@BindView(R.id.tv_question_tag)
	TextView mTvQuestionTag;
	@BindView(R.id.tv_question_content)
	TextView mTvQuestionContent;
	@BindView(R.id.tv_question_status)
	TextView mTvQuestionStatus;

	private LayoutInflater mLayoutInflater;
	/**
	 * Optional; while it is null, clicks on a row do nothing.
	 */
	private OnCompatClickListener mOnItemClickListener;

	public SearchQuestionViewHolder(View itemView) {
		super(itemView);

		ButterKnife.bind(this, itemView);
		mLayoutInflater = LayoutInflater.from(itemView.getContext());
	}

	public void setOnItemClickListener(OnCompatClickListener onItemClickListener) {
		mOnItemClickListener = onItemClickListener;
	}

	public void bindData(QuestionItemVo data) {
		QuestionUserVo asker = data.getAsker();
		if (asker != null) {
			Glide.with(itemView.getContext()).load(asker.getAvatar()).placeholder(R.mipmap.ic_default_avatar)
					.error(R.mipmap.ic_default_avatar).into(mIvAskerAvatar);
			mTvAskerName.setText(asker.getNickName());
		} else {
			// Glide.clear cancels any load still running for the item this recycled row showed
			// before, so that load cannot later overwrite the default avatar set next.
			Glide.clear(mIvAskerAvatar);
			mIvAskerAvatar.setImageResource(R.mipmap.ic_default_avatar);
			mTvAskerName.setText(itemView.getContext().getString(R.string.anonymous_user));
		}

		List<QuestionsTagVo> tag = data.getTag();
		if (tag != null && tag.size() > 0) {
			mTvQuestionTag.setVisibility(View.VISIBLE);
			StringBuilder stringBuilder = new StringBuilder();
			// Names are joined with commas and no trailing comma, so tags java and kotlin give
			// java,kotlin.
			for (int i = 0; i < tag.size(); i++) {
				if (tag.size() - 1 == i) {
					stringBuilder.append(tag.get(i).getName());
				} else {
					stringBuilder.append(tag.get(i).getName() + ",");
				}
			}
			mTvQuestionTag.setText(stringBuilder.toString());
		} else {
			// INVISIBLE rather than GONE keeps the tag's space in the layout, so the row does not
			// shift when an item has no tags.
			mTvQuestionTag.setVisibility(View.INVISIBLE);
		}

		// States -1 and 3 show the view count instead of the state name
		switch (data.getState()) {
			case -1:
			case 3:
				mTvQuestionStatus.setVisibility(View.GONE);
				mTvQuestionBrowserNum.setVisibility(View.VISIBLE);
				mTvQuestionBrowserNum.setText(String.valueOf(data.getViews()));
				break;
			default:
				mTvQuestionStatus.setVisibility(View.VISIBLE);
				mTvQuestionBrowserNum.setVisibility(View.GONE);
				mTvQuestionStatus.setText(data.getStateName());
				break;
		}

		mTvQuestionTime.setText(data.getCreatedAt());

		setQuestionContent(data);

		// The position is looked up at click time rather than captured here, so it stays correct
		// after items move.
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View view) {
				VdsAgent.onClick(this, view);
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onClick(view, SearchQuestionViewHolder.this.getAdapterPosition());
				}
			}
		});
	}

	private void setQuestionContent(QuestionItemVo data) {
		// Highlight every occurrence of the search words in the content
		Pattern pattern = Pattern.compile(Pattern.quote(data.getSearchWords()));
		SpannableString spannableString = new SpannableString(data.getContent());
		Matcher matcher = pattern.matcher(spannableString);
		while (matcher.find()) {
			int start = matcher.start();
			int end = matcher.end();
			spannableString.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		mTvQuestionContent.setText(spannableString);
	}
}
