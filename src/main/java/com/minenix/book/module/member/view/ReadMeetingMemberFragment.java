/*
 * Shows one membership tier's status with a renew or buy button, and drives the pay flow for that
 * tier. initData creates the presenter, passes it the page type chosen in initArgs and loads
 * status; pull-to-refresh and login events reload it. Tapping the button either opens a route when
 * there is no token or opens a pay-type picker whose choice is sent to the presenter as an order.
 * Payment results arrive as EventBus events, registered in initView and unregistered in onDestroy.
 * On success a toast is shown, status is reloaded with the coupon dialog to follow, and a
 * PaySuccessEvent is posted.
 */
package com.minenix.book.module.member.view;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.minenix.book.R;
import com.minenix.book.alipayapi.AliPayResultEvent;
import com.minenix.book.base.mvp.BaseFragment;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.ExpireTimeVo;
import com.minenix.book.entity.MemberInfoVo;
import com.minenix.book.event.LoginSuccessEvent;
import com.minenix.book.event.PaySuccessEvent;
import com.minenix.book.module.member.contract.MemberContract;
import com.minenix.book.module.member.presenter.MemberPresenter;
import com.minenix.book.util.LogUtils;
import com.minenix.book.util.StringUtils;
import com.minenix.book.util.UserUtils;
import com.minenix.book.widget.dialog.CouponReceiveDialogFragment;
import com.minenix.book.widget.dialog.PaySelectDialogFragment;
import com.minenix.book.wxapi.WXPayResultEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 读书会
 */
public class ReadMeetingMemberFragment extends BaseFragment implements MemberContract.View {

