/*
 * Shows a full-screen notice that membership is about to end and routes to other screens itself.
 * onCreateView reads the stored user through UserUtils.readAppUser; if a remaining-time value
 * exists, it formats it into tv_over_time. The buy and invite buttons each navigate with ARouter
 * by path and then dismiss, and the dismiss area only dismisses. No listener is involved, so
 * callers only create and show it.
 */
package com.minenix.book.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.minenix.book.R;
import com.minenix.book.entity.AppUser;
import com.minenix.book.util.UserUtils;

/**
 * 会员即将到期提示：显示剩余天数，可去续费或去邀请好友。
 */
public class OverVipTipFragment extends DialogFragment {
    @BindView(R.id.tv_buy_vip)
    TextView tv_buy_vip;
    @BindView(R.id.tv_invate)
    TextView tv_invate;
    @BindView(R.id.tv_over_time)
    TextView tv_over_time;
    private Unbinder mUnbinder;

    public static OverVipTipFragment newInstance() {
        return new OverVipTipFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_fragment_over_vip_tip, container, false);
        mUnbinder = ButterKnife.bind(this, contentView);
        AppUser appUser = UserUtils.readAppUser();
        // 没有剩余天数时保留布局里的“您的会员即将到期”
        if (appUser != null && !TextUtils.isEmpty(appUser.getVip_remain_time())) {
            // The remaining-time string is passed as-is to the format resource
            // widget_over_vip_remain_days and is not parsed as a number.
            tv_over_time.setText(getString(R.string.widget_over_vip_remain_days, appUser.getVip_remain_time()));
        }
        return contentView;
    }

    @OnClick(R.id.tv_buy_vip)
    public void onBuyViewClicked() {
        Bundle bundle = new Bundle();
        // Passes the value 5 to the purchase page under the key PAGE_FROM_SOURCE; the receiving
        // screen reads it by that key.
        bundle.putInt("PAGE_FROM_SOURCE", 5);
        ARouter.getInstance().build("/sayxs/PurchaseMemberActivity").with(bundle).navigation();
        // Navigation starts before dismiss, so the route is built while the fragment is still
        // attached.
        dismiss();
    }

    @OnClick(R.id.tv_invate)
    public void onInvateViewClicked() {
        ARouter.getInstance().build("/sayxs/InvategiftActivity").navigation();
        dismiss();
    }

    @OnClick(R.id.fra_dismiss)
    public void onDismissClicked() {
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }
}
