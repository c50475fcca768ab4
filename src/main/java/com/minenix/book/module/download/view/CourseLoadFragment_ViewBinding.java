/*
 * Binds CourseLoadFragment's three views by id and routes clicks on the go-home text to
 * onViewClicked. unbind clears those fields and the click listener, and it may run only once per
 * binding.
 */
package com.minenix.book.module.download.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class CourseLoadFragment_ViewBinding implements Unbinder {
    private CourseLoadFragment target;

    private View tvGoHomePageView;

    @UiThread
    public CourseLoadFragment_ViewBinding(final CourseLoadFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout. The description string is
        // used only in that error message.
        view = Utils.findRequiredView(source, R.id.tv_go_home_page, "field 'tvGoHomePage' and method 'onViewClicked'");
        target.tvGoHomePage = Utils.castView(view, R.id.tv_go_home_page, "field 'tvGoHomePage'", TextView.class);
        tvGoHomePageView = view;
        // DebouncingOnClickListener ignores clicks that follow too soon after one that was just
        // handled, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.lineNoDownload = Utils.findRequiredViewAsType(source, R.id.line_no_download, "field 'lineNoDownload'", LinearLayout.class);
        target.recyclerviewDownload = Utils.findRequiredViewAsType(source, R.id.recyclerview_download, "field 'recyclerviewDownload'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseLoadFragment target = this.target;
        // The first unbind sets target to null, so a second call fails here instead of clearing
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGoHomePage = null;
        target.lineNoDownload = null;
        target.recyclerviewDownload = null;

        // Removing the listener stops the view from keeping a reference to the fragment through
        // the anonymous click handler.
        tvGoHomePageView.setOnClickListener(null);
        tvGoHomePageView = null;
    }
}
