/*
 * Renders a home-list section header for one of three section kinds: it sets the title, the
 * optional "more" text and arrow, and the icon, then makes a click on the header row open the
 * matching list screen. The adapter builds one holder per item view and calls bindData on every
 * bind. The views and the click listener are reset on each bind, so a recycled holder keeps
 * nothing from its last type unless the new type is not one of the three constants.
 */
package com.minenix.book.module.home.view.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;

public class HomeTitleViewHolder extends RecyclerView.ViewHolder{

    /**
     * These three values are the only types that bindData and its click handler recognise. Any
     * other int leaves the text, icon and visibility as the last bind set them, and clicks then
     * open nothing.
     */
    public static final int TITLE_TYPE_COURSE = 1;  //标题 课程推荐
    public static final int TITLE_TYPE_BOOK = 2;  //标题 读书会推荐
    public static final int TITLE_TYPE_SUBJECT = 3;  //标题 专题推荐

    private ImageView mIvTitleIcon;
    private TextView mTvTitleName;
    private TextView mTvTitleDesc;
    private ImageView mIvEnter;
    private View mTitleContainer;

    public HomeTitleViewHolder(View itemView) {
        super(itemView);
        mIvTitleIcon = itemView.findViewById(R.id.iv_home_title_icon);
        mTvTitleName = itemView.findViewById(R.id.tv_home_title_name);
        mTvTitleDesc = itemView.findViewById(R.id.tv_home_title_desc);
        mIvEnter = itemView.findViewById(R.id.iv_enter);
        mTitleContainer = itemView.findViewById(R.id.rl_title_container);
    }

    /**
     * The type parameter is final so the anonymous click listener below can capture it.
     */
    public void bindData(final int type){
        Context context = mTvTitleName.getContext();
        Resources resources = context.getResources();
        switch (type){
            case TITLE_TYPE_COURSE:
                mTvTitleDesc.setVisibility(View.VISIBLE);
                mIvEnter.setVisibility(View.VISIBLE);

                mTvTitleName.setText(resources.getString(R.string.goods_course_recommend));
                mTvTitleDesc.setText(resources.getString(R.string.more_course));

                // Glide loads the local icon into the same ImageView on every bind, replacing the
                // icon from the holder's previous type.
                Glide.with(mIvTitleIcon.getContext()).load(R.mipmap.ic_course).into(mIvTitleIcon);
                break;
            case TITLE_TYPE_BOOK:
                mTvTitleDesc.setVisibility(View.VISIBLE);
                mIvEnter.setVisibility(View.VISIBLE);

                mTvTitleName.setText(resources.getString(R.string.luqi_book_meeting));
                mTvTitleDesc.setText(resources.getString(R.string.more_book));

                Glide.with(mIvTitleIcon.getContext()).load(R.mipmap.ic_book).into(mIvTitleIcon);
                break;
            case TITLE_TYPE_SUBJECT:
                // INVISIBLE rather than GONE keeps the space of the hidden views, so this header
                // lays out like the other two. The description text is not reset because it is not
                // shown.
                mTvTitleDesc.setVisibility(View.INVISIBLE);
                mIvEnter.setVisibility(View.INVISIBLE);

                mTvTitleName.setText(resources.getString(R.string.topic_recommend));

                Glide.with(mIvTitleIcon.getContext()).load(R.mipmap.ic_special).into(mIvTitleIcon);
                break;
        }
        // Each bind replaces the previous listener, so a recycled holder's click follows its
        // current type. A click on the subject header only reaches the analytics call and opens
        // nothing.
        mTitleContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                switch (type){
                    case TITLE_TYPE_COURSE:
                        Bundle bundle = new Bundle();
                        // The course header is the only one that passes extras: COURSE_PAGE_TYPE
                        // set to 2, in a bundle handed to the router.
                        bundle.putInt("COURSE_PAGE_TYPE", 2);
                        ARouter.getInstance().build("/sayxs/CourseActivity").with(bundle).navigation();
                        break;
                    case TITLE_TYPE_BOOK:
                        ARouter.getInstance().build("/sayxs/ReadMeetingActivity").navigation();
                        break;
                }
            }
        });
    }
}
