/*
 * Shows a full-screen coupon-share dialog with a share control and a dismiss area. newInstance
 * creates it and setonShareListenner attaches the callback by chaining. onCreateView inflates and
 * binds the layout, and onDestroy unbinds it. A share click is passed to the listener's toShare
 * and then the dialog closes, while a click on fra_dismiss closes it directly.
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
 * @描述 优惠券分享
 */
public class CouponShareDialog1Fragment extends DialogFragment {


    private Unbinder mUnbinder;
    /** 构造方法 */
    public static CouponShareDialog1Fragment newInstance(){
        return new CouponShareDialog1Fragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to be set before the dialog is created for the no-title style to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each of the dialog and its window is null-checked before the window is stretched to fill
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
        View contentView = inflater.inflate(R.layout.dialog_coupon_share1,container, false);
        mUnbinder = ButterKnife.bind(this,contentView);
        return contentView;
    }

    @OnClick(2131755587)
    public void toShare(){
        // With no listener the share click does nothing and the dialog stays open.
        if (openMessageListenner!=null){
            openMessageListenner.toShare();
            dismisss();
        }
    }
    @OnClick(R.id.fra_dismiss)
    public void dismisss(){
        dismiss();
    }

    /**
     * Stores the callback and returns this so it can be chained after newInstance.
     */
    public CouponShareDialog1Fragment setonShareListenner(onShareListenner openMessageListenner) {
        this.openMessageListenner = openMessageListenner;
        return this;
    }

    public onShareListenner openMessageListenner;

    public interface onShareListenner {
        void toShare();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in onCreateView when the fragment is destroyed.
        mUnbinder.unbind();
    }
}
