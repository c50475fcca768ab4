/*
 * Drives the "mine" tab: profile, VIP status, invite progress, the customer-service WeChat number
 * and a set of menu entries. initView registers with EventBus, builds the badge views, creates
 * three presenters, and requests share data and the service account. If a stored token exists it
 * also fetches the profile; otherwise it shows the logged-out state. Presenter callbacks fill the
 * views, and EventBus events either re-request the profile or reset to the logged-out state. Most
 * menu clicks check the stored token first and send the user to the WeChat login route when it is
 * empty.
 */
package com.minenix.book.module.usercenter.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseFragment;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.AppUser;
import com.minenix.book.entity.AppVersion;
import com.minenix.book.entity.CommonSingleVo;
import com.minenix.book.entity.ShareDataVo;
import com.minenix.book.entity.SignInfoVo;
import com.minenix.book.entity.SignTypeVo;
import com.minenix.book.entity.SignVo;
import com.minenix.book.entity.UserCenterVo;
import com.minenix.book.event.CollectionEvent;
import com.minenix.book.event.LoginSuccessEvent;
import com.minenix.book.event.LogoutEvent;
import com.minenix.book.event.MessageListEvent;
import com.minenix.book.event.PaySuccessEvent;
import com.minenix.book.event.SignEvent;
import com.minenix.book.event.UpdateUserInfoEvent;
import com.minenix.book.event.WithDrawEvent;
import com.minenix.book.http.NetworkApi;
import com.minenix.book.module.feedback.contract.ServiceContract;
import com.minenix.book.module.feedback.presenter.ServicePresenter;
import com.minenix.book.module.main.MainActivity;
import com.minenix.book.module.usercenter.contract.InvateGiftContract;
import com.minenix.book.module.usercenter.contract.UserCenterContract;
import com.minenix.book.module.usercenter.presenter.InvateGiftPresenter;
import com.minenix.book.module.usercenter.presenter.UserCenterPresenter;
import com.minenix.book.util.CopyUtils;
import com.minenix.book.util.ToastUtils;
import com.minenix.book.util.UserUtils;
import com.minenix.book.widget.dialog.RegisterDialogFragment;
import com.minenix.book.widget.dialog.RegisterDialogFragment2;
import com.minenix.book.widget.glide.GlideCircleTransform;
import com.minenix.book.widget.popupwindow.SharePopupWindow;
import com.minenix.book.widget.textview.WidgetTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人主页
 */
public class UsercenterFragment extends BaseFragment implements UserCenterContract.View, ServiceContract.View, InvateGiftContract.View {
    /**
     * Passed when opening settings for a result; onActivityResult matches it together with
     * RESULT_OK to switch to the logged-out view.
     */
    private static final int REQUEST_SETTING = 100;//设置界面的请求码
    /**
     * Requests the profile, sign info and share-success reports; results come back through
     * updateUserProfileView and bindSignInfoData.
     */
    private UserCenterContract.Presenter mPresenter;
    /**
     * Fetches the customer-service account; its value arrives in update(String).
     */
    private ServiceContract.Presenter mServicePresenter;
    /**
     * Invite-gift presenter: the share list arrives in updateShareData and a VIP claim result
     * arrives in receiverSuccess.
     */
    private InvateGiftContract.Presenter mPresenters;
    /**
     * Read from the "KEY_DATA" argument; it decides the settings red dot and is handed on to the
     * settings screen.
     */
    private AppVersion mAppVersion;
    /**
     * Inflated in initMessageCountView without a parent; only its visibility is changed, in
     * showUnLoginView.
     */
    private TextView mTvMessageNewCount;
    /**
     * Badge placed in the collection row's right container; reset to a zero count when logged out.
     */
    private TextView mTvCollectionNewCount;
    /**
     * Red dot on the settings row, shown when an update is flagged and hidden once settings has
     * been opened.
     */
    private View mViewSettingRight;
    /**
     * Last profile received; set back to null by showUnLoginView.
     */
    private UserCenterVo mUserCenterVo;
    /**
     * Holds up to five invite avatar slots built by bindInvateData.
     */
    @BindView(R.id.line_image)
    LinearLayout line_image;

