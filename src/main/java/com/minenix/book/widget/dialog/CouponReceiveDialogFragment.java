/*
 * Shows a full-screen notice that a coupon was received, with a close icon and a check-coupon
 * button. A caller chains setOnReceiveCuponClickListener after newInstance. The check button then
 * calls onReceiveCoupon and closes the dialog. Bindings are created in onCreateView and released
 * in onDestroyView.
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

import com.minenix.book.R;

/**
 * @描述 优惠券领取
 */
public class CouponReceiveDialogFragment extends DialogFragment {

    private Unbinder mUnbinder;

    /** 构造方法 */
    public static CouponReceiveDialogFragment newInstance(){
        return new CouponReceiveDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before the dialog is created so the no-title style is used.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both the dialog and its window can be null, so each is checked before the window fills
        // the screen.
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
        View contentView = inflater.inflate(R.layout.dialog_fragment_coupon_vip_received,container, false);
        mUnbinder = ButterKnife.bind(this,contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds with the view; setting mUnbinder to null stops a repeat call from unbinding
        // twice, which would throw.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @OnClick(R.id.iv_close)
    public void closeDialog(){
        dismiss();
    }

    @OnClick(R.id.tv_check_coupon)
    public void checkCoupon(){
        // With no listener the click is ignored and the dialog stays open. With one, the callback
        // runs first and then the dialog is dismissed.
        if(null != onReceiveCuponClickListener){
            onReceiveCuponClickListener.onReceiveCoupon();
            dismiss();
        }
    }

    /**
     * Stores the listener and returns this for chaining; passing null makes the check button do
     * nothing.
     */
    public CouponReceiveDialogFragment setOnReceiveCuponClickListener(OnReceiveCuponClickListener onUserCuponClickListener) {
        this.onReceiveCuponClickListener = onUserCuponClickListener;
        return this;
    }

    public OnReceiveCuponClickListener onReceiveCuponClickListener;

    public interface OnReceiveCuponClickListener{
        void onReceiveCoupon();
    }
}
