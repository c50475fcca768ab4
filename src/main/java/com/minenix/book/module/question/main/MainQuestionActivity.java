/*
 * Question home screen, opened through its ARouter route, that sets its layout and title and binds
 * a click on the check-all view to queryAllQuestion.
 */
package com.minenix.book.module.question.main;

import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;

/**
 * Other screens open this activity by this path through ARouter.
 */
@Route(path = "/sayxs/MainQuestionActivity")
public class MainQuestionActivity extends BaseActivity {
    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_question_main;
    }

    @Override
    protected void initView(View contentView) {
        setPageTitle(getString(R.string.question));
    }

    @Override
    protected void initData() {

    }

    /**
     * Called through the view binding when the check-all text view is clicked.
     */
    @OnClick(R.id.tv_check_all_question)
    public void queryAllQuestion() {
    }
}