    /**
     * Invite count sentence; INVISIBLE rather than GONE, so its space stays reserved when hidden.
     */
    @BindView(R.id.tv_invate_number)
    TextView tvInvateNumber;
    @BindView(R.id.iv_user_avatar)
    CircleImageView mUserAvatarCIV;//用户头像
    @BindView(R.id.tv_user_id)
    TextView mUserIDTV;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;//用户昵称
    /**
     * Claim-VIP button, shown in place of the avatar row once five invite records exist.
     */
    @BindView(R.id.tv_lingqu)
    TextView tv_lingqu;
    /**
     * Shows the VIP expiry, the VIP status text or the user ID, depending on the userVip value.
     */
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.wtv_my_collection)
    WidgetTextView mCollectionNumTV;//我的收藏
    @BindView(R.id.wtv_setting)
    WidgetTextView mSettingWTV;//设置
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.wtv_my_download)
    WidgetTextView wtvMyDownload;
    @BindView(R.id.wtv_my_question)
    WidgetTextView wtvMyQuestion;
    @BindView(R.id.wtv_my_tests)
    WidgetTextView wtvMyTests;
    @BindView(R.id.wtv_feedback)
    WidgetTextView wtvFeedback;

    @BindView(R.id.wtv_customer_service)
    WidgetTextView wtvCustomerService;
    @BindView(R.id.wtv_join_member)
    WidgetTextView wtvJoinMember;
    @BindView(R.id.wtv_auto_fix)
    WidgetTextView wtvAutoFix;
    @BindView(R.id.wtv_haslook)
    WidgetTextView wtvHaslook;
    @BindView(R.id.divider_line)
    View dividerLine;
    /**
     * WeChat number of customer service; stays empty until update(String) fills it, and feedback()
     * copies it.
     */
    private String serviceUmber = "";
    @BindView(R.id.line_invate)
    LinearLayout lineInvate;
    @BindView(R.id.line_sahre)
    LinearLayout lineSahre;
    @BindView(R.id.line_buy_vip)
    LinearLayout lineBuyVip;

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Stores the version under "KEY_DATA"; initArgs reads it back with the same key, so the two
     * must match.
     */
    public static UsercenterFragment newInstance(AppVersion appVersion) {

        Bundle args = new Bundle();
        args.putSerializable("KEY_DATA", appVersion);
        UsercenterFragment fragment = new UsercenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_usercenter;
    }

    @Override
    protected void initArgs() {
        // A null version passed to newInstance stays null here; initSettingView checks for that.
        mAppVersion = (AppVersion) getArguments().getSerializable("KEY_DATA");
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        // Unregistered in onDestroy; the @Subscribe methods below receive events only while
        // registered.
        EventBus.getDefault().register(this);
        setTitle();
        // The badge views must exist before showUnLoginView runs below, because it writes to both
        // of them.
        initMessageCountView();
        initCollectionView();
        initSettingView();
        // Presenters are created before any request below uses them.
        mPresenter = new UserCenterPresenter(this, new BaseModel());
        mServicePresenter = new ServicePresenter(this, new BaseModel());
        //分享礼物
        mPresenters = new InvateGiftPresenter(this, new BaseModel());
        // 获取分享数据
        mPresenters.getShareData();
        //获取客服微信号
        mServicePresenter.getAccount("user_kf");
        // An empty stored token is treated as logged out.
        if (TextUtils.isEmpty(UserUtils.readUserToken())) {
            //展示未登录视图
            showUnLoginView();
        } else {
            //展示已登录视图
            showLoginView();
            // The spinner stays on until updateUserProfileView or showErrorView turns it off.
            mRefreshLayout.setRefreshing(true);
            mPresenter.getUserProfileInfo();
        }
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh also reloads sign info and share data; without a token no request
                // is made, so the spinner is stopped at once.
                if (!TextUtils.isEmpty(UserUtils.readUserToken())) {
                    mPresenter.getUserProfileInfo();
                    mPresenter.getSignInfo();
                    // 获取分享数据
                    mPresenters.getShareData();
                } else {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });


    }

    /**
     * 动态展示进度
     */
    private void bindInvateData(List<ShareDataVo.ListBean> lists) {
        // Cleared first so that repeated share-data callbacks do not stack additional avatar rows.
        line_image.removeAllViews();
        // Five or more records hide the avatars, show the claim button and notify MainActivity
        // through readInvateInfo(true).
        if (lists.size() >= 5) {
            line_image.setVisibility(View.GONE);
            tv_lingqu.setVisibility(View.VISIBLE);
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.readInvateInfo(true);

        } else {
            line_image.setVisibility(View.VISIBLE);
            tv_lingqu.setVisibility(View.GONE);
            // Pads the list to five slots with placeholder entries (0, empty avatar); for example,
            // 2 records get 3 placeholders, giving 5 views.
            List<ShareDataVo.ListBean> mlist = new ArrayList<>();
            mlist.addAll(lists);
            for (int i = 0; i < 5 - lists.size(); i++) {
                mlist.add(new ShareDataVo.ListBean(0, ""));
            }
            for (int i = 0; i < mlist.size(); i++) {
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_invate, line_image, false);
                ImageView head = (ImageView) inflate.findViewById(R.id.image_head);
                String avatar = mlist.get(i).getAvatar();
                // An empty avatar shows the default invite image without the circle transform.
                if (avatar.isEmpty()) {
                    Glide.with(getActivity()).load(R.mipmap.invate_default).into(head);
                } else {
                    // A value without "http" anywhere in it is treated as a path and appended to
                    // NetworkApi.getBaseUrl(); any other value is loaded as given.
                    if (!avatar.contains("http")) {
                        avatar = NetworkApi.getBaseUrl() + mlist.get(i).getAvatar();
                        Glide.with(getActivity()).load(avatar).transform(new GlideCircleTransform(getActivity())).into(head);
                    } else {
                        Glide.with(getActivity()).load(mlist.get(i).getAvatar()).transform(new GlideCircleTransform(getActivity())).into(head);
                    }
                }
                // Every slot, placeholder or not, opens the invite-gift route, or the login route
                // when there is no token.
                head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (TextUtils.isEmpty(UserUtils.readUserToken())) {
                            ((MainActivity) (getActivity())).goNextActivity("/sayxs/WechatActivity");
                        } else {
                            ((MainActivity) (getActivity())).goNextActivity("/sayxs/InvategiftActivity");
                        }
                    }
                });
                // Inflated with attachToRoot false, so each slot is added here explicitly.
                line_image.addView(inflate);
            }
        }
    }

    /**
     * 初始化设置视图
     */
    private void initSettingView() {
        // The red-dot layout goes into the settings row's right container and starts hidden.
        View collectionView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_tips_reddot, null);
        mViewSettingRight = collectionView.findViewById(R.id.view_tips);
        mSettingWTV.getRightExtraContainer().addView(collectionView);
        mViewSettingRight.setVisibility(View.GONE);//默认隐藏
        if (mAppVersion != null) {
            // needUpdate 1 (forced) or 2 (optional) shows the dot; any other value, or a null
            // version, leaves it hidden.
            switch (mAppVersion.getNeedUpdate()) {
                case 1://强制更新
                case 2://可选更新
                    mViewSettingRight.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 初始化我的收藏视图
     */
    private void initCollectionView() {
        // Count badge attached to the right side of the collection row.
        View collectionView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_message_num, null);
        mTvCollectionNewCount = (TextView) collectionView.findViewById(R.id.tv_system_message);
        mCollectionNumTV.getRightExtraContainer().addView(collectionView);
    }

    /**
     * 初始化系统消息视图
     */
    private void initMessageCountView() {
        // Only the text view is kept; the inflated layout is not added to any container here.
        View messageView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_message_num, null);
        mTvMessageNewCount = (TextView) messageView.findViewById(R.id.tv_system_message);
    }

    /**
     * 展示登录视图
     */
    private void showLoginView() {
        // Only reveals the ID and expiry rows; their content is filled later by
        // updateUserProfileView.
        mUserIDTV.setVisibility(View.VISIBLE);
        tvEndTime.setVisibility(View.VISIBLE);
    }

    /**
     * 显示未登录视图
     */
    private void showUnLoginView() {
        // Drops the cached profile and resets the avatar, nickname, counts and invite views for a
        // logged-out user.
        mUserCenterVo = null;
        mUserAvatarCIV.setImageResource(R.mipmap.me_head_default);//展示默认头像
        mUserIDTV.setVisibility(View.GONE);
        String formatCollectionNum = this.getActivity().getString(R.string.format_collection_num);
        tvNickName.setText("点击登录");
        tvEndTime.setVisibility(View.GONE);
        // The same format string fills both the badge and the row text, each with a count of 0.
        mTvCollectionNewCount.setText(String.format(formatCollectionNum, 0));//格式化收藏数量
        mCollectionNumTV.setText(String.format(formatCollectionNum, 0));
        mTvMessageNewCount.setVisibility(View.GONE);
        // The previous user's invite count, avatar row and claim button are cleared.
        tvInvateNumber.setVisibility(View.INVISIBLE);
        line_image.removeAllViews();
        // The row is left visible but empty and the claim button hidden, matching the under-five
        // layout until share data arrives again.
        line_image.setVisibility(View.VISIBLE);
        tv_lingqu.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Opens the login route whenever there is no token at the time data is initialised.
        String token = UserUtils.readUserToken();
        if (TextUtils.isEmpty(token)) {
            ((MainActivity) getActivity()).goNextActivity("/sayxs/WechatActivity");
        }
    }

    /**
     * 用户头像点击
     */
    @OnClick({R.id.iv_user_avatar, R.id.tv_nick_name})
    public void onUserAvatarClick() {
        // Without a token this opens login; otherwise it opens the profile editor.
        if (TextUtils.isEmpty(UserUtils.readUserToken())) {
            ((MainActivity) getActivity()).goNextActivity("/sayxs/WechatActivity");
        } else {
            Bundle bundle = new Bundle();
            AppUser userInfo = UserUtils.readAppUser();
            // The cached avatar and nickname are passed as "AVATAR" and "USER_NAME"; with no
            // cached user the bundle goes empty.
            if (userInfo != null) {
                bundle.putString("AVATAR", userInfo.getAvatar());
                bundle.putString("USER_NAME", userInfo.getNickName());
            }
            ((MainActivity) getActivity()).goNextActivity("/sayxs/UserInfoActivity", bundle);
        }
    }


    /**
     * 复制客服微信号
     */
    @OnClick(R.id.wtv_feedback)
    public void feedback() {
        // Copies whatever the field holds, which is an empty string before update(String) arrives;
        // the toast is shown either way.
        CopyUtils.copy(serviceUmber, getActivity());
        ToastUtils.showToast("复制成功");
    }

    /**
     * The claim result comes back in receiverSuccess, which reloads the share data.
     */
    @OnClick({R.id.tv_lingqu})
    public void LingQu() {
        //领取vip
        mPresenters.receiveVip();

    }

    /**
     * 邀请记录点击
     */
    @OnClick({R.id.line_sahre})
    public void toLineShare() {


        // Same login gate as the other entries, but this one navigates through ARouter directly
        // instead of the MainActivity helper.
        if (TextUtils.isEmpty(UserUtils.readUserToken())) {
            ((MainActivity) getActivity()).goNextActivity("/sayxs/WechatActivity");
        } else {
            ARouter.getInstance()
                    .build("/sayxs/InviteRecordActivity")
                    .navigation();

        }


    }


    /**
     * 我的问题点击
     */
    @OnClick(R.id.wtv_my_question)
    public void jumpToQuestion() {
        // Login-gated: opens the questions route only when a token exists.
        if (TextUtils.isEmpty(UserUtils.readUserToken())) {
            ((MainActivity) getActivity()).goNextActivity("/sayxs/WechatActivity");
        } else {
            ((MainActivity) getActivity()).goNextActivity("/sayxs/HotQuestionActivity");
        }
    }

    /**
     * 下载
     */
    @OnClick(R.id.wtv_my_download)
    public void Download() {
        // Login-gated in the same way, for the download route.
        if (TextUtils.isEmpty(UserUtils.readUserToken())) {
            ((MainActivity) getActivity()).goNextActivity("/sayxs/WechatActivity");
        } else {
            ((MainActivity) getActivity()).goNextActivity("/sayxs/DownLoadActivity");
        }
    }

    /**
     * 设置点击
     */
    @OnClick(R.id.wtv_setting)
    public void gotoSetting() {
        // Opens settings for a result with the current version, asks MainActivity to re-read
        // update info and hides the red dot, so the hint clears after a visit.
        if (TextUtils.isEmpty(UserUtils.readUserToken())) {
            ((MainActivity) getActivity()).goNextActivity("/sayxs/WechatActivity");
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("KEY_DATA", mAppVersion);
            ((MainActivity) getActivity()).goNextActivityForResult("/sayxs/SettingActivity", bundle, REQUEST_SETTING);
            //更新app更新信息
            ((MainActivity) getActivity()).readAppUpdateInfo();
            mViewSettingRight.setVisibility(View.GONE);
        }
    }

    /**
     * 我的收藏点击
     */
    @OnClick({R.id.wtv_my_collection})
    public void gotoCollection() {
        // Login-gated route to the collection list.
        if (TextUtils.isEmpty(UserUtils.readUserToken())) {
            ((MainActivity) getActivity()).goNextActivity("/sayxs/WechatActivity");
        } else {
            ((MainActivity) getActivity()).goNextActivity("/sayxs/CollectionActivity");
        }
    }

    /**
     * 已看
     */
    @OnClick({R.id.wtv_haslook})
    public void gotoHasLookVideo() {
        // Login-gated route to the watched list.
        if (TextUtils.isEmpty(UserUtils.readUserToken())) {
            ((MainActivity) getActivity()).goNextActivity("/sayxs/WechatActivity");
        } else {
            ((MainActivity) getActivity()).goNextActivity("/sayxs/HasLookVideoActivity");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The title bar belongs to MainActivity, so it is re-applied each time this fragment
        // becomes visible; on hiding, the activity's status-bar hint is switched on.
        if (!hidden) {
            setTitle();
        } else {
            ((MainActivity) getActivity()).handleStatusBarHint(true);
        }
    }

    /**
     * 设置标题
     */
    private void setTitle() {
        // Configures the activity's shared bar: visible, no back button, the "mine" title, title
        // colour and a white background.
        MainActivity activity = (MainActivity) getActivity();
        activity.showTitleBar(true);
        activity.showBackButton(false);
        activity.setPageTitle(getString(R.string.mine));
        activity.setPageTitleTextColor(ContextCompat.getColor(activity, R.color.title_text_color));
        activity.setTitleBarBackground(new ColorDrawable(ContextCompat.getColor(activity, R.color.white)));
    }

    /**
     * 登录成功
     */
    @Subscribe
    public void onLoginSuccessEvent(LoginSuccessEvent loginSuccessEvent) {
        //展示登录视图
        showLoginView();
        // Uses EventBus's default posting thread mode, so it runs on the thread that posted the
        // event; the profile result returns through updateUserProfileView.
        mPresenter.getUserProfileInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);

    }

    /**
     * 更新用户个人信息视图
     *
     * @param userCenterVo 个人信息实体类
     */
    @Override
    public void updateUserProfileView(UserCenterVo userCenterVo) {
        // Caches the profile and stops the refresh spinner before filling the views.
        mUserCenterVo = userCenterVo;
        mRefreshLayout.setRefreshing(false);
        AppUser userInfo = userCenterVo.getUserInfo();
        String avatar = userInfo.getAvatar();
        showAvatarImage(avatar);
        // Copies coupon_pick_modal into the stored user and writes it back; the nickname shown is
        // read from that stored user, not from userCenterVo.
        AppUser appUser = UserUtils.readAppUser();
        //获取coupon_pick_modal
        appUser.setCoupon_pick_modal(userCenterVo.getCoupon_pick_modal());
        UserUtils.writeAppUser(appUser);
        tvNickName.setText(appUser.getNickName());
        String formatUserId = getActivity().getString(R.string.format_user_id);
        mUserIDTV.setText(String.format(formatUserId, userInfo.getUserId()));
        String formatCollectionNum = getActivity().getString(R.string.format_collection_num);
        mCollectionNumTV.setText(String.format(formatCollectionNum, userCenterVo.getUserCollectionsCount()));
        String formatCanUseMoney = getActivity().getString(R.string.format_can_use_money);
        //设置会员到期信息
        String userVip = userCenterVo.getUserInfo().getUserVip();
        String formatVipEndTime = getActivity().getResources().getString(R.string.format_vip_end_time);
        // Defaults are reset before the status branches: join-member hidden, dark expiry text, ID
        // row visible; the branches then override them.
        wtvJoinMember.setVisibility(View.GONE);
        tvEndTime.setTextColor(getResources().getColor(R.color.color_FF323232));
        mUserIDTV.setVisibility(View.VISIBLE);
        // No VIP value: the expiry line shows "ID:" plus the id in grey, and the separate ID row
        // goes INVISIBLE so the layout keeps its space.
        if (TextUtils.isEmpty(userVip)) {
            tvEndTime.setTextColor(getResources().getColor(R.color.color_ff909090));
            tvEndTime.setText("ID:" + userCenterVo.getUserInfo().getUserId());
            mUserIDTV.setVisibility(View.INVISIBLE);
        } else if (TextUtils.equals(userVip, "vip")) {
            if (userCenterVo.getUserInfo().getVipExpiresTime() != null) {
                tvEndTime.setText("会员到期时间：" + userCenterVo.getUserInfo().getVipExpiresTime());
            }
        } else if (TextUtils.equals(userVip, "book_vip")) {
            if (userCenterVo.getUserInfo().getVipExpiresTime() != null) {
                tvEndTime.setText("会员到期时间：" + userCenterVo.getUserInfo().getVipExpiresTime());
            }
        } else if (TextUtils.equals(userVip, "free_vip")) {
        } else if (TextUtils.equals(userVip, "life_vip")) {
            if (userCenterVo.getUserInfo().getVipExpiresTime() != null) {
                tvEndTime.setText(userCenterVo.getUserInfo().getVipExpiresTime());
            }
        } else if (TextUtils.equals(userVip, "overdue_vip")) {
            // An expired VIP shows the expired text regardless of any expiry time.
            tvEndTime.setText("会员已过期");
        }

        // A positive count shows the sentence (3 gives "…邀请3位好友…"); zero or less hides it while
        // keeping its space.
        int user_invite_count = userCenterVo.getUser_invite_count();
        if (user_invite_count > 0) {
            tvInvateNumber.setVisibility(View.VISIBLE);
            tvInvateNumber.setText("您已成功邀请" + user_invite_count + "位好友加入阅读");
        } else {
            tvInvateNumber.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Latest sign info from bindSignInfoData, passed into either registration dialog; still null
     * if getSignType runs first.
     */
    private SignInfoVo signInfoVos;


    @Override
    public void bindSignInfoData(SignInfoVo signInfoVo) {
        this.signInfoVos = signInfoVo;
    }

    @Override
    public void getSignType(SignTypeVo signTypeVo) {
        // A non-empty place_type_5 list opens the advert dialog; a null signTypeVo or an empty or
        // null list opens the plain dialog, whose share callback leads to toShare.
        if (signTypeVo != null) {
            AppUser userInfo = UserUtils.readAppUser();
            List<SignTypeVo.PlaceType5Bean> place_type_5 = signTypeVo.getPlace_type_5();
            if (place_type_5 != null && !place_type_5.isEmpty()) {
                RegisterDialogFragment2
                        .newInstance(signInfoVos)
                        .setAdverData(place_type_5)
                        .show(getChildFragmentManager(), RegisterDialogFragment2.class.getSimpleName());
            } else {
                RegisterDialogFragment
                        .newInstance(signInfoVos)
                        .setRegisterDialogShare(new RegisterDialogFragment.RegisterDialogShare() {
                            @Override
                            public void registeShare(SignVo.ShareBean shareInfo) {
                                toShare(shareInfo);
                            }
                        })
                        .show(getChildFragmentManager(), RegisterDialogFragment.class.getSimpleName());
            }
        } else {
            RegisterDialogFragment
                    .newInstance(signInfoVos)
                    .setRegisterDialogShare(new RegisterDialogFragment.RegisterDialogShare() {
                        @Override
                        public void registeShare(SignVo.ShareBean shareInfo) {
                            toShare(shareInfo);
                        }
                    })
                    .show(getChildFragmentManager(), RegisterDialogFragment.class.getSimpleName());
        }
    }

    /**
     * @param shareInfo 分享信息
     */
    private void toShare(final SignVo.ShareBean shareInfo) {
        // The shared link gets the token as a query parameter; for example, link "page" with token
        // "abc" becomes "page?share_token=abc".
        SharePopupWindow sharePopupWindow = new SharePopupWindow(getActivity());
        sharePopupWindow.bindShareData(shareInfo.getShare_info().getTitle(),
                shareInfo.getShare_info().getDescription(),
                shareInfo.getShare_info().getImg(),
                shareInfo.getShare_info().getLink() + "?share_token=" + shareInfo.getShare_token());
        sharePopupWindow.setOnShareClickListener(new SharePopupWindow.OnShareClickListener() {
            @Override
            public void onShareClick(int type) {
                // Any share target reports success with the same token; the click type is not
                // used.
                if (shareInfo != null) {
                    mPresenter.shareSuccess(shareInfo.getShare_token());
                }
            }
        });
        // The settings row only supplies the window to attach to; the popup sits at the bottom of
        // that window.
        sharePopupWindow.showAtLocation(mSettingWTV, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void showErrorView(String errorMessage) {
        // Also stops the spinner so that a failed request does not leave it running.
        super.showErrorView(errorMessage);
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * 更新用户数据
     */
    @Subscribe
    public void onUpdateUserInfoEvent(UpdateUserInfoEvent updateUserInfoEvent) {
        // Only non-empty values replace the nickname or avatar; absent fields keep what is shown.
        String username = updateUserInfoEvent.getUsername();
        if (!TextUtils.isEmpty(username)) {
            tvNickName.setText(username);
        }
        String avatar = updateUserInfoEvent.getAvatar();
        //加载头像
        if (!TextUtils.isEmpty(avatar)) {
            showAvatarImage(avatar);
        }
    }

    /**
     * 展示头像
     */
    private void showAvatarImage(String avatar) {
        // Loads into a SimpleTarget and sets the drawable on the circle view by hand; the
        // placeholder shows while loading, and a failure only prints the stack trace.
        Glide.with(getActivity())
                .load(avatar)
                .placeholder(R.mipmap.ic_default_avatar)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        mUserAvatarCIV.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        if (e != null) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 联系客服
     */
    @OnClick({R.id.wtv_customer_service})
    public void onContactCustomerClick() {
        // Opens the web route with a chat page URL under "H5_URL"; this entry has no login check.
        ARouter.getInstance().build("/sayxs/WebActivity").withString("H5_URL", "https://www.sobot.com/chat/pc/index.html?sysNum=YOUR_SOBOT_SYS_NUM").navigation();
    }

    /**
     * 跳转会员中心和购买会员是一个界面
     */
    @OnClick({R.id.wtv_join_member})
    public void onJoinMemberClick() {
        // Buying membership needs both a token and a stored phone number; without a phone the user
        // is sent to bind one first.
        if (TextUtils.isEmpty(UserUtils.readUserToken())) {
            ((MainActivity) getActivity()).goNextActivity("/sayxs/WechatActivity");
        } else {
            AppUser appUser = UserUtils.readAppUser();
            if (appUser != null && !TextUtils.isEmpty(appUser.getPhone())) {
                Bundle bundle = new Bundle();
                // Source 0 tells the purchase screen where it was opened from.
                bundle.putInt("PAGE_FROM_SOURCE", 0);
                ARouter.getInstance()
                        .build("/sayxs/PurchaseMemberActivity")
                        .with(bundle)
                        .navigation();
            } else {
                ARouter.getInstance().build("/sayxs/BindPhoneActivity").navigation();
            }
        }
    }

    /**
     * 自动修复
     */
    @OnClick({R.id.wtv_auto_fix})
    public void onAutoFixClick() {
        // Opens without any login check.
        ARouter.getInstance().build("/sayxs/AutoFixActivity").navigation();
    }

    /**
     * 我的测试
     */
    @OnClick(R.id.wtv_my_tests)
    public void onMyTestsClick() {
        // Opens without any login check.
        ARouter.getInstance()
                .build("/sayxs/MyTestsActivity")
                .navigation();
    }

    /**
     * 收藏更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCollectionEvent(CollectionEvent collectionEvent) {
        // Delivered on the main thread; re-requesting the profile refreshes the collection count,
        // and the null check covers events arriving before initView creates the presenter.
        if (mPresenter != null) {
            mPresenter.getUserProfileInfo();
        }
    }

    /**
     * 签到更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignEvent(SignEvent signEvent) {
        // A sign-in change is shown by reloading the whole profile.
        if (mPresenter != null) {
            mPresenter.getUserProfileInfo();
        }
    }

    /**
     * 提现事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithDrawEvent(WithDrawEvent withDrawEvent) {
        // Same profile reload after a withdrawal.
        if (mPresenter != null) {
            mPresenter.getUserProfileInfo();
        }
    }

    /**
     * 支付成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(PaySuccessEvent paySuccessEvent) {
        // Same profile reload after a payment, which refreshes the VIP status.
        if (mPresenter != null) {
            mPresenter.getUserProfileInfo();
        }
    }

    /**
     * 系统消息事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageListEvent(MessageListEvent messageListEvent) {
        // Same profile reload when the message list changes.
        if (mPresenter != null) {
            mPresenter.getUserProfileInfo();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Settings returning RESULT_OK is treated as a logout.
        if (requestCode == REQUEST_SETTING && resultCode == Activity.RESULT_OK) {//退出登录成功返回展示未登录视图
            showUnLoginView();
        }
    }

    /**
     * 退出登录事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent logoutEvent) {
        // Resets to the same logged-out state as a successful settings result does.
        showUnLoginView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to the root view built by the base
        // class, keeping the unbinder for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings once the view is destroyed.
        unbinder.unbind();

    }

    @OnClick({R.id.line_invate})
    public void onViewClicked(View view) {
        // Only the invite row is handled; the invite-gift route needs a token, otherwise the login
        // route opens.
        switch (view.getId()) {
            case R.id.line_invate:

                if (TextUtils.isEmpty(UserUtils.readUserToken())) {
                    ((MainActivity) getActivity()).goNextActivity("/sayxs/WechatActivity");
                } else {
                    ((MainActivity) getActivity()).goNextActivity("/sayxs/InvategiftActivity");
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void update(String serviceNumber) {
        // Stores the number for feedback() to copy and shows it on the feedback row with a WeChat
        // label.
        serviceUmber = serviceNumber;
        wtvFeedback.setText("微信号：" + serviceNumber);
    }

    @Override
    public void update(CommonSingleVo data) {

    }

    @Override
    public void updateShareData(List<ShareDataVo.ListBean> dataList) {
        // A null list is ignored, so the current avatar row stays as it is.
        if (dataList != null) {
            //刷新数据
            bindInvateData(dataList);
        }
    }

    @Override
    public void receiverSuccess(String success) {
        // Shows the server's message, reloads share data so the row or claim button reflects the
        // claim, and clears MainActivity's invite hint with readInvateInfo(false).
        ToastUtils.showToast("" + success);
        mPresenters.getShareData();
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.readInvateInfo(false);
    }
}
