/*
 * Builds a row of membership-type tabs and fills the price, coupon, discount, duration and benefit
 * views for the selected role. bindData rebuilds one tab per role, may preselect the last tab from
 * a stored flag, then calls updateCurrentTab and initTime. A tab click stores its index in
 * mCurrentType, repaints every tab background, reruns updateCurrentTab and reports the index to
 * the tab listener. mCurrentType is the state shared by the tabs, getSelectedRole and the buy
 * button, and it carries over from one bindData call to the next. Both listeners must be set
 * before clicks for their callbacks to fire.
 */
package com.minenix.book.module.purchaseMember.view;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.entity.VipPurchaseInfo;
import com.minenix.book.impl.OnCompatClickListener;
import com.minenix.book.module.purchaseMember.contract.PurchaseContract;
import com.minenix.book.util.DrawableUtils;
import com.minenix.book.util.SpUtils;
import com.minenix.book.util.StringUtils;
import com.minenix.book.util.UIUtils;

import java.util.List;

class PurchaseSelectVipTypeViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ll_container_tab)
    LinearLayout mTabContainer;

    @BindView(R.id.tv_title)
    TextView mTvVipTitle;

    @BindView(R.id.tv_member_time_end)
    TextView mTvVipTimeEnd;//截止时间

    @BindView(R.id.tv_average_amount)
    TextView mTvAverageAmount;

    @BindView(R.id.tv_forver_vip_left)
    TextView tv_forver_vip_left;

    @BindView(R.id.tv_forver_vip_right)
    TextView tv_forver_vip_right;

    @BindView(R.id.tv_origin_price)
    TextView mTvOriginPrice;//原价

    @BindView(R.id.tv_final_price)
    TextView mTvFinalPrice;

    @BindView(R.id.tv_expire_time)
    TextView mTvExpireTime;

    @BindView(R.id.tv_coupon_used_price)
    TextView mTvCouponUsedPrice;

    @BindView(R.id.tv_coupon_zhongsheng)
    TextView tv_coupon_zhongsheng;

    @BindView(R.id.tv_option_text)
    TextView mTvBuy;

    @BindView(R.id.vip_right_index)
    TextView mTvRightIndex;

    @BindView(R.id.tv_xianjia)
    TextView tv_xianjia;
    @BindView(R.id.tv_purchase_1)
    TextView tv_purchase_1;
    @BindView(R.id.tv_purchase_2)
    TextView tv_purchase_2;
    @BindView(R.id.tv_purchase_3)
    TextView tv_purchase_3;
    @BindView(R.id.tv_purchase_4)
    TextView tv_purchase_4;
    @BindView(R.id.tv_purchase_5)
    TextView tv_purchase_5;
    @BindView(R.id.tv_purchase_6)
    TextView tv_purchase_6;

    @BindView(R.id.view_common_vip_right_one)
    View mViewCommonVipRightOne;

    @BindView(R.id.view_common_vip_right_two)
    View mViewCommonVipRightTwo;

    @BindView(R.id.view_book_vip_right)
    View mViewBookVipRight;

    private LayoutInflater mInflater;

    /**
     * Roles from the last bindData call; tab index j maps to mData.get(j).
     */
    private List<VipPurchaseInfo.RolesVo> mData;

    private VipPurchaseInfo mVipPurchaseInfos;

    /**
     * Index of the selected tab into mData. bindData does not reset it, so a rebind keeps the
     * earlier selection when it is still in range.
     */
    private int mCurrentType = 0;

    private OnCompatClickListener mOnChangeTabClickListener;
    private OnCompatClickListener mOnBuyVipClickListener;

    /**
     * ButterKnife.bind must run first, because the bound fields such as mTvOriginPrice stay null
     * until it has run.
     */
    public PurchaseSelectVipTypeViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        mInflater = LayoutInflater.from(itemView.getContext());
        // Draws the original price with a line through it, next to the final price.
        mTvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public void setOnChangeTabClickListener(OnCompatClickListener onChangeTabClickListener) {
        mOnChangeTabClickListener = onChangeTabClickListener;
    }

    public void setOnBuyVipClickListener(OnCompatClickListener onBuyVipClickListener) {
        mOnBuyVipClickListener = onBuyVipClickListener;
    }

    /**
     * With null roles nothing is redrawn: the old tabs stay on screen but mData becomes null. The
     * presenter argument is not read here.
     */
    public void bindData(PurchaseContract.Presenter presenter, List<VipPurchaseInfo.RolesVo> roles, VipPurchaseInfo mVipPurchaseInfo) {
        mData = roles;
        mVipPurchaseInfos = mVipPurchaseInfo;

        if (mData != null) {
            mTabContainer.removeAllViews();
            // Any exception from here on, such as a non-numeric upgrade price in updateCurrentTab
            // or a null life-VIP flag in initTime, is printed, and the remaining steps are
            // skipped.
            try {
                for (int i = 0; i < mData.size(); i++) {
                    TextView tvTab = (TextView) mInflater.inflate(R.layout.tab_purchase_item, mTabContainer, false);
                    // Uses the index kept from the earlier bind, so the highlighted tab survives a
                    // rebind.
                    if (i == mCurrentType) {
                        tvTab.setBackgroundResource(R.mipmap.ic_tab_purchase_selected);
                    } else {
                        tvTab.setBackgroundResource(R.mipmap.ic_tab_purchase_unselect);
                    }
                    tvTab.setText(roles.get(i).getName());
                    // Copied into a final local so the anonymous listener can capture this tab's
                    // index.
                    final int finalI = i;
                    tvTab.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            mCurrentType = finalI;
                            // Repaints every tab rather than only the old and new ones, so exactly
                            // one tab shows the selected background.
                            for (int j = 0; j < mTabContainer.getChildCount(); j++) {
                                View tvTab = mTabContainer.getChildAt(j);

                                if (j == mCurrentType) {
                                    tvTab.setBackgroundResource(R.mipmap.ic_tab_purchase_selected);
                                } else {
                                    tvTab.setBackgroundResource(R.mipmap.ic_tab_purchase_unselect);
                                }
                            }
                            // Refreshes the detail views before the callback, so the listener sees
                            // the new selection already drawn.
                            updateCurrentTab();
                            if (null != mOnChangeTabClickListener) {
                                mOnChangeTabClickListener.onClick(view, mCurrentType);
                            }
                        }
                    });

                    mTabContainer.addView(tvTab);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvTab.getLayoutParams();
                    // Each tab gets a quarter of the screen width less 24dp of margin. For
                    // example, on a 1080px screen where 24dp is 72px, (1080 - 72) / 4 gives 252px
                    // per tab.
                    params.width = (UIUtils.screenWidth - UIUtils.dip2px(itemView.getContext(), 24)) / 4;
                    tvTab.setLayoutParams(params);
                }
                //判断是否跳过去购买
                boolean state = SpUtils.getBoolean(itemView.getContext(), "open_life_vip", false);
                // When the stored "open_life_vip" flag is true, the last tab is selected. The flag
                // is then written back as false, so this preselection happens once only.
                if (state) {
                    mCurrentType = mData.size() - 1;
                    SpUtils.putBoolean(itemView.getContext(), "open_life_vip", false);
                    for (int j = 0; j < mTabContainer.getChildCount(); j++) {
                        View tvTab = mTabContainer.getChildAt(j);
                        if (j == mCurrentType) {
                            tvTab.setBackgroundResource(R.mipmap.ic_tab_purchase_selected);
                        } else {
                            tvTab.setBackgroundResource(R.mipmap.ic_tab_purchase_unselect);
                        }
                    }
                    if (null != mOnChangeTabClickListener) {
                        // The view argument is null because no click took place, so the listener
                        // must accept a null view.
                        mOnChangeTabClickListener.onClick(null, mCurrentType);
                    }
                }
                // Runs even without the flag, so the details always match mCurrentType after a
                // rebind.
                updateCurrentTab();
                initTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads mVipPurchaseInfos, so bindData must have stored a non-null info object first.
     */
    private void initTime() {
        if (!TextUtils.isEmpty(mVipPurchaseInfos.getExpireTime())) {
            mTvExpireTime.setVisibility(View.VISIBLE);
            mTvExpireTime.setText(itemView.getContext().getString(R.string.purchase_expire_format, mVipPurchaseInfos.getExpireTime()));
        } else {
            mTvExpireTime.setVisibility(View.GONE);
        }
        // Runs after the expire-time check, so for a life member this fixed text replaces any
        // expire date and the view is shown even when no expire time exists.
        if (mVipPurchaseInfos.getIs_life_vip().equals("1")) {
            mTvExpireTime.setVisibility(View.VISIBLE);
            mTvExpireTime.setText("您已购买会员，您的会员永久有效");
        }
    }

    /**
     * Draws all detail views for mData.get(mCurrentType). Later steps read the coupon line's
     * visibility and text set by earlier steps, so the order of the blocks matters.
     */
    private void updateCurrentTab() {
        if (null == mData || mData.isEmpty()) {
            return;
        }

        // Only an index exactly equal to the size wraps to 0. For example, a previous bind with 5
        // roles and index 4, followed by a bind with 4 roles, gives 4 == 4, so the index becomes
        // 0.
        if (mCurrentType == mData.size()) {
            mCurrentType = 0;
        }
        VipPurchaseInfo.RolesVo currentRole = mData.get(mCurrentType);
        String upgrade_price = currentRole.getUpgrade_price();
        // Throws on a null or non-numeric upgrade price. A positive value shows the upgrade line
        // and is added to the original price below.
        Double price = Double.valueOf(upgrade_price);
        // An empty discount counts as 0.0, which takes the same path as having no discount.
        Double value = TextUtils.isEmpty(currentRole.getDiscount()) ? 0.0 : Double.valueOf(currentRole.getDiscount());
        if (price > 0) {
            tv_coupon_zhongsheng.setVisibility(View.VISIBLE);
            tv_coupon_zhongsheng.setText(itemView.getContext().getString(R.string.purchase_duration_format_zhongshen, currentRole.getUpgrade_price()));
        } else {
            tv_coupon_zhongsheng.setVisibility(View.GONE);
        }
        mTvAverageAmount.setText(currentRole.getDailyPrice());//每天的价格

        // The coupon line is shown only for a coupon with a non-empty id other than "0" and with
        // info, from which its name is taken.
        if (null != currentRole.getCoupon() &&
                !TextUtils.isEmpty(currentRole.getCoupon().getId()) &&
                !TextUtils.equals(currentRole.getCoupon().getId(), "0") &&
                null != currentRole.getCoupon().getInfo()) {
            mTvCouponUsedPrice.setVisibility(View.VISIBLE);
            mTvCouponUsedPrice.setText(String.format(itemView.getContext().getString(R.string.purchase_coupon_used_format), currentRole.getCoupon().getInfo().getName()));//优惠券
        } else {
            mTvCouponUsedPrice.setText("");
            // The text is cleared but the view stays visible when the discount is positive,
            // because the discount branch below refills it.
            if (currentRole.getDiscount() == null || currentRole.getDiscount().isEmpty() || value <= 0) {
                mTvCouponUsedPrice.setVisibility(View.GONE);
            }
        }
        // The final price comes from StringUtils.caculateString(price, discount) in both branches.
        // The branches differ only in the discount line.
        if (null == currentRole.getDiscount() || currentRole.getDiscount().isEmpty() || value <= 0) {
            String price1 = currentRole.getPrice();//最终价格
            String discount = currentRole.getDiscount();
            String finalPrice = StringUtils.caculateString(price1, discount);
            mTvFinalPrice.setText(String.format(itemView.getContext().getString(R.string.format_money_prefix), finalPrice));
        } else {
            if (mTvCouponUsedPrice.getVisibility() != View.VISIBLE) {
                mTvCouponUsedPrice.setVisibility(View.VISIBLE);
            }
            // Keeps any coupon text already set and adds the discount in front of it. For discount
            // "5" the line reads the activity_discount string, then "5元", two spaces, then the
            // coupon text.
            String couponss = mTvCouponUsedPrice.getText().toString();
            mTvCouponUsedPrice.setText(itemView.getContext().getString(R.string.activity_discount) + currentRole.getDiscount() + "元" + "  " + couponss);
            String price1 = currentRole.getPrice();
            String discount = currentRole.getDiscount();
            String finalPrice = StringUtils.caculateString(price1, discount);
            mTvFinalPrice.setText(String.format(itemView.getContext().getString(R.string.format_money_prefix), finalPrice));
        }

        // An empty origin price or "0.00" counts as no origin price. The struck-through price is
        // then shown only when a coupon or discount line is visible, and it falls back to the
        // current price.
        if (TextUtils.isEmpty(currentRole.getOriginPrice()) || currentRole.getOriginPrice().equals("0.00")) {

            if (mTvCouponUsedPrice.getVisibility() == View.VISIBLE) { //查看是否有优惠卷
                mTvOriginPrice.setVisibility(View.VISIBLE);
                tv_xianjia.setVisibility(View.VISIBLE);
                if (price > 0) {
                    // With a positive upgrade price, the shown original price is the origin price
                    // combined with upgrade_price through caculateAddString.
                    String finalOriginPrice = StringUtils.caculateAddString(currentRole.getOriginPrice(), upgrade_price);
                    mTvOriginPrice.setText(String.format(itemView.getContext().getString(R.string.format_money_prefix), finalOriginPrice));
                } else {
                    mTvOriginPrice.setText(String.format(itemView.getContext().getString(R.string.format_money_prefix), currentRole.getPrice()));
                }
            } else { //没有优惠券
                mTvOriginPrice.setVisibility(View.GONE);
                tv_xianjia.setVisibility(View.GONE);
            }
        } else {
            mTvOriginPrice.setVisibility(View.VISIBLE);
            tv_xianjia.setVisibility(View.VISIBLE);
            if (price > 0) {
                String finalOriginPrice = StringUtils.caculateAddString(currentRole.getOriginPrice(), upgrade_price);
                mTvOriginPrice.setText(String.format(itemView.getContext().getString(R.string.format_money_prefix), finalOriginPrice));
            } else {
                mTvOriginPrice.setText(String.format(itemView.getContext().getString(R.string.format_money_prefix), currentRole.getOriginPrice()));
            }
        }
        mTvBuy.setText(String.format(itemView.getContext().getString(R.string.purchase_buy_immediately_format), currentRole.getActionType()));//立即购买

        // Three layouts follow, chosen by role key: "bookvip", "lifelong_vip", and all others. The
        // "bookvip" branch does not call setVipImage, so the six benefit labels keep whatever the
        // previously drawn role set.
        if (TextUtils.equals(currentRole.getKey(), "bookvip")) {
            tv_forver_vip_right.setVisibility(View.VISIBLE);
            mTvAverageAmount.setVisibility(View.VISIBLE);
            tv_forver_vip_left.setVisibility(View.VISIBLE);
            tv_forver_vip_left.setText(itemView.getContext().getString(R.string.purchase_desc_one));
            mViewCommonVipRightOne.setVisibility(View.GONE);
            mViewCommonVipRightTwo.setVisibility(View.GONE);
            mViewBookVipRight.setVisibility(View.VISIBLE);

            if (currentRole.getProduct() != null) {
                mTvVipTitle.setText(currentRole.getProduct().getTitle());
            }
            mTvVipTimeEnd.setText(itemView.getContext().getString(R.string.purchase_duration_format, currentRole.getDuration()));
            mTvRightIndex.setText(String.format(itemView.getContext().getString(R.string.purchase_member_book_special_right_title_format), currentRole.getName()));
        } else if (TextUtils.equals(currentRole.getKey(), "lifelong_vip")) {
            setVipImage(true);
            mViewCommonVipRightOne.setVisibility(View.VISIBLE);
            mViewCommonVipRightTwo.setVisibility(View.VISIBLE);
            mViewBookVipRight.setVisibility(View.GONE);
            mTvAverageAmount.setVisibility(View.GONE);
            tv_forver_vip_right.setVisibility(View.GONE);
            if (currentRole.getProduct() != null) {
                tv_forver_vip_left.setText(currentRole.getProduct().getDescription());
                mTvVipTitle.setText(currentRole.getProduct().getTitle());
            }
            mTvVipTimeEnd.setText("会员时限：永久有效");
            mTvRightIndex.setText(String.format(itemView.getContext().getString(R.string.purchase_member_vip_special_right_title_format), currentRole.getName()));
        } else {
            setVipImage(false);
            tv_forver_vip_left.setText(itemView.getContext().getString(R.string.purchase_desc_one));
            tv_forver_vip_right.setVisibility(View.VISIBLE);
            tv_forver_vip_left.setVisibility(View.VISIBLE);
            mTvAverageAmount.setVisibility(View.VISIBLE);

            if (currentRole.getProduct() != null){
                mTvVipTitle.setText(currentRole.getProduct().getTitle());
            }
            mViewCommonVipRightOne.setVisibility(View.VISIBLE);
            mViewCommonVipRightTwo.setVisibility(View.VISIBLE);
            mViewBookVipRight.setVisibility(View.GONE);
            mTvVipTimeEnd.setText(itemView.getContext().getString(R.string.purchase_duration_format, currentRole.getDuration()));
            mTvRightIndex.setText(String.format(itemView.getContext().getString(R.string.purchase_member_vip_special_right_title_format), currentRole.getName()));
        }

        // Final rule for the original price: it is shown only if the coupon/discount line or the
        // upgrade line is visible, whatever the branches above chose. For example, with origin
        // "30.00", no coupon, no discount and upgrade 0, the earlier branch showed it, but this
        // step hides it.
        if ((mTvCouponUsedPrice.getVisibility() == View.VISIBLE) || (tv_coupon_zhongsheng.getVisibility() == View.VISIBLE)) {
            tv_xianjia.setVisibility(View.VISIBLE);
            mTvOriginPrice.setVisibility(View.VISIBLE);
        } else {
            tv_xianjia.setVisibility(View.GONE);
            mTvOriginPrice.setVisibility(View.GONE);
        }
        //始终隐藏通用会员权益视图
        mViewCommonVipRightOne.setVisibility(View.GONE);
        mViewCommonVipRightTwo.setVisibility(View.GONE);
    }

    /**
     * Fills the six benefit labels with text and a top icon, using the lifelong set when isLife is
     * true and the regular set otherwise.
     */
    private void setVipImage(boolean isLife) {

        tv_purchase_1.setText(isLife ? itemView.getContext().getString(R.string.purchase_life_one) : itemView.getContext().getString(R.string.special_right_1));
        tv_purchase_2.setText(isLife ? itemView.getContext().getString(R.string.purchase_life_two) : itemView.getContext().getString(R.string.special_right_2));
        tv_purchase_3.setText(isLife ? itemView.getContext().getString(R.string.purchase_life_three) : itemView.getContext().getString(R.string.special_right_3));
        tv_purchase_4.setText(isLife ? itemView.getContext().getString(R.string.purchase_life_four) : itemView.getContext().getString(R.string.special_right_41));
        tv_purchase_5.setText(isLife ? itemView.getContext().getString(R.string.purchase_life_five) : itemView.getContext().getString(R.string.special_right_5));
        tv_purchase_6.setText(isLife ? itemView.getContext().getString(R.string.special_right_42) : itemView.getContext().getString(R.string.special_right_6));

        DrawableUtils.setDrawableTop(itemView.getContext(), isLife ? R.mipmap.life_long_one : R.mipmap.ic_special_right_feeling, tv_purchase_1);
        DrawableUtils.setDrawableTop(itemView.getContext(), isLife ? R.mipmap.life_long_two : R.mipmap.ic_special_right_life, tv_purchase_2);
        DrawableUtils.setDrawableTop(itemView.getContext(), isLife ? R.mipmap.life_long_three : R.mipmap.ic_special_right_book, tv_purchase_3);
        DrawableUtils.setDrawableTop(itemView.getContext(), isLife ? R.mipmap.life_long_four : R.mipmap.life_long_six, tv_purchase_4);
        DrawableUtils.setDrawableTop(itemView.getContext(), isLife ? R.mipmap.life_long_five : R.mipmap.ic_special_right_coupon, tv_purchase_5);
        // The condition is written negated, but the mapping still gives life_long_six for lifelong
        // and ic_special_right_test otherwise.
        DrawableUtils.setDrawableTop(itemView.getContext(), !isLife ? R.mipmap.ic_special_right_test : R.mipmap.life_long_six, tv_purchase_6);


    }

    /**
     * Throws if called before bindData stored a non-null list, or if the list is empty.
     */
    public VipPurchaseInfo.RolesVo getSelectedRole() {
        return mData.get(mCurrentType);
    }

    /**
     * Reports the selected index, not the role, so the listener must resolve it against the same
     * list, for example through getSelectedRole.
     */
    @OnClick(R.id.btn_purchase)
    public void buyVip(View view) {
        if (null != mOnBuyVipClickListener) {
            mOnBuyVipClickListener.onClick(view, mCurrentType);
        }
    }

    /**
     * Opens the purchase-notes screen through ARouter by path. It does not depend on the selected
     * tab.
     */
    @OnClick(R.id.tv_buy_to_known)
    public void buyVipToKnown(View view) {
        ARouter.getInstance().build("/sayxs/NotesToBuyActivity").navigation();
    }
}
