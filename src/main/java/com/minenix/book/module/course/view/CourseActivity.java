/*
 * Hosts a single CourseFragment for a page type read from the launching intent and titles the
 * screen to match. initView depends on mPageType having already been read by initArgs, since both
 * the title and the fragment's page type come from it.
 */
package com.minenix.book.module.course.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;

@Route(path = "/sayxs/CourseActivity")
public class CourseActivity extends BaseActivity {
    /**
     * Stays 0 (PAGE_TYPE_COURSE_LIST) when the intent or its extras are missing; the
     * PAGE_TYPE_NEW_COURSE default applies only when extras exist without the key.
     */
    private int mPageType;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_course;
    }

    @Override
    protected void initArgs() {
        Intent intent = getIntent();
        if (intent != null){
            Bundle bundle = intent.getExtras();
            if (bundle != null){
                mPageType = bundle.getInt("COURSE_PAGE_TYPE", CourseFragment.PAGE_TYPE_NEW_COURSE);
            }
        }
    }

    @Override
    protected void initView(View commonView) {
        // Only the new-course type gets its own title; every other type uses the good-course
        // title.
        setPageTitle(getString(mPageType == CourseFragment.PAGE_TYPE_NEW_COURSE ? R.string.new_course : R.string.good_course));
        // An empty topic id and course type 0 are passed, so if the page type is the topic list
        // the presenter makes no request.
        CourseFragment fragment = CourseFragment.newInstance("", 0, mPageType);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        FragmentTransaction replaced = transaction.replace(R.id.fl_container, fragment);
        // Reports the replace to the analytics agent with the same arguments before committing;
        // commitAllowingStateLoss lets the commit go through even after state has been saved.
        VdsAgent.onFragmentTransactionReplace(transaction, R.id.fl_container, fragment, replaced);
        replaced.commitAllowingStateLoss();
    }

    @Override
    protected void initData() {

    }
}
