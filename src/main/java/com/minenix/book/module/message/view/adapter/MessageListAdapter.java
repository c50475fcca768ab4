/*
 * Plain RecyclerView adapter for a message list, built the same way as the integration adapter but
 * with ItemMessageViewHolder and item_message rows. It copies incoming MessageVo lists into its
 * own list and passes the current action flag to each holder. notifyDataSetChanged(int) switches
 * that flag for all rows at once.
 */
package com.minenix.book.module.message.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.minenix.book.R;
import com.minenix.book.entity.MessageVo;
import com.minenix.book.module.message.view.viewHolder.ItemMessageViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表的Adapter
 */
public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int DEFAULT_FLAG = 0;
    public static final int DELETE_FLAG = 1;

    private Context mContext;
    private List<MessageVo> mMessageVoList = new ArrayList<MessageVo>();
    private int mActionFlag = DEFAULT_FLAG;

    public MessageListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Null input is ignored. The items are copied rather than kept by reference, so the caller may
     * reuse or clear its list.
     */
    public void updateData(List<MessageVo> messageVoList) {
        if (messageVoList != null) {
            mMessageVoList.clear();
            mMessageVoList.addAll(messageVoList);
            notifyDataSetChanged();
        }
    }

    /**
     * Sets the mode first so the full rebind below reads the new value in onBindViewHolder.
     */
    public void notifyDataSetChanged(int flag) {
        mActionFlag = flag;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemMessageViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates ItemMessageViewHolder, so this check always holds
        // for holders from this adapter.
        if (holder instanceof ItemMessageViewHolder) {
            ((ItemMessageViewHolder) holder).bindData(mMessageVoList.get(position), mActionFlag);
        }
    }

    @Override
    public int getItemCount() {
        return mMessageVoList.size();
    }

    /**
     * Empties the adapter's own copy only; the list last given to updateData is untouched.
     */
    public void notifyItemAllRemoved() {
        if (mMessageVoList != null) {
            mMessageVoList.clear();
            notifyDataSetChanged();
        }
    }
}
