/*
 * Binds one topic to a cover image and title, and opens the topic detail route on click. The cover
 * height is fixed once in the constructor from the screen width, so every cover keeps one aspect
 * ratio. When the adapter passes needDelete, a long press also opens a delete popup placed above
 * the item, carrying the topic id.
 */
package com.minenix.book.module.community.viewHolder;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.entity.TopicsVo;
import com.minenix.book.util.UIUtils;
import com.minenix.book.widget.popupwindow.DeletePopupwindow;

import java.util.List;

/**
 * 书圈
 */

public class CommunityViewHolder extends RecyclerView.ViewHolder {
    //封面
    private ImageView mIvCover;
    //书圈标题
    private TextView mTvName;
    //容器
    private View mViewContainer;

    public CommunityViewHolder(View itemView) {
        super(itemView);
        mIvCover = itemView.findViewById(R.id.iv_main_cover);
        mTvName = itemView.findViewById(R.id.tv_main_title);
        mViewContainer = itemView.findViewById(R.id.view_container);
        // The height is set once per holder, not per bind, because it depends only on screen
        // width.
        setCoverParams();
    }

    private void setCoverParams() {
        int specialWidth = UIUtils.screenWidth;
        // Integer math keeps an 822:286 ratio. For example, a width of 1080 gives 1080 * 286 / 822
        // = 375 after truncation.
        int specialHeight = specialWidth * 286 / 822;
        // The cast requires the cover's parent in community_item to be a LinearLayout, or it
        // throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mIvCover.getLayoutParams();
        params.height = specialHeight;
        mIvCover.setLayoutParams(params);
    }

    public void bindData(List<TopicsVo> mTopicsVoList, int position, boolean needDelete) {
        // The position must lie inside the list. The adapter never sends the footer position here,
        // because the footer uses a different holder type.
        final TopicsVo topicsVo = mTopicsVoList.get(position);
        Glide.with(mIvCover.getContext()).load(topicsVo.getCover()).placeholder(R.mipmap.ic_loading_special).into(mIvCover);
        mTvName.setText(topicsVo.getTitle());
        // A new listener is set on every bind, so it always captures the topic now shown, not one
        // from before recycling.
        mViewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                Bundle bundle = new Bundle();
                // The detail screen reads the topic id under the key TOPIC_ID from this bundle.
                bundle.putString("TOPIC_ID", topicsVo.getTopicId());
                ARouter.getInstance().build("/sayxs/SubjectDetailActivity").with(bundle).navigation();
            }
        });

        if (needDelete) {
            //设置长按事件
            mViewContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    DeletePopupwindow deletePopupwindow = new DeletePopupwindow(mViewContainer.getContext());
                    deletePopupwindow.setId(topicsVo.getTopicId());
                    deletePopupwindow.setPageType(2);
                    // x centres the popup over the item. y moves it up from the anchor's bottom
                    // edge by the item height plus the popup height, so it appears just above the
                    // item.
                    int x = (mViewContainer.getWidth() - deletePopupwindow.getWidth()) / 2;
                    int y = -mViewContainer.getHeight() - deletePopupwindow.getHeight();
                    deletePopupwindow.showAsDropDown(mViewContainer,x,y);
                    VdsAgent.showAsDropDown((PopupWindow) deletePopupwindow, mViewContainer, x, y);
                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    return true;
                }
            });
        }
    }
}
