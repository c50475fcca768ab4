/*
 * Supplies the rows of the bank card list: each row shows the card holder name, phone, bank name
 * and card code, with a badge on the default card. The activity replaces the whole list through
 * updateBankList. Each bound row wires two clicks: the edit label opens AddNewCardActivity for
 * that card, and the row itself reports the card to the listener the activity set.
 */
package com.minenix.book.module.cash.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.minenix.book.R;
import com.minenix.book.base.adapter.BaseRecyclerAdapter;
import com.minenix.book.entity.MyBankListVo;

import java.util.ArrayList;
import java.util.List;

public class MyBankListAdapter extends BaseRecyclerAdapter {

    private List<MyBankListVo.DataBean> mdatas = new ArrayList<>();

    /**
     * Keeps the passed list itself and redraws every row; mdata must not be null, since
     * getItemCount reads its size.
     */
    public void updateBankList(List<MyBankListVo.DataBean> mdata) {
        mdatas = mdata;
        notifyDataSetChanged();
    }

    public MyBankListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyBankListViewHolder(getLayoutInflater().inflate(R.layout.item_my_bank_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only creates MyBankListViewHolder.
        MyBankListViewHolder myBankListViewHolder = (MyBankListViewHolder) viewHolder;
        myBankListViewHolder.onbindData(mdatas.get(i));
    }

    @Override
    public int getItemCount() {
        return mdatas.size();
    }

    class MyBankListViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private TextView tv_phone_number;
        private TextView tv_default;
        private TextView tv_address_detail;
        private TextView tv_edit;

        public MyBankListViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_phone_number = (TextView) itemView.findViewById(R.id.tv_phone_number);
            tv_default = (TextView) itemView.findViewById(R.id.tv_default);
            tv_address_detail = (TextView) itemView.findViewById(R.id.tv_address_detail);
            tv_edit = (TextView) itemView.findViewById(R.id.tv_edit);
        }

        void onbindData(final MyBankListVo.DataBean dataBean) {
            tv_name.setText(dataBean.getCard_name());
            tv_phone_number.setText(dataBean.getPhone());
            // is_default must not be null. A value of "1" shows the badge and puts leading spaces
            // before the bank name and card code, and any other value hides the badge with GONE.
            if (dataBean.getIs_default().equals("1")) {
                tv_default.setVisibility(View.VISIBLE);
                tv_address_detail.setText("            " + dataBean.getBank_name() + " " + dataBean.getCard_code());
            } else {
                tv_default.setVisibility(View.GONE);
                tv_address_detail.setText(dataBean.getBank_name() + " " + dataBean.getCard_code());
            }
            // Listeners are set again on each bind, so a recycled row always acts on the card it
            // now shows.
            tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bb = new Bundle();
                    // BANK_STATE true with the card as BANK_DATA opens the card screen for
                    // editing, unlike the activity's add path.
                    bb.putSerializable("BANK_DATA", dataBean);
                    bb.putBoolean("BANK_STATE", true);
                    ARouter.getInstance().build("/sayxs/AddNewCardActivity").with(bb).navigation();
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a row click does nothing.
                    if(onItemClickListenner != null){
                        onItemClickListenner.onClick(dataBean);
                    }
                }
            });
        }

    }

    public OnItemClickListenner onItemClickListenner;

    public void setOnItemClickListenner(OnItemClickListenner onItemClickListenner) {
        this.onItemClickListenner = onItemClickListenner;
    }

    public interface OnItemClickListenner {
        void onClick(MyBankListVo.DataBean dataBean);
    }

}
