/*
 * Lets the user write an answer to a question, optionally attach a video picked on a search
 * screen, choose anonymity, and publish it through the presenter. initArgs reads the question id
 * and the "IS_UPDATE" flag from the intent. In update mode it first fetches the existing answer,
 * and updateShow then binds the question id and restores the fields; otherwise the id is bound at
 * once. publish sends the trimmed text, the anonymity flag and any video fields, and
 * postAnswerSuccess closes the screen with RESULT_OK.
 */
package com.minenix.book.module.question.answer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.QuestionAnswerVo;
import com.minenix.book.entity.VideoCourseVo;
import com.minenix.book.impl.SimpleTextWatcher;
import com.minenix.book.module.question.answer.contract.AnswerQuestionContract;
import com.minenix.book.module.question.answer.presenter.AnswerQuestionPresenter;
import com.minenix.book.util.KeyboardUtils;
import com.minenix.book.util.ToastUtils;
import com.minenix.book.widget.edittext.MaxTextLengthFilter;

/**
 * Describe:回答问题编辑页面
 */
@Route(path = "/sayxs/AnswerQuestionActivity")
public class AnswerQuestionActivity extends BaseActivity
        implements AnswerQuestionContract.View {

    /**
     * Request code for the video search screen; onActivityResult handles only results carrying it.
     */
    private static final int REQUEST_SEARCH_VIDEO = 100;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.view_add_video)
    RelativeLayout viewAddVideo;
    @BindView(R.id.tv_have_length)
    TextView tvHaveLength;
    @BindView(R.id.et_answer_content)
    EditText mEtAnswerContent;
    @BindView(R.id.tv_video_name)
    TextView mTvVideoName;
    @BindView(R.id.switch_anonymous_answer)
    SwitchCompat switchAnonymousAnswer;
    private AnswerQuestionContract.Presenter mPresenter;
    /**
     * Holds the video title returned under "KEY_WORDS"; it is set only from the search screen's
     * result.
     */
    private String mSelectdVideo;
    /**
     * mCourseId and mVideoType come from the search result or from a fetched answer; the presenter
     * attaches video data only when both are non-empty.
     */
    private String mCourseId;
    private String mQuestionId;
    private String mVideoType;
    /**
     * Chooses between fetching an existing answer and binding the question id directly.
     */
    private boolean isUpdate = false;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_answer_question;
    }

    @Override
    protected void initArgs() {
        // In update mode this id is passed to getAnswerDetail instead of being bound as the
        // question id.
        mQuestionId = getIntent().getStringExtra("KEY_DATA");
        isUpdate = getIntent().getBooleanExtra("IS_UPDATE", false);
        showTitleBar(false);
        mPresenter = new AnswerQuestionPresenter(this, new BaseModel());
        // Here the presenter's question id is bound later, in updateShow, from the fetched
        // answer's question.
        if (isUpdate) {// 编辑上次的答案
            mPresenter.getAnswerDetail(mQuestionId);
        } else {
            mPresenter.bindParams(mQuestionId);
        }
    }

    @Override
    protected void initView(View contentView) {
        //初始化输入字符长度
        mEtAnswerContent.setFilters(new InputFilter[]{new MaxTextLengthFilter(this, 201,
                R.string
                        .answer_question_content_tips)});
        mEtAnswerContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                int length = s.toString().length();
                // Counts down from 200 after each edit: 150 typed characters show 50 between the
                // two string parts.
                int subtract = 200 - length;
                tvHaveLength.setText(getString(R.string.ask_question_leng) +
                        subtract + getString(R.string.ask_question_leng_font));
            }
        });
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.tv_publish)
    public void publish() {
        // Trimmed first, so whitespace-only input counts as empty, shows the toast and sends no
        // request.
        String content = mEtAnswerContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast toast = Toast.makeText(this, getString(R.string.question_answer_cant_null), Toast.LENGTH_SHORT);
            toast.show();
            // The shown toast is also handed to VdsAgent.
            VdsAgent.showToast(toast);
            return;
        }
        KeyboardUtils.hideKeyboard(tvPublish);
        //匿名发布
        String isAnonymous = String.valueOf((switchAnonymousAnswer.isChecked()) ? 1 : 0);
        mPresenter.publish(content, isAnonymous, mSelectdVideo, mCourseId, mVideoType);

    }

    @Override
    public void postAnswerSuccess() {
        ToastUtils.showToast(getString(R.string.answer_is_checking));
        // RESULT_OK tells the launching screen that an answer was posted.
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.tv_cancel)
    public void onBack() {
        KeyboardUtils.hideKeyboard(tvCancel);
        finish();
    }

    @Override
    public void updateShow(QuestionAnswerVo questionAnswerVo) {
        // A null answer leaves the screen unchanged.
        if (questionAnswerVo != null) {
            int state = questionAnswerVo.getState();
            // Rebinds the presenter to the answer's own question, so publish targets that
            // question.
            mQuestionId = questionAnswerVo.getQuestion().getId();
            mPresenter.bindParams(mQuestionId);
            //匿名提交
            int isAnonymous = Integer.parseInt(questionAnswerVo.getIs_anonymous());
            switchAnonymousAnswer.setChecked(isAnonymous != 0);
            // In update mode the stored anonymity is shown but cannot be changed.
            switchAnonymousAnswer.setEnabled(false);
            // For any state other than 2, publish is disabled and greyed out, and the content and
            // video are not filled in.
            if (state != 2) {//仅状态为2的答案可以修改
                tvPublish.setEnabled(false);
                tvPublish.setTextColor(getResources().getColor(R.color.bg_grey_dark2));
                return;
            }
            mEtAnswerContent.setText(questionAnswerVo.getContent());
            VideoCourseVo video = questionAnswerVo.getVideo();
            if (video != null) {
                // Restoring the course type and id lets a republish keep the attached video,
                // provided the course type is non-empty.
                mVideoType = questionAnswerVo.getCourse_type();
                mTvVideoName.setText(video.getTitle());
                mCourseId = String.valueOf(video.getId());
            }
        }

    }

    @OnClick(R.id.view_add_video)
    public void addVideo() {
        ARouter.getInstance()
                .build("/sayxs/SearchQuestionVideoActivity")
                .navigation(this, REQUEST_SEARCH_VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or non-OK search keeps the previous video selection.
        if (requestCode == REQUEST_SEARCH_VIDEO && resultCode == RESULT_OK) {
            mCourseId = data.getStringExtra("COURSE_ID");
            mVideoType = data.getStringExtra("MEDIA_DETAIL_PAGE_TYPE");
            mSelectdVideo = data.getStringExtra("KEY_WORDS");
            mTvVideoName.setText(mSelectdVideo);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and click handlers to this activity.
        ButterKnife.bind(this);
    }

}
