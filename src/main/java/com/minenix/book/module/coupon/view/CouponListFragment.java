/*
 * Shows the coupons for one status in a pull-to-refresh list. The status comes from the fragment
 * arguments set in newInstance. The fragment owns a CouponPresenter, asks it for data on start, on
 * pull and on refreshData, and implements its view callbacks. Each callback stops the refresh
 * spinner and then shows the list, the empty layout or the error. The claim button checks VIP
 * status first. After a claim succeeds, the host activity reloads every tab.
 */
package com.minenix.book.module.coupon.view;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseFragment;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.AppUser;
import com.minenix.book.entity.CouponVo;
import com.minenix.book.module.coupon.contract.CouponContract;
import com.minenix.book.module.coupon.presenter.CouponPresenter;
import com.minenix.book.util.UserUtils;
import com.minenix.book.widget.dialog.CouponNotVipDialogFragment;

import java.util.List;

/**
 * 优惠券Fragment
 */

public class CouponListFragment extends BaseFragment implements CouponContract.View {

    /**
     * Bundle key for the coupon status, written by newInstance and read in initArgs.
     */
    private static final String STATUS = "STATUS";
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_coupon_view)
    View mEmptyView;
    //优惠券状态
    private int mStatus;
    private CouponPresenter mPresenter;
    private CouponListAdapter mAdapter;

    /**
     * The status lives in the arguments so the fragment can be rebuilt by the system with the same
     * status. Values 0 to 2 are the only ones the presenter requests.
     */
    public static CouponListFragment newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt(STATUS, status);
        CouponListFragment fragment = new CouponListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_coupon_list;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new CouponListAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the same status this fragment was made for.
                mPresenter.getCouponData(mStatus);
            }
        });
        // The spinner starts before the first load so the user sees loading until a callback turns
        // it off.
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    protected void initArgs() {
        // getArguments is only non-null when the fragment was made through newInstance.
        mStatus = getArguments().getInt(STATUS);
        mPresenter = new CouponPresenter(this, new BaseModel());
    }

    @Override
    protected void initData() {
        mPresenter.getCouponData(mStatus);
    }

    @OnClick(R.id.tv_coupon_use_instruction)
    public void receiveCoupon() {
        AppUser appUser = UserUtils.readAppUser();
        // An empty or null VIP field counts as not VIP, and those users get an upgrade prompt
        // instead of a claim request.
        if (TextUtils.isEmpty(appUser.getUserVip())) {
            //不是vip会员，提示开通vip领取
            CouponNotVipDialogFragment couponNotVipDialogFragment = CouponNotVipDialogFragment.newInstance();
            FragmentManager childFragmentManager = getChildFragmentManager();
            String simpleName = CouponNotVipDialogFragment.class.getSimpleName();
            couponNotVipDialogFragment.show(childFragmentManager, simpleName);
            VdsAgent.showDialogFragment(couponNotVipDialogFragment, childFragmentManager, simpleName);
        } else {
            mPresenter.receiveCoupon();
        }
    }

    @Override
    public void updateCouponData(List<CouponVo> data) {
        mEmptyView.setVisibility(View.GONE);
        mRefreshLayout.setRefreshing(false);
        // The adapter receives the list already stamped with local status by the presenter.
        mAdapter.notifyDataSetChanged(data);
    }

    @Override
    public void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
        mRefreshLayout.setRefreshing(false);
        // The adapter is also cleared so rows from an earlier load don't stay behind the empty
        // layout.
        mAdapter.notifyItemAllRemoved();
    }

    @Override
    public void onReceiveCouponSuccess() {
        Toast toast = Toast.makeText(getContext(), R.string.coupon_receive_success, Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
        //刷新数据
        ((CouponListActivity) getActivity()).refreshData();
    }

    @Override
    public void showErrorView(String errorMessage) {
        super.showErrorView(errorMessage);
        // This is the only callback that checks the refresh layout for null before stopping the
        // spinner.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // The spinner is shown first because this reload isn't started by a pull gesture.
        mRefreshLayout.setRefreshing(true);
        mPresenter.getCouponData(mStatus);
    }
}
