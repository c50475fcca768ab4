/*
 * Turns a list of commission records into rows with one footer row after them. getItemCount adds
 * one to the list size, getItemViewType gives the last position the footer type, and
 * onCreateViewHolder builds a commission holder or a CommonFooterViewHolder from that type.
 * onBindViewHolder fills only commission holders. While the list is null the count is 0, so not
 * even the footer shows.
 */
package com.minenix.book.module.cash.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minenix.book.R;
import com.minenix.book.base.adapter.BaseRecyclerAdapter;
import com.minenix.book.entity.MyCommissionVo;
import com.minenix.book.module.media.book.view.viewHolder.CommonFooterViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyCommissionAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Stays null until updateData receives a non-null list, and after that holds the adapter's own
     * copy of the records.
     */
    private List<MyCommissionVo> mMyCommissionVoList;
    /**
     * Any other view type value produces the footer holder.
     */
    public static final int ITEM_VIEW_TYPE_MY_COMMISSION = 0x1;

    private Context mContext;

    public MyCommissionAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * A null argument is ignored and the current rows stay. Otherwise the contents are copied in,
     * so later changes to the caller's list do not reach the adapter. For example, 3 records give
     * 4 rows.
     */
    public void updateData(List<MyCommissionVo> myCommissionVoList) {
        if (myCommissionVoList != null) {
            if (mMyCommissionVoList == null) {
                mMyCommissionVoList = new ArrayList<>();
            }
            mMyCommissionVoList.clear();
            mMyCommissionVoList.addAll(myCommissionVoList);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every other value, including the -233 returned for the last position, falls through to
        // the footer.
        if(viewType == ITEM_VIEW_TYPE_MY_COMMISSION){ //创建分享收益数据项
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_my_commission,parent,false);
            MyCommissionItemViewHolder myCommissionItemViewHolder = new MyCommissionItemViewHolder(itemView);
            return myCommissionItemViewHolder;
        }else{
            //底部提示条
            return new CommonFooterViewHolder(getLayoutInflater().inflate(R.layout.item_common_footer,parent,false));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The footer is skipped; because it is always last, a commission row's position equals its
        // list index.
        if (holder instanceof MyCommissionItemViewHolder) {
            ((MyCommissionItemViewHolder) holder).bindData(mMyCommissionVoList.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {

        // With 3 records the count is 4, so position 3 returns -233 and positions 0 to 2 are
        // commission rows.
        if(position == getItemCount() - 1){ //底部提示条
            return -233;
        }
        return ITEM_VIEW_TYPE_MY_COMMISSION;
    }

    @Override
    public int getItemCount() {
        //需要加上一条提示数据
        return mMyCommissionVoList == null ? 0 : mMyCommissionVoList.size()+1;
    }
}
