/*
 * Connects PlayBuyVipFragment2's click handlers to views in its inflated layout and later
 * disconnects them. The constructor looks up tv_buy and fra_dismiss, both of which must be
 * present, and attaches debouncing listeners that forward to onBuyViewClicked and
 * onDismissClicked. The views are kept in fields so unbind can remove those same listeners.
 */
package com.minenix.book.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class PlayBuyVipFragment2_ViewBinding implements Unbinder {

    private PlayBuyVipFragment2 target;

    private View buyView;

    private View dismissView;

    @UiThread
    public PlayBuyVipFragment2_ViewBinding(PlayBuyVipFragment2 target, View source) {
        this.target = target;
        View view;

        // The description string goes into the error that is raised when the id is missing from
        // the layout.
        view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onBuyViewClicked'");
        buyView = view;
        // A debouncing listener ignores a click that arrives while an earlier one is still
        // pending, so a double tap triggers only one navigation.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBuyViewClicked();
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

        // A second call to unbind fails immediately instead of dereferencing fields that have
        // already been cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks the binding as spent for the check above.
        target = null;


        buyView.setOnClickListener(null);
        buyView = null;

        dismissView.setOnClickListener(null);
        dismissView = null;
    }
}
