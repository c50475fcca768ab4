/*
 * Shows the FAQ detail layout; it sets no title and loads no data or views of its own.
 */
package com.minenix.book.module.feedback.detail;

import android.view.View;

import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;

/**
 * 常见问题详情
 */

public class FeedBackActivity extends BaseActivity {

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View root) {

    }
}
