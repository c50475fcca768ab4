/*
 * A routed activity, registered with ARouter under its annotation's path, that returns no layout
 * id and leaves both its view and data hooks empty.
 */
package com.minenix.book.module.message.view;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.minenix.book.base.mvp.BaseActivity;

@Route(path = "/sayxs/PushActivity")
public class PushActivity extends BaseActivity {

    @Override
    protected Integer getLayoutId() {
        return null;
    }

    @Override
    protected void initView(View contentView) {

    }

    @Override
    protected void initData() {

    }
}
