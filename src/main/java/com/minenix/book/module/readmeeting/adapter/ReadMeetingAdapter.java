/*
 * Feeds a RecyclerView with a list of BooksVo rows followed by one loading footer row. updateData
 * swaps in the caller's list, getItemCount adds one slot for the footer, and getItemViewType gives
 * that last slot the footer type so onCreateViewHolder builds a LoadingFooterViewHolder for it.
 * loadFinish stores the paging end state so a footer built later starts with it, and also pushes
 * it to the footer already built.
 */
package com.minenix.book.module.readmeeting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.minenix.book.R;
import com.minenix.book.base.adapter.BaseRecyclerAdapter;
import com.minenix.book.entity.BooksVo;
import com.minenix.book.module.media.book.view.viewHolder.LoadingFooterViewHolder;
import com.minenix.book.module.readmeeting.viewHolder.ReadMeetingViewHolder;

import java.util.List;

/**
 * Description: List<BooksVo> 适配器
 */
public class ReadMeetingAdapter extends BaseRecyclerAdapter {

    private List<BooksVo> mBooksVoList;
    private LoadingFooterViewHolder footerViewHolder;
    /**
     * Last value passed to loadFinish; starts true and is applied to each footer holder when it is
     * created.
     */
    private boolean loadState = true;
    private static final int MAIN_TYPE = 1;
    private boolean showTitle;
    private int mPageType; //0：阅见首页、读者会 1：历史阅读 2：我的收藏
    public ReadMeetingAdapter(Context context, boolean showTitle, int pageType) {
        super(context);
        this.showTitle = showTitle;
        // Only compared with 2 in onBindViewHolder, where the result goes to bindData as its last
        // argument.
        mPageType = pageType;
    }

    /**
     * A null list is ignored and the previous one stays; a non-null list is kept by reference, so
     * later changes by the caller show on the next refresh.
     */
    public void updateData(List<BooksVo> booksVoList){
        if (booksVoList != null){
            mBooksVoList = booksVoList;
            notifyDataSetChanged();
        }
    }

    public void notifyItemAllRemoved(){
        if (mBooksVoList != null){
            // Clears the held list itself, which is the same object the caller passed to
            // updateData.
            mBooksVoList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType){
            case MAIN_TYPE:
                holder = new ReadMeetingViewHolder(getLayoutInflater().inflate(R.layout.read_meeting_item, parent, false));
                break;
            default:
                // Only the most recently created footer holder is kept, and loadFinish reaches
                // only that one.
                footerViewHolder = new LoadingFooterViewHolder(getLayoutInflater().inflate(R.layout.item_common_footer, parent, false));
                // Applies any loadFinish call made before this footer existed.
                footerViewHolder.loadFinish(loadState);
                holder = footerViewHolder;
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows get no binding beyond what was set when they were created.
        int viewType = getItemViewType(position);
        if (viewType == MAIN_TYPE){
            ((ReadMeetingViewHolder) holder).bindData(mBooksVoList, position, showTitle, mPageType == 2);
        }
    }

    /**
     * Any position but the last is a book row; with 3 books the count is 4, so position 3 gets the
     * footer type -233.
     */
    @Override
    public int getItemViewType(int position) {
        // the last position is the loading footer
        return position == getItemCount() -1 ? -233 : MAIN_TYPE;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows, so the footer is hidden too; otherwise size plus one,
        // e.g. 10 books give 11 rows.
        return mBooksVoList == null || mBooksVoList.isEmpty() ? 0 : mBooksVoList.size() + 1;
    }

    public void loadFinish(boolean endFlag){
        loadState = endFlag;
        // Before the footer is first created, only loadState changes.
        if (footerViewHolder != null){
            footerViewHolder.loadFinish(endFlag);
        }
    }
}
