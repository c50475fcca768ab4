/*
 * Lays out discovery navigation entries as rows of four equal-width icon-and-label items inside
 * one container. bindData rebuilds the rows from scratch on each call, sizing each item from the
 * screen width, loading its icon with Glide and wiring a click that opens the subject detail route
 * with that item's topic id. The container's context must be an Activity, because it is cast to
 * one to read the screen size.
 */
package com.minenix.book.module.discovery.view.viewHolder;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.entity.DiscoveryNavigationVo;
import com.minenix.book.util.UIUtils;

import java.util.List;

public class DiscoveryHeaderViewHolder extends RecyclerView.ViewHolder {
    private LinearLayout mNavigationContainer;
    private LayoutInflater mLayoutInflater;

    public DiscoveryHeaderViewHolder(LayoutInflater layoutInflater, View itemView) {
        super(itemView);
        mNavigationContainer = (LinearLayout) itemView.findViewById(R.id.ll_navigation_container);
        this.mLayoutInflater = layoutInflater;
    }

    public void bindData(List<DiscoveryNavigationVo> discoveryNavigationVoList) {
        // A null or empty list leaves whatever rows are already in the container untouched.
        if (discoveryNavigationVoList != null && !discoveryNavigationVoList.isEmpty()) {
            // Clearing first keeps a rebind from adding a second set of rows.
            mNavigationContainer.removeAllViews();
            //show 4 items in one line
            UIUtils.initScreen((Activity) mNavigationContainer.getContext());
            int screenWidth = UIUtils.screenWidth;
            // 32 dp of side space is taken off before dividing by four; for example, if dip2px
            // gives 96 px on a 1080-px-wide screen, each item is (1080 - 96) / 4 = 246 px wide.
            int itemWidth = (screenWidth - UIUtils.dip2px(mNavigationContainer.getContext(), 32)) / 4;

            LinearLayout linearLayout = null;
            // Items 0, 4, 8 and so on open a new row, so six items make one row of four and one of
            // two; the first pass always sets linearLayout before any item is added to it.
            for (int i = 0; i < discoveryNavigationVoList.size(); i++) {
                if (i % 4 == 0) {//start a new line every 4 items
                    linearLayout = (LinearLayout) mLayoutInflater.inflate(R.layout.item_discover_line, mNavigationContainer, false);
                    mNavigationContainer.addView(linearLayout);
                }

                final DiscoveryNavigationVo discoveryNavigationVo = discoveryNavigationVoList.get(i);
                // Inflated against the container only to get layout params, then given the fixed
                // item width and added to the current row rather than the container.
                View view = mLayoutInflater.inflate(R.layout.item_image_text, mNavigationContainer, false);
                LinearLayout.LayoutParams itemViewLayoutParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(itemViewLayoutParams);
                ImageView ivImage = (ImageView) view.findViewById(R.id.iv_image);
                Glide.with(mNavigationContainer.getContext()).load(discoveryNavigationVo.getIcon()).into(ivImage);
                TextView tvText = (TextView) view.findViewById(R.id.tv_text);
                tvText.setText(discoveryNavigationVo.getName());
                // Copied into a final local so each click listener carries its own item's topic
                // id.
                final String topicId = discoveryNavigationVo.getTopicId();
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        // The click is handed to VdsAgent first, then the topic id is sent under
                        // the key TOPIC_ID to the subject detail route.
                        VdsAgent.onClick(this, v);
                        Bundle bundle = new Bundle();
                        bundle.putString("TOPIC_ID", topicId);
                        ARouter.getInstance().build("/sayxs/SubjectDetailActivity").with(bundle).navigation();

                    }
                });
                linearLayout.addView(view);
            }
        }
    }
}
