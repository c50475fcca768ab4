/*
 * Shows one MediaVo search result in a row: cover image, title, tag and description. The title,
 * tag and description each get the search words colored red wherever they occur as literal text. A
 * click on the row routes to one of two detail screens depending on the item's type, passing its
 * id and page flags in a Bundle. Views are found once in the constructor, and bindData rewrites
 * them for every item the recycled holder shows.
 */
package com.minenix.book.module.search.view.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.entity.MediaVo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchVideoResultViewHolder extends RecyclerView.ViewHolder {

    private ImageView mMediaIV;
    private TextView mTitleTV;
    private TextView mTagTV;
    private TextView mDescTV;

    public SearchVideoResultViewHolder(View itemView) {
        super(itemView);
        
        mMediaIV = itemView.findViewById(R.id.iv_media);
        mTitleTV = itemView.findViewById(R.id.tv_title);
        mTagTV = itemView.findViewById(R.id.tv_tag);
        mDescTV = itemView.findViewById(R.id.tv_desc);
    }

    public void bindData(Context context, MediaVo mediaVo) {
        // A null item skips all binding, so the row keeps the content and click listener from its
        // previous item.
        if (mediaVo != null) {
            Glide.with(context)
                    .load(mediaVo.getCover())
                    .into(mMediaIV);
            setTitleText(mediaVo);
            // A missing or empty tag hides the tag view but keeps its space. setTagText is reached
            // only with real tag text.
            if (TextUtils.isEmpty(mediaVo.getTagString())) {
                mTagTV.setVisibility(View.INVISIBLE);
            } else {
                mTagTV.setVisibility(View.VISIBLE);
                setTagText(mediaVo);
            }
            setDescText(mediaVo);

            // Set again on each bind and closing over this mediaVo, so a click always refers to
            // the item currently in the row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    Bundle bundle = new Bundle();
                    bundle.putString("MEDIA_DETAIL_ID", mediaVo.getId());
                    // The media type is always 0 here, whichever screen is opened.
                    bundle.putInt("MEDIA_DETAIL_MEDIA_TYPE", 0);
                    // The page type is 1 for the "book" type and 0 otherwise. Each branch below
                    // writes the same value again before choosing its route.
                    bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", TextUtils.equals(mediaVo.getType(), "book") ? 1 : 0);
                    // "book" items open MediaDetailActivity. Every other type, including null,
                    // opens MediaCourseDetailActivity.
                    if (TextUtils.equals(mediaVo.getType(), "book")) {
                        bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", 1);
                        ARouter.getInstance()
                                .build("/sayxs/MediaDetailActivity")
                                .with(bundle)
                                .navigation();
                    } else {
                        bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", 0);
                        ARouter.getInstance()
                                .build("/sayxs/MediaCourseDetailActivity")
                                .with(bundle)
                                .navigation();
                    }
                }
            });
        }
    }

    /**
     * getSearchWords() is matched as literal text, so it must be non-null. Characters such as
     * "." or "+" match themselves. With words "java" and
     * title "java and javascript", the red spans cover 0..4 and 9..13.
     */
    private void setTitleText(MediaVo data) {
        Pattern p = Pattern.compile(Pattern.quote(data.getSearchWords()));
        SpannableString spannableString = new SpannableString(data.getTitle());
        Matcher m = p.matcher(spannableString);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mTitleTV.setText(spannableString);
    }

    /**
     * Applies the title's literal highlighting to getDescription, with a fresh Pattern compiled
     * per call.
     */
    private void setDescText(MediaVo data) {
        Pattern p = Pattern.compile(Pattern.quote(data.getSearchWords()));
        SpannableString spannableString = new SpannableString(data.getDescription());
        Matcher m = p.matcher(spannableString);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mDescTV.setText(spannableString);
    }

    /**
     * Applies the same highlighting to getTagString(). bindData calls this only when the tag text
     * is non-empty.
     */
    private void setTagText(MediaVo data) {
        Pattern p = Pattern.compile(Pattern.quote(data.getSearchWords()));
        SpannableString spannableString = new SpannableString(data.getTagString());
        Matcher m = p.matcher(spannableString);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mTagTV.setText(spannableString);
    }
}
