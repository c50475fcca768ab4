package com.minenix.book.module.readmeeting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minenix.book.R;

/**
 * Sets and clears the FrameLayout field of a SearchReadResultFragment, acting as its ButterKnife
 * Unbinder.
 */
public class SearchReadResultFragment_ViewBinding implements Unbinder {
    private SearchReadResultFragment target;

    @UiThread
    public SearchReadResultFragment_ViewBinding(SearchReadResultFragment target, View source) {
        this.target = target;

        // Throws an exception naming the field if the layout lacks that id or the view is not a
        // FrameLayout.
        target.flSearchResult = Utils.findRequiredViewAsType(source, R.id.fl_search_result, "field 'flSearchResult'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchReadResultFragment target = this.target;
        // A second unbind throws. The target is nulled first, so the binding keeps no fragment
        // reference afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flSearchResult = null;
    }
}
