/*
 * Shows tests in a RecyclerView using the test main page's item layout and view holder. The type
 * given at construction is fixed for the adapter's life, and each row is told whether the list is
 * type 2. The data list is swapped in wholesale, and null counts as empty.
 */
package com.minenix.book.module.tests.list.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.minenix.book.R;
import com.minenix.book.base.adapter.BaseRecyclerAdapter;
import com.minenix.book.entity.TestsVo;
import com.minenix.book.module.tests.main.view.TestMainViewHolder;

import java.util.List;

/**
 * 测评列表Adapter：1 为全部测评，2 为我的收藏（长按可取消收藏）
 */
public class TestsListAdapter extends BaseRecyclerAdapter {

    /**
     * Only the value 2 changes anything: it is passed to each row as true, every other value as
     * false.
     */
    private int mType;
    private List<TestsVo> mData;

    public TestsListAdapter(Context context, int type) {
        super(context);
        mType = type;
    }

    public void notifyDataSetChanged(List<TestsVo> data) {
        // Keeps the caller's list reference and redraws every row.
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TestMainViewHolder(getLayoutInflater().inflate(R.layout.item_tests_main, parent, false));
    }

    /**
     * The holder is cast because onCreateViewHolder only ever creates TestMainViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TestMainViewHolder) holder).bindData(mData.get(position), mType == 2);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
}
