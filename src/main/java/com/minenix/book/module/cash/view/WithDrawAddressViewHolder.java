/*
 * Binds one address row: name, phone, a default tag and the joined address line. A tap on the
 * whole row goes to the listener the adapter passes in, with the row's adapter position. A tap on
 * the edit text opens the edit-address route through ARouter, carrying the bound address in a
 * Bundle under EDIT_ADDRESS.
 */
package com.minenix.book.module.cash.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.entity.ListAddressVo;
import com.minenix.book.impl.OnCompatClickListener;

/**
 *  提现地址
 */
public class WithDrawAddressViewHolder extends RecyclerView.ViewHolder {

    private TextView tv_name;
    private TextView tv_phone_number;
    private TextView tv_default;
    private TextView tv_address_detail;
    private TextView tv_edit;
    private OnCompatClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnCompatClickListener onCompatClickListener) {
        mOnItemClickListener = onCompatClickListener;
    }

    public WithDrawAddressViewHolder(View itemView) {
        super(itemView);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_phone_number = (TextView) itemView.findViewById(R.id.tv_phone_number);
        tv_default = (TextView) itemView.findViewById(R.id.tv_default);
        tv_address_detail = (TextView) itemView.findViewById(R.id.tv_address_detail);
        tv_edit = (TextView) itemView.findViewById(R.id.tv_edit);
        // Set once per holder, so it survives rebinding. getAdapterPosition is read at click time
        // and can be RecyclerView.NO_POSITION while the row is being removed.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // Reports the click to the GrowingIO agent before the app's own handling.
                VdsAgent.onClick(this, view);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(view, getAdapterPosition());
                }
            }
        });
    }

    public void bindData(final ListAddressVo withDrawHistoryVo) {
        // A null item leaves the views showing whatever the previous bind set.
        if (withDrawHistoryVo != null) {
            String is_default = withDrawHistoryVo.getIs_default();
            String province = withDrawHistoryVo.getProvince();
            String city = withDrawHistoryVo.getCity();
            String district = withDrawHistoryVo.getDistrict();
            String place = withDrawHistoryVo.getPlace();
            // Only the exact string "1" counts as default; null or any other value hides the tag.
            // Example: province A, city B, district C and place D give "A B C D", with leading
            // spaces added when the tag is visible. A null part shows as the word null.
            if ("1".equals(is_default)) {
                tv_default.setVisibility(View.VISIBLE);
                tv_address_detail.setText("            " + province + " " + city + " " + district + " " + place);
            } else {
                tv_default.setVisibility(View.GONE);
                tv_address_detail.setText(province + " " + city + " " + district  + " " + place);
            }
            tv_name.setText(withDrawHistoryVo.getName());
            tv_phone_number.setText(withDrawHistoryVo.getPhone());
            // Replaced on every bind, so the click always carries the item most recently bound to
            // this holder.
            tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("EDIT_ADDRESS", withDrawHistoryVo);
                    ARouter.getInstance().
                            build("/sayxs/EditAddressActivity").
                            with(bundle).navigation();
                }
            });
        }
    }
}
