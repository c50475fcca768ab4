/*
 * Feeds a RecyclerView for a topic detail screen: position 0 is a header bound to the whole
 * TopicDetailVo, the last position is a footer, and every position between shows one course.
 * updateData stores the topic and its course list and redraws everything; getItemViewType picks
 * the row kind from position, onCreateViewHolder builds the matching holder, and onBindViewHolder
 * shifts the position by one to index the course list.
 */
package com.minenix.book.module.subject.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.minenix.book.R;
import com.minenix.book.base.adapter.BaseRecyclerAdapter;
import com.minenix.book.entity.CoursesVo;
import com.minenix.book.entity.TopicDetailVo;
import com.minenix.book.module.course.view.viewHolder.CourseViewHolder;
import com.minenix.book.module.media.book.view.viewHolder.CommonFooterViewHolder;
import com.minenix.book.module.subject.contract.SubjectContract;
import com.minenix.book.module.subject.view.viewHolder.SubjectDetailHeaderViewHolder;

import java.util.List;

public class SubjectDetailAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_SUBJECT = 1;

    private TopicDetailVo mTopicDetailVo;
    private List<CoursesVo> mTopicDetailVoCourses;
    /**
     * Read only when a course holder is created, so it must be set before rows are built; a later
     * change does not reach holders that already exist.
     */
    public CourseViewHolder.OnCouseListener onCouseListener;
    public void setOnCouseListener(CourseViewHolder.OnCouseListener onCouseListener) {
        this.onCouseListener = onCouseListener;
    }

    private SubjectContract.Presenter mPresenter;

    public SubjectDetailAdapter(Context context, SubjectContract.Presenter presenter) {
        super(context);
        this.mPresenter = presenter;
    }

    /**
     * A null topic is ignored, leaving the previous data and rows in place.
     */
    public void updateData(TopicDetailVo topicDetailVo) {
        if (topicDetailVo != null) {
            mTopicDetailVo = topicDetailVo;
            mTopicDetailVoCourses = mTopicDetailVo.getCourses();
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case ITEM_VIEW_TYPE_HEADER:
                viewHolder = new SubjectDetailHeaderViewHolder(getLayoutInflater().inflate(R.layout.item_subject_detail_header, parent, false));
                break;
            case ITEM_VIEW_TYPE_SUBJECT:
                CourseViewHolder subjectViewHolder = new CourseViewHolder(getLayoutInflater().inflate(R.layout.home_list_item, parent, false));
                viewHolder =subjectViewHolder;
                subjectViewHolder.setOnCouseListener(onCouseListener);
                break;
            default:
                // Reached for the footer type -233 from getItemViewType; this holder matches
                // neither branch in onBindViewHolder, so it is never bound.
                viewHolder = new CommonFooterViewHolder(getLayoutInflater().inflate(R.layout.item_common_footer, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Course rows sit after the header, so the list index is position minus one: with three
        // courses, positions 1 to 3 map to indexes 0 to 2.
        if (holder instanceof SubjectDetailHeaderViewHolder) {
            ((SubjectDetailHeaderViewHolder) holder).bindData(mTopicDetailVo, mPresenter);
        } else if (holder instanceof CourseViewHolder) {
            ((CourseViewHolder) holder).bindData(mTopicDetailVoCourses, position - 1, false,0);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ITEM_VIEW_TYPE_HEADER;
        } else if (position == getItemCount() - 1) {
            // 底部
            return -233;
        } else {
            return ITEM_VIEW_TYPE_SUBJECT;
        }
    }

    /**
     * Before any data the count is 2, so only header and footer show; three courses give 5 rows.
     */
    @Override
    public int getItemCount() {
        // 1个头部 + 1个底部 + 课程列表
        return mTopicDetailVoCourses == null ? 2 : mTopicDetailVoCourses.size() + 2;
    }
}
