/*
 * Binds the payment selection screen's views to PaySelectActivity's fields and routes their clicks
 * to its handlers, implementing ButterKnife's Unbinder. The constructor looks up each view under a
 * root view and stores it on the activity. It also keeps its own reference to each clickable view,
 * so that unbind can later detach the listeners. unbind may run only once, and after it the
 * activity's bound fields are null.
 */
package com.minenix.book.module.payselect.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class PaySelectActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, which also marks the bindings as cleared.
     */
    private PaySelectActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners; the back button is kept here
     * though the activity has no field for it.
     */
    private View view2131755433;
    private View view2131755428;
    private View view2131755430;
    private View view2131755432;
    private View view2131755431;
    private View view2131755427;
    private View view2131755429;
    private View view2131755310;

    @UiThread
    public PaySelectActivity_ViewBinding(PaySelectActivity target) {
        // Uses the window's decor view as the search root, so every id below must exist somewhere
        // in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaySelectActivity_ViewBinding(final PaySelectActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type, so a
        // layout that drops or retypes one of these views fails here at binding time.
        target.mTvPayTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'mTvPayTitle'", TextView.class);
        target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mTvPayMoney'", TextView.class);
        target.mTvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'mTvCouponPrice'", TextView.class);
        target.mViewCouponTips = Utils.findRequiredView(source, R.id.tv_coupon_tips, "field 'mViewCouponTips'");
        view = Utils.findRequiredView(source, R.id.tv_confirm_pay, "field 'mTvConfirmPay' and method 'order'");
        target.mTvConfirmPay = Utils.castView(view, R.id.tv_confirm_pay, "field 'mTvConfirmPay'", TextView.class);
        view2131755433 = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, which keeps
        // a quick double tap from placing two orders; order receives the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.order(p0);
            }
        });
        // The Alipay icon and its container, bound further down, both call onAlipaySelect, so
        // tapping either selects Alipay; WeChat and Huawei follow the same icon-plus-container
        // pattern.
        view = Utils.findRequiredView(source, R.id.iv_alipay_select_option, "field 'mAlipaySelectOptionIV' and method 'onAlipaySelect'");
        target.mAlipaySelectOptionIV = Utils.castView(view, R.id.iv_alipay_select_option, "field 'mAlipaySelectOptionIV'", ImageView.class);
        view2131755428 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAlipaySelect();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wechat_pay_select_option, "field 'mWechatPaySelectOptionIV' and method 'onWechatPaySelect'");
        target.mWechatPaySelectOptionIV = Utils.castView(view, R.id.iv_wechat_pay_select_option, "field 'mWechatPaySelectOptionIV'", ImageView.class);
        view2131755430 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWechatPaySelect();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_huawei_pay_select_option, "field 'mHuaweiPaySelectOptionIV' and method 'onHuaweiPaySelect'");
        target.mHuaweiPaySelectOptionIV = Utils.castView(view, R.id.iv_huawei_pay_select_option, "field 'mHuaweiPaySelectOptionIV'", ImageView.class);
        view2131755432 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHuaweiPaySelect();
            }
        });
        // The container is stored as a plain View, and its listener is separate from the icon's,
        // so unbind has to clear both.
        view = Utils.findRequiredView(source, R.id.ll_huawei_pay_select_container, "field 'mHuaWeiPayView' and method 'onHuaweiPaySelect'");
        target.mHuaWeiPayView = view;
        view2131755431 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHuaweiPaySelect();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_alipay_select_container, "field 'mAlipayView' and method 'onAlipaySelect'");
        target.mAlipayView = view;
        view2131755427 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAlipaySelect();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wechat_pay_select_container, "field 'mWechatPayView' and method 'onWechatPaySelect'");
        target.mWechatPayView = view;
        view2131755429 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWechatPaySelect();
            }
        });
        // The back button is looked up only to attach its click listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        view2131755310 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading and clearing target first makes a second unbind call throw IllegalStateException
        // instead of running again.
        PaySelectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPayTitle = null;
        target.mTvPayMoney = null;
        target.mTvCouponPrice = null;
        target.mViewCouponTips = null;
        target.mTvConfirmPay = null;
        target.mAlipaySelectOptionIV = null;
        target.mWechatPaySelectOptionIV = null;
        target.mHuaweiPaySelectOptionIV = null;
        target.mHuaWeiPayView = null;
        target.mAlipayView = null;
        target.mWechatPayView = null;

        // Removing each listener frees the views from the anonymous listeners, which hold the
        // activity through the captured target. Each view field is non-null here, because every
        // lookup in the constructor either succeeded or threw.
        view2131755433.setOnClickListener(null);
        view2131755433 = null;
        view2131755428.setOnClickListener(null);
        view2131755428 = null;
        view2131755430.setOnClickListener(null);
        view2131755430 = null;
        view2131755432.setOnClickListener(null);
        view2131755432 = null;
        view2131755431.setOnClickListener(null);
        view2131755431 = null;
        view2131755427.setOnClickListener(null);
        view2131755427 = null;
        view2131755429.setOnClickListener(null);
        view2131755429 = null;
        view2131755310.setOnClickListener(null);
        view2131755310 = null;
    }
}
