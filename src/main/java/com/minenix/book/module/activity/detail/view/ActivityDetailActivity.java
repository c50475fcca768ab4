/*
 * Shows one activity's details and lets the user join it or share it. The presenter delivers the
 * result of requestActivityDetailData to updateActivityDeatilView, which caches it in mData. The
 * join and share handlers read that cache and skip their work until it is set. loadFinish stops
 * the refresh spinner, and a successful join reloads the details so the count and avatars update.
 */
package com.minenix.book.module.activity.detail.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.ActivityDetailVo;
import com.minenix.book.entity.ActivityUserVo;
import com.minenix.book.entity.ShareInfo;
import com.minenix.book.entity.ShareVo;
import com.minenix.book.module.activity.detail.contract.ActivityDetailContract;
import com.minenix.book.module.activity.detail.presenter.ActivityDetailPresenter;
import com.minenix.book.util.ToastUtils;
import com.minenix.book.util.UserUtils;
import com.minenix.book.widget.glide.CircleBorderTransform;
import com.minenix.book.widget.popupwindow.SharePopupWindow;

import java.util.List;

/**
 * 活动详情：封面、时间、地点、介绍、已报名用户（最多显示 6 个头像），报名与分享。活动 id 在 ACTIVITY_ID 里
 */
@Route(path = "/sayxs/Activity/Detail")
public class ActivityDetailActivity extends BaseActivity implements ActivityDetailContract.View {

