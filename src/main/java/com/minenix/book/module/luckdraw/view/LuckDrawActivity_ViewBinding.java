/*
 * Wires LuckDrawActivity's views from a root view. Each required view is looked up by id, cast and
 * stored in the activity's fields, and four of the views get a debouncing click listener that
 * forwards to target.onViewClicked. The one-argument constructor uses the window's decor view as
 * the root, so it must run after the activity's content is set or the required lookups fail.
 * unbind reverses all of this and may run only once; a second call throws IllegalStateException.
 */
package com.minenix.book.module.luckdraw.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;
import com.minenix.book.widget.recyclerview.AutoScrollRecyclerView;

public class LuckDrawActivity_ViewBinding implements Unbinder {
  private LuckDrawActivity target;

  /**
   * The four view fields keep the clickable views so unbind can detach their listeners. The
   * relative_look_prise view has no activity field, so view2131755280 is the only reference to it
   * besides its listener.
   */
  private View view2131755346;

  private View view2131755351;

  private View view2131755349;

  private View view2131755280;

  @UiThread
  public LuckDrawActivity_ViewBinding(LuckDrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LuckDrawActivity_ViewBinding(final LuckDrawActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error for a missing view points
    // at both bindings.
    view = Utils.findRequiredView(source, R.id.tv_money_number, "field 'tvMoneyNumber' and method 'onViewClicked'");
    target.tvMoneyNumber = Utils.castView(view, R.id.tv_money_number, "field 'tvMoneyNumber'", TextView.class);
    view2131755346 = view;
    // DebouncingOnClickListener ignores further clicks until a runnable it posts to the view has
    // run, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_news_number = Utils.findRequiredViewAsType(source, R.id.tv_news_number, "field 'tv_news_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_box, "field 'relative_box' and method 'onViewClicked'");
    target.relative_box = Utils.castView(view, R.id.relative_box, "field 'relative_box'", RelativeLayout.class);
    view2131755351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_start_again = Utils.findRequiredViewAsType(source, R.id.tv_start_again, "field 'tv_start_again'", TextView.class);
    target.tv_draw_times = Utils.findRequiredViewAsType(source, R.id.tv_draw_times, "field 'tv_draw_times'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_start, "field 'relative_start' and method 'onViewClicked'");
    target.relative_start = Utils.castView(view, R.id.relative_start, "field 'relative_start'", RelativeLayout.class);
    view2131755349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line_explain = Utils.findRequiredViewAsType(source, R.id.line_explain, "field 'line_explain'", LinearLayout.class);
    target.recyclerviewPrise = Utils.findRequiredViewAsType(source, R.id.recyclerview_prise, "field 'recyclerviewPrise'", AutoScrollRecyclerView.class);
    target.recyclerviewCards = Utils.findRequiredViewAsType(source, R.id.recyclerview_cards, "field 'recyclerviewCards'", RecyclerView.class);
    // Bound only for its click: no field of the activity receives this view.
    view = Utils.findRequiredView(source, R.id.relative_look_prise, "method 'onViewClicked'");
    view2131755280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Setting target to null before anything else makes a repeated unbind fail fast instead of
    // clearing fields that are already cleared.
    LuckDrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoneyNumber = null;
    target.tv_news_number = null;
    target.relative_box = null;
    target.tv_start_again = null;
    target.tv_draw_times = null;
    target.relative_start = null;
    target.line_explain = null;
    target.recyclerviewPrise = null;
    target.recyclerviewCards = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    view2131755346.setOnClickListener(null);
    view2131755346 = null;
    view2131755351.setOnClickListener(null);
    view2131755351 = null;
    view2131755349.setOnClickListener(null);
    view2131755349 = null;
    view2131755280.setOnClickListener(null);
    view2131755280 = null;
  }
}
