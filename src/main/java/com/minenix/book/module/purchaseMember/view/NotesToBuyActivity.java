/*
 * Displays a static purchase-notes screen from its layout with the base title bar hidden. The only
 * interaction is the back icon, which finishes the activity, and initData loads nothing.
 */
package com.minenix.book.module.purchaseMember.view;

import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;

@Route(path = "/sayxs/NotesToBuyActivity")
public class NotesToBuyActivity extends BaseActivity {


    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_notes_to_buy;
    }

    @Override
    protected void initView(View rootView) {
        showTitleBar(false);

    }

    @Override
    protected void initData() {

    }


    @OnClick(R.id.iv_back)
    public void back(View view) {
       finish();
    }
}
