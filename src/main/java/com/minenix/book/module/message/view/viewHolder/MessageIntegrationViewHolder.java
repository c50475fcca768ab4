/*
 * Binds a MessageVo into a row that mixes messages and notifications, with a cover image, title,
 * date, content, unread dot and delete checkbox. The category string decides both where a click
 * routes and which page type the delete popup gets. Rows whose category is neither "message" nor
 * "notification" are only marked read on click and ignore long presses. Each bindData call
 * replaces the listeners, so they act on the current item.
 */
package com.minenix.book.module.message.view.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.entity.MessageVo;
import com.minenix.book.widget.popupwindow.DeletePopupwindow;

public class MessageIntegrationViewHolder extends RecyclerView.ViewHolder {


    private ImageView mIMessageCover;
    private TextView mTitleTV;
    private TextView mTimeTV;
    private TextView mDescTV;
    private View mViewDot;

    private CheckBox mCbCheckItem;

    public MessageIntegrationViewHolder(View itemView) {
        super(itemView);
        mIMessageCover = itemView.findViewById(R.id.iv_cover);
        mTitleTV = (TextView) itemView.findViewById(R.id.tv_title);
        mTimeTV = (TextView) itemView.findViewById(R.id.tv_date);
        mDescTV = (TextView) itemView.findViewById(R.id.tv_desc);
        mViewDot = itemView.findViewById(R.id.view_dot);
        mCbCheckItem = (CheckBox) itemView.findViewById(R.id.cb_check_item);
    }

    /**
     * A null messageVo changes nothing; actionFlag 1 shows the checkbox and any other value hides
     * it.
     */
    public void bindData(final MessageVo messageVo, final int actionFlag) {
        if (messageVo != null) {
            // The app logo shows while the cover loads and when loading fails, so a recycled row
            // does not keep the previous item's cover.
            Glide.with(itemView.getContext()).load(messageVo.getCover())
                    .placeholder(R.mipmap.ic_logo)
                    .error(R.mipmap.ic_logo)
                    .into(mIMessageCover);
            mTitleTV.setText(messageVo.getTitle());
            mTimeTV.setText(messageVo.getUpdatedAt());
            mDescTV.setText(messageVo.getContent());
            mViewDot.setVisibility(messageVo.getIsRead() == 0 ? View.VISIBLE : View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    messageVo.setIsRead(1);
                    mViewDot.setVisibility(View.GONE);
                    // Message ids go to their detail route as MESSAGE_ID and notification ids as
                    // NOTIFICATION_ID. TextUtils.equals accepts null, so a null category matches
                    // neither branch.
                    if (TextUtils.equals(messageVo.getCategory(), "message")) {
                        ARouter.getInstance()
                                .build("/sayxs/MessageDetailActivity")
                                .withString("MESSAGE_ID", messageVo.getId())
                                .navigation();
                    } else if (TextUtils.equals(messageVo.getCategory(), "notification")) {
                        ARouter.getInstance()
                                .build("/sayxs/NotificationDetailActivity")
                                .withString("NOTIFICATION_ID", messageVo.getId())
                                .navigation();
                    }
                }
            });


            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View itemview) {
                    // A message maps to popup type 3 and a notification to type 5. Any other
                    // category returns false, so the press is not consumed and no popup appears.
                    int type = 3;
                    if (TextUtils.equals(messageVo.getCategory(), "message")) {
                        type = 3;
                    } else if (TextUtils.equals(messageVo.getCategory(), "notification")) {
                        type = 5;
                    } else {
                        return false;
                    }
                    DeletePopupwindow mMorePopupwindow = new DeletePopupwindow(itemView.getContext());
                    mMorePopupwindow.setPageType(type);
                    mMorePopupwindow.setId(String.valueOf(messageVo.getId()));
                    // Same placement as the plain message row: centred over the row and lifted by
                    // the row height plus the popup height.
                    int offX = (itemView.getWidth() - mMorePopupwindow.getWidth()) / 2;
                    int offY = -itemView.getHeight() - mMorePopupwindow.getHeight();
                    mMorePopupwindow.showAsDropDown(itemView, offX, offY);
                    VdsAgent.showAsDropDown((PopupWindow) mMorePopupwindow, itemView, offX, offY);
                    return true;
                }
            });


            mCbCheckItem.setVisibility(actionFlag == 1 ? View.VISIBLE : View.GONE);
            // This holder sets no checked-change listener, so restoring the state here only
            // updates the display.
            mCbCheckItem.setChecked(messageVo.isDeleteChecked());
            mCbCheckItem.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The new state comes from the stored flag, not from the box, and both are set
                    // to its inverse so they stay equal. For example, a stored false becomes true
                    // in both the box and the MessageVo.
                    boolean deleteChecked = messageVo.isDeleteChecked();
                    mCbCheckItem.setChecked(!deleteChecked);
                    messageVo.setDeleteChecked(!deleteChecked);
                }
            });

        }
    }


}
