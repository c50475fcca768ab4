/*
 * Course detail screen that holds a video fragment and an audio fragment in two containers and
 * shows only one, chosen by a media type from the launch intent. The course id comes from intent
 * extras or from the id parameter of a view URI. An EventBus subscription sets the page title and
 * toggles the title bar for landscape. It can also start a coupon countdown banner. Back presses,
 * new intents and destroy go to whichever fragment mCurrentMediaType marks as current. Both
 * fragments are built in initView from mId and the resume position, so initArgs must have set
 * those first.
 */
package com.minenix.book.module.media.course.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.common.StaticConstant;
import com.minenix.book.entity.EventBusCommonVo;
import com.minenix.book.entity.HomepageNavigation;
import com.minenix.book.entity.UserCenterVo;
import com.minenix.book.entity.VertifyUserVo;
import com.minenix.book.module.common.contract.VertifyContract;
import com.minenix.book.module.common.presenter.VertifyUserPresenter;
import com.minenix.book.module.home.contract.HomeContract;
import com.minenix.book.module.home.presenter.HomePresenter;
import com.minenix.book.module.media.course.view.audio.MediaAudioFragment;
import com.minenix.book.module.media.course.view.video.MediaVideoFragment;
import com.minenix.book.module.media.manager.LastMediaHistoryWindowManager;
import com.minenix.book.module.message.view.MessageMainActivity;
import com.minenix.book.util.StateConstanceUtils;
import com.minenix.book.util.UserTypeUtils;
import com.minenix.book.util.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程详情
 */
@Route(path = "/sayxs/MediaCourseDetailActivity")
public class MediaCourseDetailActivity extends BaseActivity implements HomeContract.View, VertifyContract.View {
    @BindView(R.id.fl_video_content)
    View mViewVideoContent; // 视频
    @BindView(R.id.fl_audio_content)
    View mViewAudioContent; // 音频

    /**
     * Read from MEDIA_DETAIL_PLAY_PROGRESS, default 0, and handed to both fragments when they are
     * created.
     */
    private long mContinuePlayPosition;//续播位置
    /**
     * Kept with its concrete type so onRightClick can reach its media manager and pause playback.
     */
    MediaVideoFragment mediaVideoFragment;

    private UserCenterVo userCenterVos;
    private HomeContract.Presenter mPresenter;
    private VertifyContract.Presenter mVertifyPresenter;


    /**
     * Set from the extras, but a view intent's URI overrides it. A URI without an id parameter
     * leaves it null.
     */
    private String mId;
    /**
     * In initView, 0 selects the video view and any other value selects the audio view.
     */
    private int mMediaDetailType;
    /**
     * Index 0 is always the video fragment and index 1 the audio fragment. The show methods,
     * onBackPressed, onDestroy and onNewIntent all index by this order.
     */
    private List<BaseMediaFragment> mFragments = new ArrayList<>();
    /**
     * 0 means video and 1 means audio. It decides which fragment gets back presses and the destroy
     * call.
     */
    private int mCurrentMediaType = 0;// 默认显示视频类型
    /**
     * Starts true and is cleared once a countdown with a positive time starts, so later events
     * cannot start a second timer.
     */
    private boolean isCountTime = true;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    @BindView(R.id.relative_coupon)
    RelativeLayout relative_coupon;


    @BindView(R.id.tv_count_time)
    TextView tv_count_time;

