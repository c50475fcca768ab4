/*
 * Binds test comments into RecyclerView rows, one TestsCommentListViewHolder per item. The list is
 * swapped in wholesale through the notifyDataSetChanged overload, and a null list counts as zero
 * rows.
 */
package com.minenix.book.module.tests.comment.list.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.minenix.book.R;
import com.minenix.book.base.adapter.BaseRecyclerAdapter;
import com.minenix.book.entity.TestsCommentVo;

import java.util.List;

/**
 * 测评评论列表Adapter
 */
public class TestsCommentListAdapter extends BaseRecyclerAdapter<TestsCommentListViewHolder> {

    private List<TestsCommentVo> mData;

    public TestsCommentListAdapter(Context context) {
        super(context);
    }

    public void notifyDataSetChanged(List<TestsCommentVo> data) {
        // Stores the caller's list itself, then redraws all rows; later changes to that list show
        // on the next redraw.
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public TestsCommentListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TestsCommentListViewHolder(getLayoutInflater().inflate(R.layout.item_tests_comment_list, parent, false));
    }

    @Override
    public void onBindViewHolder(TestsCommentListViewHolder holder, int position) {
        // Only positions below getItemCount reach here, so mData is not null at this point.
        holder.bindData(mData.get(position));
    }

    @Override
    public int getItemCount() {
        // Null before the first load or after a null result; both give an empty list.
        return mData == null ? 0 : mData.size();
    }
}
