/*
 * Shows one TestsVo search result: a Glide-loaded cover, title, optional tag, description, price
 * and join count, with the result's search words highlighted red in the three text fields. The
 * constructor looks up the six views once; bindData fills them on each bind. Clicking a row does
 * not go through the adapter. The holder itself opens the detail route through ARouter and passes
 * the test's id in a Bundle. The text setters share one literal-match loop built on
 * compileSearchWords.
 */
package com.minenix.book.module.question.answer.search.view.viewholder;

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
    private TextView mViewCountTV;
    private TextView mPriceTV;

    public SearchTestsResultViewHolder(View itemView) {
        super(itemView);
        mMediaIV = itemView.findViewById(R.id.iv_media);
        mTitleTV = itemView.findViewById(R.id.tv_title);
        mTagTV = itemView.findViewById(R.id.tv_tag);
        mDescTV = itemView.findViewById(R.id.tv_desc);
        mPriceTV = itemView.findViewById(R.id.tv_price);
        mViewCountTV = itemView.findViewById(R.id.tv_view_count);
    }

    /**
     * testsVo is final so the anonymous click handler can read it; because each bind installs a
     * new handler, a click always uses the item from the latest bind. A null item leaves the views
     * as they were.
     */
    public void bindData(Context context, final TestsVo testsVo) {
        if (testsVo != null) {
            Glide.with(context).load(testsVo.getCover()).into(mMediaIV);
            setTitleText(testsVo);
            // INVISIBLE keeps the tag's space in the layout; the hidden view keeps whatever text
            // it last had.
            if (TextUtils.isEmpty(testsVo.getTagString())) {
                mTagTV.setVisibility(View.INVISIBLE);
            } else {
                mTagTV.setVisibility(View.VISIBLE);
                setTagText(testsVo);
            }
            setDescText(testsVo);
            // The price and join count are placed into localized format strings taken from the
            // app's resources.
            Resources resources = context.getResources();
            mPriceTV.setText(String.format(resources.getString(R.string.format_price_rmb), testsVo.getPrice()));
            mViewCountTV.setText(String.format(resources.getString(R.string.format_view_count), testsVo.getJoins()));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // The receiving screen must read the id under the same "TESTS_ID" key used
                    // here.
                    Bundle bundle = new Bundle();
                    bundle.putString("TESTS_ID", testsVo.getId());
                    // Navigation goes by route path, so this holder needs no reference to the
                    // destination class.
                    ARouter.getInstance().build("/sayxs/TestsDetailActivity").with(bundle).navigation();
                }
            });
        }
    }

    private void setTitleText(TestsVo data) {
        // The search words are matched literally, so their special characters have no regex
        // meaning. Every non-overlapping match in the title gets its own red span.
        Pattern p = compileSearchWords(data.getSearchWords());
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

    /**
     * Same literal, non-overlapping red highlighting as the title, applied to the description.
     */
    private void setDescText(TestsVo data) {
        Pattern p = compileSearchWords(data.getSearchWords());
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

    /**
     * Called only for a non-empty tag string; every match of the search words inside it is
     * coloured red.
     */
    private void setTagText(TestsVo data) {
        Pattern p = compileSearchWords(data.getSearchWords());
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

    /**
     * Quoting turns regex characters in the words into plain text, e.g. "a.b" no longer matches
     * "axb". The words must be non-null for Pattern.quote. Each call compiles a new Pattern.
     */
    private static Pattern compileSearchWords(String words) {
        return Pattern.compile(Pattern.quote(words));
    }
}
