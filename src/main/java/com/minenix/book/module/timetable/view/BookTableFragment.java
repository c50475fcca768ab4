/*
 * Shows a paged list of BookTableVo entries with one on/off filter, pull-to-refresh and a summary
 * text. initData builds the presenter and asks for page 0. The presenter answers through
 * onTableListSuccess and then loadFinish, which in turn requests the summary that
 * onTableInfoSuccess renders. Paging is driven by the scroll listener mLoadMoreWatcher: loadMore
 * raises its loading status and loadFinish resets it. The filter toggle and the refresh gesture
 * both restart from page 0 with the current state value, and the same scroll listener shows or
 * hides the back-to-top button.
 */
package com.minenix.book.module.timetable.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseFragment;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.BookTableVo;
import com.minenix.book.entity.CourseTableInfoVo;
import com.minenix.book.impl.LoadMoreWatcher;
import com.minenix.book.module.timetable.contract.BookTableContract;
import com.minenix.book.module.timetable.presenter.BookTablePresenter;
import com.minenix.book.module.timetable.view.adapter.BookTableAdapter;
import com.minenix.book.util.ClickUtils;

import java.util.List;

public class BookTableFragment extends BaseFragment implements BookTableContract.View {

    @BindView(R.id.tv_condition)
    TextView tvCondition;
    @BindView(R.id.recyclerview_book)
    RecyclerView recyclerviewBook;
    @BindView(R.id.image_to_top)
    ImageView imageToTop;
    @BindView(R.id.tv_book_num)
    TextView tvBookNum;

    @BindView(R.id.tv_name)
    TextView tvName;
    Unbinder unbinder;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    private BookTableContract.Presenter mPresent;
    private BookTableAdapter rankingTableAdapter;
    /**
     * Filter value sent with every page-0 request: 1 while the condition toggle is on, 0
     * otherwise.
     */
    private int state = 0;
    /**
     * Toggle flag behind state; it also picks the condition view's text colour and background.
     */
    private boolean is_check = false;

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_book_table;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        rankingTableAdapter = new BookTableAdapter(getActivity());
        recyclerviewBook.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerviewBook.setAdapter(rankingTableAdapter);
        // One listener serves both paging and the back-to-top button (see its onScrolled).
        recyclerviewBook.addOnScrollListener(mLoadMoreWatcher);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override

            public void onRefresh() {
                // The presenter is created in initData, so a refresh before that point requests
                // nothing.
                if (mPresent != null) {
                    mPresent.getTableList(0, state);
                    mPresent.getTableInfo();
                }
            }
        });
    }


    @Override
    protected void initData() {
        mPresent = new BookTablePresenter(this, new BaseModel());
        mPresent.getTableList(0, state);
    }

    /**
     * A field initializer, so the watcher exists before initView registers it as the scroll
     * listener.
     */
    private LoadMoreWatcher mLoadMoreWatcher = new LoadMoreWatcher() {
        @Override
        public void loadMore() {
            // Sets the watcher's loading status before asking the presenter for the next page;
            // loadFinish resets it through resetLoadingStatus.
            mLoadMoreWatcher.beginLoading();
            mPresent.getNextPage();
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
             // Shows the button once the estimated offset passes 100 px and hides it otherwise;
             // the visibility checks skip calls that would change nothing.
             if (getScollYDistance() > 100) {
                 if (imageToTop.getVisibility() != View.VISIBLE) {
                    imageToTop.setVisibility(View.VISIBLE);
                }

            } else {
                if (imageToTop.getVisibility() != View.GONE) {
                    imageToTop.setVisibility(View.GONE);
                }

            }

        }
    };

    /**
     * Estimates the vertical scroll offset as if every row were as tall as the first visible one:
     * rows above it times that height, plus how far that row has slid above the top edge. Example:
     * first visible position 3, height 50, top -20 gives 3*50+20 = 170, so the button shows.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerviewBook.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);//调用父方法初始化
        unbinder = ButterKnife.bind(this, v);//ButterKnife初始化
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views and detaches the click listeners set up in onCreateView.
        unbinder.unbind();
    }
    @Override
    public void showErrorView(String message) {
        super.showErrorView(message);
        // mRefreshLayout is null before binding and after unbind, so the spinner is only stopped
        // while views are bound.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }
    @OnClick({R.id.tv_condition, R.id.image_to_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_condition:
                // The toggle only changes when ClickUtils.isFastClick(1000) returns true;
                // otherwise the click is ignored.
                if (ClickUtils.isFastClick(1000)) {
                    is_check = !is_check;
                    tvCondition.setTextColor(getResources().getColor(is_check ? R.color.white : R.color.text_color_main));
                    tvCondition.setBackgroundResource(is_check ? R.drawable.table_check_true : R.drawable.table_check_false);
                    if (is_check) {
                        state = 1;
                    } else {
                        state = 0;
                    }
                    // Restarts the list at page 0 with the new filter value.
                    mPresent.getTableList(0, state);
                }
                break;
            case R.id.image_to_top:
                recyclerviewBook.smoothScrollToPosition(0);
                break;
        }
    }

    @Override
    public void onTableInfoSuccess(CourseTableInfoVo courseTableInfoVo) {
        // Any exception, e.g. from a null statistics object or year list, is printed and skips the
        // rest of this update.
        try {
            CourseTableInfoVo.StatisticsBean statistics = courseTableInfoVo.getStatistics();
            List<CourseTableInfoVo.StatisticsBean.YearGroupBean> year_group = statistics.getYear_group();
            StringBuilder tvUpdateTipsStr = new StringBuilder();
            // Entries are joined with a full-width comma, with none after the last, and a newline
            // follows every odd index so two entries share a line. Three groups give "A，B，\nC";
            // with two, the trailing newline is removed by trim.
            for (int i = 0; i < year_group.size(); i++) {
                CourseTableInfoVo.StatisticsBean.YearGroupBean bean = year_group.get(i);
                if (i == year_group.size() - 1)
                    tvUpdateTipsStr.append(bean.getData() + "年更新课程" + bean.getNum() + "节");
                else
                    tvUpdateTipsStr.append(bean.getData() + "年更新课程" + bean.getNum() + "节，");
                if (i % 2 != 0)
                    tvUpdateTipsStr.append("\n");

            }

            rankingTableAdapter.updateTips(tvUpdateTipsStr.toString().trim());
            tvBookNum.setText("研习社共有读书会" + statistics.getTotal() + "节，\n您已看" + statistics.getSee() + "节，还有" + statistics.getNoSee() + "节课程等待您观看");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTableListSuccess(List<BookTableVo> nftRankingModels) {
        // A null list is ignored and the adapter keeps its current rows.
        if (null != nftRankingModels) {
            rankingTableAdapter.notifyDataSetChanged(nftRankingModels);
        }
    }

    @Override
    public void loadFinish(boolean isLastPage) {
        // The summary is requested again after every finished page load, not only on refresh.
        mPresent.getTableInfo();
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        // Clears the watcher's loading status and records whether more pages exist; the adapter
        // receives the same flag.
        mLoadMoreWatcher.resetLoadingStatus(false, isLastPage);
        rankingTableAdapter.loadFinish(isLastPage);
    }

}
