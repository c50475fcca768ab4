/*
 * RecyclerView adapter for the winners list, with one row per entry showing the nickname and the
 * prize name. The nested holder looks up its two TextViews once when it is created, and bindData
 * only sets their text.
 */
package com.minenix.book.module.luckdraw.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minenix.book.R;
import com.minenix.book.base.adapter.BaseRecyclerAdapter;
import com.minenix.book.entity.LuckDrawListPeopleVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 中奖名单滚动列表
 */
public class PriseListAdapter extends BaseRecyclerAdapter<PriseListAdapter.PriseListViewHolder> {

    /**
     * Starts as an empty list rather than null, so a count query before the first refresh returns
     * 0. A null passed later is also counted as empty.
     */
    private List<LuckDrawListPeopleVo> mData = new ArrayList<>();

    public PriseListAdapter(Context context) {
        super(context);
    }

    public void notifyDataSetChanged(List<LuckDrawListPeopleVo> data) {
        // Stored by reference, so the caller's list becomes the backing data.
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public PriseListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PriseListViewHolder(getLayoutInflater().inflate(R.layout.item_prise_list, parent, false));
    }

    @Override
    public void onBindViewHolder(PriseListViewHolder holder, int position) {
        // RecyclerView asks only for positions below getItemCount, so get stays in range.
        holder.bindData(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class PriseListViewHolder extends RecyclerView.ViewHolder {
        private TextView tvNickName;
        private TextView tvProductName;

        PriseListViewHolder(View itemView) {
            super(itemView);
            // The lookups happen once per holder. A recycled row is simply overwritten by the next
            // bindData.
            tvNickName = (TextView) itemView.findViewById(R.id.tv_nick_name);
            tvProductName = (TextView) itemView.findViewById(R.id.tv_product_name);
        }

        void bindData(LuckDrawListPeopleVo vo) {
            tvNickName.setText(vo.getNick_name());
            tvProductName.setText(vo.getProduct_name());
        }
    }
}
