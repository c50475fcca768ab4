/*
 * Binds one joined activity to a list row, filling in the title, the time text and a status icon
 * chosen from the activity status. The bound item is kept so that a click on the row can open the
 * detail screen through ARouter, passing the activity id under ACTIVITY_ID.
 */
package com.minenix.book.module.activity.mine.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.entity.ActivityVo;

public class MyActivityViewHolder extends RecyclerView.ViewHolder implements
        View.OnClickListener {
    private TextView mTvActivityName;
    private TextView mTvActivityDuration;
    private ImageView mIvActivityStatus;
    /**
     * Last item passed to bindData; it is null until the first bind, so the click handler checks
     * it.
     */
    private ActivityVo mData;

    public MyActivityViewHolder(View itemView) {
        super(itemView);
        mTvActivityName = (TextView) itemView
                .findViewById(R.id.tv_activity_name);
        mTvActivityDuration = (TextView) itemView
                .findViewById(R.id.tv_activity_duration);
        mIvActivityStatus = (ImageView) itemView
                .findViewById(R.id.iv_activity_status);
        // The whole row is the click target, and onClick then filters by view id.
        itemView.setOnClickListener(this);
    }

    public void bindData(ActivityVo activityVo) {
        mData = activityVo;
        mTvActivityName.setText(activityVo.getTitle());
        mTvActivityDuration.setText(activityVo.getActivityTime());
        // 活动状态 进行中:1 已结束:2
        switch (activityVo.getActivityStatus()) {
            case 1:
                mIvActivityStatus.setVisibility(View.VISIBLE);
                mIvActivityStatus.setImageResource(R.mipmap.ic_activity_ing);
                break;
            case 2:
                mIvActivityStatus.setVisibility(View.VISIBLE);
                mIvActivityStatus.setImageResource(R.mipmap.ic_activity_finished);
                break;
            default:
                mIvActivityStatus.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Navigation happens only when the clicked view's id is view_activity_container and an
        // item has been bound; other ids do nothing.
        switch (v.getId()) {
            case R.id.view_activity_container:
                if (mData != null) {
                    ARouter.getInstance().build("/sayxs/Activity/Detail")
                            .withString("ACTIVITY_ID", mData.getId())
                            .navigation();
                }
                break;
            default:
                break;
        }
    }
}
