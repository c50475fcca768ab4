/*
 * Binds one course from a list into a card showing its cover, title, view count and a video or
 * audio label, and reports taps to an OnCouseListener that the adapter sets through
 * setOnCouseListener. A tap passes the course id, a fixed 0, the course type and the last play
 * time. In editor mode a long press instead opens a DeletePopupwindow for that course just above
 * the card. The listener is read only when the tap happens, so it may be set before or after
 * bindData.
 */
package com.minenix.book.module.course.view.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.entity.CoursesVo;
import com.minenix.book.widget.popupwindow.DeletePopupwindow;

import java.util.List;

public class CourseViewHolder extends RecyclerView.ViewHolder {
    private ImageView mIvCourseCover;
    private TextView mTvCourseTitle;
    private TextView mTvCourseBrowserNum;
    private View mViewCourseContainer;
    private TextView mTvCourseType;
    public CourseViewHolder(View itemView) {
        super(itemView);
        mIvCourseCover = (ImageView) itemView.findViewById(R.id.iv_main_cover);
        mTvCourseTitle = (TextView) itemView.findViewById(R.id.tv_main_title);
        mTvCourseBrowserNum = (TextView) itemView.findViewById(R.id.tv_browser_num);
        mViewCourseContainer = itemView.findViewById(R.id.view_course_container);
        mTvCourseType = (TextView) itemView.findViewById(R.id.tv_card_type);
    }

    /**
     * Does nothing when the list is null, so a recycled card keeps whatever it last showed;
     * otherwise position must be a valid index into the list. courseType picks the label: 0 gives
     * the video string, 1 gives the audio string, and any other value clears it.
     */
    public void bindData(final List<CoursesVo> coursesVoList, int position, boolean isEditor, final int courseType) {
        if (coursesVoList != null) {
            final CoursesVo coursesVo = coursesVoList.get(position);
            // The default course image is shown while the cover loads and also when loading fails.
            Glide.with(mIvCourseCover.getContext()).load(coursesVo.getCover()).error(R.mipmap.default_common_course).placeholder(R.mipmap.default_common_course).into(mIvCourseCover);
            mTvCourseTitle.setText(coursesVo.getTitle());
            mTvCourseBrowserNum.setText(String.valueOf(coursesVo.getViews()));
            if (courseType == 0) {
                mTvCourseType.setText(mTvCourseType.getContext().getString(R.string.course_type_video));
            } else if (courseType == 1) {
                mTvCourseType.setText(mTvCourseType.getContext().getString(R.string.course_type_audio));
            } else {
                mTvCourseType.setText("");
            }
            mViewCourseContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);

                    // A missing play time is sent as an empty string, so the listener receives no
                    // null here.
                    String last_playtime = coursesVo.getLast_playtime() == null ? "" : coursesVo.getLast_playtime();

                    // With no listener set, the tap is ignored.
                    if (onCouseListener != null) {
                        onCouseListener.onToPlay(coursesVo.getCourseId() , 0, courseType , last_playtime);
                    }
                }
            });
            if (isEditor) {
                mViewCourseContainer.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {

                        final DeletePopupwindow deletePopupwindow = new DeletePopupwindow(mViewCourseContainer.getContext());
                        deletePopupwindow.setPageType(0);
                        deletePopupwindow.setId(coursesVo.getCourseId());
                        // Center the popup horizontally and place it above the container
                        int xoff = (mViewCourseContainer.getWidth() - deletePopupwindow.getWidth()) / 2;
                        // showAsDropDown places the popup below the anchor's bottom edge. Moving
                        // up by the card height reaches the card's top, and moving up by the popup
                        // height more puts the popup's bottom edge there. A 200 px card and an 80
                        // px popup give a yoff of -280.
                        int yoff = -mViewCourseContainer.getHeight() - deletePopupwindow.getHeight();
                        deletePopupwindow.showAsDropDown(mViewCourseContainer, xoff, yoff);
                        VdsAgent.showAsDropDown((PopupWindow) deletePopupwindow, mViewCourseContainer, xoff, yoff);
                        // Returning true consumes the long press, so the click listener does not
                        // also run.
                        return true;
                    }
                });
            }
        }

    }


    public interface OnCouseListener {
        void onToPlay(String courseId, int subCourseId, int courseType , String last_playtime);
    }

    public OnCouseListener onCouseListener;

    /**
     * Replaces any earlier listener; passing null makes taps do nothing.
     */
    public void setOnCouseListener(OnCouseListener onCouseListener) {
        this.onCouseListener = onCouseListener;
    }
}
