/*
 * Shows one notification loaded by the presenter from the id in the intent, keeping the loaded
 * NotificationVo so that a tap on the jump row can pass its type and url to MessageCenterManager.
 * The row is only shown for notifications with a url, using the cover image and a fixed label.
 */
package com.minenix.book.module.message.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.NotificationVo;
import com.minenix.book.module.message.contract.NotificationDetailContract;
import com.minenix.book.module.message.manager.MessageCenterManager;
import com.minenix.book.module.message.presenter.NotificationDetailPresenter;

/**
 * 通知详情，通知 id 由路由参数 NOTIFICATION_ID 传入。带跳转地址的通知显示跳转栏，
 * 点击后交给 MessageCenterManager 打开对应页面
 */
@Route(path = "/sayxs/NotificationDetailActivity")
public class NotificationDetailActivity extends BaseActivity implements NotificationDetailContract.View {

    @BindView(R.id.tv_title)
    TextView mTitleTV;
    @BindView(R.id.tv_desc)
    TextView mDescTV;
    @BindView(R.id.tv_time)
    TextView mTimeTV;
    @BindView(R.id.iv_type)
    ImageView mTypeIv;
    @BindView(R.id.tv_type_title)
    TextView mTypeTitleTv;
    @BindView(R.id.ll_message_type_container)
    View mMessageTypeContainer;

    private String mNotificationId;
    /**
     * Null until the presenter delivers the notification; the click handler checks it so a tap
     * before loading does nothing.
     */
    private NotificationVo mNotification;
    private NotificationDetailContract.Presenter mPresenter;

    @Override
    protected void initArgs() {
        mNotificationId = getIntent().getStringExtra("NOTIFICATION_ID");
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_notification_detail;
    }

    @Override
    protected void initView(View contentView) {
        setPageTitle(getString(R.string.message_notification));
    }

    @Override
    protected void initData() {
        mPresenter = new NotificationDetailPresenter(this, new BaseModel());
        mPresenter.getNotificationDetail(mNotificationId);
    }

    @Override
    public void updateNotificationDetailView(NotificationVo notification) {
        mNotification = notification;
        mTitleTV.setText(notification.getTitle());
        mDescTV.setText(notification.getContent());
        mTimeTV.setText(notification.getCreatedAt());
        // An empty or null url hides the row, so such notifications cannot be tapped through.
        if (TextUtils.isEmpty(notification.getUrl())) {
            mMessageTypeContainer.setVisibility(View.GONE);
        } else {
            mMessageTypeContainer.setVisibility(View.VISIBLE);
            // A failed or missing cover falls back to the app logo.
            Glide.with(this).load(notification.getCover()).error(R.mipmap.ic_logo).into(mTypeIv);
            // The label is the same fixed string for every notification type.
            mTypeTitleTv.setText(R.string.notification_go_detail);
        }
    }

    @OnClick(R.id.ll_message_type_container)
    public void onMessageTypeClick() {
        if (mNotification != null) {
            // Both type and url are passed so the manager can choose what to open; the url is
            // non-empty here because the row is only visible when it is.
            MessageCenterManager.dispatchMessageNavigation(mNotification.getType(), mNotification.getUrl());
        }
    }
}
