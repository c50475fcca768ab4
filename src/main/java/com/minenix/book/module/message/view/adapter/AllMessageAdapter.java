/*
 * Feeds a RecyclerView with a mixed list of message entries followed by one trailing footer row.
 * getItemViewType picks a view type from each entry's relation_type, and for votes from the vote's
 * own type. onCreateViewHolder inflates the matching holder and hands it the click, vote and
 * long-click listeners held by the adapter, and onBindViewHolder passes each entry and its
 * position to that holder. The footer holder is kept in a field so loadFinish can reach it, and
 * the last load state is replayed onto a footer inflated later.
 */
package com.minenix.book.module.message.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.minenix.book.R;
import com.minenix.book.base.adapter.BaseRecyclerAdapter;
import com.minenix.book.entity.MessageListVo;
import com.minenix.book.impl.OnClickLongListener;
import com.minenix.book.impl.OnCompatParamsClickListener;
import com.minenix.book.impl.OnVoteListenner;
import com.minenix.book.module.media.book.view.viewHolder.CommonFooterViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AllMessageAdapter extends BaseRecyclerAdapter {
    /**
     * View type ids returned by getItemViewType; the footer uses -233, which matches none of them
     * and so reaches the final else branch of onCreateViewHolder.
     */
    public static final int TYPE_VOTE = 0;
    public static final int TYPE_VOTE2 = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_VIDEO = 3;
    public static final int TYPE_TEXT = 4;

    /**
     * Owned by the adapter: updateComentList copies entries into it, so later changes to the
     * caller's list are not seen until the next update.
     */
    private List<MessageListVo.DataBean> mMessageList = new ArrayList<>();
    public OnCompatParamsClickListener onCompatClickListener;
    public OnVoteListenner onVoteListenner;
    public OnClickLongListener onLongClickListener;
    /**
     * The footer holder most recently created; null until the footer row is first inflated.
     */
    private CommonFooterViewHolder commonFooterViewHolder;
    /**
     * Remembered so a footer inflated after loadFinish was called still starts in the requested
     * state; starts as true.
     */
    private boolean loadState = true;
    private Activity mContext;

    public AllMessageAdapter(Context context, Activity fragment) {
        super(context);
        this.mContext = fragment;
    }

    public void setOnCompatClickListener(OnCompatParamsClickListener onCompatClickListener) {
        this.onCompatClickListener = onCompatClickListener;
    }

    public void setOnVoteListenner(OnVoteListenner onVoteListenner) {
        this.onVoteListenner = onVoteListenner;
    }

    public void setOnClickLongListener(OnClickLongListener onClickLongListener) {
        this.onLongClickListener = onClickLongListener;
    }

    public void updateComentList(List<MessageListVo.DataBean> newList) {
        this.mMessageList.clear();
        this.mMessageList.addAll(newList);
        notifyDataSetChanged();
    }

    /**
     * Records the state and, if a footer holder already exists, pushes it there at once; otherwise
     * onCreateViewHolder applies it when the footer is inflated.
     */
    public void loadFinish(boolean loadFinishState) {
        this.loadState = loadFinishState;
        if (commonFooterViewHolder != null) {
            commonFooterViewHolder.loadFinish(loadFinishState);
        }
    }

    /**
     * Listeners are read from the fields only when a holder is created, so a setter called after a
     * holder exists does not reach that holder; set them before the list is first laid out.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_VOTE) {
            VoteMessageViewholder voteViewHolder = new VoteMessageViewholder(getContext(), getLayoutInflater().inflate(R.layout.item_message_vote, parent, false));
            viewHolder = voteViewHolder;
            voteViewHolder.setOnVoteListenner(onVoteListenner);
            voteViewHolder.setOnCompatClickListener(onCompatClickListener);
            voteViewHolder.setOnClickLongListener(onLongClickListener);
        } else if (viewType == TYPE_VOTE2) {
            VoteMessageViewholder2 voteMessageViewholder = new VoteMessageViewholder2(getContext(), getLayoutInflater().inflate(R.layout.item_message_vote2, parent, false));
            voteMessageViewholder.setOnVoteListenner(onVoteListenner);
            voteMessageViewholder.setOnCompatClickListener(onCompatClickListener);
            voteMessageViewholder.setOnClickLongListener(onLongClickListener);
            viewHolder = voteMessageViewholder;
        } else if (viewType == TYPE_IMAGE) {
            ImageMessageViewHolder imageMessageViewHolder = new ImageMessageViewHolder(getContext(), getLayoutInflater().inflate(R.layout.item_message_image, parent, false));
            imageMessageViewHolder.setOnCompatClickListener(onCompatClickListener);
            imageMessageViewHolder.setOnClickLongListener(onLongClickListener);
            viewHolder = imageMessageViewHolder;
        } else if (viewType == TYPE_VIDEO) {
            // The video holder receives the Activity given to the constructor, while the other
            // holders receive the base adapter's context.
            VideoMessageViewHolder videoMessageViewHolder = new VideoMessageViewHolder(mContext, getLayoutInflater().inflate(R.layout.item_message_video, parent, false));
            videoMessageViewHolder.setOnCompatClickListener(onCompatClickListener);
            videoMessageViewHolder.setOnLongClickListener(onLongClickListener);
            viewHolder = videoMessageViewHolder;
        } else if (viewType == TYPE_TEXT) {
            TextMessageViewHolder textMessageViewHolder = new TextMessageViewHolder(getContext(), getLayoutInflater().inflate(R.layout.item_message_text, parent, false));
            textMessageViewHolder.setOnCompatClickListener(onCompatClickListener);
            textMessageViewHolder.setOnLongClickListener(onLongClickListener);
            viewHolder = textMessageViewHolder;
        } else {
            // Any view type not matched above, including the -233 footer id, gets the footer
            // layout with the current load state applied.
            commonFooterViewHolder = new CommonFooterViewHolder(getLayoutInflater().inflate(R.layout.item_common_footer, parent, false));
            commonFooterViewHolder.loadFinish(loadState);
            viewHolder = commonFooterViewHolder;
        }
        return viewHolder;
    }

    /**
     * Set to whichever video holder was bound most recently.
     */
    VideoMessageViewHolder videoMessageViewHolder;

    /**
     * Positions index mMessageList directly because the footer is the last row, not the first; the
     * footer holder matches no branch and is left unbound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VoteMessageViewholder) {
            VoteMessageViewholder viewholder = (VoteMessageViewholder) holder;
            viewholder.bindData(mMessageList.get(position), position);
        } else if (holder instanceof VoteMessageViewholder2) {
            VoteMessageViewholder2 viewholder = (VoteMessageViewholder2) holder;
            viewholder.bindData(mMessageList.get(position), position);
        } else if (holder instanceof ImageMessageViewHolder) {
            ImageMessageViewHolder viewholder = (ImageMessageViewHolder) holder;
            viewholder.bindData(mMessageList.get(position), position);
        } else if (holder instanceof VideoMessageViewHolder) {
            videoMessageViewHolder = (VideoMessageViewHolder) holder;
            videoMessageViewHolder.bindData(mMessageList.get(position), position);
        } else if (holder instanceof TextMessageViewHolder) {
            TextMessageViewHolder textMessageViewHolder = (TextMessageViewHolder) holder;
            textMessageViewHolder.bindData(mMessageList.get(position), position);
        }
    }

    /**
     * The last position is always the footer: with three entries getItemCount is 4, so position 3
     * returns -233 while positions 0 to 2 map by relation_type, "0" to text, "1" image, "2" video
     * and "3" vote.
     */
    @Override
    public int getItemViewType(int position) {
        int mCount = getItemCount();
        if (position == mCount - 1) {
            // footer
            return -233;
        } else if (mMessageList.get(position).getRelation_type().equals("0")) {
            return TYPE_TEXT;
        } else if (mMessageList.get(position).getRelation_type().equals("1")) {
            return TYPE_IMAGE;
        } else if (mMessageList.get(position).getRelation_type().equals("2")) {
            return TYPE_VIDEO;
        } else if (mMessageList.get(position).getRelation_type().equals("3")) {
            // Vote entries split on the vote's type: "1" selects the item_message_vote layout, any
            // other value item_message_vote2.
            if (mMessageList.get(position).getVote().getType().equals("1")) {
                return TYPE_VOTE;
            } else {
                return TYPE_VOTE2;
            }
        }
        // A relation_type outside "0" to "3" also yields -233, so such an entry is shown with the
        // footer layout and left unbound.
        return -233;
    }

    /**
     * One extra row for the footer; an empty list still shows the footer alone.
     */
    @Override
    public int getItemCount() {
        return mMessageList == null ? 1 : mMessageList.size() + 1;
    }

}
