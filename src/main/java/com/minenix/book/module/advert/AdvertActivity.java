/*
 * Shows a launch advert for three seconds, then opens the main screen and passes along the
 * AppVersion it was started with. A Handler runs mJumpRunnable after the delay, and a tap on skip
 * calls the same goMain. goMain first cancels the pending runnable so the main screen is not
 * opened twice.
 */
package com.minenix.book.module.advert;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.entity.AdvertVo;
import com.minenix.book.entity.AppVersion;

/**
 * 启动广告页：展示广告封面，倒计时结束或点击跳过后进入首页
 */
@Route(path = "/sayxs/AdvertActivity")
public class AdvertActivity extends BaseActivity {

    /**
     * 广告展示时长（毫秒）
     */
    private static final long ADVERT_SHOW_TIME = 3000;

    @BindView(R.id.iv_advert)
    ImageView mAdvertIV;
    @BindView(R.id.tv_skip)
    TextView mSkipTV;

    private AdvertVo mAdvertVo;
    private AppVersion mAppVersion;
    private Handler mHandler = new Handler();
    private Runnable mJumpRunnable = new Runnable() {
        @Override
        public void run() {
            goMain();
        }
    };

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_advert;
    }

    @Override
    protected void initArgs() {
        Intent intent = getIntent();
        mAdvertVo = intent.getParcelableExtra("ADVERT_DATA");
        mAppVersion = intent.getParcelableExtra("KEY_DATA");
    }

    @Override
    protected void initView(View view) {
        showTitleBar(false);
        // Without advert data the image stays empty, and only the countdown and the skip button
        // remain.
        if (mAdvertVo != null) {
            Glide.with(this).load(mAdvertVo.getCover()).into(mAdvertIV);
        }
    }

    @Override
    protected void initData() {
        mHandler.postDelayed(mJumpRunnable, ADVERT_SHOW_TIME);
    }

    @OnClick(R.id.tv_skip)
    public void skip() {
        goMain();
    }

    /**
     * 进入首页，版本信息同引导页一样放在 KEY_DATA
     */
    private void goMain() {
        mHandler.removeCallbacks(mJumpRunnable);
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_DATA", mAppVersion);
        goNextActivity("/sayxs/MainActivity", bundle);
        // finish removes the advert from the back stack, so pressing Back on the main screen does
        // not return here.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the runnable on destroy stops goMain from firing after the page has been closed
        // some other way, such as with Back.
        mHandler.removeCallbacks(mJumpRunnable);
    }
}
