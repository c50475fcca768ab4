/*
 * Hosts a single NotificationNewFragment in fl_content under the notification title and is the
 * route target that the message row opens for notifications; initData does nothing.
 */
package com.minenix.book.module.message.view.newmessage;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;

@Route(path = "/sayxs/NotificationActivity")
public class NotificationActivity extends BaseActivity {
    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    protected void initView(View v) {
        setPageTitle(getString(R.string.message_notification));
        // Adds a new fragment into fl_content unless the fragment manager already holds one there.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) != null) {
            // On recreation, such as after rotation, the fragment manager restores the earlier
            // fragment, so adding another here would stack two lists.
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        NotificationNewFragment fragment = NotificationNewFragment.newInstance();
        FragmentTransaction addTransaction = transaction.add(R.id.fl_content, fragment);
        VdsAgent.onFragmentTransactionAdd(transaction, R.id.fl_content, fragment, addTransaction);
        // commit schedules the add, so the fragment is not yet attached when initView returns.
        addTransaction.commit();
    }

    @Override
    protected void initData() {

    }
}