    /**
     * Null until a countdown starts; onDestroy cancels it when present.
     */
    CountDownTimer timer;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_media_newdetail;
    }

    @Override
    protected void initView(View contentView) {
        showTitleBar(true);

        // One transaction puts both fragments in place, so both stay attached and switching media
        // only changes container visibility.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        mediaVideoFragment = MediaVideoFragment.newInstance(mId, mContinuePlayPosition);
        MediaAudioFragment mediaAudioFragment = MediaAudioFragment.newInstance(mId, mContinuePlayPosition);

        mFragments.add(mediaVideoFragment);
        mFragments.add(mediaAudioFragment);

        String videoTag = MediaVideoFragment.class.getSimpleName();
        // The replace call runs as the last argument, and VdsAgent is told about the same change
        // so the analytics SDK tracks it.
        VdsAgent.onFragmentTransactionReplace(fragmentTransaction, R.id.fl_video_content, mediaVideoFragment, videoTag,
                fragmentTransaction.replace(R.id.fl_video_content, mediaVideoFragment, videoTag));
        String audioTag = MediaAudioFragment.class.getSimpleName();
        VdsAgent.onFragmentTransactionReplace(fragmentTransaction, R.id.fl_audio_content, mediaAudioFragment, audioTag,
                fragmentTransaction.replace(R.id.fl_audio_content, mediaAudioFragment, audioTag));
        fragmentTransaction.commit();

        // Type 0 opens on video; any other type opens on audio.
        if (mMediaDetailType == 0) {
            showVideoView();
        } else {
            showAudioView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The message entry is hidden on every resume.
        setShowMessage(false);
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Without a stored token the user is sent to the WechatActivity route. Otherwise any video
        // playback is paused before the message screen opens.
        if (TextUtils.isEmpty(UserUtils.readUserToken())) {
            ARouter.getInstance().build("/sayxs/WechatActivity").navigation();
        } else {
            if (mediaVideoFragment.mMediaManager != null) {
                mediaVideoFragment.mMediaManager.onPause();
            }
            Intent intent = new Intent();
            // The message count extra is passed as the string "0".
            intent.putExtra("HOME_MESSAGE_NUM", "0");
            intent.setClass(MediaCourseDetailActivity.this, MessageMainActivity.class);
            startActivity(intent);
            // setMessageState reads this flag, and once it is true the message red dot is no
            // longer shown.
            StaticConstant.isOpen=true;
        }
    }

    @Override
    protected void initArgs() {
        // Registered here and unregistered in onDestroy, so onGetTitle receives events for the
        // whole life of the screen.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();

        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                // Missing keys give an empty id, video type 0 and position 0.
                mId = bundle.getString("MEDIA_DETAIL_ID", "");
                mMediaDetailType = bundle.getInt("MEDIA_DETAIL_MEDIA_TYPE", 0);
                mContinuePlayPosition = bundle.getLong("MEDIA_DETAIL_PLAY_PROGRESS", 0);
            }
            String action = intent.getAction();
            // A view intent takes the id from the URI's id query parameter, overriding any id from
            // the extras.
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri uri = intent.getData();
                if (uri != null) {
                    mId = uri.getQueryParameter("id");
                }
            }
        }

    }

    @Override
    protected void initData() {
        // Each presenter gets this activity as its view, which is why the class implements both
        // contracts.
        mPresenter = new HomePresenter(this, new BaseModel());
        mPresenter.getUserProfileInfo();

        mVertifyPresenter = new VertifyUserPresenter(this, new BaseModel());
        mVertifyPresenter.vertifyUser();
    }

    /**
     * 设置消息显示
     */
    private void setMessageState() {
        // VIP states 1 and 2 hide the message entry. Any other state shows it, with a red dot
        // while StaticConstant.isOpen is still false.
        int vipStat = UserTypeUtils.getVipState();
        if (vipStat == 1 || vipStat == 2) {
            setShowMessage(false);
        } else {
            setShowMessage(true);
            boolean isOpen=StaticConstant.isOpen;
            if(!isOpen){
                setMessageRed(true);
            }else{
                setMessageRed(false);
            }
        }
    }

    @Override
    public void updateUserProfileView(UserCenterVo userCenterVo) {

        userCenterVos = userCenterVo;
        userCenterVo.getMessageCount();
    }

    /**
     * time is in milliseconds, as CountDownTimer expects, and the timer ticks once per second. A
     * time of zero or less hides the coupon banner.
     */
    private void startCountTime(int time) {
        if (time > 0) {
            relative_coupon.setVisibility(View.VISIBLE);
            // Cleared before the timer starts so onGetTitle will not start another one, even after
            // this one finishes.
            isCountTime = false;
            timer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole days are split off and then folded back into the hours. For example,
                    // 90061000 ms gives day 1, hour 1, minute 1, second 1 and displays "25:01:01".
                    long day = millisUntilFinished / (1000 * 60 * 60 * 24);
                    long hour = (millisUntilFinished - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                    long minute = (millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60)) / (1000 * 60);
                    long second = (millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60) - minute * (1000 * 60)) / 1000;
                    hour += day * 24;

                    String str_hour, str_minute, str_second;
                    // Each part is padded to two digits. Hours include the whole days, so they can
                    // reach 24 or more.
                    if (String.valueOf(hour).length() == 1) {
                        str_hour = "0" + hour;
                    } else {
                        str_hour = String.valueOf(hour);
                    }
                    if (String.valueOf(minute).length() == 1) {
                        str_minute = "0" + minute;
                    } else {
                        str_minute = String.valueOf(minute);
                    }
                    if (String.valueOf(second).length() == 1) {
                        str_second = "0" + second;
                    } else {
                        str_second = String.valueOf(second);
                    }
                    tv_count_time.setText(str_hour + ":" + str_minute + ":" + str_second);
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, the coupon banner is hidden.
                    timer.cancel();
                    relative_coupon.setVisibility(View.GONE);
                }
            }.start();
        } else {
            relative_coupon.setVisibility(View.GONE);
        }

    }

    /**
     * Runs on the main thread because it changes views. A null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTitle(EventBusCommonVo databean) {
        if (databean != null) {
            boolean isShowCountTime = databean.isCountTime();
            int time = databean.getTime();
            // A countdown starts only if the event asks for one and none has started yet. For
            // example, a second event with time 60000 after a running countdown is ignored.
            if (isShowCountTime && isCountTime) {
                startCountTime(time);
            }
            // A null or empty title keeps the current one.
            if (databean.getTitle() != null && !databean.getTitle().isEmpty()) {
                setPageTitle(databean.getTitle());
            }
            boolean isLand = databean.isLand();
            // Landscape hides the title bar, and portrait shows it again.
            if (isLand) {
                showTitleBar(false);
            } else {
                showTitleBar(true);
            }
        }
    }

    /**
     * Shows the video container, reloads the video fragment with mId and tells the audio fragment
     * to stop. mFragments must already hold both fragments, otherwise get throws
     * IndexOutOfBoundsException.
     */
    public void showVideoView() {
        mViewVideoContent.setVisibility(View.VISIBLE);
        mViewAudioContent.setVisibility(View.GONE);
        mCurrentMediaType = 0;

        mFragments.get(0).refreshData(mId);
        mFragments.get(1).onActivityStop();
    }

    /**
     * Mirror of showVideoView: audio becomes current and is reloaded, and the video fragment is
     * told to stop.
     */
    public void showAudioView() {
        mViewVideoContent.setVisibility(View.GONE);
        mViewAudioContent.setVisibility(View.VISIBLE);
        mCurrentMediaType = 1;

        mFragments.get(1).refreshData(mId);
        mFragments.get(0).onActivityStop();
    }

    @Override
    public void updateHomeItemFragments(List<HomepageNavigation> homepageNavigationList) {

    }

    @Override
    public void onVertifySuccess(VertifyUserVo vertifyUserVo) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Only the fragment marked current is told the activity is being destroyed; the other one
        // gets no call here.
        switch (mCurrentMediaType) {
            case 1:
                mFragments.get(1).onActivityDestory();
                break;
            case 0:
                mFragments.get(0).onActivityDestory();
                break;
            default:
                break;
        }
        // Cancelling stops further ticks, which would otherwise keep updating the banner views
        // after destroy.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    @Instrumented
    public void onNewIntent(Intent intent) {
        // Missing extras give a null id and type 0, so a new intent without a type switches to
        // video.
        VdsAgent.onNewIntent(this, intent);
        if (null != intent) {
            mId = intent.getStringExtra("MEDIA_DETAIL_ID");
            mCurrentMediaType = intent.getIntExtra("MEDIA_DETAIL_MEDIA_TYPE", 0);
            // 使用mCurrentMediaType区分音频和视频
            switch (mCurrentMediaType) {
                case 1:
                    // The chosen fragment gets refreshData twice for the same id: here, and again
                    // inside showAudioView.
                    MediaAudioFragment mediaAudioFragment = (MediaAudioFragment) mFragments.get(1);
                    mediaAudioFragment.refreshData(mId);
                    showAudioView();
                    break;
                case 0:
                    // As in the audio case, the video fragment is refreshed here and again by
                    // showVideoView.
                    MediaVideoFragment mediaVideoFragment = (MediaVideoFragment) mFragments.get(0);
                    mediaVideoFragment.refreshData(mId);
                    showVideoView();
                    break;
                default:
                    break;
            }
        }
        super.onNewIntent(intent);
    }

    @Override
    public void onCouponSuccess(String coupon) {
    }


    /**
     * Stores the id and pushes it to both fragments, whether or not they are visible.
     */
    public void refreshData(String id) {
        mId = id;
        for (BaseMediaFragment f : mFragments) {
            f.refreshData(id);
        }
    }

    /**
     * A true result from the current fragment lets the back press through. In video mode the
     * screen also stays open while StateConstanceUtils.isLand is true.
     */
    @Override
    public void onBackPressed() {
        if (mCurrentMediaType == 0) {
            if (mFragments.get(0).onBackPressed()) {
                if (!StateConstanceUtils.isLand) {
                    super.onBackPressed();
                }
            }
        } else if (mFragments.get(1).onBackPressed()) {
            // Course audio is flagged as playing before the screen closes in audio mode.
            LastMediaHistoryWindowManager.setIsPlayingCourseAudio(true);
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after the base onCreate, because the views are looked up in the window's
        // decor view.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.relative_coupon)
    public void onViewClicked() {
        // Tapping the coupon banner opens the PurchaseMemberActivity route.
        ARouter.getInstance().build("/sayxs/PurchaseMemberActivity").navigation();
    }

    @Override
    public void pageGioTrack() {
        // Tags the page for GrowingIO with resource_page set to "course-" plus the id. For
        // example, id 42 gives "course-42", and a null id gives "course-null".
        try {
            GrowingIO gio = GrowingIO.getInstance();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("resource_page", "course-" + mId);
            gio.setPageVariable(this, jsonObject);
        } catch (JSONException e) {
            // A JSON error is only printed, so the page variable is simply not set.
            e.printStackTrace();
        }
    }
}
