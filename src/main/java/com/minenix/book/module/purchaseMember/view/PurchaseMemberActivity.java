/*
 * Runs the VIP membership purchase screen. It reads where the user came from out of the launch
 * extras and reports that to GrowingIO, then builds the presenter and the list adapter and asks
 * the presenter for the header image and the purchase options. The presenter answers through the
 * PurchaseContract.View callbacks, which fill the adapter and stop the refresh spinner. Tab clicks
 * in the adapter update the buy button text, and the buy button sends the user to phone binding or
 * to payment. EventBus subscriptions are registered in initView and removed in onDestroy, and
 * payment events reload the options or set the failed flag.
 */
package com.minenix.book.module.purchaseMember.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.AppUser;
import com.minenix.book.entity.PayEventVo;
import com.minenix.book.entity.VipPurchaseInfo;
import com.minenix.book.event.PaySuccessEvent;
import com.minenix.book.event.UpdateUserInfoEvent;
import com.minenix.book.impl.OnCompatClickListener;
import com.minenix.book.module.purchaseMember.contract.PurchaseContract;
import com.minenix.book.module.purchaseMember.presenter.PurchaseMemberPresenter;
import com.minenix.book.util.UserUtils;
import com.minenix.book.widget.dialog.LuckyCouponDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ARouter opens this screen by this path.
 */
