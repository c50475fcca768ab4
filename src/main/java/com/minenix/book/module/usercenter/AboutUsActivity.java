/*
 * Screen that sets the about-us page title and shows the app version, prefixed with "v", in the
 * bound version text view; it loads no data.
 */
package com.minenix.book.module.usercenter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.util.VersionUtils;

/**
 * 关于我们
 */
@Route(path = "/sayxs/AboutUsActivity")
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView mVersionTV;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView(View view) {
        setPageTitle(getString(R.string.account_about_us));
        // A version name of 2.1.0 is displayed as v2.1.0.
        mVersionTV.setText("v" + VersionUtils.getVersionName(this));
    }

    @Override
    protected void initData() {

    }
}
