/*
 * Renders a list of TestsMine records as item cards followed by one footer row. It passes the two
 * click listeners it holds to each card holder. Listeners are copied into a holder only when the
 * holder is created, so they must be set before the first layout. The fragment sets them in that
 * order and then replaces the list through notifyDataSetChanged(List).
 */
package com.minenix.book.module.tests.mine.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.minenix.book.R;
import com.minenix.book.base.adapter.BaseRecyclerAdapter;
import com.minenix.book.entity.TestsMine;
import com.minenix.book.impl.OnCompatClickListener;
import com.minenix.book.module.media.book.view.viewHolder.CommonFooterViewHolder;

import java.util.List;

/**
 * 测试中心Adapter
 */
public class MyTestsAdapter extends BaseRecyclerAdapter {

    private static final int ITEM_VIEW_TYPE_CONTENT = 0x1;
    private List<TestsMine> mData;
    private OnCompatClickListener mGoTestsClickListener;
    private OnCompatClickListener mDeleteListenner;

    public MyTestsAdapter(Context context) {
        super(context);
    }

    public void notifyDataSetChanged(List<TestsMine> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void setGoTestsClickListener(OnCompatClickListener goTestsClickListener) {
        mGoTestsClickListener = goTestsClickListener;
    }

    public void setmDeleteListenner(OnCompatClickListener mDeleteListenner) {
        this.mDeleteListenner = mDeleteListenner;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case ITEM_VIEW_TYPE_CONTENT:
                // Only content holders get the listeners; any other view type, including the
                // footer's -233, falls to the default branch.
                MyTestsViewHolder myTestsViewHolder = new MyTestsViewHolder(getLayoutInflater().inflate(R.layout.item_mine_tests, parent, false));
                holder = myTestsViewHolder;
                myTestsViewHolder.setGoTestsClickListener(mGoTestsClickListener);
                myTestsViewHolder.setmDeleteListenner(mDeleteListenner);
                break;
            default:
                holder = new CommonFooterViewHolder(getLayoutInflater().inflate(R.layout.item_common_footer, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder gets no data, so only content positions index into mData.
        if (holder instanceof MyTestsViewHolder) {
            ((MyTestsViewHolder) holder).bindData(mData.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // the last position is the footer
        return position == getItemCount() - 1 ? -233 : ITEM_VIEW_TYPE_CONTENT;
    }

    @Override
    public int getItemCount() {
        // One extra row is added for the footer. For example, three records give a count of 4,
        // with the footer at position 3. An empty list shows only the footer, and a null list
        // shows nothing.
        return mData == null ? 0 : mData.size() + 1;
    }

    /**
     * Clears the held list in place, so the count drops to 1 and only the footer row remains.
     */
    public void notifyItemAllRemoved() {
        if (mData != null) {
            mData.clear();
            notifyDataSetChanged();
        }
    }
}
