/*
 * Shows invite records in a RecyclerView, one row per record with its nickname and creation time.
 * updataData appends records to the adapter's own list and refreshes every row. onCreateViewHolder
 * inflates the row layout, and onBindViewHolder passes the record at each position to its holder.
 */
package com.minenix.book.module.usercenter.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minenix.book.R;
import com.minenix.book.base.adapter.BaseRecyclerAdapter;
import com.minenix.book.entity.InvateRecordVo;

import java.util.ArrayList;
import java.util.List;

public class InvateRecordAdapter extends BaseRecyclerAdapter {

  private List<InvateRecordVo> mlist = new ArrayList<>();

  public InvateRecordAdapter(Context context) {
    super(context);
  }

  /**
   * Appends without clearing: two calls with the same three records give six rows. A null list
   * makes addAll throw.
   */
  public void updataData(List<InvateRecordVo> mlist) {
    this.mlist.addAll(mlist);
    notifyDataSetChanged();
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new InvateRecordViewHolder(
        getLayoutInflater().inflate(R.layout.item_invate_record, parent, false));
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    InvateRecordViewHolder invateRecordViewHolder = (InvateRecordViewHolder) holder;
    invateRecordViewHolder.onBindData(mlist.get(position));
  }

  @Override public int getItemCount() {
    return mlist.size();
  }

  class InvateRecordViewHolder extends RecyclerView.ViewHolder {
    TextView tv_name;
    TextView tv_time;

    public InvateRecordViewHolder(View itemView) {
      super(itemView);
      tv_name = (TextView) itemView.findViewById(R.id.tv_name);
      tv_time = (TextView) itemView.findViewById(R.id.tv_time);
    }

    void onBindData(InvateRecordVo data) {
      // A null record leaves the row's texts unchanged, so a recycled holder keeps showing the
      // previous record's name and time.
      if (data != null) {
        tv_name.setText(data.getNick_name());
        tv_time.setText(data.getCreated_at());
      }
    }
  }
}
