/*
 * Renders a topic card: a wide cover that opens the topic detail screen, and up to two course
 * tiles that open the course detail screen. Image heights are set once in the constructor from the
 * screen width, using the same ratios as the banner and the grid cells. bindData hides both tiles
 * first and shows only the ones it fills.
 */
package com.minenix.book.module.home.view.viewholder;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.entity.CoursesVo;
import com.minenix.book.entity.TopicsVo;
import com.minenix.book.util.UIUtils;

import java.util.List;

public class HomeSpecialViewHolder extends RecyclerView.ViewHolder {

    private ImageView mIvSpecialCover;
    private ImageView mIvCourse1;
    private ImageView mIvCourse2;
    private TextView mTvCourseTitle1;
    private TextView mTvCourseTitle2;
    private View mCourseContainer1;
    private View mCourseContainer2;

    public HomeSpecialViewHolder(View itemView) {
        super(itemView);
        mIvSpecialCover = (ImageView) itemView.findViewById(R.id.iv_special_cover);
        mIvCourse1 = (ImageView) itemView.findViewById(R.id.iv_course_1);
        mTvCourseTitle1 = (TextView) itemView.findViewById(R.id.tv_course_title_1);
        mIvCourse2 = (ImageView) itemView.findViewById(R.id.iv_course_2);
        mTvCourseTitle2 = (TextView) itemView.findViewById(R.id.tv_course_title_2);
        mCourseContainer1 = itemView.findViewById(R.id.ll_course_container_1);
        mCourseContainer2 = itemView.findViewById(R.id.ll_course_container_2);

        setCourseParams(itemView);
        setSpecialParams(itemView);
    }

    private void setSpecialParams(View itemView) {
        // Full width less 32dp, at the banner's 822:286 ratio; a 1032 px width gives 1032 * 286 /
        // 822 = 359 px.
        int width = UIUtils.screenWidth - UIUtils.dip2px(itemView.getContext(), 32);
        int height = width * 286 / 822;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvSpecialCover.getLayoutParams();
        layoutParams.height = height;
        mIvSpecialCover.setLayoutParams(layoutParams);
    }

    private void setCourseParams(View itemView) {
        // Uses the same formula as the grid cells, so the course tiles match the grid covers.
        int width = (UIUtils.screenWidth - UIUtils.dip2px(itemView.getContext(), 48)) / 2;
        int height = width * 118 / 217;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIvCourse1.getLayoutParams();
        layoutParams.height = height;
        mIvCourse1.setLayoutParams(layoutParams);

        layoutParams = (LinearLayout.LayoutParams) mIvCourse2.getLayoutParams();
        layoutParams.height = height;
        mIvCourse2.setLayoutParams(layoutParams);
    }

    public void bindData(final TopicsVo topicsVo) {
        // A null topic leaves the card as it was before.
        if (topicsVo != null) {
            Glide.with(mIvSpecialCover.getContext()).load(topicsVo.getCover()).placeholder(R.mipmap.ic_loading_special).into(mIvSpecialCover);
            // The topic id is read when the cover is tapped, not when the card is bound.
            mIvSpecialCover.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Bundle bundle = new Bundle();
                    bundle.putString("TOPIC_ID", topicsVo.getTopicId());
                    ARouter.getInstance().build("/sayxs/SubjectDetailActivity").with(bundle).navigation();
                }
            });
            List<CoursesVo> courses = topicsVo.getCourses();
            // INVISIBLE rather than GONE, so a hidden tile still takes up its space and the card
            // keeps its layout.
            mCourseContainer1.setVisibility(View.INVISIBLE);
            mCourseContainer2.setVisibility(View.INVISIBLE);
            // A null course list leaves both course slots hidden.
            if (courses != null) {
                // A topic may carry fewer than two courses
                final CoursesVo coursesVo1 = courses.size() > 0 ? courses.get(0) : null;
                if (coursesVo1 != null) {
                    mCourseContainer1.setVisibility(View.VISIBLE);
                    Glide.with(mIvCourse1.getContext()).load(coursesVo1.getCover()).error(R.mipmap.default_common_course).placeholder(R.mipmap.default_common_course).into(mIvCourse1);
                    mTvCourseTitle1.setText(coursesVo1.getTitle());
                    mCourseContainer1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            Bundle bundle = new Bundle();
                            bundle.putString("MEDIA_DETAIL_ID", coursesVo1.getCourseId());
                            // Page type 0 is passed for courses opened from a topic card.
                            bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", 0);
                            ARouter.getInstance().build("/sayxs/MediaCourseDetailActivity").with(bundle).navigation();
                        }
                    });
                }
                // An unfilled slot stays hidden, so nothing from an earlier bind of this holder
                // is shown or clickable.
                final CoursesVo coursesVo2 = courses.size() > 1 ? courses.get(1) : null;
                if (coursesVo2 != null) {
                    mCourseContainer2.setVisibility(View.VISIBLE);
                    Glide.with(mIvCourse2.getContext()).load(coursesVo2.getCover()).error(R.mipmap.default_common_course).placeholder(R.mipmap.default_common_course).into(mIvCourse2);
                    mTvCourseTitle2.setText(coursesVo2.getTitle());
                    mCourseContainer2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            Bundle bundle = new Bundle();
                            bundle.putString("MEDIA_DETAIL_ID", coursesVo2.getCourseId());
                            bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", 0);
                            ARouter.getInstance().build("/sayxs/MediaCourseDetailActivity").with(bundle).navigation();
                        }
                    });
                }
            }
        }
    }
}
