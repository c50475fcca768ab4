/*
 * Shows a full-screen tip about coupons for non-members, with a close icon and a buy-membership
 * button. onCreateView inflates and binds the layout, onStart stretches the window, and onDestroy
 * releases the bindings. The buy button opens the membership purchase route through ARouter,
 * passing a source value in a Bundle, and then closes the dialog.
 */
package com.minenix.book.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.minenix.book.R;

/**
 * @描述 非会员优惠券提示
 */
public class CouponNotVipDialogFragment extends DialogFragment {

    private Unbinder mUnbinder;

    /** 构造方法 */
    public static CouponNotVipDialogFragment newInstance(){
        return new CouponNotVipDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the dialog is created for the style to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog and its window are each null-checked before being set to fill the screen.
        if(getDialog() != null){
            Window window  = getDialog().getWindow();
            if(window != null){
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_fragment_coupon_notvip_tips,container, false);
        mUnbinder = ButterKnife.bind(this,contentView);
        return contentView;
    }

    @OnClick(R.id.iv_close)
    public void closeDialog(){
        dismiss();
    }
    @OnClick(R.id.tv_buy_vip)
    public void buyVip(){
        Bundle bundle = new Bundle();
        // Sends PAGE_FROM_SOURCE with the value 5 as extras on the route built below.
        bundle.putInt("PAGE_FROM_SOURCE", 5);
        // Navigation is requested before dismiss, so the purchase screen is still opened as the
        // dialog closes.
        ARouter.getInstance().build("/sayxs/PurchaseMemberActivity").with(bundle).navigation();
        dismiss();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the bound click listeners when the fragment is destroyed.
        mUnbinder.unbind();
    }

}
