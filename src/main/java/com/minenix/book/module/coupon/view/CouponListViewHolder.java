/*
 * Fills one coupon card with its name, validity, amount, unit, conditions and scope. It then
 * styles the card by the local status that CouponPresenter stamped on it. Status 0 uses red
 * styling and shows the "expiring soon" badge when the coupon says so. Status 1 and 2 use grey
 * styling and show the used or expired badge. Every branch sets all three badges, because recycled
 * holders keep the previous item's visibility.
 */
package com.minenix.book.module.coupon.view;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.minenix.book.R;
import com.minenix.book.entity.CouponVo;

/**
 * 优惠券列表互元
 */

public class CouponListViewHolder extends RecyclerView.ViewHolder {

    //优惠券名
    private TextView mTvCouponName;
    //有效期
    private TextView mTvCouponValidDate;
    //优惠券面额/折扣
    private TextView mTvCouponPrice;
    //优惠券金额单位/折扣单位
    private TextView mTvCouponUnit;
    //优惠券使用条件
    private TextView mTvCouponInstruction;
    //优惠券使用范围
    private TextView mTvCouponUseRange;
    //优惠券信息区域
    private View mViewCouponInfo;
    //即将到期区域
    private View mViewDueExpire;
    //已失效区域
    private View mViewExpired;
    //已使用区域
    private View mViewUsed;

    public CouponListViewHolder(View itemView) {
        super(itemView);
        mTvCouponPrice = itemView.findViewById(R.id.tv_coupon_price);
        mTvCouponUnit = itemView.findViewById(R.id.tv_coupon_unit);
        mTvCouponUseRange = itemView.findViewById(R.id.tv_coupon_use_range);
        mTvCouponName = itemView.findViewById(R.id.tv_coupon_name);
        mTvCouponValidDate = itemView.findViewById(R.id.tv_coupon_valid_date);
        mTvCouponInstruction = itemView.findViewById(R.id.tv_coupon_desc);
        mViewCouponInfo = itemView.findViewById(R.id.view_coupon_price_info);
        mViewDueExpire = itemView.findViewById(R.id.iv_coupon_due_expire);
        mViewExpired = itemView.findViewById(R.id.iv_coupon_expired);
        mViewUsed = itemView.findViewById(R.id.iv_coupon_used);
    }

    /**
     * Only strings come from CouponVo, so any formatting of dates or amounts happens in the
     * entity.
     */
    public void bindData(CouponVo couponVo) {
        mTvCouponName.setText(couponVo.getCouponName());
        mTvCouponValidDate.setText(couponVo.getExpiredAt());
        mTvCouponValidDate.setText(couponVo.getDuration());
        mTvCouponPrice.setText(couponVo.getCouponDiscountPrice());
        mTvCouponInstruction.setText(couponVo.getCouponInstruction());
        // A discount-rate coupon gets the discount unit, and any other coupon gets the currency
        // unit.
        mTvCouponUnit.setText(couponVo.isCouponDiscountRate() ?
                itemView.getContext().getString(R.string.coupon_discount_unit) : itemView.getContext().getString(R.string.coupon_rmb_unit));
        //优惠券使用范围
        mTvCouponUseRange.setText(couponVo.getCouponDescription());
        // Only 0, 1 and 2 are handled. Any other status changes none of the backgrounds, colours
        // or badges below.
        switch (couponVo.getLocalStatus()) {
            //未使用
            case 0:
                mViewCouponInfo.setBackgroundResource(R.drawable.shape_half_round_red_8);
                mTvCouponName.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_color_red_roseo));
                // The expiring badge is only ever shown on unused coupons.
                mViewDueExpire.setVisibility(couponVo.isExpiring() ? View.VISIBLE : View.GONE);
                mViewUsed.setVisibility(View.GONE);
                mViewExpired.setVisibility(View.GONE);
                break;
            //已使用
            case 1:
                mViewCouponInfo.setBackgroundResource(R.drawable.shape_half_round_grey_8);
                mTvCouponName.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_color_hint));
                mViewDueExpire.setVisibility(View.GONE);
                mViewUsed.setVisibility(View.VISIBLE);
                mViewExpired.setVisibility(View.GONE);
                break;
            //已过期
            case 2:
                mViewCouponInfo.setBackgroundResource(R.drawable.shape_half_round_grey_8);
                mTvCouponName.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_color_hint));
                mViewDueExpire.setVisibility(View.GONE);
                mViewUsed.setVisibility(View.GONE);
                mViewExpired.setVisibility(View.VISIBLE);
                break;
        }
    }
}
