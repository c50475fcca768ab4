/*
 * Connects BookTableFragment's annotated fields to views in its inflated layout and routes two
 * views' clicks to onViewClicked. The constructor looks up each required view in source, casts it
 * to the field type and stores it on the target. It attaches a DebouncingOnClickListener to the
 * condition view and the back-to-top image. unbind reverses this once, nulling the fields and
 * detaching both listeners.
 */
package com.minenix.book.module.timetable.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class BookTableFragment_ViewBinding implements Unbinder {
  private BookTableFragment target;

  /**
   * Kept so unbind can remove the click listener from the condition view.
   */
  private View view2131755715;

  /**
   * Kept so unbind can remove the click listener from the back-to-top image.
   */
  private View view2131755717;

  @UiThread
  public BookTableFragment_ViewBinding(final BookTableFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_condition, "field 'tvCondition' and method 'onViewClicked'");
    target.tvCondition = Utils.castView(view, R.id.tv_condition, "field 'tvCondition'", TextView.class);
    view2131755715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerviewBook = Utils.findRequiredViewAsType(source, R.id.recyclerview_book, "field 'recyclerviewBook'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.image_to_top, "field 'imageToTop' and method 'onViewClicked'");
    target.imageToTop = Utils.castView(view, R.id.image_to_top, "field 'imageToTop'", ImageView.class);
    view2131755717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBookNum = Utils.findRequiredViewAsType(source, R.id.tv_book_num, "field 'tvBookNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookTableFragment target = this.target;
    // A second unbind call throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCondition = null;
    target.recyclerviewBook = null;
    target.imageToTop = null;
    target.tvBookNum = null;
    target.tvName = null;
    target.mRefreshLayout = null;

    // The listeners reach the fragment through the captured target, so they are detached along
    // with the fields.
    view2131755715.setOnClickListener(null);
    view2131755715 = null;
    view2131755717.setOnClickListener(null);
    view2131755717 = null;
  }
}
