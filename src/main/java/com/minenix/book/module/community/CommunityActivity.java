/*
 * Hosts a single CommunityFragment in list mode inside R.id.content_container and sets the page
 * title from resources. The replace is reported to VdsAgent with the same transaction, container
 * id, fragment and resulting transaction before it is committed.
 */
package com.minenix.book.module.community;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;

@Route(path = "/sayxs/CommunityActivity")
public class CommunityActivity extends BaseActivity {
    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_community;
    }

    @Override
    protected void initView(View contentView) {

        setPageTitle(getString(R.string.study_organizantions));

        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        CommunityFragment fragment = CommunityFragment.newInstance(CommunityFragment.PAGE_TYPE_COMMUNITY_LIST);
        FragmentTransaction fragmentTransaction = transaction.replace(R.id.content_container, fragment);
        VdsAgent.onFragmentTransactionReplace(transaction, R.id.content_container, fragment, fragmentTransaction);

        // Commits even if the activity state has already been saved. This avoids an
        // IllegalStateException, at the cost that the change can be lost when the state is
        // restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void initData() {


    }
}
