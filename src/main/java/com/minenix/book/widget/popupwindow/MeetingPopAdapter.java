/*
 * A list adapter that binds each month item's title into item_pop_meeting and colours it red when
 * the item is checked, black otherwise.
 */
package com.minenix.book.widget.popupwindow;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minenix.book.R;
import com.minenix.book.entity.PopMeetingVo;

import java.util.List;

public class MeetingPopAdapter extends BaseQuickAdapter<PopMeetingVo.MonthBeans> {


    public MeetingPopAdapter(List<PopMeetingVo.MonthBeans> data) {
        super(R.layout.item_pop_meeting, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PopMeetingVo.MonthBeans item) {

        final TextView tv_pop_title = baseViewHolder.getView(R.id.tv_pop_title);

        // Both branches set a colour because recycled rows keep the colour from their previous
        // item.
        boolean check = item.isCheck();
        if (check) {
            tv_pop_title.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            tv_pop_title.setTextColor(mContext.getResources().getColor(R.color.black));
        }

        tv_pop_title.setText(item.getTitle());

    }
}
