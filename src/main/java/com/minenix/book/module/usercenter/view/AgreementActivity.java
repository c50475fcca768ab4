/*
 * Screen that only sets the privacy policy title over its fixed layout; initView does the title
 * setup, and initData is left empty because nothing is fetched.
 */
package com.minenix.book.module.usercenter.view;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;

/**
 * 隐私政策，内容来自布局
 */
@Route(path = "/sayxs/AgreementActivity")
public class AgreementActivity extends BaseActivity {

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initView(View view) {
        setPageTitle(getString(R.string.account_privacy_policy));
    }

    @Override
    protected void initData() {

    }
}
