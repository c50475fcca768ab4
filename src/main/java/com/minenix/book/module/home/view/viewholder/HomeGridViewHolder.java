/*
 * Binds one course or book cell of the home grid. The cover height is fixed once in the
 * constructor from the screen width. bindData pulls the id, cover and title from whichever entity
 * it receives and wires a tap to the matching detail screen through ARouter: the course detail
 * screen for courses, or the media detail screen with page type 1 otherwise.
 */
package com.minenix.book.module.home.view.viewholder;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.entity.BooksVo;
import com.minenix.book.entity.CoursesVo;
import com.minenix.book.util.UIUtils;

public class HomeGridViewHolder extends RecyclerView.ViewHolder {
    private ImageView mIvCover;
    private TextView mTvName;
    private View mItemView;

    public HomeGridViewHolder(View itemView) {
        super(itemView);
        mIvCover = (ImageView) itemView.findViewById(R.id.iv_main_cover);
        mTvName = (TextView) itemView.findViewById(R.id.tv_main_title);
        mItemView = itemView;

        // Half of the screen width minus 48dp, kept at a 217:118 ratio. For a 1080 px screen at 3x
        // density: (1080 - 144) / 2 = 468, and 468 * 118 / 217 = 254 px.
        int width = (UIUtils.screenWidth - UIUtils.dip2px(mIvCover.getContext(), 48)) / 2;
        int height = width * 118 / 217;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIvCover.getLayoutParams();
        layoutParams.height = height;
        mIvCover.setLayoutParams(layoutParams);
    }

    public void bindData(Object obj) {
        // A null object leaves the cell's previous image, title and click handler in place.
        if (obj != null) {
            String id = "";
            String imgUrl = "";
            String title = "";
            boolean isCourse = false;
            if (obj instanceof CoursesVo) {
                CoursesVo coursesVo = (CoursesVo) obj;
                id = coursesVo.getCourseId();
                imgUrl = coursesVo.getCover();
                title = coursesVo.getTitle();
                isCourse = true;
            } else if (obj instanceof BooksVo) {
                BooksVo booksVo = (BooksVo) obj;
                id = booksVo.getBookId();
                imgUrl = booksVo.getCover();
                title = booksVo.getTitle();
                isCourse = false;
            }
            // Final copies so the click listener can capture them.
            final boolean isCourseModule = isCourse;
            Glide.with(mIvCover.getContext()).load(imgUrl).placeholder(R.mipmap.ic_loading_course).into(mIvCover);
            mTvName.setText(TextUtils.isEmpty(title) ? "" : title);

            final String finalId = id;
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Bundle bundle = new Bundle();
                    bundle.putString("MEDIA_DETAIL_ID", finalId);
                    // Courses only pass the id. Anything that is not a course, including an
                    // unknown type with an empty id, opens the media detail screen with page type
                    // 1.
                    if (isCourseModule) {
                        ARouter.getInstance().build("/sayxs/MediaCourseDetailActivity").with(bundle).navigation();
                    } else {
                        bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", 1);
                        ARouter.getInstance().build("/sayxs/MediaDetailActivity").with(bundle).navigation();
                    }
                }
            });
        }
    }
}
