/*
 * Shows a test's instructions and how many questions are already answered, then starts or resumes
 * the test. The presenter fills mData through bindTestsInfoData; the start button sends the ids
 * and that same info object on to the answer page and closes this one.
 */
package com.minenix.book.module.tests.testsinfo.view;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.TestsInfoVo;
import com.minenix.book.module.tests.testsinfo.contract.TestsInfoContract;
import com.minenix.book.module.tests.testsinfo.presenter.TestsInfoPresenter;

/**
 * 测评须知：显示说明和答题进度，点击开始后进入答题页
 */
@Route(path = "/sayxs/TestsInfoActivity")
public class TestsInfoActivity extends BaseActivity implements TestsInfoContract.View {

    @BindView(R.id.tv_notice_begin_desc)
    TextView mTvNoticeBeginDesc;
    @BindView(R.id.tv_tests_current_index)
    TextView mTvTestsCurrentIndex;
    @BindView(R.id.seekbar_tests_progress)
    SeekBar mTestsProgress;

    private String mTestsId;
    private String mJoinId;
    private TestsInfoVo mData;
    private TestsInfoContract.Presenter mPresenter;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_tests_info;
    }

    @Override
    protected void initArgs() {
        mTestsId = getIntent().getStringExtra("TESTS_ID");
        // Passed on to the answer page, which uses it for every question and answer request.
        mJoinId = getIntent().getStringExtra("JOIN_ID");
        mPresenter = new TestsInfoPresenter(this, new BaseModel());
    }

    @Override
    protected void initView(View contentView) {
        setPageTitle(getString(R.string.tests_notice));
    }

    @Override
    protected void initData() {
        mPresenter.getTestsInfo(mTestsId, mJoinId);
    }

    @Override
    public void bindTestsInfoData(TestsInfoVo data) {
        mData = data;
        // Replaces the generic title set in initView once the test's own title is known.
        setPageTitle(data.getTitle());
        // The notice is HTML and is rendered as styled text.
        mTvNoticeBeginDesc.setText(Html.fromHtml(data.getNotice()));
        // Example: 3 of 10 answered shows 3/10 per the format string and fills the bar to 30%.
        mTvTestsCurrentIndex.setText(getString(R.string.tests_index_format, data.getAnsweredQuestions(), data.getTotalQuestions()));
        mTestsProgress.setMax(data.getTotalQuestions());
        mTestsProgress.setProgress(data.getAnsweredQuestions());
    }

    /**
     * 开始答题，须知未加载时不跳转
     */
    @OnClick(R.id.tv_tests_go_action)
    public void tests() {
        // Until bindTestsInfoData runs, the answer page would get no info object, and it needs one
        // to build its view.
        if (mData == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("TESTS_ID", mTestsId);
        bundle.putString("JOIN_ID", mJoinId);
        // Sent whole so the answer page can read the title, question count and answer time without
        // another request.
        bundle.putSerializable("TESTS_INFO_DATA", mData);
        goNextActivity("/sayxs/TestsActvity", bundle);
        // Closes this page so back from the answer page skips the instructions.
        finish();
    }
}
