/*
 * Lets the current user write a comment on one news item and submit it from the title bar's right
 * text. initArgs reads the item id; initView fills in the user's name and avatar from UserUtils
 * and keeps a remaining-character counter in step with the input; initData creates the presenter
 * to which onRightClick hands the trimmed text and anonymous flag. The presenter reports back
 * through onSuccess, which closes the page.
 */
package com.minenix.book.module.message.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.minenix.book.module.message.contract.MessageCommentContract;
import com.minenix.book.module.message.presenter.MessageCommentPresenter;
import com.minenix.book.util.ToastUtils;
import com.minenix.book.util.UserUtils;

/**
 * 评论一条小报，资讯 id 由路由参数 MEDIA_DETAIL_ID 传入，标题栏右侧“发布”提交
 */
@Route(path = "/sayxs/MessageCommentActivity")
public class MessageCommentActivity extends BaseActivity implements MessageCommentContract.View {

    /**
     * 评论最多字数
     */
    private static final int MAX_TEXT_NUM = 200;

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

    private String mId;
    private MessageCommentContract.Presenter mPresenter;

    @Override
    protected void initArgs() {
        mId = getIntent().getStringExtra("MEDIA_DETAIL_ID");
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_message_comment;
    }

    @Override
    protected void initView(View contentView) {
        setPageTitle("写评论");
        showRightTextView(true);
        setRightText("发布");
        // readAppUser must return a user here, since its nickname and avatar are read without a
        // null check.
        AppUser appUser = UserUtils.readAppUser();
        mTvUserName.setText(appUser.getNickName());
        // A missing or failed avatar falls back to the default avatar image.
        Glide.with(this).load(appUser.getAvatar()).error(R.mipmap.ic_default_avatar).into(mIvUserAvatar);
        mTvRemainedTextNum.setText(String.valueOf(MAX_TEXT_NUM));
        mEtComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the raw text, spaces included, so 150 typed characters shows 50 even if
                // trimming would shorten what is sent.
                mTvRemainedTextNum.setText(String.valueOf(MAX_TEXT_NUM - s.length()));
            }
        });
    }

    @Override
    protected void initData() {
        // The presenter exists only after initData, so onRightClick depends on initData having run
        // first.
        mPresenter = new MessageCommentPresenter(this, new BaseModel());
    }

    @Override
    protected void onRightClick() {
        // Trimming means input made only of spaces is rejected by the empty check below.
        String content = mEtComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(getString(R.string.comment_hint));
            return;
        }
        // 实现类的参数顺序是 (资讯 id, 内容, 是否匿名)
        mPresenter.onCommit(mId, content, mCbAnonymous.isChecked() ? "1" : "0");
    }

    @Override
    public void onSuccess() {
        // Reached only after the presenter reports a successful commit; finishing returns to the
        // previous page.
        ToastUtils.showToast(getString(R.string.comment_success));
        finish();
    }
}
