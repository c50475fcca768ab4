/*
 * Runs a test one question at a time with a countdown. TestsInfoActivity passes the test id, join
 * id and test info; the timer starts once the view is built and the first question is requested in
 * initData. Each answer click posts the answer, and the presenter replies with bindNextTestsData,
 * which shows the next question or, when there is none, stops the timer, broadcasts a TestsEvent
 * and reveals the report button. The previous button requests the question named by the current
 * preId, which arrives through bindTestsData.
 */
package com.minenix.book.module.tests.tests.view;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.TestsAnswerVo;
import com.minenix.book.entity.TestsDataVo;
import com.minenix.book.entity.TestsInfoVo;
import com.minenix.book.event.TestsEvent;
import com.minenix.book.http.NetworkApi;
import com.minenix.book.module.tests.tests.contract.TestsContract;
import com.minenix.book.module.tests.tests.presenter.TestsPresenter;
import com.minenix.book.util.EnDecryptUtils;
import com.minenix.book.util.UserUtils;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 答题页：一题一页，选中答案即提交并进入下一题，可返回上一题；答完最后一题后查看报告
 */
@Route(path = "/sayxs/TestsActvity")
public class TestsActvity extends BaseActivity implements TestsContract.View {

    @BindView(R.id.tv_tests_current_index)
    TextView mTvTestsCurrentIndex;
    @BindView(R.id.tv_tests_remain_time)
    TextView mTvTestsRemainTime;
    @BindView(R.id.seekbar_tests_progress)
    SeekBar mTestsProgress;
    @BindView(R.id.tv_tests_title)
    TextView mTvTestsTitle;
    @BindView(R.id.rg_answers)
    RadioGroup mRgAnswers;
    @BindView(R.id.view_tests_checkresult_action)
    View mViewCheckResultAction;
    @BindView(R.id.view_tests_pretests_action)
    View mViewTestsPreQuestionAction;

