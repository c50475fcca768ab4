/*
 * Shows the reading-meeting list in a swipe-to-refresh RecyclerView and offers a year/month
 * drop-down that jumps to a dated row. The presenter pushes each loaded list into
 * updateReadMeetingList, which fills the adapter and also rebuilds the shared index state: mlist,
 * listYears, popMeetingVos and myears. The time button opens the popup, and getChildView builds a
 * year column over myears and a month column over months. Tapping a year copies that year's month
 * entries into months. Tapping a month smooth-scrolls the main list to the row index stored for
 * it, and the search view routes to the search screen.
 */
package com.minenix.book.module.readmeeting;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.BooksVo;
import com.minenix.book.entity.PopMeetingVo;
import com.minenix.book.entity.UserCenterVo;
import com.minenix.book.impl.LoadMoreWatcher;
import com.minenix.book.module.readmeeting.adapter.ReadMeetingAdapter2;
import com.minenix.book.module.readmeeting.contract.ReadMeetingContract;
import com.minenix.book.module.readmeeting.presenter.ReadMeetingPresenter2;
import com.minenix.book.util.DensityUtil;
import com.minenix.book.widget.popupwindow.MeetingPopAdapter;
import com.minenix.book.widget.popupwindow.common.CommonPopupWindow;
import com.minenix.book.widget.recyclerview.TopSmoothScroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.TreeSet;
import java.util.List;
import java.util.Set;

/**
 * 悦读会activity
 */
