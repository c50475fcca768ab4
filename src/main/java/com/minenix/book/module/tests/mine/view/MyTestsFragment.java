/*
 * Shows one status page of the user's joined tests and feeds results into MyTestsAdapter. It
 * builds a MyTestsPresenter and reloads the list on start, on pull-to-refresh, after a delete and
 * when a TestsEvent arrives. Item clicks from the adapter open a test, prompt a VIP purchase, or
 * confirm and delete a record. initView and initData rely on the status and presenter set in
 * initArgs. The EventBus registration made there is undone in onDestroy.
 */
package com.minenix.book.module.tests.mine.view;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseFragment;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.AppUser;
import com.minenix.book.entity.TestsMine;
import com.minenix.book.event.TestsEvent;
import com.minenix.book.impl.OnCompatClickListener;
import com.minenix.book.module.tests.mine.contract.MyTestsContract;
import com.minenix.book.module.tests.mine.presenter.MyTestsPresenter;
import com.minenix.book.util.UIUtils;
import com.minenix.book.util.UserUtils;
import com.minenix.book.widget.dialog.BuyVipDialogFragment;
import com.minenix.book.widget.dialog.ConfirmDeleteBankFragment;
import com.minenix.book.widget.recyclerview.SimpleItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyTestsFragment extends BaseFragment implements MyTestsContract.View {
    private static final String MY_TESTS_STATUS = "MY_TESTS_STATUS";

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_tests_view)
    View mEmptyView;

    /**
     * Status passed to newInstance (1, 2 or 0) and forwarded to every list request.
     */
    private int mTestsStatus;
    private MyTestsAdapter mAdapter;
    private List<TestsMine> mData;
    private MyTestsContract.Presenter mPresenter;

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_my_tests;
    }

    public static MyTestsFragment newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt(MY_TESTS_STATUS, status);
        MyTestsFragment fragment = new MyTestsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initArgs() {
        // The status comes from the Bundle built in newInstance, so instances should be created
        // through that factory.
        mTestsStatus = getArguments().getInt(MY_TESTS_STATUS);
        mPresenter = new MyTestsPresenter(this, new BaseModel());

        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        // The spinner starts on so the first load from initData shows progress; the bind, error
        // and empty callbacks each turn it off again.
        mRefreshLayout.setRefreshing(true);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getMyTestsData(mTestsStatus);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        SimpleItemDecoration itemDecoration = new SimpleItemDecoration(UIUtils.dip2px(getContext(), 12));
        mRecyclerView.addItemDecoration(itemDecoration);

        mAdapter = new MyTestsAdapter(getContext());
        mAdapter.setGoTestsClickListener(new OnCompatClickListener() {
            @Override
            public void onClick(View view, int position) {
                AppUser appUser = UserUtils.readAppUser();
                // Users with an empty VIP field get the purchase dialog instead of the test; its
                // buy button routes to the membership page with a PAGE_FROM_SOURCE extra.
                if(TextUtils.isEmpty(appUser.getUserVip())){
                    BuyVipDialogFragment fragment = BuyVipDialogFragment.newInstance()
                            .setOnBuyListener(new BuyVipDialogFragment.OnBuyListener() {
                                @Override
                                public void onBuyVip() {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("PAGE_FROM_SOURCE", 0x3);
                                    ARouter.getInstance().build("/sayxs/PurchaseMemberActivity").with(bundle).navigation();
                                }
                            })
                            .setTipsText(getString(R.string.buy_vip_for_tests_unfinished_tips));
                    FragmentManager childFragmentManager = getChildFragmentManager();
                    String simpleName = BuyVipDialogFragment.class.getSimpleName();
                    fragment.show(childFragmentManager, simpleName);
                    VdsAgent.showDialogFragment(fragment, childFragmentManager, simpleName);
                } else {
                    // The position is the holder's adapter position and indexes the list last
                    // bound by bindMyTestsData.
                    if(mData != null){
                        ARouter.getInstance().build("/sayxs/TestsInfoActivity")
                                .withString("TESTS_ID", mData.get(position).getTestsId())
                                .withString("JOIN_ID", mData.get(position).getId())
                                .navigation();
                    }
                }
            }
        });
        mAdapter.setmDeleteListenner(new OnCompatClickListener() {
            @Override
            public void onClick(View v, int position) {
                // The record id is held as a string and parsed to int only when the user confirms,
                // so a non-numeric id would throw NumberFormatException there.
                final String testId = mData.get(position).getId();
                ConfirmDeleteBankFragment fragment = ConfirmDeleteBankFragment.newInstance()
                        .setcontent("确认删除该自测记录吗？删除后不可恢复")
                        .setOnConfirmListener(new ConfirmDeleteBankFragment.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The item is looked up when the dialog opens, so a reload while
                                // it is open does not change which record is deleted.
                                mPresenter.deleteTest(Integer.parseInt(testId));
                            }
                        });
                FragmentManager fragmentManager = getFragmentManager();
                String simpleName = ConfirmDeleteBankFragment.class.getSimpleName();
                fragment.show(fragmentManager, simpleName);
                VdsAgent.showDialogFragment(fragment, fragmentManager, simpleName);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mPresenter.getMyTestsData(mTestsStatus);
    }

    @Override
    public void bindMyTestsData(List<TestsMine> data) {
        mData = data;
        // Hides any empty view left by an earlier empty result; the adapter receives the same list
        // object that mData now holds.
        mEmptyView.setVisibility(View.GONE);
        mRefreshLayout.setRefreshing(false);
        mAdapter.notifyDataSetChanged(data);
    }

    @Override
    public void showErrorView(String errorMessage) {
        super.showErrorView(errorMessage);
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
        mRefreshLayout.setRefreshing(false);
        // Clears the adapter so old rows do not remain behind the empty view; only the footer row
        // stays counted.
        mAdapter.notifyItemAllRemoved();
    }

    @Override
    public void deleteSuccess() {
        // A successful delete reloads the whole list for this status rather than removing the row
        // locally.
        mPresenter.getMyTestsData(mTestsStatus);
    }

    @OnClick(R.id.tv_check_more_tests)
    public void checkMoreTests(){
        ARouter.getInstance().build("/sayxs/TestsListActivity").navigation();
    }
    @Subscribe
    public void onTestsSuccessEvent(TestsEvent testsEvent){
        // Any TestsEvent posted on the default EventBus reloads this page, and every registered
        // tab fragment reacts the same way.
        showLoadingView();
        mPresenter.getMyTestsData(mTestsStatus);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering balances the register call in initArgs, so a destroyed fragment stops
        // receiving events.
        EventBus.getDefault().unregister(this);
    }
}
