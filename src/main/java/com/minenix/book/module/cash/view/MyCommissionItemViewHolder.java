/*
 * Fills one commission row. The constructor looks up the four text views once, and bindData writes
 * the related user's name and time directly, then passes the product title and amount through
 * format strings from resources.
 */
package com.minenix.book.module.cash.view;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.minenix.book.R;
import com.minenix.book.entity.MyCommissionVo;

class MyCommissionItemViewHolder extends RecyclerView.ViewHolder {

    private TextView mUserNameTV;

    private TextView mTimeTV;

    private TextView mEarnHistoryTitleTV;

    private TextView mGetMoneyTV;

    public MyCommissionItemViewHolder(View itemView) {
        super(itemView);

        mUserNameTV = itemView.findViewById(R.id.tv_user_name);
        mTimeTV = itemView.findViewById(R.id.tv_time);
        mEarnHistoryTitleTV = itemView.findViewById(R.id.tv_earn_history_title);
        mGetMoneyTV = itemView.findViewById(R.id.tv_get_money);
    }

    public void bindData(MyCommissionVo myCommissionVo){

        // A null record leaves the text from whatever item this recycled holder showed before.
        if(myCommissionVo != null){
            // Resources come from the row's own context so the format strings can be read without
            // a Context field.
            Resources resources = mUserNameTV.getContext().getResources();

            mUserNameTV.setText(myCommissionVo.getRelatedUserName());
            mTimeTV.setText(myCommissionVo.getCreatedAt());

            String formatProductTitle = resources.getString(R.string.format_product_title);
            mEarnHistoryTitleTV.setText(String.format(formatProductTitle,myCommissionVo.getProductTitle()));

            String formatGetMoney = resources.getString(R.string.format_get_money);
            // The amount goes to String.format unconverted, so the resource's placeholder must
            // accept its type or format throws.
            mGetMoneyTV.setText(String.format(formatGetMoney,myCommissionVo.getAmount()));
        }
    }
}
