/*
 * Connects a PriseProductOtherFragment to its inflated layout. The constructor looks up the four
 * required views by id, stores them in the fragment's fields and routes clicks on the go-prize
 * text view to onViewClicked. unbind undoes this, nulling those fields and removing the click
 * listener, and may run only once per binding.
 */
package com.minenix.book.module.luckdraw.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minenix.book.R;

public class PriseProductOtherFragment_ViewBinding implements Unbinder {
  private PriseProductOtherFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view after the fragment field is
   * cleared.
   */
  private View tvGoPriseView;

  @UiThread
  public PriseProductOtherFragment_ViewBinding(final PriseProductOtherFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_go_prise, "field 'tvGoPrise' and method 'onViewClicked'");
    target.tvGoPrise = Utils.castView(view, R.id.tv_go_prise, "field 'tvGoPrise'", TextView.class);
    tvGoPriseView = view;
    // The debouncing listener filters out rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.lineNoPrise = Utils.findRequiredViewAsType(source, R.id.line_no_prise, "field 'lineNoPrise'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_prise, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriseProductOtherFragment target = this.target;
    // target being null means unbind already ran, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoPrise = null;
    target.lineNoPrise = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Removing the listener drops the listener's reference to the fragment held through target.
    tvGoPriseView.setOnClickListener(null);
    tvGoPriseView = null;
  }
}
