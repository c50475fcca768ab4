/*
 * Runs the home tab: a swipe-refreshable list of books loaded through ReadMeetingPresenter2, a
 * year/month popup that scrolls the list to a chosen date heading, and membership and invitation
 * dialogs. initView sets up the list, starts the refresh spinner, requests permissions and checks
 * the app version. initData then creates the other three presenters and fires their first
 * requests. The presenters answer through the contract callbacks below, which fill the adapter,
 * rebuild the date index held in mlist, listYears, popMeetingVos, myears and months, and decide
 * which dialog to show. Repeat dialogs are limited by storing DateUtils.getCurrentDate() under a
 * SpUtils key and skipping the dialog while the stored value equals today's.
 */
package com.minenix.book.module.home.view;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseFragment;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.AppUser;
import com.minenix.book.entity.AppVersion;
import com.minenix.book.entity.BooksVo;
import com.minenix.book.entity.CommonSingleVo;
import com.minenix.book.entity.PopMeetingVo;
import com.minenix.book.entity.ShareDataVo;
import com.minenix.book.entity.UserCenterVo;
import com.minenix.book.impl.LoadMoreWatcher;
import com.minenix.book.module.feedback.contract.ServiceContract;
import com.minenix.book.module.feedback.presenter.ServicePresenter;
import com.minenix.book.module.main.MainActivity;
import com.minenix.book.module.readmeeting.adapter.ReadMeetingAdapter2;
import com.minenix.book.module.readmeeting.contract.ReadMeetingContract;
import com.minenix.book.module.readmeeting.presenter.ReadMeetingPresenter2;
import com.minenix.book.module.usercenter.contract.InvateGiftContract;
import com.minenix.book.module.usercenter.contract.UpgradeContract;
import com.minenix.book.module.usercenter.presenter.InvateGiftPresenter;
import com.minenix.book.module.usercenter.presenter.UpgradePresenter;
import com.minenix.book.util.DateUtils;
import com.minenix.book.util.DensityUtil;
import com.minenix.book.util.ImageCustomUtils;
import com.minenix.book.util.SpUtils;
import com.minenix.book.util.StringUtils;
import com.minenix.book.util.ToastUtils;
import com.minenix.book.util.UserTypeUtils;
import com.minenix.book.widget.dialog.InvateFiveFragment;
import com.minenix.book.widget.dialog.InvateShareFragment;
import com.minenix.book.widget.dialog.OverVipFragment;
import com.minenix.book.widget.dialog.OverVipTipFragment;
import com.minenix.book.widget.popupwindow.MeetingPopAdapter;
import com.minenix.book.widget.popupwindow.common.CommonPopupWindow;
import com.minenix.book.widget.recyclerview.TopSmoothScroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeFragment extends BaseFragment implements ReadMeetingContract.View,
        ServiceContract.View, InvateGiftContract.View, SwipeRefreshLayout.OnRefreshListener,
        CommonPopupWindow.ViewInterface, UpgradeContract.View {
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private ReadMeetingAdapter2 mAdapter;

    @BindView(R.id.view_search)
    TextView viewSearch;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_search_time)
    TextView tv_search_time;
    @BindView(R.id.pop_view)
    View popView;

    /**
     * Created lazily in showDownPop and replaced by a new window each time the previous one is no
     * longer showing.
     */
    private CommonPopupWindow popupWindow;
    private UpgradeContract.Presenter mPresenterVersion;
    private InvateGiftContract.Presenter mPresenters;
    /**
     * Empty until update(CommonSingleVo) delivers a code URL, and passed to the share dialog
     * opened from the membership dialog.
     */
    private String imageUrl = "";
    /**
     * Flat date index: one entry per list row whose isShowDate() is true, holding the year part
     * and a MonthBean carrying the row's adapter position.
     */
    List<PopMeetingVo> mlist = new ArrayList<>();
    /**
     * Distinct year parts from mlist, used only as the grouping order when popMeetingVos is
     * rebuilt.
     */
    List<String> listYears = new ArrayList<>();
    private ReadMeetingContract.Presenter mPresenter;
    private ServiceContract.Presenter mServicePresenter;
    private MeetingPopAdapter yearAdapter;
    private MeetingPopAdapter monthAdapter;
    LinearLayoutManager layoutManager;
    private LinearSmoothScroller topSmoothScroller;

    /**
     * Begins loading before asking for the next page, so the watcher's loading state is set before
     * the request's result can arrive.
     */
    private LoadMoreWatcher mLoadMoreWatcher = new LoadMoreWatcher() {
        @Override
        public void loadMore() {
            mLoadMoreWatcher.beginLoading();
            mPresenter.getNextPageList();
        }
    };

    /**
     * 覆盖默认的布局id
     */
    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_read_meeting;
    }

    /**
     * Order matters: the layout manager is kept in a field because the popup's month clicks start
     * the smooth scroll through it.
     */
    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        setTitle();
        topSmoothScroller = new TopSmoothScroller(getActivity());
        layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new ReadMeetingAdapter2(getContext(), true, 0);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(this);
        // The spinner stays on until updateReadMeetingList or showErrorView turns it off.
        mRefreshLayout.setRefreshing(true);
        mPresenterVersion = new UpgradePresenter(this, new BaseModel());
        requestPermissions();
    }

    /**
     * All three permissions are requested together, but only the write-storage grant is checked
     * before asking.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
            .WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    private static int REQUEST_PERMISSION_CODE = 2;

    /**
     * 首先检测是否有权限，如果没有直接请求
     */
    private void requestPermissions() {
        // The check runs only on API levels above LOLLIPOP, so API 22 and up; on older levels no
        // request is made.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission
                    (getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(getActivity(),
                        PERMISSIONS_STORAGE,
                        REQUEST_PERMISSION_CODE);
            }
        }
        // Runs whether or not the permission dialog was shown, without waiting for its result.
        mPresenterVersion.checkAppVersion(true);
    }

    /**
     * Four requests start here. The presenters' answers come back through updateReadMeetingList,
     * updateShareData and the two update callbacks.
     */
    @Override
    protected void initData() {
        mPresenter = new ReadMeetingPresenter2(this, new BaseModel());
        mPresenter.getReadMeetingList();
        mPresenters = new InvateGiftPresenter(this, new BaseModel());
        mPresenters.getInvateData();
        mPresenters.getShareData();
        mServicePresenter = new ServicePresenter(this, new BaseModel());
        mServicePresenter.getAccount("past_vip_notice");
    }

    /**
     * The title bar belongs to MainActivity, so the home title and colours are reapplied each time
     * this fragment becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setTitle();
        }
    }

    /**
     * Casts the host to MainActivity, so this fragment can only be attached to that activity.
     */
    private void setTitle() {
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.showTitleBar(true);//显示标题栏
        mainActivity.showBackButton(false);
        mainActivity.showTitleBarLine(false);
        mainActivity.setPageTitle(getResources().getString(R.string.home));
        mainActivity.setPageTitleTextColor(ContextCompat.getColor(mainActivity, R.color.title_text_color));
        mainActivity.setTitleBarBackground(new ColorDrawable(ContextCompat.getColor(mainActivity, R.color.white)));
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup potv_title, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, potv_title, savedInstanceState);
        return view;
    }

    /**
     * Refreshes the adapter and rebuilds the whole popup index from scratch. A null list leaves
     * every index list empty, so the popup shows no rows.
     */
    @Override
    public void updateReadMeetingList(List<BooksVo> readMeetingList) {
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        mAdapter.updateData(readMeetingList);
        mlist.clear();
        listYears.clear();
        mAdapter.updateData(readMeetingList);
        if (readMeetingList != null) {
            for (int n = 0; n < readMeetingList.size(); n++) {
                // Only rows flagged to show a date become popup entries; n is the adapter position
                // the month entry will scroll to.
                if (readMeetingList.get(n).isShowDate()) {
                    BooksVo booksVo = readMeetingList.get(n);
                    String date = booksVo.getDate();
                    String month = getMonth(date);
                    PopMeetingVo.MonthBean monthBean = new PopMeetingVo.MonthBean(month, false, n);
                    String year = getYear(date);
                    mlist.add(new PopMeetingVo(year, monthBean));
                    // Keeps the first-seen order of years and drops duplicates.
                    if (!listYears.contains(year)) {
                        listYears.add(year);
                    }
                }
            }
            // Together with the reverse after the loop, the list is flipped twice. If years A then
            // B are seen, listYears becomes [B, A], popMeetingVos is built as [B, A], and then it
            // is reversed back to [A, B].
            Collections.reverse(listYears);
        }
        // Groups mlist by year. Each year keeps its months in list order, with new MonthBeans
        // copies that start unchecked.
        popMeetingVos.clear();
        for (String strYear : listYears) {
            List<PopMeetingVo.MonthBeans> monthBeanses = new ArrayList<>();
            for (int ns = 0; ns < mlist.size(); ns++) {
                if (strYear.equals(mlist.get(ns).getTitle())) {
                    monthBeanses.add(new PopMeetingVo.MonthBeans(mlist.get(ns).getMonthBean().getTitle(), false, mlist.get(ns).getMonthBean().getPosition()));
                }
            }
            popMeetingVos.add(new PopMeetingVo(strYear, monthBeanses));
        }
        Collections.reverse(popMeetingVos);

        // Each year row's position is its index i in popMeetingVos, which the year click handler
        // uses to look up that year's months.
        myears.clear();
        for (int i = 0; i < popMeetingVos.size(); i++) {
            myears.add(new PopMeetingVo.MonthBeans(popMeetingVos.get(i).getTitle(), false, i));
        }

    }

    /**
     * Takes the first five characters of the date as the year key; a date shorter than five
     * characters throws StringIndexOutOfBoundsException.
     */
    private String getYear(String strYear) {
        return strYear.substring(0, 5);
    }

    /**
     * Returns everything after the fifth character. For a seven-character date, the year key is
     * characters 0 to 4 and the month is the last two.
     */
    private String getMonth(String monthStr) {
        return monthStr.substring(5, monthStr.length());
    }

    @Override
    public void showEmptyView() {
    }

    /**
     * Checks mRefreshLayout for null because an error can be reported when no bound view is left.
     */
    @Override
    public void showErrorView(String error) {
        super.showErrorView(error);
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * isEndPage is passed straight to the adapter, which decides how its load-more footer ends.
     */
    @Override
    public void loadFinish(boolean isEndPage) {
        mAdapter.loadFinish(isEndPage);
    }

    /**
     * 会员剩余不超过3天时，每天提示一次即将到期
     */
    @Override
    public void updateUserProfileView(UserCenterVo userCenterVo) {
        // An empty remaining time counts as "0". A value that is not an integer shows nothing and
        // does not record today's date.
        if (userCenterVo != null) {
            AppUser user = userCenterVo.getUserInfo();
            if (user != null) {
                String timeStr = "";
                if (user.getVip_remain_time().isEmpty()) {
                    timeStr = "0";
                } else {
                    timeStr = user.getVip_remain_time();
                }

                int vipState = UserTypeUtils.getVipState();
                String dates = SpUtils.getString(getActivity(), "three_day_tips");
                String currentDate = DateUtils.getCurrentDate();
                boolean isInteger = StringUtils.isInteger(timeStr);
                if (isInteger) {
                    int i = Integer.parseInt(timeStr);
                    // Shows the tip only for VIP state 3, at most three days left, and a date
                    // stored under "three_day_tips" that is not today. For example, "2" days on a
                    // new day shows the dialog and stores today, so a second call that day is
                    // skipped.
                    if (vipState == 3 && i <= 3 && !currentDate.equals(dates)) {
                        SpUtils.putString(getActivity(), "three_day_tips", currentDate);
                        OverVipTipFragment overVipTipFragment = OverVipTipFragment.newInstance();
                        FragmentManager fragmentManager = getFragmentManager();
                        String tag = OverVipTipFragment.class.getSimpleName();
                        overVipTipFragment.show(fragmentManager, tag);
                        VdsAgent.showDialogFragment(overVipTipFragment, fragmentManager, tag);
                    }
                }
            }
        }

    }

    /**
     * 下拉刷新数据
     */
    @Override
    public void onRefresh() {
        // Resets the load-more watcher before reloading the first page, so paging starts over with
        // the new list.
        mLoadMoreWatcher.resetLoadingStatus(true, false);
        mPresenter.getReadMeetingList();
    }

    /**
     * 弹窗
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        // Called by CommonPopupWindow while it inflates the popup. Each opening builds new
        // adapters over the same myears and months lists, so check marks carry over between
        // openings.
        switch (layoutResId) {
            case R.layout.pop_readmetting:
                RecyclerView recyclerview_year = (RecyclerView) view.findViewById(R.id.recyclerview_year);
                RecyclerView recyclerview_months = (RecyclerView) view.findViewById(R.id.recyclerview_months);
                monthAdapter = new MeetingPopAdapter(months);
                recyclerview_months.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerview_months.setAdapter(monthAdapter);
                monthAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int i) {
                        // Clears every month check across all years, not just the visible year, so
                        // only one month is marked in the whole index.
                        for (PopMeetingVo popMeetingVo : popMeetingVos) {
                            for (PopMeetingVo.MonthBeans monthBeans : popMeetingVo.getMonthBeans()) {
                                monthBeans.setCheck(false);
                            }
                        }
                        // months holds the same objects as popMeetingVos (addAll copies the
                        // references), so this mark is still there when the year is shown again.
                        months.get(i).setCheck(true);
                        popupWindow.dismiss();
                        // Scrolls through TopSmoothScroller to the adapter position saved when the
                        // index was built, so the chosen date row is the target.
                        topSmoothScroller.setTargetPosition(months.get(i).getPosition());
                        layoutManager.startSmoothScroll(topSmoothScroller);
                    }
                });
                // Year rows come from myears. Clicking one replaces the contents of months with
                // that year's entries and refreshes both columns.
                yearAdapter = new MeetingPopAdapter(myears);
                recyclerview_year.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerview_year.setAdapter(yearAdapter);
                yearAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int i) {
                        for (PopMeetingVo.MonthBeans monthBeans : myears) {
                            monthBeans.setCheck(false);
                        }
                        myears.get(i).setCheck(true);
                        // i is both the row in myears and the index in popMeetingVos, because
                        // updateReadMeetingList builds myears in the same order.
                        List<PopMeetingVo.MonthBeans> lists = popMeetingVos.get(i).getMonthBeans();
                        months.clear();
                        months.addAll(lists);
                        monthAdapter.notifyDataSetChanged();
                        yearAdapter.notifyDataSetChanged();
                    }
                });
                break;
        }
    }

    /**
     * Year groups shown by the popup, rebuilt on every list update.
     */
    List<PopMeetingVo> popMeetingVos = new ArrayList<>();
    private List<PopMeetingVo.MonthBeans> myears = new ArrayList<>();
    /**
     * The months column's data. It is empty until a year is clicked, and it is not cleared when
     * the list reloads.
     */
    private List<PopMeetingVo.MonthBeans> months = new ArrayList<>();

    /**
     * 点击弹出pop
     */
    public void showDownPop(View view) {
        int screenHeight = DensityUtil.getScreenHeight(getActivity());
        // Builds a new popup only when none exists or the current one is not showing, so a second
        // tap while it is open does nothing.
        if (popupWindow == null || !popupWindow.isShowing()) {
            popupWindow = new CommonPopupWindow.Builder(getActivity())
                    .setView(R.layout.pop_readmetting)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight / 2)
                    .setViewOnclickListener(HomeFragment.this)
                    .setOutsideTouchable(true)
                    .create();
            popupWindow.showAsDropDown(view);
            // Reports the drop-down to the VdsAgent SDK after it is shown, in the same way as the
            // dialog calls below.
            VdsAgent.showAsDropDown((PopupWindow) popupWindow, view);
        }
    }

    /**
     * The time label opens the date popup anchored under popView, not under the label that was
     * tapped.
     */
    @OnClick({R.id.view_search, R.id.tv_search_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_search:
                ARouter.getInstance().build("/sayxs/ReadSearchActivity").navigation();
                break;
            case R.id.tv_search_time:
                showDownPop(popView);
                break;
        }
    }

    @Override
    public void controlJump(AppVersion appVersion) {
    }

    /**
     * A null result keeps the previous imageUrl, which starts out empty.
     */
    @Override
    public void update(CommonSingleVo data) {
        if (data != null) {
            imageUrl = data.getCode_url();
        }
    }

    @Override
    public void updateShareData(List<ShareDataVo.ListBean> listBeans) {
        // Five or more share entries open the invitation dialog. Fewer go straight to loading the
        // user profile, so either way the profile, and with it the VIP expiry tip, is requested.
        if (listBeans != null && listBeans.size() > 4) {
            InvateFiveFragment invateFiveFragment = InvateFiveFragment.newInstance().setInvateFiveListenner(new InvateFiveFragment.InvateFiveListenner() {
                @Override
                public void invateState(boolean giveup) {
                    // The profile is reloaded whichever choice is made in the dialog; the VIP
                    // claim is sent only when the offer was not given up.
                    mPresenter.getUserProfileInfo();
                    if (!giveup) {
                        mPresenters.receiveVip();
                    }
                }
            });
            FragmentManager fragmentManager = getFragmentManager();
            String tag = InvateFiveFragment.class.getSimpleName();
            invateFiveFragment.show(fragmentManager, tag);
            VdsAgent.showDialogFragment(invateFiveFragment, fragmentManager, tag);
            ((MainActivity) getActivity()).readInvateInfo(true);
        } else {
            mPresenter.getUserProfileInfo();
        }
    }

    /**
     * Shows the returned message and tells MainActivity to clear the invitation state set when the
     * invitation dialog opened.
     */
    @Override
    public void receiverSuccess(String dataString) {
        ToastUtils.showToast(dataString);
        ((MainActivity) getActivity()).readInvateInfo(false);

    }

    /**
     * 弹窗逻辑
     */
    @Override
    public void update(String flag) {
        // Shows the membership dialog only for VIP state 1 with flag "1", at most once per date
        // stored under "not_vip_day_tips".
        int state = UserTypeUtils.getVipState();
        String dates = SpUtils.getString(getActivity(), "not_vip_day_tips");
        String currentDate = DateUtils.getCurrentDate();
        if (state == 1) {
            try {
                // The date is stored before the dialog is shown, so a failure while showing it
                // still suppresses the dialog for the rest of that day.
                if (flag.equals("1") && !currentDate.equals(dates)) {
                    SpUtils.putString(getActivity(), "not_vip_day_tips", currentDate);
                    OverVipFragment overVipFragment = OverVipFragment.newInstance().setWriteAddressListenner(new OverVipFragment.GoLuckListenner() {
                        @Override
                        public void toShare() {
                            InvateShareFragment invateShareFragment = InvateShareFragment.newInstance();
                            // The share dialog gets imageUrl as it is at the moment the share is
                            // tapped. Saving writes the bitmap to the photo library, shows a toast
                            // and closes the dialog.
                            InvateShareFragment shareFragment = invateShareFragment.setBitmap(imageUrl).setOnSaveListenner(new InvateShareFragment.OnSaveListenner() {
                                @Override
                                public void onSave(Bitmap bitmap) {
                                    ImageCustomUtils.saveImageToPhotos(getActivity(), bitmap);
                                    ToastUtils.showLongToast("保存成功");
                                    invateShareFragment.dismiss();
                                }

                            }).setOnShareTypeListenner(new InvateShareFragment.onShareTypeListenner() {
                                @Override
                                public void onShare() {
                                    mPresenters.shareSuccess();
                                }
                            });
                            // The share dialog goes through the child fragment manager, while the
                            // membership dialog above it uses getFragmentManager().
                            FragmentManager childFragmentManager = getChildFragmentManager();
                            String shareTag = InvateShareFragment.class.getSimpleName();
                            shareFragment.show(childFragmentManager, shareTag);
                            VdsAgent.showDialogFragment(shareFragment, childFragmentManager, shareTag);
                        }
                    });
                    FragmentManager fragmentManager = getFragmentManager();
                    String tag = OverVipFragment.class.getSimpleName();
                    overVipFragment.show(fragmentManager, tag);
                    VdsAgent.showDialogFragment(overVipFragment, fragmentManager, tag);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
