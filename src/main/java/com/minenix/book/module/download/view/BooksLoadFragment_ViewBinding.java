/*
 * Binds BooksLoadFragment's views by id and routes taps on the go-home text to onViewClicked. The
 * constructor fills the fragment's three view fields; unbind clears them and the click listener
 * once, and throws if called again.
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

public class BooksLoadFragment_ViewBinding implements Unbinder {
  private BooksLoadFragment target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View tvGoHomePageView;

  @UiThread
  public BooksLoadFragment_ViewBinding(final BooksLoadFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_go_home_page, "field 'tvGoHomePage' and method 'onViewClicked'");
    target.tvGoHomePage = Utils.castView(view, R.id.tv_go_home_page, "field 'tvGoHomePage'", TextView.class);
    tvGoHomePageView = view;
    // The debouncing listener forwards a tap to onViewClicked while dropping repeat taps that
    // arrive too close together.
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
    BooksLoadFragment target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment holds no views after unbind.
    target.tvGoHomePage = null;
    target.lineNoDownload = null;
    target.recyclerviewDownload = null;

    tvGoHomePageView.setOnClickListener(null);
    tvGoHomePageView = null;
  }
}