    /**
     * 活动状态 进行中:1 已结束:2
     */
    private static final int ACTIVITY_STATUS_FINISHED = 2;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_activity_cover)
    ImageView mIvActivityCover;
    @BindView(R.id.tv_activity_name)
    TextView mTvActivityName;
    @BindView(R.id.tv_activity_duration)
    TextView mTvActivityDuration;
    @BindView(R.id.tv_activity_signed_num)
    TextView mTvActivitySignedNum;
    @BindView(R.id.tv_activity_address)
    TextView mTvActivityAddress;
    @BindView(R.id.viewcontainer_signed_user)
    LinearLayout mLinearContainerSignedUser;
    @BindView(R.id.tv_activity_content)
    TextView mTvActivityContent;
    @BindView(R.id.view_signed_immediately)
    TextView mTvActivitySignedStatus;
    @BindView(R.id.view_more)
    View mViewMore;
    @BindView(R.id.view_more_signed_user)
    View mViewContainerMoreSignedUser;
    @BindView(R.id.tv_empty_signeduser_placeholder)
    View mViewEmptySigneduserPlaceholder;
    /**
     * Six avatar slots in fixed order; their count sets how many joined users are shown and when
     * the more indicator appears.
     */
    @BindViews({R.id.iv_user_avatar_one, R.id.iv_user_avatar_two, R.id.iv_user_avatar_three,
            R.id.iv_user_avatar_four, R.id.iv_user_avatar_five, R.id.iv_user_avatar_six})
    ImageView[] mIvAvatars;

    /**
     * Read once from the intent in initArgs and reused for every detail, join and user-list
     * request; it is null if the extra is absent.
     */
    private String mActivityId;
    private ActivityDetailContract.Presenter mPresenter;
    /**
     * The latest detail response; null until the first load succeeds.
     */
    private ActivityDetailVo mData;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_activity_detail;
    }

    @Override
    protected void initArgs() {
        mActivityId = getIntent().getStringExtra("ACTIVITY_ID");
    }

    @Override
    protected void initView(View contentView) {
        setPageTitle(getString(R.string.activity_detail));
        // Pull-to-refresh reuses the same detail request, and loadFinish stops the spinner
        // afterwards.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.requestActivityDetailData(mActivityId);
            }
        });
        // Shows the spinner for the first load, which initData starts without a pull gesture.
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    protected void initData() {
        mPresenter = new ActivityDetailPresenter(this, new BaseModel());
        mPresenter.requestActivityDetailData(mActivityId);
    }

    @Override
    public void updateActivityDeatilView(ActivityDetailVo data) {
        // Stored first because updateSignedStatus reads mData rather than the argument.
        mData = data;
        // The cover shows the default banner both while loading and on error.
        Glide.with(this).load(data.getCover()).placeholder(R.mipmap.default_common_banner).error(R.mipmap.default_common_banner).into(mIvActivityCover);
        mTvActivityName.setText(data.getTitle());
        mTvActivityDuration.setText(data.getActivityTime());
        mTvActivityAddress.setText(data.getAddress());
        mTvActivityContent.setText(data.getDescription());
        // activity_signed_num is a format string filled with the join count.
        mTvActivitySignedNum.setText(getString(R.string.activity_signed_num, data.getJoinsNum()));
        updateSignedStatus();

        List<ActivityUserVo> users = data.getJoinedUserList();
        // With no users, the avatar row and its more link are hidden and a placeholder is shown;
        // returning early also leaves mViewMore as it was.
        if (users == null || users.isEmpty()) {
            mLinearContainerSignedUser.setVisibility(View.GONE);
            mViewEmptySigneduserPlaceholder.setVisibility(View.VISIBLE);
            mViewContainerMoreSignedUser.setVisibility(View.GONE);
            return;
        }
        mLinearContainerSignedUser.setVisibility(View.VISIBLE);
        mViewEmptySigneduserPlaceholder.setVisibility(View.GONE);
        mViewContainerMoreSignedUser.setVisibility(View.VISIBLE);
        // 头像位只有 6 个，更多用户在用户列表页看
        for (int i = 0; i < mIvAvatars.length; i++) {
            // Slots beyond the list size are hidden, e.g. 4 users fill slots 0 to 3 and hide slots
            // 4 and 5.
            if (i < users.size()) {
                mIvAvatars[i].setVisibility(View.VISIBLE);
                Glide.with(this).load(users.get(i).getAvatar())
                        .placeholder(R.mipmap.ic_default_avatar).error(R.mipmap.ic_default_avatar)
                        .bitmapTransform(new CircleBorderTransform(this))
                        .into(mIvAvatars[i]);
            } else {
                mIvAvatars[i].setVisibility(View.GONE);
            }
        }
        // The more indicator appears only when users outnumber the six slots, e.g. with 7 users.
        mViewMore.setVisibility(users.size() > mIvAvatars.length ? View.VISIBLE : View.GONE);
    }

    /**
     * Picks the button state in priority order: already joined wins over finished, and only an
     * activity that is neither joined nor finished leaves the button enabled with the join label.
     */
    private void updateSignedStatus() {
        if (mData.isHasJoined()) {
            mTvActivitySignedStatus.setText(getString(R.string.activity_signed));
            mTvActivitySignedStatus.setEnabled(false);
        } else if (mData.getActivityStatus() == ACTIVITY_STATUS_FINISHED) {
            mTvActivitySignedStatus.setText(getString(R.string.activity_finished));
            mTvActivitySignedStatus.setEnabled(false);
        } else {
            mTvActivitySignedStatus.setText(getString(R.string.activity_sign_immediately));
            mTvActivitySignedStatus.setEnabled(true);
        }
    }

    @Override
    public void loadFinish() {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onJoinSuccess(String postId) {
        ToastUtils.showToast(getString(R.string.activity_sign_success));
        // 重新拉详情，报名人数和头像跟着更新
        mPresenter.requestActivityDetailData(mActivityId);
    }

    /**
     * A failed join shows its message through the base activity's showErrorView and leaves the
     * details as they were.
     */
    @Override
    public void onJoinError(String errorMsg) {
        showErrorView(errorMsg);
    }

    /**
     * Both the avatar row and the more link open the full joined-user list for this activity id.
     */
    @OnClick({R.id.viewcontainer_signed_user, R.id.view_more_signed_user})
    public void checkMoreUser() {
        ARouter.getInstance().build("/sayxs/Activity/User/List")
                .withString("ACTIVITY_ID", mActivityId)
                .navigation();
    }

    @OnClick(R.id.view_signed_immediately)
    public void signedActivity() {
        // 报名要先登录；详情没加载完不能报名
        if (TextUtils.isEmpty(UserUtils.readUserToken())) {
            goNextActivity("/sayxs/WechatActivity");
            return;
        }
        // Repeats the checks behind the button's enabled state, so a tap does nothing before the
        // details load, after joining, or once the activity has finished.
        if (mData != null && !mData.isHasJoined() && mData.getActivityStatus() != ACTIVITY_STATUS_FINISHED) {
            mPresenter.requestJoinActivity(mActivityId);
        }
    }

    @OnClick(R.id.iv_share_activity)
    public void shareActivity() {
        // Sharing needs both the loaded share data and its info; if either is missing, the tap
        // does nothing.
        if (mData == null || mData.getShareData() == null || mData.getShareData().getShareInfo() == null) {
            return;
        }
        ShareVo shareVo = mData.getShareData();
        ShareInfo shareInfo = shareVo.getShareInfo();
        SharePopupWindow sharePopupWindow = new SharePopupWindow(this);
        sharePopupWindow.bindShareData(shareInfo.getTitle(), shareInfo.getDescription(), shareInfo.getImg(),
                shareInfo.getLink() + "?share_token=" + shareVo.getShareToken());
        sharePopupWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
        VdsAgent.showAtLocation((PopupWindow) sharePopupWindow, mRootView, Gravity.BOTTOM, 0, 0);
    }
}
