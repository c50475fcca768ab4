/*
 * Binds one notification entry to a list row. It fills the cover, title, date and body, styles the
 * title and dot by read state, and attaches three listeners that all act on the same
 * NotificationVo. A tap marks the entry read and opens the detail route with its id, a long press
 * shows a delete popup above the row, and the checkbox writes its state back into the entry. The
 * constructor looks up each child view once, so bindData can run again on every recycle and
 * replaces all listeners each time.
 */
package com.minenix.book.module.message.view.viewHolder;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.entity.NotificationVo;
import com.minenix.book.widget.popupwindow.DeletePopupwindow;

public class NotificationViewHolder extends RecyclerView.ViewHolder {
    private ImageView mIvNotificationCover;
    private TextView mTvNotificationTitle;
    private TextView mTvNotificationDate;
    private TextView mTvNotificationDesc;
    private View mViewDot;
    private View mViewContainer;
    private CheckBox mCbCheckItem;

    public NotificationViewHolder(View itemView) {
        super(itemView);
        mIvNotificationCover = (ImageView) itemView.findViewById(R.id.iv_notification_cover);
        mTvNotificationTitle = (TextView) itemView.findViewById(R.id.tv_notification_title);
        mTvNotificationDate = (TextView) itemView.findViewById(R.id.tv_notification_date);
        mTvNotificationDesc = (TextView) itemView.findViewById(R.id.tv_notification_desc);
        mViewDot = itemView.findViewById(R.id.view_dot);
        mViewContainer = itemView.findViewById(R.id.view_message_container);
        mCbCheckItem = (CheckBox) itemView.findViewById(R.id.cb_check_item);
    }

    /**
     * actionFlag only controls the checkbox: 1 shows it, any other value hides it. The listeners
     * capture data, so each bind must pass the entry the row now shows.
     */
    public void bindData(final NotificationVo data, int actionFlag) {
        //封面
        Glide.with(itemView.getContext()).load(data.getCover()).error(R.mipmap.ic_logo).into(mIvNotificationCover);
        mTvNotificationTitle.setText(data.getTitle());
        mTvNotificationDate.setText(data.getCreatedAt());
        mTvNotificationDesc.setText(data.getContent());
        // Only a value of exactly 1 counts as read; 0 or any other value takes the unread branch,
        // with the main text color and a visible dot.
        if (data.getIsRead() == 1) {//已读
            mTvNotificationTitle.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_color_primary));
            mViewDot.setVisibility(View.INVISIBLE);
        } else {//未读
            mTvNotificationTitle.setTextColor(ContextCompat.getColor(itemView.getContext(),
                    R.color.text_color_main));
            mViewDot.setVisibility(View.VISIBLE);
        }
        // 点击跳转详情
        mViewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The dot is hidden and the data's read flag is set too, so a later bind of the
                // same item keeps it hidden.
                data.setIsRead(1);
                mViewDot.setVisibility(View.INVISIBLE);
                ARouter.getInstance().build("/sayxs/NotificationDetailActivity")
                        .withString("NOTIFICATION_ID", data.getId()).navigation();
            }
        });
        mViewContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //删除消息弹窗
                DeletePopupwindow deletePopupwindow = new DeletePopupwindow(itemView.getContext());
                deletePopupwindow.setPageType(5);
                deletePopupwindow.setId(String.valueOf(data.getId()));
                // The popup is centred horizontally on the row and lifted above it, because
                // showAsDropDown places it under the anchor, so yOff subtracts the row height plus
                // the popup height. For a row 1000 by 200 and a popup 400 by 150, xOff is 300 and
                // yOff is -350, which puts the popup's top 150 above the row's top.
                int xOff = (mViewContainer.getWidth() - deletePopupwindow.getWidth()) / 2;
                int yOff = -mViewContainer.getHeight() - deletePopupwindow.getHeight();
                deletePopupwindow.showAsDropDown(mViewContainer, xOff, yOff);
                VdsAgent.showAsDropDown((PopupWindow) deletePopupwindow, mViewContainer, xOff, yOff);
                return true;
            }
        });

        mCbCheckItem.setVisibility(actionFlag == 1 ? View.VISIBLE : View.GONE);
        //选中状态修改
        mCbCheckItem.setOnCheckedChangeListener(null);
        mCbCheckItem.setChecked(data.isDeleteChecked());
        //选中状态同步
        mCbCheckItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                data.setDeleteChecked(isChecked);
            }
        });
    }
}
