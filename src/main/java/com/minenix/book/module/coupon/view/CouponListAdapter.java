/*
 * RecyclerView adapter that shows coupons, one row per CouponVo, each row built by
 * CouponListViewHolder. The backing list is replaced as a whole, and a null list means zero rows.
 */
package com.minenix.book.module.coupon.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.minenix.book.R;
import com.minenix.book.base.adapter.BaseRecyclerAdapter;
import com.minenix.book.entity.CouponVo;

import java.util.List;

/**
 * 优惠券列表适配器
 */

public class CouponListAdapter extends BaseRecyclerAdapter<CouponListViewHolder> {
    private List<CouponVo> mData;

    public CouponListAdapter(Context context) {
        super(context);
    }

    /**
     * 刷新数据
     */
    public void notifyDataSetChanged(List<CouponVo> data) {
        // The caller's list is kept by reference, so later edits to it appear only after another
        // notify.
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * 清空列表
     */
    public void notifyItemAllRemoved() {
        // When the list is already null, no refresh is issued.
        if (mData != null) {
            mData = null;
            notifyDataSetChanged();
        }
    }

    @Override
    public CouponListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponListViewHolder(getLayoutInflater().inflate(R.layout.item_coupon_list, parent, false));
    }

    @Override
    public void onBindViewHolder(CouponListViewHolder holder, int position) {
        holder.bindData(mData.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called while mData is
        // null.
        return mData == null ? 0 : mData.size();
    }
}
