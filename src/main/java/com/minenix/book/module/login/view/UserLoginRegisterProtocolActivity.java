/*
 * Static page for the user login and registration agreement: it supplies its layout, sets the page
 * title and loads no data.
 */
package com.minenix.book.module.login.view;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;

@Route(path = "/sayxs/UserLoginRegisterProtocolActivity")
public class UserLoginRegisterProtocolActivity extends BaseActivity {


    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_user_login_register_protocol;
    }

    @Override
    protected void initView(View contentView) {
        setPageTitle(getString(R.string.user_protocol));
    }

    @Override
    protected void initData() {

    }

}
