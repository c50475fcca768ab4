/*
 * Shows a list of courses in a RecyclerView, followed by a single footer row that reports loading
 * progress and update tips. The item count is always one more than the course count, and the last
 * position always gets the footer type. Course rows are filled by their holder's onBind, which
 * sets status text and colours, draws a badge after new titles and makes the row open the course
 * detail screen. The footer is not bound with data; instead loadFinish and updateTips reach the
 * footer holder kept from its creation.
 */
package com.minenix.book.module.timetable.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.base.adapter.BaseRecyclerAdapter;
import com.minenix.book.entity.CourseTableInfoVo;

import java.util.List;

public class RankingTableAdapter extends BaseRecyclerAdapter {

    /**
     * View type of course rows; getItemViewType gives -233 for the footer, and onCreateViewHolder
     * builds a footer for any type other than this one.
     */
    private static final int MAIN_TYPE = 1;

    private List<CourseTableInfoVo.CourseListBean> mlists;
    /**
     * Holds the most recently created footer so loadFinish and updateTips can update it outside of
     * binding.
     */
    private TableFooterViewholder footerViewHolder;

    public RankingTableAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case MAIN_TYPE:
                holder = new RankingTableViewHolder(getLayoutInflater().inflate(R.layout.item_ranking_table, parent, false));
                break;
            default:
                holder = footerViewHolder = new TableFooterViewholder(getLayoutInflater().inflate(R.layout.item_book_rank_footer, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer: with 3 courses the count is 4, positions 0 to 2 are
        // courses and position 3 is the footer.
        if (position == getItemCount() - 1) {
            return -233;
        } else {
            return MAIN_TYPE;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only course rows are bound; the footer keeps what loadFinish and updateTips last set.
        switch (getItemViewType(position)) {
            case MAIN_TYPE:
                ((RankingTableViewHolder) holder).onBind(mlists.get(position));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // With no list yet, the adapter still shows the footer alone.
        return mlists == null ? 1 : mlists.size() + 1;
    }

    public void loadFinish(boolean endFlag) {
        // Before any footer has been created, this call does nothing and the state is not
        // remembered.
        if (footerViewHolder != null) {
            footerViewHolder.loadFinish(endFlag);
        }
    }

    public void updateTips(String tips) {
        if (footerViewHolder != null) {
            footerViewHolder.onBind(tips);
        }
    }


    /**
     * Keeps the caller's list reference and redraws every row, the footer included.
     */
    public void updateData(List<CourseTableInfoVo.CourseListBean> mlist) {
        this.mlists = mlist;
        notifyDataSetChanged();
    }

    class RankingTableViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title;
        TextView tv_author;
        TextView tv_state;


        public RankingTableViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_author = (TextView) itemView.findViewById(R.id.tv_author);
            tv_state = (TextView) itemView.findViewById(R.id.tv_state);
        }

        /**
         * 列表数据
         *
         * @param data
         */
        void onBind(final CourseTableInfoVo.CourseListBean data) {
            // Any exception while binding is printed and the row keeps whatever was already set on
            // it.
            try {
                if (data != null) {
                    // Learner label followed by the course's total play count.
                    tv_author.setText("学习人数    " + data.getTotal_play());
                    int play_status = data.getPlay_status();
                    // Status 0 uses a fixed unwatched label, 1 shows the server's status text in
                    // red, and 2 uses a fixed watched label in grey.
                    if (play_status == 0) {
                        tv_state.setText("未观看");
                        tv_state.setTextColor(itemView.getResources().getColor(R.color.text_color_primary));
                        tv_title.setTextColor(itemView.getResources().getColor(R.color.color_606060));
                    } else if (play_status == 1) {
                        tv_state.setText(data.getPlay_status_txt());
                        tv_state.setTextColor(itemView.getResources().getColor(R.color.base_update_red));
                        tv_title.setTextColor(itemView.getResources().getColor(R.color.color_B2B2B2));
                    } else if(play_status == 2){
                        tv_state.setText("已观看");
                        tv_state.setTextColor(itemView.getResources().getColor(R.color.color_B2B2B2));
                        tv_title.setTextColor(itemView.getResources().getColor(R.color.color_B2B2B2));
                    }
                    int image = R.mipmap.new_class;
                    boolean is_new = data.isIs_new();
                    String book_title = data.getCourse_title();
                    if (is_new) {
                        // the title is appended outside the format string so '%' in it is kept as text
                        String html = "<img src='%1$s'>";
                        String format = TextUtils.htmlEncode(String.valueOf(book_title)) + String.format(html, image);
                        tv_title.setText(Html.fromHtml(format, new Html.ImageGetter() {
                            @Override
                            public Drawable getDrawable(String s) {
                                // Turns the src text back into the badge's resource id written by
                                // String.format above.
                                int id = Integer.valueOf(s);
                                Drawable drawable = itemView.getResources().getDrawable(id);
                                // Bounds start 5 px in from the left and reach 5 px below the
                                // drawable's own height.
                                drawable.setBounds(5, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight() + 5);
                                return drawable;
                            }
                        }, null));
                    } else {
                        tv_title.setText(book_title);
                    }

                    // The listener is set on every bind so a recycled row opens the course it now
                    // shows.
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            Bundle bundle = new Bundle();
                            // The course id is passed as a string, with page type 0, to the detail
                            // screen reached through ARouter.
                            bundle.putString("MEDIA_DETAIL_ID", data.getCourse_id() + "");
                            bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", 0);
                            ARouter.getInstance().build("/sayxs/MediaCourseDetailActivity").with(bundle).navigation();

                        }
                    });

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
