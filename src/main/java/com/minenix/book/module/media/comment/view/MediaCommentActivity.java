/*
 * Screen for writing a comment on a book or a course. initArgs reads the target id and type and
 * builds the presenter with the id. initView shows the current user and wires a live
 * remaining-characters counter. The title bar's right-hand text submits through onRightClick to
 * one of two presenter calls, and commentSuccess closes the screen.
 */
package com.minenix.book.module.media.comment.view;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.AppUser;
import com.minenix.book.impl.SimpleTextWatcher;
import com.minenix.book.module.media.comment.contract.MediaCommentContract;
import com.minenix.book.module.media.comment.presenter.MediaCommentPresenter;
import com.minenix.book.util.KeyboardUtils;
import com.minenix.book.util.ToastUtils;
import com.minenix.book.util.UserUtils;
import com.minenix.book.widget.edittext.MaxTextLengthFilter;

/**
 * 写评论页面：MEDIA_DETAIL_TYPE 为 "book" 时评论书籍，否则评论课程
 */
@Route(path = "/sayxs/MediaCommentActivity")
public class MediaCommentActivity extends BaseActivity implements MediaCommentContract.View {

    @BindView(R.id.iv_user_avatar)
    ImageView mIvUserAvatar;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.et_comment)
    EditText mEtComment;
    @BindView(R.id.tv_remained_text_num)
    TextView mTvRemainedTextNum;
    @BindView(R.id.cb_anonymous)
    CheckBox mCbAnonymous;
    @BindView(R.id.line_bottom)
    LinearLayout line_bottom;
    @BindView(R.id.iamge_ss)
    ImageView openDoorGif;
    @BindView(R.id.line_root)
    LinearLayout line_root;

    private MediaCommentContract.Presenter mPresenter;
    private String mMediaType;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_media_comment;
    }

    @Override
    protected void initArgs() {
        String id = getIntent().getStringExtra("MEDIA_DETAIL_ID");
        mMediaType = getIntent().getStringExtra("MEDIA_DETAIL_TYPE");
        // Created from the id extra; a missing extra is passed to the presenter as null.
        mPresenter = new MediaCommentPresenter(this, new BaseModel(), id);
    }

    @Override
    protected void initView(View contentView) {
        setPageTitle(getString(R.string.media_comment_title));
        showRightTextView(true);
        setRightText(getString(R.string.media_comment_publish));

        AppUser appUser = UserUtils.readAppUser();
        // With no stored user, the name and avatar keep their layout defaults.
        if (appUser != null) {
            mTvUserName.setText(appUser.getNickName());
            Glide.with(this).load(appUser.getAvatar()).into(mIvUserAvatar);
        }

        mEtComment.setFilters(new InputFilter[]{new MaxTextLengthFilter(this, 501, R.string.media_question_content_tips)});
        // The initial text matches the counter for empty input: the prefix, 500, then the suffix.
        mTvRemainedTextNum.setText(getString(R.string.ask_question_leng) + 500 + getString(R.string.ask_question_leng_font));
        mEtComment.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Counts the whole untrimmed text; for example, 120 characters typed shows 380.
                int subtract = 500 - s.toString().length();
                mTvRemainedTextNum.setText(getString(R.string.ask_question_leng) +
                        subtract + getString(R.string.ask_question_leng_font));
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * 发布评论，空内容只提示不提交
     */
    @Override
    protected void onRightClick() {
        // The trimmed text is both checked and sent, so input made only of spaces counts as empty.
        String content = mEtComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(getString(R.string.comment_hint));
            return;
        }
        KeyboardUtils.hideKeyboard(mEtComment);
        // The anonymous checkbox is sent as 1 when checked and 0 when not.
        int anonymous = mCbAnonymous.isChecked() ? 1 : 0;
        // Any type other than exactly "book", including null, goes to commitComment.
        if ("book".equals(mMediaType)) {
            mPresenter.commitCommentBook(content, anonymous);
        } else {
            mPresenter.commitComment(content, anonymous);
        }
    }

    @Override
    public void commentSuccess() {
        ToastUtils.showToast(getString(R.string.comment_success));
        finish();
    }
}
