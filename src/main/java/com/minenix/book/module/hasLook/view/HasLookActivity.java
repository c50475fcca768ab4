/*
 * Hosts one HasLookFragment inside the fl_content container of activity_has_look and titles the
 * page from the has_look_video string. The Route annotation registers the activity under a path so
 * it can be opened by that path.
 */
package com.minenix.book.module.hasLook.view;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;

/**
 * <pre>
 * desc  :  已观看视频
 * </pre>
 */
@Route(path = "/sayxs/HasLookVideoActivity")
public class HasLookActivity extends BaseActivity {

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_has_look;
    }

    @Override
    protected void initView(View contentView) {
        // Replace rather than add, tagged with the fragment's simple class name, so the container
        // ends up holding only this fragment even if it already held one.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        HasLookFragment fragment = new HasLookFragment();
        String simpleName = HasLookFragment.class.getSimpleName();
        FragmentTransaction replaceTransaction = transaction.replace(R.id.fl_content, fragment, simpleName);
        // Hands VdsAgent the same transaction, container, fragment and tag, plus the result of
        // replace, so that library can record the swap.
        VdsAgent.onFragmentTransactionReplace(transaction, R.id.fl_content, fragment, simpleName, replaceTransaction);
        // commitAllowingStateLoss lets the commit go through even after the activity's state has
        // been saved, though the change may then be lost on restore.
        replaceTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        setPageTitle(getString(R.string.has_look_video));
    }
}
