/*
 * Wires an OverVipTipFragment to its inflated layout. The constructor looks up the buy, invite,
 * over-time and dismiss views in the given root and stores three of them in the fragment's fields.
 * It also attaches debounced click listeners that call the fragment's handlers. unbind reverses
 * this by clearing those fields and listeners, so the fragment stops holding the views. The
 * constructor must run before unbind, and unbind may run only once.
 */
package com.minenix.book.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class OverVipTipFragment_ViewBinding implements Unbinder {

    private OverVipTipFragment target;

    /**
     * These are kept apart from the fragment's fields so unbind can still detach the listeners
     * after it has cleared those fields; the dismiss view has no fragment field at all.
     */
    private View tvBuyVipView;
    private View tvInvateView;
    private View fraDismissView;

    @UiThread
    public OverVipTipFragment_ViewBinding(final OverVipTipFragment target, View source) {
        this.target = target;

        View view;

        // findRequiredView throws if the id is absent from the layout; the string only names the
        // field and method in that error message.
        view = Utils.findRequiredView(source, R.id.tv_buy_vip, "field 'tv_buy_vip' and method 'onBuyViewClicked'");
        target.tv_buy_vip = Utils.castView(view, R.id.tv_buy_vip, "field 'tv_buy_vip'", TextView.class);
        tvBuyVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBuyViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_invate, "field 'tv_invate' and method 'onInvateViewClicked'");
        target.tv_invate = Utils.castView(view, R.id.tv_invate, "field 'tv_invate'", TextView.class);
        tvInvateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onInvateViewClicked();
            }
        });
        target.tv_over_time = Utils.findRequiredViewAsType(source, R.id.tv_over_time, "field 'tv_over_time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fra_dismiss, "method 'onDismissClicked'");
        fraDismissView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDismissClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OverVipTipFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_buy_vip = null;
        target.tv_invate = null;
        target.tv_over_time = null;

        tvBuyVipView.setOnClickListener(null);
        tvBuyVipView = null;
        tvInvateView.setOnClickListener(null);
        tvInvateView = null;
        fraDismissView.setOnClickListener(null);
        fraDismissView = null;
    }
}
