/*
 * Binds a MessageVo into a plain message row with title, update time, content, an unread dot and a
 * delete checkbox. bindData sets the row's click, long-click and checkbox listeners each time it
 * runs, so they act on the MessageVo of the current binding. A click marks the message read
 * locally and routes to the message detail screen. A long click shows a DeletePopupwindow above
 * the row, and the checkbox shows and writes back the message's delete flag.
 */
package com.minenix.book.module.message.view.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.entity.MessageVo;
import com.minenix.book.widget.popupwindow.DeletePopupwindow;

public class ItemMessageViewHolder extends RecyclerView.ViewHolder {

    private View mViewDot;
    private TextView mTitleTV;
    private TextView mTimeTV;
    private TextView mDescTV;

    private CheckBox mCbCheckItem;

    public ItemMessageViewHolder(View itemView) {
        super(itemView);
        mTitleTV = (TextView) itemView.findViewById(R.id.tv_title);
        mTimeTV = (TextView) itemView.findViewById(R.id.tv_time);
        mDescTV = (TextView) itemView.findViewById(R.id.tv_desc);
        mViewDot = itemView.findViewById(R.id.view_dot);
        mCbCheckItem = (CheckBox) itemView.findViewById(R.id.cb_check_item);
    }

    /**
     * A null messageVo leaves every view and listener as the previous binding set them. actionFlag
     * 1 shows the checkbox and any other value hides it.
     */
    public void bindData(final MessageVo messageVo, int actionFlag) {
        if (messageVo != null) {

            mTitleTV.setText(messageVo.getTitle());
            mTimeTV.setText(messageVo.getUpdatedAt());
            mDescTV.setText(messageVo.getContent());
            // Only an isRead of 0 counts as unread; any other value hides the dot.
            mViewDot.setVisibility(messageVo.getIsRead() == 0 ? View.VISIBLE : View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Marking the in-memory object read keeps the dot hidden when this row is
                    // bound again from the same object.
                    messageVo.setIsRead(1);
                    mViewDot.setVisibility(View.GONE);
                    ARouter.getInstance()
                            .build("/sayxs/MessageDetailActivity")
                            .withString("MESSAGE_ID", messageVo.getId())
                            .navigation();
                }
            });




            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View itemview) {
                    DeletePopupwindow mMorePopupwindow = new DeletePopupwindow(itemView.getContext());
                    mMorePopupwindow.setPageType(3);
                    mMorePopupwindow.setId(String.valueOf(messageVo.getId()));
                    // These offsets centre the popup horizontally on the row and lift it above the
                    // row. For a 1080 by 200 row and a 300 by 120 popup, offX is (1080 - 300) / 2
                    // = 390 and offY is -200 - 120 = -320.
                    int offX = (itemView.getWidth() - mMorePopupwindow.getWidth()) / 2;
                    int offY = -itemView.getHeight() - mMorePopupwindow.getHeight();
                    mMorePopupwindow.showAsDropDown(itemView, offX, offY);
                    VdsAgent.showAsDropDown((PopupWindow) mMorePopupwindow, itemView, offX, offY);
                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    return true;
                }
            });



            mCbCheckItem.setVisibility(actionFlag == 1 ? View.VISIBLE : View.GONE);
            // Drop the listener of a recycled item before changing the checked state
            mCbCheckItem.setOnCheckedChangeListener(null);
            mCbCheckItem.setChecked(messageVo.isDeleteChecked());
            mCbCheckItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                @Instrumented
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                    // Writing the state back keeps the box correct when the row is bound again.
                    messageVo.setDeleteChecked(isChecked);
                }
            });
        }
    }
}