@Route(path = "/sayxs/ReadMeetingActivity")
public class ReadMeetingActivity extends BaseActivity implements ReadMeetingContract.View,
        SwipeRefreshLayout.OnRefreshListener, CommonPopupWindow.ViewInterface {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.view_search)
    TextView viewSearch;
    @BindView(R.id.tv_search_time)
    TextView tv_search_time;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.pop_view)
    View popView;
    private ReadMeetingAdapter2 mAdapter;
    /**
     * Created in initData, not initView; onRefresh and the load-more callback dereference it, so
     * neither may run before initData.
     */
    private ReadMeetingContract.Presenter mPresenter;
    /**
     * 加载从列表
     */
    private LoadMoreWatcher mLoadMoreWatcher = new LoadMoreWatcher() {
        @Override
        public void loadMore() {
            mLoadMoreWatcher.beginLoading();
            mPresenter.getNextPageList();
        }
    };

    private CommonPopupWindow popupWindow;
    /**
     * One scroller instance serves every month jump; its target position is set again before each
     * startSmoothScroll.
     */
    private LinearSmoothScroller topSmoothScroller;
    /**
     * Kept as a field because the month click handler starts the smooth scroll on it.
     */
    LinearLayoutManager layoutManager;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_read_meeting;
    }

    @Override
    protected void initView(View contentView) {
        showTitleBar(false);
        topSmoothScroller = new TopSmoothScroller(this);
        layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        // Passes the fragment's PAGE_TYPE_READ_MEETING_LIST constant (0), so this adapter gets the
        // same page type as the fragment's main list.
        mAdapter = new ReadMeetingAdapter2(getContext(), true, ReadMeetingFragment.PAGE_TYPE_READ_MEETING_LIST);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(this);
        // Starts the spinner for the first load requested in initData; updateReadMeetingList turns
        // it off.
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    protected void initData() {
        mPresenter = new ReadMeetingPresenter2(this, new BaseModel());
        // Requests the first page; the result arrives through updateReadMeetingList.
        mPresenter.getReadMeetingList();
    }

    @Override
    public void onRefresh() {
        // Resets the load-more watcher before the first page is fetched again.
        mLoadMoreWatcher.resetLoadingStatus(true, false);
        mPresenter.getReadMeetingList();
    }

    @Override
    public void updateUserProfileView(UserCenterVo userCenterVo) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields and wires the @OnClick handler on this
        // Activity.
        ButterKnife.bind(this);

    }

    @Override
    public void updateReadMeetingList(List<BooksVo> booksVoList) {
        // The null check covers a callback that arrives when the view is not bound, and the
        // spinner is only stopped if it is running.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        mAdapter.updateData(booksVoList);
        mAdapter.updateData(booksVoList);
        // rebuild the year/month index from the current list
        mlist.clear();
        // All index structures are cleared so that a refresh replaces the previous index instead
        // of appending to it.
        listYears.clear();
        popMeetingVos.clear();
        // A null list leaves the index empty; the adapter has already received it above.
        if (booksVoList != null) {
            for (int i = 0; i < booksVoList.size(); i++) {
                // Only rows flagged isShowDate become jump targets, and each one stores its index
                // i in booksVoList as the scroll position. That index stays valid only while the
                // adapter holds this same list.
                if (booksVoList.get(i).isShowDate()) {
                    BooksVo booksVo = booksVoList.get(i);
                    // getYear and getMonth need a date of at least five characters; a shorter or
                    // null date throws here.
                    String code = booksVo.getDate();
                    PopMeetingVo.MonthBean m = new PopMeetingVo.MonthBean(getMonth(code), false, i);
                    mlist.add(new PopMeetingVo(getYear(code), m));
                    // listYears is a TreeSet, so repeated years collapse to one entry and
                    // iteration runs in ascending string order.
                    listYears.add(getYear(code));
                }
            }
        }
        // For each distinct year, the inner scan collects that year's months in list order, giving
        // one PopMeetingVo per year with its own MonthBeans children. The cost grows with the
        // number of years times the number of dated rows.
        for (String get : listYears) {
            List<PopMeetingVo.MonthBeans> children = new ArrayList<>();
            for (int i = 0; i < mlist.size(); i++) {
                if (get.equals(mlist.get(i).getTitle())) {
                    children.add(new PopMeetingVo.MonthBeans(mlist.get(i).getMonthBean().getTitle(), false, mlist.get(i).getMonthBean().getPosition()));
                }
            }
            popMeetingVos.add(new PopMeetingVo(get, children));
        }

        // Reversing puts the greatest year string first. Example: with years "2018-" and "2019-",
        // the set iterates 2018-, 2019-, and after the reverse popMeetingVos is [2019-, 2018-].
        Collections.reverse(popMeetingVos);
        myears.clear();
        // Each year entry's position is its index in popMeetingVos, which the year click handler
        // uses to fetch that year's months, so myears must be built after the reverse. Continuing
        // the example: myears becomes [("2019-",0), ("2018-",1)].
        for (int i = 0; i < popMeetingVos.size(); i++) {
            myears.add(new PopMeetingVo.MonthBeans(popMeetingVos.get(i).getTitle(), false, i));
        }


    }

    /**
     * Flat list of (year, month) pairs, one per dated row, used only as input for the grouping
     * loop.
     */
    List<PopMeetingVo> mlist = new ArrayList<PopMeetingVo>();
    Set<String> listYears = new TreeSet<>();
    /**
     * Years with their month children, greatest year first after updateReadMeetingList; both popup
     * click handlers read it.
     */
    List<PopMeetingVo> popMeetingVos = new ArrayList<>();

    private String getYear(String code) {

        // Takes the first five characters as the year part; a date such as "2019-07" gives
        // "2019-".
        return code.substring(0, 5);
    }

    private String getMonth(String code) {

        // Takes everything from index 5 to the end, the counterpart of getYear's split; "2019-07"
        // gives "07".
        return code.substring(5, code.length());
    }

    private MeetingPopAdapter monthAdapter;
    private MeetingPopAdapter yearAdapter;
    private List<PopMeetingVo.MonthBeans> myears = new ArrayList<>();
    /**
     * Starts empty, so the month column shows nothing until a year is tapped. The year click fills
     * it with references to that year's MonthBeans, so checking a month here also marks the same
     * object inside popMeetingVos.
     */
    private List<PopMeetingVo.MonthBeans> months = new ArrayList<>();

    @Override
    public void showEmptyView() {
    }

    @Override
    public void loadFinish(boolean endFlag) {
        // Passes the end flag only to the adapter; the load-more watcher is not reset here.
        mAdapter.loadFinish(endFlag);
    }

    @OnClick({R.id.iv_back, R.id.view_search, R.id.tv_search_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.view_search:
                // Opens the search screen by its ARouter path, the same path ReadSearchActivity
                // declares.
                ARouter.getInstance().build("/sayxs/ReadSearchActivity").navigation();
                break;
            case R.id.tv_search_time:
                // Anchors the popup to popView rather than to the tapped text.
                showDownPop(popView);
                break;

        }
    }

    public void showDownPop(View anchor) {
        // The popup is half the screen tall, e.g. 1000 px on a 2000 px screen.
        int height = DensityUtil.getScreenHeight(this);
        // A new popup is built unless one is currently showing, so a second tap while it is open
        // does nothing.
        if (popupWindow == null || !popupWindow.isShowing()) {
            // setViewOnclickListener(this) hands the inflated layout back through getChildView,
            // where both columns are wired.
            popupWindow = new CommonPopupWindow.Builder(this)
                    .setView(R.layout.pop_readmetting)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, height / 2)
                    .setViewOnclickListener(this)
                    .setOutsideTouchable(true)
                    .create();
            popupWindow.showAsDropDown(anchor);
            VdsAgent.showAsDropDown((PopupWindow) popupWindow, anchor);
        }
    }


    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId) {
            // Only the popup layout built in showDownPop is handled; any other id gets no setup.
            case R.layout.pop_readmetting:
                final RecyclerView recyclerview_year = (RecyclerView) view.findViewById(R.id.recyclerview_year);
                final RecyclerView recyclerview_months = (RecyclerView) view.findViewById(R.id.recyclerview_months);
                // The month adapter wraps the shared months list directly, so changes to that list
                // appear after notifyDataSetChanged.
                monthAdapter = new MeetingPopAdapter(months);
                recyclerview_months.setLayoutManager(new LinearLayoutManager(ReadMeetingActivity.this));
                recyclerview_months.setAdapter(monthAdapter);
                monthAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Unchecks every month of every year, not just the shown year, so at most
                        // one month stays checked across the popup.
                        for (PopMeetingVo popMeetingVo : popMeetingVos) {
                            List<PopMeetingVo.MonthBeans> list = popMeetingVo.getMonthBeans();
                            for (PopMeetingVo.MonthBeans monthBeans : list) {
                                monthBeans.setCheck(false);
                            }
                        }
                        months.get(position).setCheck(true);
                        // The popup closes, then the main list smooth-scrolls to the row index
                        // that was stored for this month when the index was built.
                        popupWindow.dismiss();

                        topSmoothScroller.setTargetPosition(months.get(position).getPosition());
                        layoutManager.startSmoothScroll(topSmoothScroller);

                    }
                });


                //展示两个列表了
                yearAdapter = new MeetingPopAdapter(myears);
                recyclerview_year.setLayoutManager(new LinearLayoutManager(ReadMeetingActivity.this));
                recyclerview_year.setAdapter(yearAdapter);
                yearAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        // Only the tapped year stays checked; both adapters are notified below so
                        // that both columns redraw.
                        for (PopMeetingVo.MonthBeans monthBeans : myears) {
                            monthBeans.setCheck(false);
                        }
                        myears.get(position).setCheck(true);
                        // position indexes popMeetingVos directly, which relies on myears and
                        // popMeetingVos sharing the same order.
                        final List<PopMeetingVo.MonthBeans> children = popMeetingVos.get(position).getMonthBeans();
                        months.clear();
                        months.addAll(children);

                        // Both adapters are refreshed because the checked year changed and the
                        // months list was replaced in place.
                        monthAdapter.notifyDataSetChanged();
                        yearAdapter.notifyDataSetChanged();


                    }
                });

                break;

        }

    }


}
