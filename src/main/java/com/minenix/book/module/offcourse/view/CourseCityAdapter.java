/*
 * Binds city rows for the offline-course list. Each row shows the city name and a status button
 * whose text, background and colour depend on the status code. The list is replaced as a whole
 * through notifyDataSetChanged(List). Taps on the status button are passed, with the row position,
 * to the listener set by setOnCompatClickListener, which decides what each status does.
 */
package com.minenix.book.module.offcourse.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.base.adapter.BaseRecyclerAdapter;
import com.minenix.book.event.CourseListCityVo;
import com.minenix.book.impl.OnCompatClickListener;

import java.util.ArrayList;
import java.util.List;

public class CourseCityAdapter extends BaseRecyclerAdapter {
    public OnCompatClickListener onCompatClickListener;
    private Context mContext;
    /**
     * Holds the list reference passed in, not a copy; null is allowed and counts as zero rows.
     */
    private List<CourseListCityVo.CityBean> mlist = new ArrayList<>();
    public CourseCityAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    /**
     * This overload swaps in the new list reference, then triggers a full redraw of every row.
     */
    public void notifyDataSetChanged(List<CourseListCityVo.CityBean> data){
       mlist = data;
       notifyDataSetChanged();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActiveCodeViewHolder(getLayoutInflater().inflate(R.layout.item_active_code, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ActiveCodeViewHolder activeCodeViewHolder = (ActiveCodeViewHolder) holder;
        // A null row keeps whatever text, style and click listener the recycled holder already
        // had, because onBind skips everything for null.
        activeCodeViewHolder.onBind(mlist.get(position),position);
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 rows instead of throwing.
        return (mlist == null) ? 0 : mlist.size();
    }

    public void setOnCompatClickListener(OnCompatClickListener onCompatClickListener) {
        this.onCompatClickListener = onCompatClickListener;
    }

    class ActiveCodeViewHolder extends RecyclerView.ViewHolder {

        TextView tv_city;
        TextView tv_state;
        public ActiveCodeViewHolder(View itemView) {
            super(itemView);
            tv_city = itemView.findViewById(R.id.tv_city);
            tv_state = itemView.findViewById(R.id.tv_state);
        }

        void onBind(CourseListCityVo.CityBean cityBean, final int position) {
            if(cityBean != null){
                tv_city.setText(cityBean.getName());
                int status = cityBean.getStatus();
                // Status codes: 0 not yet open, 1 buy, 2 apply, 3 cancel application, 4 ended.
                // Status 0 sets the text and colour and clears the background.
                if(status== 0){
                    tv_state.setText("报名未开始");
                    tv_state.setBackgroundResource(0);
                    tv_state.setTextColor(mContext.getResources().getColor(R.color.color_ff909090));
                }else if(status == 1){
                    tv_state.setText("立即购买");
                    tv_state.setBackgroundResource(R.drawable.course_buy);
                    tv_state.setTextColor(mContext.getResources().getColor(R.color.white));
                }else if (status == 2){
                    tv_state.setText("立即报名");
                    tv_state.setBackgroundResource(R.drawable.course_join);
                    tv_state.setTextColor(mContext.getResources().getColor(R.color.color_FF323223));
                }else if (status == 3){
                    tv_state.setText("取消报名");
                    tv_state.setBackgroundResource(R.drawable.course_join);
                    tv_state.setTextColor(mContext.getResources().getColor(R.color.color_FF323223));
                }else if (status == 4){
                    tv_state.setText("报名已结束");
                    tv_state.setBackgroundResource(R.drawable.course_end);
                    tv_state.setTextColor(mContext.getResources().getColor(R.color.color_FF323223));
                }

            // The listener is set again on every bind, so a recycled holder reports the position
            // captured at its latest bind.
            tv_state.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Taps made before a listener is set are ignored.
                    if (onCompatClickListener != null) {
                        onCompatClickListener.onClick(v, position);
                    }
                }
            });
        }
    }

}
}
