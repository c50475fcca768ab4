/*
 * Abstract fragment contract the course detail activity relies on, forwarding back presses and
 * activity lifecycle events and pushing a course id to reload.
 */
package com.minenix.book.module.media.course.view;

import com.minenix.book.base.mvp.BaseFragment;

public abstract class BaseMediaFragment extends BaseFragment {
    public abstract boolean onBackPressed();

    public abstract void onActivityStop();

    public abstract void onActivityResume();

    public abstract void onActivityDestory();

    //刷新数据，base 采用传ID的方式
    public abstract void refreshData(String id);
}
