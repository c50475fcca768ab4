/*
 * Shows a list of topics followed by one footer row. updateData swaps in the list it is given and
 * redraws, and notifyItemAllRemoved empties that same list. getItemCount and getItemViewType
 * together reserve the last position for the footer, and only when there is at least one topic.
 * Topic rows are bound by CommunityViewHolder, which receives the whole list plus the position and
 * a flag that turns on long-press delete for page type 1.
 */
package com.minenix.book.module.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.minenix.book.R;
import com.minenix.book.base.adapter.BaseRecyclerAdapter;
import com.minenix.book.entity.TopicsVo;
import com.minenix.book.module.community.viewHolder.CommunityViewHolder;
import com.minenix.book.module.media.book.view.viewHolder.CommonFooterViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 书圈适配器
 */

public class CommunityAdapter extends BaseRecyclerAdapter {
    /**
     * Topic rows use view type 1. Any other type, including the -233 that getItemViewType returns
     * for the last row, gets the footer holder.
     */
    private static final int ITEM_VIEW_TYPE_CONTENT = 1;
    //页面类型
    private int mPageType;
    private List<TopicsVo> mTopicsVoList;

    public CommunityAdapter(Context context,int mPageType) {
        super(context);
        this.mPageType = mPageType;
    }

    /**
     * 刷新数据
     *
     * @param topicsVoList 书圈数据
     */
    public void updateData(List<TopicsVo> topicsVoList) {
        // A null argument keeps the current list and sends no refresh. On the first call with null
        // this leaves an empty list, so getItemCount returns 0.
        if (mTopicsVoList == null) {
            mTopicsVoList = new ArrayList<>();
        }
        if (topicsVoList != null) {
            // The caller's list is kept by reference, not copied, so a later notifyItemAllRemoved
            // clears the caller's list too.
            mTopicsVoList = topicsVoList;
            notifyDataSetChanged();
        }
    }

    /**
     * 清空列表
     */
    public void notifyItemAllRemoved() {
        if (mTopicsVoList != null) {
            mTopicsVoList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case ITEM_VIEW_TYPE_CONTENT:
                holder = new CommunityViewHolder(getLayoutInflater().inflate(R.layout.community_item, parent, false));
                break;
            default:
                holder = new CommonFooterViewHolder(getLayoutInflater().inflate(R.layout.item_common_footer, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommunityViewHolder) {
            // Page type 1 is the one CommunityPresenter maps to the collections request, so only
            // that page gets the long-press delete popup.
            boolean needDelete = mPageType == 1;
            ((CommunityViewHolder) holder).bindData(mTopicsVoList, position
                    , needDelete);
        }
    }


    @Override
    public int getItemCount() {
        // The extra row is the footer. For example, 5 topics give 6 rows with the footer at
        // position 5. A null or empty list gives 0 rows, so no footer is shown on its own.
        return mTopicsVoList != null && !mTopicsVoList.isEmpty() ? mTopicsVoList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        //最后一项为底部视图
        return position == getItemCount() - 1 ? -233 : ITEM_VIEW_TYPE_CONTENT;
    }
}