    private String mTestsId;
    private String mJoinId;
    /**
     * Set by the info page; its title, question count and answer time set up the page before any
     * question loads.
     */
    private TestsInfoVo mTestsInfo;
    /**
     * The question last bound; click handlers read its ids at click time, not when they were
     * created.
     */
    private TestsDataVo mData;
    /**
     * Cancelled when the last answer is in and again in onDestroy, so it never ticks into a closed
     * page.
     */
    private CountDownTimer mTimer;
    private TestsContract.Presenter mPresenter;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_tests;
    }

    @Override
    protected void initArgs() {
        mTestsId = getIntent().getStringExtra("TESTS_ID");
        mJoinId = getIntent().getStringExtra("JOIN_ID");
        mTestsInfo = (TestsInfoVo) getIntent().getSerializableExtra("TESTS_INFO_DATA");
        mPresenter = new TestsPresenter(this, new BaseModel());
    }

    @Override
    protected void initView(View contentView) {
        // mTestsInfo must have been passed, since it is read here with no null check.
        setPageTitle(mTestsInfo.getTitle());
        // The bar's max is the total, and each question sets progress to its serial number, so
        // question 5 of 20 fills a quarter.
        mTestsProgress.setMax(mTestsInfo.getTotalQuestions());
        mViewTestsPreQuestionAction.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Nothing happens before the first question loads or on the first question, which
                // has no preId.
                if (mData != null && !TextUtils.isEmpty(mData.getPreId())) {
                    mPresenter.requestPreTestsData(mTestsId, mJoinId, mData.getPreId());
                }
            }
        });
        mViewCheckResultAction.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                checkReport();
            }
        });
        // 倒计时：答题时间以分钟计
        mTimer = new CountDownTimer(mTestsInfo.getAnswerTime() * 60 * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showRemainTime(millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                // The timer's last tick can come before zero, so 00:00 is written on finish.
                showRemainTime(0);
            }
        };
        mTimer.start();
    }

    @Override
    protected void initData() {
        mPresenter.getTestsDataItemData(mTestsId, mJoinId);
    }

    private void showRemainTime(long seconds) {
        // Example: 125 seconds gives 125 / 60 = 2 and 125 % 60 = 5, shown as 02:05.
        mTvTestsRemainTime.setText(String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    public void bindTestsData(TestsDataVo data, boolean isPre) {
        mData = data;
        mTvTestsCurrentIndex.setText(getString(R.string.tests_index_format, data.getSerialNumber(), mTestsInfo.getTotalQuestions()));
        mTestsProgress.setProgress(data.getSerialNumber());
        mTvTestsTitle.setText(data.getTitle());
        // The first question has no preId, so the previous button is hidden there.
        mViewTestsPreQuestionAction.setVisibility(TextUtils.isEmpty(data.getPreId()) ? View.GONE : View.VISIBLE);
        // Hidden on every bind so the report button only shows after the last answer, and going
        // back hides it.
        mViewCheckResultAction.setVisibility(View.GONE);
        // Old answers are removed first; otherwise buttons from earlier questions would pile up in
        // the group.
        mRgAnswers.removeAllViews();
        if (data.getAnswers() == null) {
            return;
        }
        for (final TestsAnswerVo answer : data.getAnswers()) {
            RadioButton radioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.item_tests_answer, mRgAnswers, false);
            // Each inflated button gets a fresh id; they share the layout's id, so without this
            // the group could not check one of them.
            radioButton.setId(View.generateViewId());
            radioButton.setText(answer.getTitle());
            mRgAnswers.addView(radioButton);
            // 回到做过的题时选中当时的答案
            if (data.getSelectedAnswer() != null && TextUtils.equals(data.getSelectedAnswer().getId(), answer.getId())) {
                // Checking here does not fire the click listener, so restoring an old answer posts
                // nothing.
                mRgAnswers.check(radioButton.getId());
            }
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Posts to the question in mData; the presenter answers with the next question
                    // through bindNextTestsData.
                    mPresenter.postAnswer(mTestsId, mJoinId, mData.getId(), answer.getId());
                }
            });
        }
    }

    /**
     * next 为空表示最后一题已答完：通知测评详情和我的测评刷新，显示查看报告
     */
    @Override
    public void bindNextTestsData(TestsDataVo next) {
        if (next != null) {
            bindTestsData(next, false);
            return;
        }
        // Stopped so the clock freezes once every question is answered.
        mTimer.cancel();
        mViewTestsPreQuestionAction.setVisibility(View.GONE);
        mViewCheckResultAction.setVisibility(View.VISIBLE);
        // Sent once on completion; whoever subscribes to TestsEvent refreshes from it.
        EventBus.getDefault().post(new TestsEvent());
    }

    private void checkReport() {
        try {
            // The user token is wrapped in JSON, encrypted, then Base64 encoded with NO_WRAP so no
            // line break lands in the URL.
            JsonObject object = new JsonObject();
            object.addProperty("api_token", UserUtils.readUserToken());
            String token = EnDecryptUtils.encrypt(new Gson().toJson(object));
            // The report URL combines the tests base URL, the test id and the join id, and marks
            // the source as the app.
            String reportUrl = NetworkApi.getTestsBaseUrl()
                    + "/tests/" + mTestsId + "/report/" + mJoinId
                    + "?token=" + new String(Base64.encode(token.getBytes("utf-8"), Base64.NO_WRAP))
                    + "&source=app";
            ARouter.getInstance().build("/sayxs/TestsReportActivity")
                    .withString("H5_URL", reportUrl)
                    .withString("TESTS_ID", mTestsId)
                    .navigation();
            // The answer page closes, so back from the report does not return to a finished test.
            finish();
        } catch (UnsupportedEncodingException e) {
            // Only the UTF-8 conversion throws here; in that case nothing opens and the page
            // stays.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // The timer may still be running if the user leaves before finishing, so it is cancelled
        // here.
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
