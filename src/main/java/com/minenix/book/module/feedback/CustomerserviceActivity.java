/*
 * Shows the customer service layout under the title 客服咨询 and has no data of its own to load.
 */
package com.minenix.book.module.feedback;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;

/**
 *在线客服
 */

@Route(path = "/sayxs/CustomerserviceActivity")
public class CustomerserviceActivity extends BaseActivity {

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_customerservice;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View root) {
        setPageTitle("客服咨询");
    }
}
