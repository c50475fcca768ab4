/*
 * Footer row of the tests list that shows either a load-more button or a no-more-tests label.
 * Clicks on the button go to the listener the adapter sets, together with the row's adapter
 * position. bindData decides which of the two views is visible.
 */
package com.minenix.book.module.tests.main.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.impl.OnCompatClickListener;

public class MoreTestViewHolder extends RecyclerView.ViewHolder {
    private View mViewCheckMoreButton;
    private OnCompatClickListener mOnLoadMoreClickListener;
    private View mViewNoMoreTests;

    public MoreTestViewHolder(View itemView) {
        super(itemView);
        mViewCheckMoreButton = itemView.findViewById(R.id.btn_look_more_test_data);
        mViewNoMoreTests = itemView.findViewById(R.id.tv_tests_no_more);
        mViewCheckMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Clicks that arrive before a listener is set are ignored.
                if (mOnLoadMoreClickListener != null) {
                    mOnLoadMoreClickListener.onClick(v, getAdapterPosition());
                }
            }
        });
    }

    public void setOnLoadMoreClickListener(OnCompatClickListener onLoadMoreClickListener) {
        mOnLoadMoreClickListener = onLoadMoreClickListener;
    }

    /**
     * Exactly one of the two views is visible: true shows the button, false shows the no-more
     * label.
     */
    public void bindData(boolean hasMore) {
        if (hasMore) {
            mViewCheckMoreButton.setVisibility(View.VISIBLE);
            mViewNoMoreTests.setVisibility(View.GONE);
        } else {
            mViewCheckMoreButton.setVisibility(View.GONE);
            mViewNoMoreTests.setVisibility(View.VISIBLE);
        }
    }
}
