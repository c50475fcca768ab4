/*
 * Feeds a RecyclerView with one header row, the comment rows and one footer row. Position 0 is the
 * header, the last position is the footer, and every position in between maps to mCommentVoList at
 * position minus one. updateData sets the media detail and advert shown in the header, and
 * updateComentList replaces the comments. Each of these triggers a full refresh. Listeners given
 * through the setters are passed to holders when those holders are created or bound.
 */
package com.minenix.book.module.media.book.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.minenix.book.R;
import com.minenix.book.base.adapter.BaseRecyclerAdapter;
import com.minenix.book.entity.CommentVo;
import com.minenix.book.entity.MediaDetailVo;
import com.minenix.book.entity.VideoAdverVo;
import com.minenix.book.impl.OnCompatClickListener;
import com.minenix.book.module.media.book.contract.MediaDetailContract;
import com.minenix.book.module.media.book.view.viewHolder.CommonFooterViewHolder;
import com.minenix.book.module.media.book.view.viewHolder.MediaHeaderViewHolder;
import com.minenix.book.module.media.course.view.MediaNewCommentViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MediaDetailAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    /**
     * The footer has no constant: getItemViewType returns -233 for it, and onCreateViewHolder
     * reaches it through its default branch.
     */
    private static final int ITEM_VIEW_TYPE_COMMENT = 1;

    private Context mContext;
    private int mMediaDetailType;
    /**
     * Created once and refilled in place by updateComentList, never reassigned.
     */
    private List<CommentVo> mCommentVoList = new ArrayList<>();
    private MediaDetailVo mMediaDetailVo;

    private MediaDetailContract.Presenter mPresenter;
    private OnCompatClickListener mOnDownLoadListenner;
    private OnCompatClickListener mOnDingClickListener;
    private OnShareClickListener mOnShareClickListener;
    /**
     * Keeps the most recently created footer holder so loadFinish can reach it.
     */
    private CommonFooterViewHolder commonFooterViewHolder;

    private int mPageType;

    private VideoAdverVo adverVos;
    public MediaDetailAdapter(Context context, int mediaDetailType, MediaDetailContract.Presenter presenter, int pageType) {
        super(context);
        mContext = context;
        mMediaDetailType = mediaDetailType;
        mPresenter = presenter;
        mPageType = pageType;
    }

    public void setmOnDownLoadListenner(OnCompatClickListener mOnDownLoadListenners) {
        mOnDownLoadListenner = mOnDownLoadListenners;
    }

    public void setOnDingClickListener(OnCompatClickListener onDingClickListener) {
        mOnDingClickListener = onDingClickListener;
    }

    public void setMediaDetailType(int mediaDetailType){
        mMediaDetailType = mediaDetailType;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case ITEM_VIEW_TYPE_HEADER:
                MediaHeaderViewHolder mediaHeaderViewHolder = new MediaHeaderViewHolder(getContext(), getLayoutInflater().inflate(R.layout.item_media_header, parent, false));
                holder = mediaHeaderViewHolder;
                // The download listener is passed only when the header holder is created, so
                // setmOnDownLoadListenner must be called before that to reach it; the ding
                // listener for comment rows works the same way.
                mediaHeaderViewHolder.setmOnDownLoadListenner(mOnDownLoadListenner);
                break;
            case ITEM_VIEW_TYPE_COMMENT:
                MediaNewCommentViewHolder mediaCommentViewHolder =  new MediaNewCommentViewHolder(getLayoutInflater().inflate(R.layout.item_common_comment, parent, false));
                mediaCommentViewHolder.setOnDingClickListener(mOnDingClickListener);
                holder =mediaCommentViewHolder;
                break;
            default:
                // Any viewType other than 0 or 1, in practice -233, builds a footer holder.
                commonFooterViewHolder = new CommonFooterViewHolder(getLayoutInflater().inflate(R.layout.item_common_footer, parent, false));
                holder = commonFooterViewHolder;
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof  MediaHeaderViewHolder){
            ((MediaHeaderViewHolder) holder).bindData(mContext, mMediaDetailVo, mMediaDetailType, mPresenter, (mCommentVoList != null && !mCommentVoList.isEmpty()),mPageType, mOnShareClickListener,adverVos);
        }else if(holder instanceof MediaNewCommentViewHolder){
            ((MediaNewCommentViewHolder)holder).bindData(mCommentVoList.get(position-1), true);
        }
    }

    @Override
    public int getItemCount() {
        // Header and footer always count as two rows, so 3 comments give 5 rows.
        return mCommentVoList == null ? 2 : mCommentVoList.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 comments the count is 5: position 0 is the header, positions 1 to 3 are comments
        // and position 4 (count minus one) is the footer.
        return position == 0 ? ITEM_VIEW_TYPE_HEADER :  position == getItemCount() - 1 ? -233 : ITEM_VIEW_TYPE_COMMENT;
    }

    public void updateData(MediaDetailVo mediaDetailVo,VideoAdverVo adverVo) {
        // A null detail is ignored completely, so the advert is not updated either.
        if (mediaDetailVo != null) {
            mMediaDetailVo = mediaDetailVo;
            adverVos=adverVo;
            notifyDataSetChanged();
        }
    }
    public void loadFinish(boolean endFlag){
        // Does nothing until the footer holder has been created.
        if (commonFooterViewHolder != null) {
            commonFooterViewHolder.loadFinish(endFlag);
        }
    }

    /**
     * The list is cleared and refilled in place; a null argument makes addAll throw a
     * NullPointerException after the old comments are already cleared.
     */
    public  void updateComentList(List<CommentVo> data){
        mCommentVoList.clear();
        mCommentVoList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * The implementation is handed to the header holder on each bind.
     */
    public interface OnShareClickListener {
        void onShareClick();
    }

    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        mOnShareClickListener = onShareClickListener;
    }

}
