/*
 * Connects a PaySelectDialogFragment to its layout by finding eight views in the given root. It
 * stores the three icons and three rows in the fragment's fields and gives all eight views a
 * debounced click listener. Each payment type is reached from two views, its icon and its row, and
 * both call the same select method. Cancel and confirm call their own handlers and get no field.
 * unbind undoes every step once, and a second call throws.
 */
package com.minenix.book.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class PaySelectDialogFragment_ViewBinding implements Unbinder {

    private PaySelectDialogFragment target;

    /**
     * These are private references to each clickable view, so unbind can remove the listeners
     * independently of the fragment's fields, which it clears first.
     */
    private View alipaySelectOptionView;
    private View wechatSelectOptionView;
    private View huaweiSelectOptionView;
    private View huaweiContainerView;
    private View alipayContainerView;
    private View wechatContainerView;
    private View tvCancelView;
    private View tvConfirmView;

    @UiThread
    public PaySelectDialogFragment_ViewBinding(final PaySelectDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout and names the field and
        // method in its message. A layout without any of these views therefore fails at bind time
        // rather than later.
        view = Utils.findRequiredView(source, R.id.iv_alipay_select_option, "field 'mAlipaySelectOptionIV' and method 'onAlipaySelect'");
        target.mAlipaySelectOptionIV = Utils.castView(view, R.id.iv_alipay_select_option, "field 'mAlipaySelectOptionIV'", ImageView.class);
        alipaySelectOptionView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a fast double tap runs onAlipaySelect once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onAlipaySelect();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wechat_pay_select_option, "field 'mWechatPaySelectOptionIV' and method 'onWechatPaySelect'");
        target.mWechatPaySelectOptionIV = Utils.castView(view, R.id.iv_wechat_pay_select_option, "field 'mWechatPaySelectOptionIV'", ImageView.class);
        wechatSelectOptionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWechatPaySelect();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_huawei_pay_select_option, "field 'mHuaweiPaySelectOptionIV' and method 'onHuaweiPaySelect'");
        target.mHuaweiPaySelectOptionIV = Utils.castView(view, R.id.iv_huawei_pay_select_option, "field 'mHuaweiPaySelectOptionIV'", ImageView.class);
        huaweiSelectOptionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onHuaweiPaySelect();
            }
        });
        // The rows are bound as plain View with no cast, so any view type with these ids fits;
        // their clicks go to the same handlers as the icons.
        view = Utils.findRequiredView(source, R.id.ll_huawei_pay_select_container, "field 'mHuaWeiPayView' and method 'onHuaweiPaySelect'");
        target.mHuaWeiPayView = view;
        huaweiContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onHuaweiPaySelect();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_alipay_select_container, "field 'mAliPayView' and method 'onAlipaySelect'");
        target.mAliPayView = view;
        alipayContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onAlipaySelect();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wechat_pay_select_container, "field 'mWechatPayView' and method 'onWechatPaySelect'");
        target.mWechatPayView = view;
        wechatContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWechatPaySelect();
            }
        });
        // Cancel and confirm are only click targets, so they are stored here for unbind but never
        // set on the fragment.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCancelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirmClick'");
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onConfirmClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PaySelectDialogFragment target = this.target;
        // Copies target into a local and nulls the field first, so a repeat call sees null and
        // throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAlipaySelectOptionIV = null;
        target.mWechatPaySelectOptionIV = null;
        target.mHuaweiPaySelectOptionIV = null;
        target.mHuaWeiPayView = null;
        target.mAliPayView = null;
        target.mWechatPayView = null;

        // Each of the eight listeners is removed before its reference is dropped, so the views
        // stop calling the fragment after unbind.
        alipaySelectOptionView.setOnClickListener(null);
        alipaySelectOptionView = null;
        wechatSelectOptionView.setOnClickListener(null);
        wechatSelectOptionView = null;
        huaweiSelectOptionView.setOnClickListener(null);
        huaweiSelectOptionView = null;
        huaweiContainerView.setOnClickListener(null);
        huaweiContainerView = null;
        alipayContainerView.setOnClickListener(null);
        alipayContainerView = null;
        wechatContainerView.setOnClickListener(null);
        wechatContainerView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
