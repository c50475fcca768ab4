/*
 * Shows withdrawal history rows from its own list through WithDrawHistoryViewHolder. updateData
 * copies a new list in and redraws it.
 */
package com.minenix.book.module.cash.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.minenix.book.R;
import com.minenix.book.entity.WithDrawHistoryVo;

import java.util.ArrayList;
import java.util.List;

/**
 *  提现历史
 */
public class WithDrawHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<WithDrawHistoryVo> mWithDrawHistoryVoList = new ArrayList<>();

    public WithDrawHistoryAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for its layout params but not attached, as RecyclerView
        // requires.
        return new WithDrawHistoryViewHolder(LayoutInflater.from(mContext).
                inflate(R.layout.item_with_draw_history, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only one holder type is created here; any other type would be left unbound.
        if (holder instanceof WithDrawHistoryViewHolder) {
            ((WithDrawHistoryViewHolder) holder).bindData(mWithDrawHistoryVoList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mWithDrawHistoryVoList == null ? 0 : mWithDrawHistoryVoList.size();
    }

    public void updateData(List<WithDrawHistoryVo> withDrawHistoryVoList) {
        // A null or empty argument is ignored: the old rows stay and no refresh is sent. Example:
        // with three rows showing, updateData with an empty list still leaves three rows.
        if (withDrawHistoryVoList != null && !withDrawHistoryVoList.isEmpty()) {
            mWithDrawHistoryVoList.clear();
            mWithDrawHistoryVoList.addAll(withDrawHistoryVoList);
            notifyDataSetChanged();
        }
    }
}
