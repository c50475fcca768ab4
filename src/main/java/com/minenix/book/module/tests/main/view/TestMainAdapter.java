/*
 * Feeds a RecyclerView whose rows are a header at position 0, one content row per test, and a
 * load-more footer at the last position. The item count is therefore the list size plus two, even
 * when no list is set. Each of the three notifyDataSetChanged overloads stores one piece of state
 * (header data, has-more flag or list) and refreshes the rows that depend on it. Listeners should
 * be set before holders are created, because onCreateViewHolder copies them into each new header
 * or footer holder.
 */
package com.minenix.book.module.tests.main.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.minenix.book.R;
import com.minenix.book.base.adapter.BaseRecyclerAdapter;
import com.minenix.book.entity.MainTestsVo;
import com.minenix.book.entity.TestsSort;
import com.minenix.book.entity.TestsVo;
import com.minenix.book.impl.OnCompatClickListener;

import java.util.List;

public class TestMainAdapter extends BaseRecyclerAdapter {
    private static final int MAIN_TESTS_HEADER_TYPE = 1;
    private static final int MAIN_TESTS_CONTENT_TYPE = 2;
    private TestsSort mTestsSort;
    private MainTestsVo mMainTestsData;
    private List<TestsVo> mData;
    /**
     * The footer shows the load-more button until a has-more value of false is passed in.
     */
    private boolean mHasMore = true;
    private OnCompatClickListener mOnLoadMoreClickListener;
    private OnCompatClickListener mChangeClickListner;
    private OnCompatClickListener mHotSortClickListener;
    private OnCompatClickListener mTimeSortClickListener;

    public TestMainAdapter(Context context, TestsSort testsSort) {
        super(context);
        mTestsSort = testsSort;
    }

    public void setOnLoadMoreClickListener(OnCompatClickListener onLoadMoreClickListener) {
        mOnLoadMoreClickListener = onLoadMoreClickListener;
    }

    public void setHotSortClickListener(OnCompatClickListener hotSortClickListener) {
        mHotSortClickListener = hotSortClickListener;
    }

    public void setTimeSortClickListener(OnCompatClickListener timeSortClickListener) {
        mTimeSortClickListener = timeSortClickListener;
    }

    public void notifyDataSetChanged(MainTestsVo data) {
        mMainTestsData = data;
        notifyItemChanged(0);
    }

    public void notifyDataSetChanged(boolean hasMore) {
        mHasMore = hasMore;
        // The footer is always the last position; for example, with 5 tests the count is 7 and
        // position 6 is refreshed.
        notifyItemChanged(getItemCount() - 1);
    }

    public void notifyDataSetChanged(List<TestsVo> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void updateTestsSort() {
        notifyItemChanged(0);
    }

    public void setChangeClickListner(OnCompatClickListener changeClickListner) {
        mChangeClickListner = changeClickListner;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder holder = null;
        if (type == MAIN_TESTS_HEADER_TYPE) {
            holder = new TestMainHeaderViewHolder(getLayoutInflater().inflate(R.layout.item_tests_main_header, viewGroup, false), mTestsSort);
            ((TestMainHeaderViewHolder) holder).setChangeClickListner(mChangeClickListner);
            ((TestMainHeaderViewHolder) holder).setHotSortClickListener(mHotSortClickListener);
            ((TestMainHeaderViewHolder) holder).setTimeSortClickListener(mTimeSortClickListener);
        } else if (type == MAIN_TESTS_CONTENT_TYPE) {
            holder = new TestMainViewHolder(getLayoutInflater().inflate(R.layout.item_tests_main, viewGroup, false));
        } else {
            holder = new MoreTestViewHolder(getLayoutInflater().inflate(R.layout.item_more_test, viewGroup, false));
            ((MoreTestViewHolder) holder).setOnLoadMoreClickListener(mOnLoadMoreClickListener);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == MAIN_TESTS_HEADER_TYPE) {
            ((TestMainHeaderViewHolder) viewHolder).bindData(mMainTestsData);
        } else if (getItemViewType(position) == MAIN_TESTS_CONTENT_TYPE) {
            ((TestMainViewHolder) viewHolder).bindData(mData.get(position - 1), false);
        } else if (getItemViewType(position) == -233) {
            ((MoreTestViewHolder) viewHolder).bindData(mHasMore);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The footer type -233 is simply a value other than 1 and 2. Position 0 is checked first,
        // so with no data (count 2) position 0 is the header and position 1 the footer.
        return position == 0 ? MAIN_TESTS_HEADER_TYPE : position == getItemCount() - 1 ? -233 : MAIN_TESTS_CONTENT_TYPE;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 2 : mData.size() + 2;
    }
}
