/*
 * Connects PlayBuyVipFragment's three click handlers to views found in its inflated layout and
 * undoes the connection in unbind. The constructor requires tv_buy, tv_invate and fra_dismiss to
 * exist and attaches debouncing listeners that call onBuyViewClicked, onInvateViewClicked and
 * onDismissClicked. Each view is held in a field so unbind can remove exactly the listeners it
 * set. unbind may be called only once.
 */
package com.minenix.book.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class PlayBuyVipFragment_ViewBinding implements Unbinder {

    private PlayBuyVipFragment target;

    /**
     * These views are held only so unbind can clear their listeners.
     */
    private View buyView;
    private View inviteView;
    private View dismissView;

    @UiThread
    public PlayBuyVipFragment_ViewBinding(PlayBuyVipFragment target, View source) {
        this.target = target;
        View view;

        view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onBuyViewClicked'");
        buyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBuyViewClicked();
            }
        });

        // The tv_invate id maps to onInvateViewClicked, and inviteView keeps the view for unbind.
        view = Utils.findRequiredView(source, R.id.tv_invate, "method 'onInvateViewClicked'");
        inviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onInvateViewClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.fra_dismiss, "method 'onDismissClicked'");
        dismissView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onDismissClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {

        // A repeated unbind throws here before any field is touched.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;


        buyView.setOnClickListener(null);
        buyView = null;

        // Removing the listener drops the view's reference back to the fragment through the
        // anonymous listener.
        inviteView.setOnClickListener(null);
        inviteView = null;

        dismissView.setOnClickListener(null);
        dismissView = null;
    }
}
