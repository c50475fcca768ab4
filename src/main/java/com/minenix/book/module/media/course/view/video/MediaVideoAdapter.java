/*
 * Drives a RecyclerView list with one media header row, one row per comment and a trailing
 * load-state footer row. Callers pass detail and advert data through
 * notifyDataSetChanged(MediaDetailVo, VideoAdverVo) and comments through updateComentList; both
 * trigger a full rebind. The setters only store click listeners, which are copied into holders
 * when those holders are created, so listeners must be set before the list first lays out. The
 * header and footer holders are kept in fields so that later calls can update them in place.
 */
package com.minenix.book.module.media.course.view.video;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.minenix.book.R;
import com.minenix.book.base.adapter.BaseRecyclerAdapter;
import com.minenix.book.entity.CommentVo;
import com.minenix.book.entity.MediaDetailVo;
import com.minenix.book.entity.VideoAdverVo;
import com.minenix.book.impl.OnCompatClickListener;
import com.minenix.book.impl.OnCompatParamsClickListener;
import com.minenix.book.module.media.book.view.viewHolder.CommonFooterViewHolder;
import com.minenix.book.module.media.course.view.MediaNewCommentViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MediaVideoAdapter extends BaseRecyclerAdapter {

    /**
     * Types for row 0 and the middle rows; getItemViewType returns a different value for the last
     * row, and onCreateViewHolder turns any other type into the footer.
     */
    private static final int HEADER_TYPE = 1;
    private static final int COMMENT_TYPE = 2;


    private MediaDetailVo mMediaDetailVo;
    private VideoAdverVo adverVos;

    private OnCompatClickListener mOnCollectClickListener;
    private OnCompatClickListener mOnShareClickListener;

    private OnCompatClickListener mOnChangeMediaTypeClickListener;

    private OnCompatClickListener mOnChooseSelectionClickListener;
    private OnCompatClickListener mOnDingClickListener;
    private OnCompatClickListener mOnDownLoadListenner;
    private OnCompatParamsClickListener mOnSelectionMediaClickListener;

    private MediaVideoHeaderViewHolder mMediaVideoHeaderViewHolder;
    /**
     * Never reassigned here; updateComentList replaces its contents, so the adapter keeps its own
     * copy of the caller's comments.
     */
    private List<CommentVo> mCommentVoList = new ArrayList<>();
    private CommonFooterViewHolder commonFooterViewHolder;
    /**
     * Last value given to loadFinish, applied to any footer holder created afterwards; starts as
     * true.
     */
    private boolean loadState = true;

    public MediaVideoAdapter(Context context) {
        super(context);
    }

    /**
     * Stores the header data and rebinds every row; the header is bound only once data is
     * non-null.
     */
    public void notifyDataSetChanged(MediaDetailVo data, VideoAdverVo adverVo) {
        mMediaDetailVo = data;
        adverVos = adverVo;
        notifyDataSetChanged();
    }

    /**
     * A holder created before this call keeps whatever listener was stored when it was built.
     */
    public void setOnShareClickListener(OnCompatClickListener onShareClickListener) {
        mOnShareClickListener = onShareClickListener;
    }

    public void setOnCollectClickListener(OnCompatClickListener onCollectClickListener) {
        mOnCollectClickListener = onCollectClickListener;
    }

    public void setOnChangeMediaTypeClickListener(OnCompatClickListener onChangeMediaTypeClickListener) {
        mOnChangeMediaTypeClickListener = onChangeMediaTypeClickListener;
    }

    public void setOnChooseSelectionClickListener(OnCompatClickListener onChooseSelectionClickListener) {
        mOnChooseSelectionClickListener = onChooseSelectionClickListener;
    }

    public void setOnSelectionMediaClickListener(OnCompatParamsClickListener onSelectionMediaClickListener) {
        mOnSelectionMediaClickListener = onSelectionMediaClickListener;
    }

    public void setOnDingClickListener(OnCompatClickListener onDingClickListener) {
        mOnDingClickListener = onDingClickListener;
    }

    public void setmOnDownLoadListenner(OnCompatClickListener mOnDownLoadListenners) {
        mOnDownLoadListenner = mOnDownLoadListenners;
    }

    /**
     * The header and footer holders are remembered in fields for updateSelectedCourses and
     * loadFinish; comment holders are not kept.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == HEADER_TYPE) {
            mMediaVideoHeaderViewHolder = new MediaVideoHeaderViewHolder(getContext(), getLayoutInflater().inflate(R.layout.item_media_new_video_header, parent, false));
            mMediaVideoHeaderViewHolder.setOnChangeMediaTypeClickListener(mOnChangeMediaTypeClickListener);
            mMediaVideoHeaderViewHolder.setOnCollectClickListener(mOnCollectClickListener);
            mMediaVideoHeaderViewHolder.setOnShareClickListener(mOnShareClickListener);
            mMediaVideoHeaderViewHolder.setOnChooseSelectionClickListener(mOnChooseSelectionClickListener);
            mMediaVideoHeaderViewHolder.setOnSelectionMediaClickListener(mOnSelectionMediaClickListener);
            mMediaVideoHeaderViewHolder.setmOnDownLoadListenner(mOnDownLoadListenner);
            viewHolder = mMediaVideoHeaderViewHolder;
        } else {
            if (viewType == COMMENT_TYPE) {
                MediaNewCommentViewHolder mediaNewCommentViewHolder = new MediaNewCommentViewHolder(getLayoutInflater().inflate(R.layout.item_common_comment, parent, false));
                mediaNewCommentViewHolder.setOnDingClickListener(mOnDingClickListener);
                viewHolder = mediaNewCommentViewHolder;
            } else {
                commonFooterViewHolder = new CommonFooterViewHolder(getLayoutInflater().inflate(R.layout.item_common_footer, parent, false));
                // Applies the stored state, so a footer built after loadFinish still shows it.
                commonFooterViewHolder.loadFinish(loadState);
                viewHolder = commonFooterViewHolder;
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The header stays unbound until data arrives, and footer rows get no binding here.
        // Comment rows are offset by the header, so position 1 reads comment index 0.
        if (viewHolder instanceof MediaVideoHeaderViewHolder && mMediaDetailVo != null) {
            ((MediaVideoHeaderViewHolder) viewHolder).bindData(mMediaDetailVo, adverVos);
        } else if (viewHolder instanceof MediaNewCommentViewHolder) {
            ((MediaNewCommentViewHolder) viewHolder).bindData(mCommentVoList.get(position - 1), false);
        }
    }

    /**
     * With 3 comments the count is 5: position 0 is the header, 1 to 3 are comments and 4 is the
     * footer; with no comments, positions 0 and 1 are header and footer.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType;
        if (position == 0) {
            viewType = HEADER_TYPE;
        } else if (position == getItemCount() - 1) {
            viewType = -233;
        } else {
            viewType = COMMENT_TYPE;
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        return mCommentVoList == null ? 2 : mCommentVoList.size() + 2;
    }

    /**
     * Does nothing until the header holder has been created.
     */
    public void updateSelectedCourses() {
        if (mMediaVideoHeaderViewHolder != null) {
            mMediaVideoHeaderViewHolder.updateSelectedCourses();
        }
    }

    /**
     * Records the state for footers built later and pushes it to the current footer if there is
     * one.
     */
    public void loadFinish(boolean endFlag) {
        loadState = endFlag;
        if (commonFooterViewHolder != null) {
            commonFooterViewHolder.loadFinish(endFlag);
        }
    }

    /**
     * Copies the entries, so later changes to data are not seen; a null data throws from addAll
     * before any refresh.
     */
    public void updateComentList(List<CommentVo> data) {
        mCommentVoList.clear();
        mCommentVoList.addAll(data);
        notifyDataSetChanged();
    }
}
