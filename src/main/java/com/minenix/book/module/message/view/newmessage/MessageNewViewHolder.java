/*
 * Binds one MessageVo to a row: it loads the cover with Glide, fills the title, time and content,
 * shows an unread dot and sets three listeners. A tap marks the item read and uses ARouter to open
 * a detail screen for messages or the notification screen for notifications. A long press on a
 * message opens a DeletePopupwindow above the row, and the checkbox, shown only in delete mode,
 * toggles the item's deleteChecked flag. Read and checked state are written back into the
 * MessageVo, so they survive rebinding after the row scrolls away.
 */
package com.minenix.book.module.message.view.newmessage;

import android.support.v7.widget.RecyclerView;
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

public class MessageNewViewHolder extends RecyclerView.ViewHolder {


    private ImageView mIMessageCover;
    private TextView mTitleTV;
    private TextView mTimeTV;
    private TextView mDescTV;
    private View mViewDot;
    private CheckBox mCbCheckItem;

    /**
     * Child views are looked up once per holder, so bindData, which runs on every rebind, does no
     * lookups.
     */
    public MessageNewViewHolder(View itemView) {
        super(itemView);
        mIMessageCover = itemView.findViewById(R.id.iv_cover);
        mTitleTV = itemView.findViewById(R.id.tv_title);
        mTimeTV = itemView.findViewById(R.id.tv_date);
        mDescTV = itemView.findViewById(R.id.tv_desc);
        mViewDot = itemView.findViewById(R.id.view_dot);
        mCbCheckItem = itemView.findViewById(R.id.cb_check_item);
    }

    public void bindData(final MessageVo messageVo,int actionFlag) {
        if (messageVo != null) {
            // The app logo is shown both while the cover loads and when loading fails.
            Glide.with(itemView.getContext()).
                    load(messageVo.getCover())
                    .placeholder(R.mipmap.ic_logo)
                    .error(R.mipmap.ic_logo)
                    .into(mIMessageCover);
            mTitleTV.setText(messageVo.getTitle());
            // Messages (type 0) show their update time, and every other type shows its creation
            // time.
            mTimeTV.setText(messageVo.getCustomerType() == 0 ? messageVo.getUpdatedAt() : messageVo.getCreatedAt());
            mDescTV.setText(messageVo.getContent());
            //为 0 时显示 未读
            mViewDot.setVisibility(messageVo.getIsRead() == 0 ? View.VISIBLE : View.GONE);
            // Listeners are replaced on each bind and capture the current messageVo, so a recycled
            // row always acts on the item it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // The dot is hidden and isRead on messageVo is set too, so a later rebind
                    // keeps the dot hidden.
                    VdsAgent.onClick(this, v);

                    //点击后为已读，视图上的未读红点去掉
                    messageVo.setIsRead(1);
                    mViewDot.setVisibility(View.GONE);
                    //如果是消息，就跳转至消息详情
                    if (messageVo.getCustomerType() == 0) {
                        // The message id is passed as the MESSAGE_ID extra; a type other than 0 or
                        // 1 is only marked read and navigates nowhere.
                        ARouter.getInstance().build("/sayxs/MessageDetailActivity")
                                .withString("MESSAGE_ID", messageVo.getId())
                                .navigation();

                        // 如果是通知，就跳转至通知列表
                    } else if (messageVo.getCustomerType() == 1) {
                        ARouter.getInstance().build("/sayxs/NotificationActivity")
                                .navigation();
                    }
                }
            });

            /**
             * 长按条目删除
             */
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    //如果是消息就弹出删除框，否则不显示
                    boolean flag = messageVo.getCustomerType() == 0 ? true : false;
                    // Returning false for non-messages leaves the long press unconsumed.
                    if (flag) {
                        DeletePopupwindow deletePopupwindow = new DeletePopupwindow(itemView.getContext());
                        int pageType = 3;
                        deletePopupwindow.setPageType(pageType);
                        deletePopupwindow.setId(String.valueOf(messageVo.getId()));
                        // The popup is centred horizontally and lifted from below the row to just
                        // above it: a 1080x200 row with a 300x120 popup gives xoff 390 and yoff
                        // -320, so the popup's bottom meets the row's top.
                        int xoff = (itemView.getWidth() - deletePopupwindow.getWidth()) / 2;
                        int yoff = -itemView.getHeight() - deletePopupwindow.getHeight();
                        deletePopupwindow.showAsDropDown(itemView, xoff, yoff);
                        // VdsAgent gets the same popup, anchor and offsets as the real show call.
                        VdsAgent.showAsDropDown((PopupWindow) deletePopupwindow, itemView, xoff, yoff);
                    }
                    return flag;
                }
            });
            // Visibility follows the adapter-wide flag, so switching modes needs the adapter to
            // rebind every row.
            mCbCheckItem.setVisibility(actionFlag == MessageNewAdapter.DELETE_FLAG ? View.VISIBLE : View.GONE);
            // The checked state is read from the model rather than the view because rows are
            // recycled.
            mCbCheckItem.setChecked(messageVo.isDeleteChecked());
            mCbCheckItem.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The view and the model are both set to the negation of the model's old
                    // value, which overrides the checkbox's own toggle and keeps the two in step.
                    boolean isDeleteCheck = messageVo.isDeleteChecked();
                    mCbCheckItem.setChecked(!isDeleteCheck);
                    messageVo.setDeleteChecked(!isDeleteCheck);
                }
            });
        }
    }
}
