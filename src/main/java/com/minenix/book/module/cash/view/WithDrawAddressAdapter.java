/*
 * Keeps its own list of address rows and shows each one through a WithDrawAddressViewHolder.
 * Callers replace the whole list with updateData and register one click listener, which each new
 * holder receives when it is created.
 */
package com.minenix.book.module.cash.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.minenix.book.R;
import com.minenix.book.entity.ListAddressVo;
import com.minenix.book.impl.OnCompatClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 *  提现地址
 */
public class WithDrawAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * updateData copies the caller's items into this list, so later changes to the caller's list
     * do not reach the adapter.
     */
    private List<ListAddressVo> addressVoList = new ArrayList<>();
    private OnCompatClickListener mOnItemClickListener;

    public WithDrawAddressAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setOnItemClickListener(OnCompatClickListener onCompatClickListener) {
        mOnItemClickListener = onCompatClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WithDrawAddressViewHolder viewHolder = new
                WithDrawAddressViewHolder(LayoutInflater.from(mContext).
                inflate(R.layout.item_with_draw_address, parent, false));
        // The listener is read when a holder is created. Set it before rows are first laid out;
        // holders made earlier keep the listener that was current then.
        viewHolder.setOnItemClickListener(mOnItemClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WithDrawAddressViewHolder) {
            ((WithDrawAddressViewHolder) holder).bindData(addressVoList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return addressVoList == null ? 0 : addressVoList.size();
    }

    public void updateData(List<ListAddressVo> addressVoListVo) {
        // Clearing first means a null or empty argument empties the list, and the refresh below
        // runs in every case.
        addressVoList.clear();
        if (addressVoListVo != null && !addressVoListVo.isEmpty()) {
            addressVoList.addAll(addressVoListVo);
        }
        notifyDataSetChanged();
    }
}
