/*
 * Adapts a list of books to a RecyclerView with one trailing footer row. Rows before the last bind
 * a BookTableVo as summary and author, a watch-state label with colours, and a title optionally
 * followed by an inline new-course icon. Tapping a row routes to a media detail page with the book
 * id. The footer holder is kept in a field when created, so loadFinish and updateTips can reach it
 * directly; calls made before the footer exists have no effect. Data arrives through the list
 * overload of notifyDataSetChanged.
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
import com.minenix.book.entity.BookTableVo;

import java.util.List;

public class BookTableAdapter  extends BaseRecyclerAdapter {
    /**
     * View type for book rows; any other type creates the footer.
     */
    private static final int MAIN_TYPE=0x1;
    private TableFooterViewholder footerViewHolder;
    private List<BookTableVo> mlists;

    public BookTableAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        switch (viewType) {
            case MAIN_TYPE:
                holder =new BookTableViewHolder(getLayoutInflater().inflate(R.layout.item_ranking_table,parent,false));
                break;
            default:
                footerViewHolder = new TableFooterViewholder(getLayoutInflater().inflate(R.layout.item_book_rank_footer, parent, false));
                holder=footerViewHolder;
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer, marked with a type other than MAIN_TYPE.
        // Example: three books give a count of 4, so positions 0 to 2 are books and position 3 is
        // the footer.
        return position==getItemCount()-1?-233:MAIN_TYPE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows are not bound here; their text arrives through updateTips.
        if (getItemViewType(position)==MAIN_TYPE)((BookTableViewHolder) holder).onBind(mlists.get(position));
    }

    @Override
    public int getItemCount() {
        // With no list yet the count is 1, so only the footer shows.
        return mlists==null?1:mlists.size()+1;
    }

    public void loadFinish(boolean endFlag){
        if (footerViewHolder!=null){
            footerViewHolder.loadFinish(endFlag);
        }
    }

    public void updateTips(String  tips){
        if (footerViewHolder!=null){
            footerViewHolder.onBind(tips);
        }
    }

    /**
     * Stores the given list reference, not a copy, and redraws every row.
     */
    public void notifyDataSetChanged(List<BookTableVo> mlist){
        this.mlists=mlist;
        notifyDataSetChanged();
    }

    class BookTableViewHolder extends RecyclerView.ViewHolder{
        TextView tv_title;
        TextView tv_author;
        TextView tv_state;
        public BookTableViewHolder(View itemView) {
            super(itemView);
            tv_title=itemView.findViewById(R.id.tv_title);
            tv_author=itemView.findViewById(R.id.tv_author);
            tv_state=itemView.findViewById(R.id.tv_state);
        }

        public void onBind(BookTableVo data){
            // Errors during binding are printed and leave the row partly filled.
            try {
                if (data!=null){
                    tv_author.setText(data.getBook_summary()+"    "+data.getBook_author());
                    int play_status = data.getPlay_status();
                    // Status 0 and 2 use fixed labels and status 1 shows the label text supplied
                    // with the data; any other value leaves the label and colours from the item
                    // this recycled holder showed before.
                    if (play_status==0){
                        tv_state.setText("未观看");
                        tv_state.setTextColor(itemView.getResources().getColor(R.color.text_color_primary));
                        tv_title.setTextColor(itemView.getResources().getColor(R.color.color_606060));
                    }else if (play_status==1){
                        tv_state.setText(data.getPlay_status_txt());
                        tv_state.setTextColor(itemView.getResources().getColor(R.color.base_update_red));
                        tv_title.setTextColor(itemView.getResources().getColor(R.color.color_B2B2B2));
                    }else if (play_status==2){
                        tv_state.setText("已观看");
                        tv_state.setTextColor(itemView.getResources().getColor(R.color.color_B2B2B2));
                        tv_title.setTextColor(itemView.getResources().getColor(R.color.color_B2B2B2));
                    }
                    int  image=R.mipmap.new_class;
                    boolean is_new = data.isIs_new();
                    String book_title = data.getBook_title();
                    if (is_new){
                        // The icon's resource id is written as the img src, and the title is
                        // HTML-escaped first so its characters are not read as markup.
                        String html="<img src='%1$s'>";
                        String format = TextUtils.htmlEncode(String.valueOf(book_title))+String.format(html, image);
                        tv_title.setText(Html.fromHtml(format, new Html.ImageGetter() {
                            @Override
                            public Drawable getDrawable(String source) {
                                // Turns the src back into the resource id; the bounds start 5 px
                                // in from the left and extend 5 px past the intrinsic height.
                                int  id=Integer.valueOf(source);
                                Drawable d = itemView.getResources().getDrawable(id);
                                d.setBounds(5, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight() + 5);
                                return d;
                            }
                        }, null));
                    }else {
                        tv_title.setText(book_title);
                    }
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            Bundle bundle = new Bundle();
                            // The detail page receives the book id as a string and page type 1.
                            bundle.putString("MEDIA_DETAIL_ID", String.valueOf(data.getBook_id()));
                            bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", 1);
                            ARouter.getInstance().build("/sayxs/MediaDetailActivity").with(bundle).navigation();
                        }
                    });
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }
}
