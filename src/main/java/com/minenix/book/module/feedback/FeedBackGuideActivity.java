/*
 * Shows the feedback guide layout and adds no title, data loading or view logic of its own.
 */
package com.minenix.book.module.feedback;

import android.view.View;

import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;

/**
 * 意见反馈 引导
 */

public class FeedBackGuideActivity extends BaseActivity {

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_feedback_guide;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View root) {

    }
}
