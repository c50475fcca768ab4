/*
 * Binds MainActivityForHuaWei by running the parent binding first and then setting its own
 * debounced listeners on the tests and usercenter containers.
 */
package com.minenix.book.module.main;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class MainActivityForHuaWei_ViewBinding extends MainActivity_ViewBinding {
    private MainActivityForHuaWei target;

    private View viewTestsContainer;
    private View viewUsercenterContainer;

    @UiThread
    public MainActivityForHuaWei_ViewBinding(MainActivityForHuaWei target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivityForHuaWei_ViewBinding(MainActivityForHuaWei target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tests_container, "method 'onTestsClick'");
        viewTestsContainer = view;
        // setOnClickListener replaces the listener the parent binding already set on this view, so
        // only this one fires. Both reach the subclass's overridden onTestsClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTestsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.usercenter_container, "method 'onUsercenterClick'");
        viewUsercenterContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUsercenterClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws here. This class clears its own listeners first and then lets the
        // parent null the activity's view fields and the parent's listeners.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewTestsContainer.setOnClickListener(null);
        viewTestsContainer = null;
        viewUsercenterContainer.setOnClickListener(null);
        viewUsercenterContainer = null;

        super.unbind();
    }
}
