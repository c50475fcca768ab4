/*
 * Shows the test section as a list: the presenter loads the page header data and a first page of
 * tests sorted by "hot" or "new", and hands both to the adapter. The user can change the sort,
 * refresh, or load more. One TestsSort object holds the sort choice: sort type 0 means "hot" and 1
 * means "new". The fragment, its adapter callbacks and the pinned sort bar all read it to decide
 * which list to request and which label to show. Scrolling decides when the sort bar and the
 * back-to-top button float over the list.
 */
package com.minenix.book.module.tests.main.view;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseFragment;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.MainTestsVo;
import com.minenix.book.entity.TestsSort;
import com.minenix.book.entity.TestsVo;
import com.minenix.book.impl.OnCompatClickListener;
import com.minenix.book.module.main.MainActivity;
import com.minenix.book.module.tests.main.contract.TestMainContract;
import com.minenix.book.module.tests.main.presenter.TestMainPresenter;
import com.minenix.book.util.UIUtils;

import java.util.List;

/**
 * 测评Fragment
 */
public class TestsMainFragment extends BaseFragment implements TestMainContract.View {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.view_hot_container_top)
    View mViewTopHotIndicator;

    @BindView(R.id.tv_tests_sort_top)
    TextView mTvTopSortTests;

    @BindView(R.id.iv_back_top)
    View mViewBackTop;

    private TestMainContract.Presenter mPresenter;
    private TestMainAdapter mAdapter;

    /**
     * The same instance is passed to the adapter, so a sort change made here is visible to it.
     * Sort type 0 maps to "hot" and any other value to "new" when the list is reloaded.
     */
    private TestsSort mTestsSort = new TestsSort();

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_tests_main;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        setTitle();
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The adapter is notified before reloading, so the list is reset while the new
                // data is fetched by initData.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged(true);
                }
                initData();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new TestMainAdapter(getContext(), mTestsSort);
        mAdapter.setChangeClickListner(new OnCompatClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Reloads the header data through the presenter, leaving the sort choice
                // unchanged.
                mPresenter.changeNewList();
            }
        });
        mAdapter.setHotSortClickListener(new OnCompatClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (mTestsSort != null) {
                    // Each sort button records the new sort type before requesting the first page
                    // of that sort. This lets a later load-more ask for the same sort.
                    mTestsSort.setSortType(0);
                }
                mPresenter.getTestsListData("hot");
                mAdapter.notifyDataSetChanged(true);
            }
        });
        mAdapter.setTimeSortClickListener(new OnCompatClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (mTestsSort != null) {
                    mTestsSort.setSortType(1);
                }
                mPresenter.getTestsListData("new");
                mAdapter.notifyDataSetChanged(true);
            }
        });
        mAdapter.setOnLoadMoreClickListener(new OnCompatClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Only sort types 0 and 1 fetch a next page; any other value ignores the load-more
                // tap.
                if (mTestsSort != null) {
                    int sortType = mTestsSort.getSortType();
                    if (sortType == 0) {
                        mPresenter.getNextTestsListData("hot");
                    } else if (sortType == 1) {
                        mPresenter.getNextTestsListData("new");
                    }
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Rechecked on every scroll event, so the floating bar tracks the list position
                // continuously.
                checkIndicatorTop(recyclerView);
            }
        });
    }

    /**
     * 判断"热门和最新"显示的tab悬浮在顶部
     */
    private void checkIndicatorTop(RecyclerView recyclerView) {
        // Fewer than three visible children means the list is too short to need the floating bar,
        // so only the back-to-top button is hidden here.
        if (recyclerView.getChildCount() > 2) {
            View secondChild = recyclerView.getChildAt(1);
            if (secondChild != null) {
                int secondTop = secondChild.getTop();
                // The second visible child reaching within 60 dp of the top shows the bar: at a
                // density of 3, 60 dp is 180 px, so a top of 150 px shows it and 200 px hides it.
                if (secondTop <= UIUtils.dip2px(getContext(), 60)) {
                    mViewTopHotIndicator.setVisibility(View.VISIBLE);
                    mViewBackTop.setVisibility(View.VISIBLE);

                    if (mTestsSort != null) {
                        if (mTestsSort.getSortType() == 0) {
                            mTvTopSortTests.setText(getResources().getString(R.string.tests_sortby_hot));
                        } else {
                            mTvTopSortTests.setText(getResources().getString(R.string.tests_sortby_time));
                        }
                    }
                } else {
                    mViewTopHotIndicator.setVisibility(View.GONE);
                    mViewBackTop.setVisibility(View.GONE);
                }
            } else {
                mViewBackTop.setVisibility(View.GONE);
            }
        } else {
            mViewBackTop.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initArgs() {
        // The presenter is created here and is used by every listener set up in initView, which
        // calls it only when they fire.
        mPresenter = new TestMainPresenter(this, new BaseModel());
    }

    private void setTitle() {
        // The host must be a MainActivity or this cast throws a ClassCastException. The title bar
        // belongs to the activity and is reapplied whenever this fragment becomes visible again.
        MainActivity activity = (MainActivity) getActivity();
        activity.showTitleBar(true);
        activity.showBackButton(false);
        activity.setPageTitle(getResources().getString(R.string.tests));
        activity.setPageTitleTextColor(ContextCompat.getColor(activity, R.color.title_text_color));
        activity.setTitleBarBackground(new ColorDrawable(ContextCompat.getColor(activity, R.color.white)));
    }

    @Override
    protected void initData() {
        // Header data and the first list page are requested together; the list sort follows the
        // current sort type, defaulting to "hot" for 0.
        mPresenter.getTestsData();
        if (mTestsSort.getSortType() == 0) {
            mPresenter.getTestsListData("hot");
        } else {
            mPresenter.getTestsListData("new");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setTitle();
        }
    }

    @Override
    public void updateTestsData(MainTestsVo data) {
        // Only the header response and errors stop the refresh spinner; list responses leave it
        // running.
        mRefreshLayout.setRefreshing(false);
        mAdapter.notifyDataSetChanged(data);
    }

    @Override
    public void updateTestsListData(List<TestsVo> activityList) {
        mAdapter.notifyDataSetChanged(activityList);
    }

    @Override
    public void loadMoreFinished(boolean hasMore) {
        // The presenter reports whether more pages exist, and that flag is passed straight to the
        // adapter.
        mAdapter.notifyDataSetChanged(hasMore);
    }

    @Override
    public void showErrorView(String errorMessage) {
        super.showErrorView(errorMessage);
        // The spinner is stopped on failure too, so a failed refresh does not spin forever.
        mRefreshLayout.setRefreshing(false);
    }

    @OnClick(R.id.tv_tests_sort_top)
    public void sort() {
        sortTests();
    }

    @OnClick(R.id.iv_back_top)
    public void backTop() {
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * 显示排序弹窗
     */
    private void sortTests() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_tests_sort_popupwindow, null);
        // The popup spans the full width under the floating sort bar and wraps its height.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set together with outside-touchable so that a touch outside the
        // popup dismisses it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAsDropDown(mViewTopHotIndicator);
        VdsAgent.showAsDropDown(popupWindow, mViewTopHotIndicator);

        contentView.findViewById(R.id.tv_sortby_hot).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                mTvTopSortTests.setText(getResources().getString(R.string.tests_sortby_hot));
                // Each choice updates the floating label, the shared sort type and the adapter's
                // sort display. It then requests the first page of that sort and closes the popup.
                mTestsSort.setSortType(0);
                mAdapter.updateTestsSort();
                mPresenter.getTestsListData("hot");
                mAdapter.notifyDataSetChanged(true);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        contentView.findViewById(R.id.tv_sortby_time).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                mTvTopSortTests.setText(getResources().getString(R.string.tests_sortby_time));
                mTestsSort.setSortType(1);
                mAdapter.updateTestsSort();
                mPresenter.getTestsListData("new");
                mAdapter.notifyDataSetChanged(true);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }

}
