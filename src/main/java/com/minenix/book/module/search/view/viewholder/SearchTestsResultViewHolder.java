/*
 * Shows one TestsVo search result in a row: cover image, title, tag, description, a price and a
 * count built from getJoins. The title, tag and description go through three helpers that run the
 * same literal-match loop and color every occurrence of the search words red. A click on the row
 * opens the test detail route with the item's id under TESTS_ID. The constructor looks up the
 * views once, and bindData overwrites them each time the holder is reused.
 */
package com.minenix.book.module.search.view.viewholder;

import android.content.Context;
import android.content.res.Resources;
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
import com.minenix.book.entity.TestsVo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchTestsResultViewHolder extends RecyclerView.ViewHolder {

    private ImageView mMediaIV;
    private TextView mTitleTV;
    private TextView mTagTV;
    private TextView mDescTV;

    private TextView mPriceTV;
    private TextView mViewCountTV;

    public SearchTestsResultViewHolder(View itemView) {
        super(itemView);

        mMediaIV = itemView.findViewById(R.id.iv_media);
        mTitleTV = itemView.findViewById(R.id.tv_title);
        mTagTV = itemView.findViewById(R.id.tv_tag);
        mDescTV = itemView.findViewById(R.id.tv_desc);

        mPriceTV = itemView.findViewById(R.id.tv_price);
        mViewCountTV = itemView.findViewById(R.id.tv_view_count);
    }

    public void bindData(Context context, TestsVo testsVo) {
        // For a null item, every view and the click listener keep what the previous bind of this
        // recycled holder set.
        if (testsVo != null) {
            Glide.with(context)
                    .load(testsVo.getCover())
                    .into(mMediaIV);
            setTitleText(testsVo);
            // INVISIBLE keeps the tag's space in the layout. setTagText runs only when there is
            // tag text to highlight.
            if (TextUtils.isEmpty(testsVo.getTagString())) {
                mTagTV.setVisibility(View.INVISIBLE);
            } else {
                mTagTV.setVisibility(View.VISIBLE);
                setTagText(testsVo);
            }
            setDescText(testsVo);

            Resources resources = context.getResources();
            // Price and getJoins are inserted into format strings from resources, so the
            // surrounding wording comes from the resource text.
            mPriceTV.setText(String.format(resources.getString(R.string.format_price_rmb),
                    testsVo.getPrice()));
            mViewCountTV.setText(String.format(resources.getString(R.string.format_view_count),
                    testsVo.getJoins()));

            // The listener is replaced on every bind and captures this testsVo, so a recycled row
            // opens the test it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // Reports the click to the GrowingIO SDK before building the route.
                    VdsAgent.onClick(this, v);
                    Bundle bundle = new Bundle();
                    bundle.putString("TESTS_ID", testsVo.getId());
                    ARouter.getInstance()
                            .build("/sayxs/TestsDetailActivity")
                            .with(bundle)
                            .navigation();
                }
            });
        }
    }

    /**
     * getSearchWords() is matched as literal text, so it must be non-null. Characters such as "."
     * or "+" match themselves, not act as operators. With words "java" and
     * title "java and javascript", the red spans cover 0..4 and 9..13.
     */
    private void setTitleText(TestsVo data) {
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
     * Uses the same literal red highlighting as setTitleText, applied to getDescription. The
     * pattern is compiled again on each call.
     */
    private void setDescText(TestsVo data) {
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
     * Uses the same highlighting for the tag text. bindData calls this only when getTagString() is
     * not empty.
     */
    private void setTagText(TestsVo data) {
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
