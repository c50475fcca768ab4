/*
 * Adapts a list of courses to a RecyclerView, with one course row per item plus a trailing footer
 * row whenever the list is non-empty. updateData replaces the list and notifyItemAllRemoved clears
 * it in place, while getItemCount and getItemViewType together reserve the last position for the
 * footer. Each course row gets the click listener set before its holder was created. It is bound
 * with the whole list, its position, whether the page is the collection page, and the current
 * course type.
 */
package com.minenix.book.module.course.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.minenix.book.R;
import com.minenix.book.base.adapter.BaseRecyclerAdapter;
import com.minenix.book.entity.CoursesVo;
import com.minenix.book.module.course.view.CourseFragment;
import com.minenix.book.module.course.view.viewHolder.CourseViewHolder;
import com.minenix.book.module.media.book.view.viewHolder.CommonFooterViewHolder;

import java.util.List;

public class CourseAdapter extends BaseRecyclerAdapter {
    private static final int ITEM_VIEW_TYPE_CONTENT = 1;
    private int mPageType;
    private List<CoursesVo> mCourseVoList;
    private int mCourseType;
    /**
     * Read when a holder is created, so it must be set before the first layout; holders created
     * earlier keep the old listener.
     */
    public CourseViewHolder.OnCouseListener onCouseListener;


    public void setOnCouseListener(CourseViewHolder.OnCouseListener onCouseListener) {
        this.onCouseListener = onCouseListener;
    }

    public CourseAdapter(Context context, int pageType, int courseType) {
        super(context);
        this.mPageType = pageType;
        this.mCourseType = courseType;
    }

    public void updateData(List<CoursesVo> coursesVoList){
        // A null list is ignored and the current rows stay; the list is stored by reference.
        if (coursesVoList != null){
            this.mCourseVoList = coursesVoList;
            notifyDataSetChanged();
        }
    }

    public void notifyItemAllRemoved(){
        if (mCourseVoList != null){
            // Clears the caller's list itself, since updateData stored that same reference.
            mCourseVoList.clear();
            notifyDataSetChanged();
        }
    }

    public void setCourseType(int type){
        // Rebinds only when the type actually changes, avoiding needless full refreshes.
        if (mCourseType != type){
            this.mCourseType = type;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType){
            case ITEM_VIEW_TYPE_CONTENT:
                holder = new CourseViewHolder(getLayoutInflater().inflate(R.layout.home_list_item, parent, false));
                ((CourseViewHolder)holder).setOnCouseListener(onCouseListener);
                break;
            default:
                // Every view type other than content, which here means the footer's type, gets a
                // footer holder.
                holder = new CommonFooterViewHolder(getLayoutInflater().inflate(R.layout.item_common_footer, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CourseViewHolder){
           ((CourseViewHolder)holder).bindData(mCourseVoList, position, mPageType == CourseFragment.PAGE_TYPE_COLLECTION, mCourseType);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 3 courses give 4 items, with rows at positions 0 to 2 and the footer at 3; an
        // empty or null list shows nothing, not even the footer.
        return (mCourseVoList == null || mCourseVoList.isEmpty()) ? 0 : mCourseVoList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // the last position holds the footer
        return position == getItemCount() - 1 ? -233 : ITEM_VIEW_TYPE_CONTENT;
    }

    public void dismissDeletePopupWindow() {
    }
}
