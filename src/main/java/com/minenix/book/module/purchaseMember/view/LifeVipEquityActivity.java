/*
 * Shows the lifetime-membership benefits screen: a promotional video, the user's name and avatar,
 * and a status line that depends on the stored VIP state. Users without that state get a buy
 * button. It checks for a token, then a bound phone, before opening the purchase screen. The video
 * player is set up in initView, released with its saved progress cleared on pause, and given first
 * claim on the back key.
 */
package com.minenix.book.module.purchaseMember.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.entity.AppUser;
import com.minenix.book.util.ImageCustomUtils;
import com.minenix.book.util.SpUtils;
import com.minenix.book.util.UserTypeUtils;
import com.minenix.book.util.UserUtils;

import de.hdodenhof.circleimageview.CircleImageView;

@Route(path = "/sayxs/LifeVipEquityActivity")
public class LifeVipEquityActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_user_avatar)
    CircleImageView ivUserAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_vip_state)
    TextView tvVipState;
    @BindView(R.id.tv_buy_vip)
    TextView tvBuyVip;
    @BindView(R.id.videoplayer)
    JZVideoPlayerStandard videoplayer;
    @BindView(R.id.iv_user_avatar2)
    CircleImageView ivUserAvatar2;
    @BindView(R.id.relative_back2)
    RelativeLayout relativeBack2;
    @BindView(R.id.relative_back)
    RelativeLayout relativeBack;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_life_vip_equity;
    }

    @Override
    protected void initView(View rootView) {
        showTitleBar(false);
        initPlay();
    }

    /**
     * Points the player at a fixed remote video with an empty title and uses a bundled bitmap as
     * its thumbnail.
     */
    private void initPlay() {
        JZVideoPlayerStandard jzVideoPlayerStandard = findViewById(R.id.videoplayer);
        String url = "https://resources.media.example/image/mp4%E6%A0%BC%E5%BC%8F%E5%B7%A5%E5%8E%82%E7%BB%88%E8%BA%AB%E4%BC%9A%E5%91%98%E8%B4%B4%E7%89%87.mp4";
        jzVideoPlayerStandard.setUp(url, 0, "");
        Bitmap bitmap = ImageCustomUtils.readBitMap(this, R.mipmap.video_thum);
        jzVideoPlayerStandard.thumbImageView.setImageBitmap(bitmap);

    }


    @Override
    protected void initData() {
        int vipState = UserTypeUtils.getVipState();
        AppUser user = UserUtils.readAppUser();
        // State 5 shows the opening time from the stored user and hides the second header block
        // and the buy button. Every other state hides the first block and shows the buy button
        // with a fixed tip.
        if (vipState == 5) {
            relativeBack2.setVisibility(View.GONE);
            tvVipState.setTextColor(getResources().getColor(R.color.color_744621));
            tvVipState.setText("开通时间："+user.getVip_opening_time());
            relativeBack.setBackground(getResources().getDrawable(R.mipmap.life_long_vip_true));
            tvBuyVip.setVisibility(View.GONE);
        } else {
            tvBuyVip.setVisibility(View.VISIBLE);
            relativeBack.setVisibility(View.GONE);
            relativeBack.setBackground(getResources().getDrawable(R.mipmap.life_long_vip_true));
            tvVipState.setTextColor(getResources().getColor(R.color.color_D73F3F));
            tvVipState.setText(getResources().getString(R.string.life_no_vip_tips));
        }
        // Name and avatar are filled in only when a stored user exists, and the same avatar URL is
        // loaded into both avatar views.
        if (user != null) {
            tvName.setText(user.getNickName());
            Glide.with(this).load(user.getAvatar()).into(ivUserAvatar);
            Glide.with(this).load(user.getAvatar()).into(ivUserAvatar2);
        }

    }


    @Override
    public void onBackPressed() {
        // The player sees the back key first and consumes it when it returns true. Only otherwise
        // does the activity handle it.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing on pause stops playback when the screen leaves the foreground, and clearing
        // saved progress makes the video start over next time. The URL must match the one in
        // initPlay for the clear to hit the same entry.
        JZVideoPlayer.releaseAllVideos();
        JZVideoPlayer.clearSavedProgress(this, "https://resources.media.example/image/mp4%E6%A0%BC%E5%BC%8F%E5%B7%A5%E5%8E%82%E7%BB%88%E8%BA%AB%E4%BC%9A%E5%91%98%E8%B4%B4%E7%89%87.mp4");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate fills the @BindView fields and wires the @OnClick handler.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_buy_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_buy_vip:
                // Purchase requires a token first and then a stored phone number. Without a token
                // the user goes to the WeChat route; with a token but no user or phone, to the
                // bind-phone route.
                String userToken = UserUtils.readUserToken();
                if (TextUtils.isEmpty(userToken)) {
                    goNextActivity("/sayxs/WechatActivity");
                } else {
                    AppUser appUser = UserUtils.readAppUser();
                    if (appUser == null || TextUtils.isEmpty(appUser.getPhone())) {

                        ARouter.getInstance().build("/sayxs/BindPhoneActivity").navigation();
                    } else {
                        // Only a user with both a token and a phone reaches this branch, which
                        // records the open_life_vip flag before opening the purchase screen.
                        SpUtils.putBoolean(this, "open_life_vip", true);
                        ARouter.getInstance().build("/sayxs/PurchaseMemberActivity").navigation();
                    }
                }
        }
    }
}
