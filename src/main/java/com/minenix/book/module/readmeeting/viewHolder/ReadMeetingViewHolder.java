/*
 * Binds one BooksVo row of a book list: it decides whether to show the month header, loads the
 * cover and title, and wires a click that routes to the media detail page. In a collection list a
 * long press opens a DeletePopupwindow above the row for that book; otherwise any earlier
 * long-press listener is removed.
 */
package com.minenix.book.module.readmeeting.viewHolder;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.entity.BooksVo;
import com.minenix.book.widget.popupwindow.DeletePopupwindow;

import java.util.List;

/**
 * 悦读会的一本书：月份标题（showTitle 且是该月第一本时显示）、封面、书名；点击打开书籍详情，
 * 收藏列表里长按弹出取消收藏
 */
public class ReadMeetingViewHolder extends RecyclerView.ViewHolder {
    private TextView mTvDate;
    private ImageView mIvCover;
    private TextView mTvTitle;
    private View mViewContainer;

    public ReadMeetingViewHolder(View itemView) {
        super(itemView);
        mTvDate = (TextView) itemView.findViewById(R.id.tv_read_meeting_date);
        mIvCover = (ImageView) itemView.findViewById(R.id.iv_main_cover);
        mTvTitle = (TextView) itemView.findViewById(R.id.tv_main_title);
        mViewContainer = itemView.findViewById(R.id.view_book_container);
    }

    /**
     * position must be valid for booksVoList; a null list leaves the row showing whatever it was
     * last bound to.
     */
    public void bindData(List<BooksVo> booksVoList, int position, boolean showTitle, boolean isCollection) {
        if (booksVoList == null) {
            return;
        }
        final BooksVo booksVo = booksVoList.get(position);
        // Both flags must hold; the else branch hides the header so a recycled row does not keep
        // an old one.
        if (showTitle && booksVo.isShowDate()) {
            mTvDate.setVisibility(View.VISIBLE);
            mTvDate.setText(booksVo.getDate());
        } else {
            mTvDate.setVisibility(View.GONE);
        }
        Glide.with(mIvCover.getContext()).load(booksVo.getCover()).error(R.mipmap.default_common_course).placeholder(R.mipmap.default_common_course).into(mIvCover);
        mTvTitle.setText(booksVo.getTitle());
        // A new listener is set on every bind so the click opens the book now in this row, not one
        // from an earlier bind.
        mViewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                Bundle bundle = new Bundle();
                bundle.putString("MEDIA_DETAIL_ID", booksVo.getBookId());
                // The detail page is opened with the book id and a fixed page type of 1.
                bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", 1);
                ARouter.getInstance().build("/sayxs/MediaDetailActivity").with(bundle).navigation();
            }
        });
        if (isCollection) {
            mViewContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    DeletePopupwindow deletePopupwindow = new DeletePopupwindow(mViewContainer.getContext());
                    deletePopupwindow.setPageType(DeletePopupwindow.PAGE_TYPE_BOOK_DETAIL);
                    deletePopupwindow.setId(booksVo.getBookId());
                    // 水平居中，显示在条目上方
                    int xoff = (mViewContainer.getWidth() - deletePopupwindow.getWidth()) / 2;
                    // showAsDropDown anchors below the row, so subtracting the row and popup
                    // heights moves the popup above it; a row 120 high and a popup 80 high give
                    // -200.
                    int yoff = -mViewContainer.getHeight() - deletePopupwindow.getHeight();
                    deletePopupwindow.showAsDropDown(mViewContainer, xoff, yoff);
                    VdsAgent.showAsDropDown((PopupWindow) deletePopupwindow, mViewContainer, xoff, yoff);
                    // Returning true consumes the long press so no click follows it.
                    return true;
                }
            });
        } else {
            // Cleared so a recycled row keeps no long-press listener from an earlier bind.
            mViewContainer.setOnLongClickListener(null);
        }
    }
}
