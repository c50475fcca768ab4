/*
 * Adapter for the user's prize list that adds one footer row after the data rows. Data rows use
 * PriseProduceViewHolder. The footer holder is kept so that loadFinish can update it from outside.
 */
package com.minenix.book.module.luckdraw.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.minenix.book.R;
import com.minenix.book.base.adapter.BaseRecyclerAdapter;
import com.minenix.book.entity.MyPriseListVo;

import java.util.List;

/**
 * 我的奖品列表，最后一项为底部加载提示
 */
public class PriseProductAdapter extends BaseRecyclerAdapter {
    private static final int MAIN_TYPE = 1;
    private List<MyPriseListVo> mData;
    /**
     * Holds the most recently created footer holder; it is null until the footer is first laid
     * out.
     */
    private RecordViewHolder footerViewHolder;

    public PriseProductAdapter(Context context) {
        super(context);
    }

    public void notifyDataSetChanged(List<MyPriseListVo> list) {
        this.mData = list;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case MAIN_TYPE:
                return new PriseProduceViewHolder(getLayoutInflater().inflate(R.layout.item_prise_product, parent, false));
            default:
                footerViewHolder = new RecordViewHolder(getLayoutInflater().inflate(R.layout.item_prise_record_footer, parent, false));
                return footerViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer is not bound here; its state changes only through loadFinish.
        if (getItemViewType(position) == MAIN_TYPE) {
            ((PriseProduceViewHolder) holder).onBindData(mData.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items the count is 4, so positions 0–2 are MAIN_TYPE and position 3 is the
        // footer, which the switch's default branch creates.
        return position == getItemCount() - 1 ? ITEM_VIEW_TYPE_FOOTER : MAIN_TYPE;
    }

    @Override
    public int getItemCount() {
        // 没有数据时不显示底部
        return mData == null || mData.isEmpty() ? 0 : mData.size() + 1;
    }

    public void loadFinish(boolean isEnd) {
        // The call is ignored if no footer has been created yet, for example while the list is
        // empty.
        if (footerViewHolder != null) {
            footerViewHolder.loadFinish(isEnd);
        }
    }
}
