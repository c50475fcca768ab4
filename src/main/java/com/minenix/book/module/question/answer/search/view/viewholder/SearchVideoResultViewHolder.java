/*
 * Shows one MediaVo video search result: a Glide-loaded cover, a title, an optional tag and a
 * description, with the search words coloured red wherever they occur literally. The constructor
 * finds the four views once. bindData refills them on every bind and installs a click handler.
 * That handler passes the view and the row's current adapter position to the listener set through
 * setOnItemClickListener, which the adapter supplies when it creates the holder. The text setters
 * repeat one loop that compiles the quoted words inline.
 */
package com.minenix.book.module.question.answer.search.view.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.entity.MediaVo;
import com.minenix.book.impl.OnCompatClickListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchVideoResultViewHolder extends RecyclerView.ViewHolder {

    private ImageView mMediaIV;
    private TextView mTitleTV;
    private TextView mTagTV;
    private TextView mDescTV;

    /**
     * Looked up at click time, so a listener replaced after binding takes effect; null silently
     * drops clicks.
     */
    private OnCompatClickListener mOnItemClickListener;

    public SearchVideoResultViewHolder(View itemView) {
        super(itemView);
        mMediaIV = itemView.findViewById(R.id.iv_media);
        mTitleTV = itemView.findViewById(R.id.tv_title);
        mTagTV = itemView.findViewById(R.id.tv_tag);
        mDescTV = itemView.findViewById(R.id.tv_desc);
    }

    public void setOnItemClickListener(OnCompatClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * A null mediaVo skips every update, so a recycled holder keeps the content and handler of its
     * previous binding.
     */
    public void bindData(Context context, MediaVo mediaVo) {
        if (mediaVo != null) {
            Glide.with(context).load(mediaVo.getCover()).into(mMediaIV);
            setTitleText(mediaVo);
            // INVISIBLE hides the tag but keeps its space; the view is not cleared, so it keeps
            // its earlier text.
            if (TextUtils.isEmpty(mediaVo.getTagString())) {
                mTagTV.setVisibility(View.INVISIBLE);
            } else {
                mTagTV.setVisibility(View.VISIBLE);
                setTagText(mediaVo);
            }
            setDescText(mediaVo);
            // Replaces the previous handler on each bind rather than adding a second one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (mOnItemClickListener != null) {
                        // The position is taken when the click happens, so moves after binding are
                        // reflected; it can be RecyclerView.NO_POSITION while an adapter update is
                        // pending.
                        mOnItemClickListener.onClick(view, getAdapterPosition());
                    }
                }
            });
        }
    }

    private void setTitleText(MediaVo data) {
        // The search words are matched literally, so their special characters have no regex
        // meaning. Each non-overlapping match gets its own span: for words "ab" and title
        // "abcab", spans cover 0–2 and 3–5.
        Pattern p = Pattern.compile(Pattern.quote(data.getSearchWords()));
        SpannableString spannableString = new SpannableString(data.getTitle());
        Matcher m = p.matcher(spannableString);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mTitleTV.setText(spannableString);
    }

    private void setDescText(MediaVo data) {
        // The words are quoted so they match literally, and Pattern.quote requires them to be
        // non-null; every match in the description gets its own red span.
        Pattern p = Pattern.compile(Pattern.quote(data.getSearchWords()));
        SpannableString spannableString = new SpannableString(data.getDescription());
        Matcher m = p.matcher(spannableString);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mDescTV.setText(spannableString);
    }

    private void setTagText(MediaVo data) {
        // Runs only when the tag string is non-empty, compiling the quoted words again for the
        // tag's own matches.
        Pattern p = Pattern.compile(Pattern.quote(data.getSearchWords()));
        SpannableString spannableString = new SpannableString(data.getTagString());
        Matcher m = p.matcher(spannableString);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mTagTV.setText(spannableString);
    }
}
