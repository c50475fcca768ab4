/*
 * Reuses the ReadMeetingMemberFragment flow for the VIP tier. A different page type makes the
 * presenter query the general VIP status endpoint, and the tier has its own layout, tips text and
 * login label, with no coupon dialog after payment.
 */
package com.minenix.book.module.member.view;

import android.os.Bundle;
import android.view.View;

import com.minenix.book.R;
import com.minenix.book.util.StringUtils;

/**
 * VIP会员
 */
public class VIPMemberFragment extends ReadMeetingMemberFragment {
    @Override
    protected void initArgs() {
        mPageType = PAGE_TYPE_VIP;
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_vip_member;
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        super.initView(root, savedInstanceState);
    }

    @Override
    protected void initMemberTips() {
        mTvMemberTips.setText(StringUtils.fromHtml(getString(R.string.vip_member_tips)));
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void showNeedLoginStatus() {
        mMemberRenewBTN.setVisibility(View.VISIBLE);
        mMemberRenewBTN.setText(getString(R.string.to_be_vip));
    }

    /**
     * Left empty, so a successful payment on this tab only reloads status.
     */
    @Override
    public void showCouponDialog() {

    }
}
