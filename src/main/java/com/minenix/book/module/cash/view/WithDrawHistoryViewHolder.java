/*
 * Fills one withdrawal history row from a WithDrawHistoryVo with the amount, account, time,
 * estimated pay time and trade id. The views are looked up once, when the holder is made.
 */
package com.minenix.book.module.cash.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.minenix.book.R;
import com.minenix.book.entity.WithDrawHistoryVo;

/**
 *  提现历史
 */
public class WithDrawHistoryViewHolder extends RecyclerView.ViewHolder {
    private TextView mWithdrawMoneyTV;
    private TextView mWithdrawAccountTV;
    private TextView mWithdrawTimeTV;
    private TextView mWithdrawEstimatePayTimeTV;
    private TextView mWithdrawOrderNumTV;

    public WithDrawHistoryViewHolder(View itemView) {
        super(itemView);
        // Looked up once here, so bindData only sets text on each bind.
        mWithdrawMoneyTV = (TextView) itemView.findViewById(R.id.tv_withdraw_money);
        mWithdrawAccountTV = (TextView) itemView.findViewById(R.id.tv_withdraw_account);
        mWithdrawTimeTV = (TextView) itemView.findViewById(R.id.tv_withdraw_time);
        mWithdrawEstimatePayTimeTV = (TextView) itemView.findViewById(R.id.tv_withdraw_estimate_pay_time);
        mWithdrawOrderNumTV = (TextView) itemView.findViewById(R.id.tv_withdraw_order_num);
    }

    public void bindData(final WithDrawHistoryVo withDrawHistoryVo) {
        // A null item leaves the previous row's text in place.
        if (withDrawHistoryVo != null) {
            // format_money_prefix is used as a String.format pattern with the amount as its only
            // argument. The pattern's placeholder must match the amount's type, or formatting
            // throws.
            String formatMoneyPrefix = mWithdrawMoneyTV.getContext().getResources().getString(R.string.format_money_prefix);
            mWithdrawMoneyTV.setText(String.format(formatMoneyPrefix, withDrawHistoryVo.getAmount()));

            mWithdrawAccountTV.setText(withDrawHistoryVo.getCard_code());
            mWithdrawTimeTV.setText(withDrawHistoryVo.getUpdatedAt());
            mWithdrawEstimatePayTimeTV.setText(withDrawHistoryVo.getEstimateAt());
            mWithdrawOrderNumTV.setText(withDrawHistoryVo.getTradeId());
        }
    }
}
