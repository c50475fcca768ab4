/*
 * Connects MainActivity to its layout. The constructor looks up each view by ID, stores it in the
 * activity's fields and attaches debounced click listeners that call the activity's tab methods;
 * unbind undoes all of this. The one-argument constructor searches the window's decor view, so the
 * content view must already be set. Each binding can be unbound once, and after that the
 * activity's view fields are null.
 */
package com.minenix.book.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    private View viewTestsContainer;
    private View viewHomeContainer;
    private View viewDiscoveryContainer;
    private View viewUsercenterContainer;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the ID is absent from the layout or the view has
        // another type. The quoted text names the field in that error message.
        target.mHomeIV = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'mHomeIV'", ImageView.class);
        target.mDiscoveryIV = Utils.findRequiredViewAsType(source, R.id.iv_discovery, "field 'mDiscoveryIV'", ImageView.class);
        target.mTestsIV = Utils.findRequiredViewAsType(source, R.id.iv_tests, "field 'mTestsIV'", ImageView.class);
        target.mTestsTV = Utils.findRequiredViewAsType(source, R.id.tv_tests, "field 'mTestsTV'", TextView.class);
        target.mUsercenterIV = Utils.findRequiredViewAsType(source, R.id.iv_usercenter, "field 'mUsercenterIV'", ImageView.class);
        target.mHomeTV = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'mHomeTV'", TextView.class);
        target.mDiscoveryTV = Utils.findRequiredViewAsType(source, R.id.tv_discovery, "field 'mDiscoveryTV'", TextView.class);
        target.mUsercenterTV = Utils.findRequiredViewAsType(source, R.id.tv_usercenter, "field 'mUsercenterTV'", TextView.class);
        target.mMessageView = Utils.findRequiredView(source, R.id.view_message, "field 'mMessageView'");
        target.mLayerContainer = Utils.findRequiredViewAsType(source, R.id.layer_container, "field 'mLayerContainer'", FrameLayout.class);
        // tests_container both fills mViewTestsTab and receives a click listener, and the same
        // view is kept in viewTestsContainer so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.tests_container, "field 'mViewTestsTab' and method 'onTestsClick'");
        target.mViewTestsTab = view;
        viewTestsContainer = view;
        // DebouncingOnClickListener ignores further clicks on any such listener until the current
        // click has been handled, so a fast double tap selects a tab only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTestsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.home_container, "method 'onHomeClick'");
        viewHomeContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHomeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.discovery_container, "method 'onDiscoveryClick'");
        viewDiscoveryContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDiscoveryClick();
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
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // Clearing target before the fields are nulled makes a second unbind throw instead of
        // running again on cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHomeIV = null;
        target.mDiscoveryIV = null;
        target.mTestsIV = null;
        target.mTestsTV = null;
        target.mUsercenterIV = null;
        target.mHomeTV = null;
        target.mDiscoveryTV = null;
        target.mUsercenterTV = null;
        target.mMessageView = null;
        target.mLayerContainer = null;
        target.mViewTestsTab = null;

        // The listeners are removed because the anonymous classes hold the activity through
        // target. Then each container reference is dropped.
        viewTestsContainer.setOnClickListener(null);
        viewTestsContainer = null;
        viewHomeContainer.setOnClickListener(null);
        viewHomeContainer = null;
        viewDiscoveryContainer.setOnClickListener(null);
        viewDiscoveryContainer = null;
        viewUsercenterContainer.setOnClickListener(null);
        viewUsercenterContainer = null;
    }
}