@Route(path = "/sayxs/PurchaseMemberActivity")
public class PurchaseMemberActivity extends BaseActivity implements PurchaseContract.View {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.view_buy)
    TextView mTvBuy;
    private PurchaseAdapter mPurchaseAdapter;
    private PurchaseContract.Presenter mPresenter;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private VipPurchaseInfo mData;
    /**
     * Holds the source code read in initArgs; 0 to 5 map to source names in initData and
     * pageGioTrack, and any other value is reported as "未知".
     */
    private int mPageSource = 0;
    /**
     * Stays -1 in this class; it is handed to the adapter and to every presenter load.
     */
    private int mMediaDetailPageType = -1;

    @Override
    protected void initArgs() {
        super.initArgs();
        //页面来源 0 "我的" ，1 "课程"，2 "读书会"，3 自测，4 消息通知,5 待支付按钮,
        Intent intent = this.getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mPageSource = bundle.getInt("PAGE_FROM_SOURCE", 0);
            }
        }
    }

    @Override
    public void updatePurchaseListView(VipPurchaseInfo vipPurchaseInfoList) {
        this.mData = vipPurchaseInfoList;
        mPurchaseAdapter.updateData(vipPurchaseInfoList);
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        chageBuyText(0);
    }

    @Override
    public void showLuckyCouponDialog(VipPurchaseInfo vipPurchaseInfo) {
        LuckyCouponDialogFragment fragment = LuckyCouponDialogFragment
                .newInstance()
                .setCouponMessage(vipPurchaseInfo.getVipCoupon().getMessage());
        FragmentManager fragmentManager = getSupportFragmentManager();
        String tag = LuckyCouponDialogFragment.class.getSimpleName();
        fragment.show(fragmentManager, tag);
        VdsAgent.showDialogFragment(fragment, fragmentManager, tag);
    }

    @Override
    public void showCouponDialog() {
        //购买页面不显示
    }

    @Override
    public void updateHeadImage(String image) {
        mPurchaseAdapter.updateHead(image);
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_purchase_member;
    }

    @Override
    protected void initView(View view) {
        showTitleBar(false);
        setPageTitle(getString(R.string.purchase_member));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        try {
            // For example, mPageSource 2 sends shopping_source "读书会"; a JSONException from put is
            // only printed and setup continues.
            String sourceName = "";
            switch (mPageSource) {
                case 0:
                    sourceName = "我的";
                    break;
                case 1:
                    sourceName = "课程";
                    break;
                case 2:
                    sourceName = "读书会";
                    break;
                case 3:
                    sourceName = "自测";
                    break;
                case 4:
                    sourceName = "消息通知";
                    break;
                case 5:
                    sourceName = "待支付按钮";
                    break;
                default:
                    sourceName = "未知";
                    break;
            }
            GrowingIO.getInstance().setPageVariable(this, new JSONObject().put("shopping_source", sourceName));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The presenter must exist before the adapter and the refresh listener, since both call
        // into it.
        mPresenter = new PurchaseMemberPresenter(this, new BaseModel());
        mPurchaseAdapter = new PurchaseAdapter(this, mPresenter, mMediaDetailPageType);
        mPurchaseAdapter.setOnChangeTabClickListener(new OnCompatClickListener() {
            @Override
            public void onClick(View v, int position) {
                chageBuyText(position);
            }
        });
        mPurchaseAdapter.setOnBuyVipClickListener(new OnCompatClickListener() {
            @Override
            public void onClick(View v, int position) {
                buyVip();
            }
        });
        mRecyclerView.setAdapter(mPurchaseAdapter);
        mPresenter.getHeadImage();
        // The first load passes (false, true), while pull-to-refresh passes (false, false) and a
        // payment success passes (true, false).
        mPresenter.getPurchaseMemberSelect(mMediaDetailPageType, false, true);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getHeadImage();
                mPresenter.getPurchaseMemberSelect(mMediaDetailPageType, false, false);
            }


        });
    }

    /**
     * Sets the buy button text from the actionType and name of the role at position, e.g. position
     * 1 uses the second role; it does nothing when the roles list or that entry is null.
     */
    private void chageBuyText(int position) {
        if (mData.getRoles() != null
                && mData.getRoles().get(position) != null) {
            mTvBuy.setText(String.format(getString(R.string.purchase_buy_vip_immediately_format), mData.getRoles().get(position).getActionType(), mData.getRoles().get(position).getName()));
        }
    }

    @Override
    public void showErrorView(String errText) {
        super.showErrorView(errText);
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserInfoEvent(UpdateUserInfoEvent updateUserInfoEvent) {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @OnClick(R.id.back)
    public void back(View view) {
        finish();
    }

    @OnClick(R.id.view_buy)
    public void buy() {
        buyVip();
    }

    /**
     * A user with an empty phone is sent to BindPhoneActivity first; otherwise the role currently
     * selected in the adapter is passed as a Parcelable under "KEY_DATA" to PaySelectActivity.
     */
    private void buyVip() {
        AppUser appUser = UserUtils.readAppUser();
        if (TextUtils.isEmpty(appUser.getPhone())) {
            ARouter.getInstance()
                    .build("/sayxs/BindPhoneActivity")
                    .navigation();
        } else {
            ARouter.getInstance()
                    .build("/sayxs/PaySelectActivity")
                    .withParcelable("KEY_DATA", mPurchaseAdapter.getSelectedRole())
                    .navigation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PaySuccessEvent paySuccessEvent) {
        mPresenter.getPurchaseMemberSelect(mMediaDetailPageType, true, false);
    }

    @Override
    public void pageGioTrack() {
        try {
            String sourceName = "";
            switch (mPageSource) {
                case 0:
                    sourceName = "我的";
                    break;
                case 1:
                    sourceName = "课程";
                    break;
                case 2:
                    sourceName = "读书会";
                    break;
                case 3:
                    sourceName = "自测";
                    break;
                case 4:
                    sourceName = "消息通知";
                    break;
                case 5:
                    sourceName = "待支付按钮";
                    break;
                default:
                    sourceName = "未知";
                    break;
            }
            GrowingIO.getInstance().setPageVariable(this, new JSONObject().put("shopping_source", sourceName));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (failed == true) {

            failed = false;
            mData.getCourseLists();
            mPurchaseAdapter.getSelectedRole().getWhcover();
        }
    }

    /**
     * Set by onPayedState and checked, then cleared, in onResume.
     */
    boolean failed = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayedState(PayEventVo payEventVo) {
        if (payEventVo != null) {
            failed = payEventVo.isFailed();
        }
    }


}
