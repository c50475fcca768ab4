/*
 * Lets the signed-in user rate a test on three star bars and write a comment of up to 200
 * characters, optionally anonymously. initArgs reads the test id and builds the presenter, and
 * initView fills in the user's name and avatar and wires a live character counter. The publish
 * click hands the trimmed text and the integer ratings to the presenter. The presenter reports
 * back through commentSuccess, which shows a toast and closes the page.
 */
package com.minenix.book.module.tests.comment.action.view;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.AppUser;
import com.minenix.book.impl.SimpleTextWatcher;
import com.minenix.book.module.tests.comment.action.contract.CommentActionContract;
import com.minenix.book.module.tests.comment.action.presenter.CommentActionPresenter;
import com.minenix.book.util.KeyboardUtils;
import com.minenix.book.util.ToastUtils;
import com.minenix.book.util.UserUtils;
import com.minenix.book.widget.edittext.MaxTextLengthFilter;
import com.minenix.book.widget.glide.CircleBorderTransform;

/**
 * 评价测评：三项打分、评论内容，可匿名
 */
@Route(path = "/sayxs/TestsActionActivity")
public class CommentActionActivity extends BaseActivity implements CommentActionContract.View {

    /**
     * Used both for the input filter's limit and for the remaining-characters counter, so changing
     * it moves both.
     */
    private static final int MAX_COMMENT_LENGTH = 200;

    @BindView(R.id.iv_comment_avatar)
    ImageView mIvCommentAvatar;
    @BindView(R.id.tv_comment_name)
    TextView mTvCommentName;
    @BindView(R.id.rb_rating_understandable_score)
    RatingBar mRbUnderstandableScore;
    @BindView(R.id.rb_rating_uaccurate_score)
    RatingBar mRbUaccurateScore;
    @BindView(R.id.rb_rating_practical_score)
    RatingBar mRbPracticalScore;
    @BindView(R.id.et_comment)
    EditText mEtComment;
    @BindView(R.id.cb_tests_comment_anymous)
    CheckBox mCbAnymous;
    @BindView(R.id.tv_comment_publish)
    TextView mTvCommentPublish;
    @BindView(R.id.tv_comment_remain_num)
    TextView mTvRemainNum;

    private String mTestsId;
    private CommentActionContract.Presenter mPresenter;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_comment_action;
    }

    @Override
    protected void initArgs() {
        // The test being rated; it is passed unchanged to the presenter on publish.
        mTestsId = getIntent().getStringExtra("TESTS_ID");
        mPresenter = new CommentActionPresenter(this, new BaseModel());
    }

    @Override
    protected void initView(View contentView) {
        setPageTitle(getString(R.string.tests_comment_title));
        AppUser appUser = UserUtils.readAppUser();
        // With no stored user the name and avatar views are left as laid out, and the form still
        // works.
        if (appUser != null) {
            mTvCommentName.setText(appUser.getNickName());
            Glide.with(this)
                    .load(appUser.getAvatar())
                    .bitmapTransform(new CircleBorderTransform(this))
                    .into(mIvCommentAvatar);
        }
        // The filter is built with one more than the limit and shows the length tip string.
        mEtComment.setFilters(new InputFilter[]{new MaxTextLengthFilter(this, MAX_COMMENT_LENGTH + 1, R.string.tests_comment_length_tips)});
        // Shows the full allowance before any typing, using the same wording as the watcher below.
        mTvRemainNum.setText(getString(R.string.ask_question_leng) + MAX_COMMENT_LENGTH + getString(R.string.ask_question_leng_font));
        mEtComment.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Counts the raw text, including spaces that publish later trims. Example: 150
                // characters typed gives 200 - 150 = 50 remaining.
                int subtract = MAX_COMMENT_LENGTH - s.toString().length();
                mTvRemainNum.setText(getString(R.string.ask_question_leng) + subtract + getString(R.string.ask_question_leng_font));
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * 发布评价，空内容只提示不提交
     */
    @OnClick(R.id.tv_comment_publish)
    public void comment() {
        // Trimmed so that a comment of only spaces counts as empty and is stopped by the check
        // below.
        String content = mEtComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(getString(R.string.comment_hint));
            return;
        }
        // Hides the keyboard before the request so the result toast and closing page are not
        // covered.
        KeyboardUtils.hideKeyboard(mEtComment);
        // Ratings are cast to int, which drops any half star, so 3.5 is sent as 3. Arguments go in
        // the order accurate, practical, understandable, then text, then 1 for anonymous or 0
        // otherwise.
        mPresenter.comment(mTestsId,
                (int) mRbUaccurateScore.getRating(),
                (int) mRbPracticalScore.getRating(),
                (int) mRbUnderstandableScore.getRating(),
                content,
                mCbAnymous.isChecked() ? 1 : 0);
    }

    @Override
    public void commentSuccess() {
        // Called by the presenter after a successful post; finish returns the user to the page
        // that opened this one.
        ToastUtils.showToast(getString(R.string.comment_success));
        finish();
    }
}
