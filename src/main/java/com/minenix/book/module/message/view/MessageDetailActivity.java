/*
 * Shows one private message: the id from the launching intent is passed to the presenter in
 * initData, and the presenter later calls updateMessageDetailView with the loaded MessageVo to
 * fill title, time and content.
 */
package com.minenix.book.module.message.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.MessageVo;
import com.minenix.book.module.message.contract.MessageDetailContract;
import com.minenix.book.module.message.presenter.MessageDetailPresenter;

/**
 * 私信详情，消息 id 由路由参数 MESSAGE_ID 传入
 */
@Route(path = "/sayxs/MessageDetailActivity")
public class MessageDetailActivity extends BaseActivity implements MessageDetailContract.View {

    @BindView(R.id.tv_message_title)
    TextView mTitleTV;
    @BindView(R.id.tv_message_time)
    TextView mTimeTV;
    @BindView(R.id.tv_message_content)
    TextView mContentTV;

    private String mMessageId;
    private MessageDetailContract.Presenter mPresenter;

    @Override
    protected void initArgs() {
        // Null when the extra is absent; it is passed on to the presenter unchanged.
        mMessageId = getIntent().getStringExtra("MESSAGE_ID");
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initView(View contentView) {
        setPageTitle(getString(R.string.message_private));
    }

    @Override
    protected void initData() {
        mPresenter = new MessageDetailPresenter(this, new BaseModel());
        // The request is made once per creation of the page; the views stay empty until the
        // presenter calls back.
        mPresenter.getMessageDetail(mMessageId);
    }

    @Override
    public void updateMessageDetailView(MessageVo messageVo) {
        mTitleTV.setText(messageVo.getTitle());
        // Shows the update time, not a creation time.
        mTimeTV.setText(messageVo.getUpdatedAt());
        mContentTV.setText(messageVo.getContent());
    }
}