    @BindView(R.id.btn_member_renew)
    public Button mMemberRenewBTN;
    @BindView(R.id.tv_remain_time_tips)
    public TextView mRemainTimeTipsTV;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_member_tips)
    protected TextView mTvMemberTips;

    /**
     * Set by initArgs before initData reads it; subclasses override initArgs to change the tier
     * that is queried.
     */
    protected int mPageType;
    public static final int PAGE_TYPE_BOOK_VIP = 0;
    public static final int PAGE_TYPE_VIP = 1;

    protected MemberContract.Presenter mPresenter;
    /**
     * Holds the last loaded status; onPayClick reads its product id and token when an order is
     * placed.
     */
    protected MemberInfoVo mMemberInfoVo;

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_readmeeting_member;
    }

    @Override
    protected void initArgs() {
        mPageType = PAGE_TYPE_BOOK_VIP;
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // The button and the remaining-time text stay hidden until a status load or the login
        // prompt reveals them.
        mMemberRenewBTN.setVisibility(View.GONE);
        mRemainTimeTipsTV.setVisibility(View.GONE);
        initMemberTips();
    }


    protected void initMemberTips() {
        mTvMemberTips.setText(StringUtils.fromHtml(getString(R.string.read_meeting_member_tips)));
    }


    @Override
    protected void initData() {
        mPresenter = new MemberPresenter(this, new BaseModel());
        mPresenter.setPageType(mPageType);
        // Passes false because this is a plain load, not a reload after payment, so no coupon
        // dialog follows.
        mPresenter.getMemberStatus(false);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getMemberStatus(false);
            }
        });
    }

    @Override
    public void showErrorView(String errMsg) {
        super.showErrorView(errMsg);
        // The null check covers callbacks that arrive after unbind has cleared the view fields;
        // stopping the spinner keeps a failed pull-to-refresh from spinning on.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void updateMemberView(MemberInfoVo data) {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mMemberInfoVo = data;
        mMemberRenewBTN.setVisibility(View.VISIBLE);
        // The button label comes from the server response, not from a local string.
        mMemberRenewBTN.setText(data.getButton());

        ExpireTimeVo expireTimeVo = data.getExpireTime();
        if (expireTimeVo != null) {
            String roleRemainTime = expireTimeVo.getRoleRemainTime();
            // The remaining-time line is shown only for a non-empty value; otherwise it keeps its
            // earlier visibility and text.
            if (!TextUtils.isEmpty(roleRemainTime)) {
                mRemainTimeTipsTV.setVisibility(View.VISIBLE);
                mRemainTimeTipsTV.setText(roleRemainTime);
            }
        }

        int status = data.getStatus();
        // Status 0 disables the button and gives it a grey background; any other value enables it
        // with a pink one.
        if (status == 0) {
            mMemberRenewBTN.setEnabled(false);
            mMemberRenewBTN.setBackgroundResource(R.drawable.shape_bg_grey_circle_rectangle_35);
        } else {
            mMemberRenewBTN.setEnabled(true);
            mMemberRenewBTN.setBackgroundResource(R.drawable.shape_bg_pink_circle_rectangle_35);
        }
    }

    @OnClick(R.id.btn_member_renew)
    public void onPayClick() {
        // With no token, the host is cast to MemberPermissionActivity to open the
        // /sayxs/WechatActivity route, so this fragment must live in that activity.
        if (TextUtils.isEmpty(UserUtils.readUserToken())) {
            ((MemberPermissionActivity) getActivity()).goNextActivity("/sayxs/WechatActivity");
        } else {
            PaySelectDialogFragment fragment = PaySelectDialogFragment.newInstance().setOnConfirmListener(new PaySelectDialogFragment.OnConfirmListener() {
                @Override
                public void onConfirm(int payType) {
                    // mMemberInfoVo was set by updateMemberView; payType comes from the picker and
                    // selects the pay client in the presenter.
                    mPresenter.order(mMemberInfoVo.getProductId(), mMemberInfoVo.getToken(), payType);
                }
            });
            FragmentManager childFragmentManager = getChildFragmentManager();
            String tag = PaySelectDialogFragment.class.getSimpleName();
            fragment.show(childFragmentManager, tag);
            // The dialog is shown on the child fragment manager, and the same show is then
            // reported to VdsAgent with identical arguments.
            VdsAgent.showDialogFragment(fragment, childFragmentManager, tag);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlipayResultEvent(AliPayResultEvent aliPayResultEvent) {
        if (aliPayResultEvent != null) {
            LogUtils.i(aliPayResultEvent.toString());
            // Either of these two result status strings counts as success; any other value,
            // including null, shows the failure toast.
            if (TextUtils.equals(aliPayResultEvent.getResultStatus(), "9000") || TextUtils.equals(aliPayResultEvent.getResultStatus(), "8000")) {
                handlePaySuccess();
            } else {
                Toast toast = Toast.makeText(getActivity(), R.string.pay_failed, Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        }
    }

    private void handlePaySuccess() {
        Toast toast = Toast.makeText(getActivity(), R.string.pay_success, Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
        // Passing true makes the presenter show the coupon dialog once the refreshed status
        // returns or fails.
        mPresenter.getMemberStatus(true);
        EventBus.getDefault().post(new PaySuccessEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayResultEvent(WXPayResultEvent wxPayResultEvent) {
        if (wxPayResultEvent != null) {
            LogUtils.i(wxPayResultEvent.toString());
            // Code 0 is the only success; every other code shows the failure toast.
            switch (wxPayResultEvent.getCode()) {
                case 0:
                    handlePaySuccess();
                    break;
                default:
                    Toast toast = Toast.makeText(getActivity(), R.string.pay_failed, Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
            }
        }
    }

    @Subscribe
    public void onLoginSuccessEvent(LoginSuccessEvent loginSuccessEvent) {
        // Starts the spinner by hand so that whichever callback ends the reload can stop it.
        mSwipeRefreshLayout.setRefreshing(true);
        mPresenter.getMemberStatus(false);
    }

    @Override
    public void showNeedLoginStatus() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mMemberRenewBTN.setVisibility(View.VISIBLE);
        // A tap on this label reaches onPayClick, which finds no token and opens the
        // WechatActivity route.
        mMemberRenewBTN.setText(getString(R.string.to_be_book_vip));
    }

    @Override
    public void showCouponDialog() {
        CouponReceiveDialogFragment fragment = CouponReceiveDialogFragment.newInstance();
        FragmentManager childFragmentManager = getChildFragmentManager();
        String tag = CouponReceiveDialogFragment.class.getSimpleName();
        fragment.show(childFragmentManager, tag);
        VdsAgent.showDialogFragment(fragment, childFragmentManager, tag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
