/*
 * Plays one book or course item as video or audio and wires the ExoPlayer-based player to the
 * detail header, the comment list, sharing, collecting, speed changes and offline download. The
 * flow starts in initArgs, which reads the id and types. initView then builds the presenter and
 * adapter and calls initMediaView, which creates a GestureVideoPlayer and asks the presenter for
 * the detail and comments. The presenter answers through the view callbacks, chiefly
 * updateMediaDetail, which fills the adapter and hands the play URL to initializePlayer. The
 * fields mMediaDetailVo, mMediaDetailType and mPageType are shared by almost every handler, so
 * most click paths assume a detail has already arrived. onNewIntent and the media-type switch
 * reuse the same initMediaView path to reload for a new id or type.
 */
package com.minenix.book.module.media.book.view;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chuangyuan.ycj.videolibrary.listener.VideoInfoListener;
import chuangyuan.ycj.videolibrary.video.GestureVideoPlayer;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.elbbbird.android.socialsdk.event.ShareBusEvent;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.common.DiskCache;
import com.minenix.book.entity.CommentVo;
import com.minenix.book.entity.DownloadInfoVo;
import com.minenix.book.entity.MediaDetailVo;
import com.minenix.book.entity.MediaItemVo;
import com.minenix.book.entity.MediaLogBean;
import com.minenix.book.entity.ShareInfo;
import com.minenix.book.entity.ShareVo;
import com.minenix.book.entity.VertifyUserVo;
import com.minenix.book.entity.VideoAdverVo;
import com.minenix.book.event.LoginSuccessEvent;
import com.minenix.book.event.PaySuccessEvent;
import com.minenix.book.http.StaticsManager;
import com.minenix.book.impl.LoadMoreWatcher;
import com.minenix.book.impl.OnCompatClickListener;
import com.minenix.book.module.common.contract.VertifyContract;
import com.minenix.book.module.common.presenter.VertifyUserPresenter;
import com.minenix.book.module.download.downiml.DownloadManagers;
import com.minenix.book.module.media.book.contract.MediaDetailContract;
import com.minenix.book.module.media.book.presenter.MediaDetailPresenter;
import com.minenix.book.module.media.book.view.adapter.MediaDetailAdapter;
import com.minenix.book.util.DateUtils;
import com.minenix.book.util.FileOperaterUitls;
import com.minenix.book.util.ImageCustomUtils;
import com.minenix.book.util.LogUtils;
import com.minenix.book.util.NetUtil;
import com.minenix.book.util.SpUtils;
import com.minenix.book.util.ToastUtils;
import com.minenix.book.util.UIUtils;
import com.minenix.book.util.UserTypeUtils;
import com.minenix.book.util.UserUtils;
import com.minenix.book.util.permission.EasyPermission;
import com.minenix.book.util.permission.PermissionResultCallBack;
import com.minenix.book.widget.dialog.ConfirmDownLoadFragment;
import com.minenix.book.widget.dialog.CouponReceiveDialogFragment;
import com.minenix.book.widget.dialog.DownBuyVipFragment;
import com.minenix.book.widget.dialog.DownLoadTipsFragment;
import com.minenix.book.widget.dialog.PlayBuyVipFragment;
import com.minenix.book.widget.dialog.PlayQuickDialogFragment;
import com.minenix.book.widget.dialog.SpeedBuyVipDialogFragment;
import com.minenix.book.widget.dialog.SpeedBuyVipDialogFragment2;
import com.minenix.book.widget.dialog.VideoShareDialogFragment;
import com.minenix.book.widget.dialog.VideoSpeedDialogFragment;
import com.minenix.book.widget.exoplayer.DataSource;
import com.minenix.book.widget.popupwindow.SharePopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述：视频播放界面
 */
@Route(path = "/sayxs/MediaDetailActivity")
public class MediaDetailActivity extends BaseActivity implements MediaDetailContract.View, PermissionResultCallBack, VertifyContract.View {

    /**
     * Handler message code for the periodic play-log report; initMediaView and onDestroy remove
     * pending messages of this code, and updatePlayLog posts them.
     */
    private static final int HANDLE_MESSAGE_TYPE_UPDATE_PLAY_LOG = 0X0001;

    @BindView(R.id.player_view)
    VideoPlayerView mSAYXSExoPlayerView;

    //播放、暂停按钮
    @BindView(R.id.iv_play)
    View mPlayIV;

    //列表第一条目`媒体容器
    @BindView(R.id.fl_media_container)
    View mMediaContainer;

    //音频底部容器
    @BindView(R.id.rl_audio_container)
    View mAudioContainer;

    //收费容器,包括播放按钮
    @BindView(R.id.ll_to_be_vip_container)
    View mChargeForVipContainer;

    //音频播放/暂停按钮
    @BindView(R.id.iv_audio_play_pause)
    ImageView mAudioPlayPauseIV;

    //视频/音频切换
    @BindView(R.id.tv_change_media_type)
    TextView mChangeMediaTypeTV;

    //试听结束成为会员按钮1
    @BindView(R.id.tv_join_member_1)
    TextView mJoinMember1TV;

    //试听结束成为会员按钮2
    @BindView(R.id.tv_join_member_2)
    LinearLayout mJoinMember2TV;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.line1)
    View mLine;

    @BindView(R.id.view_loading)
    View mViewLoading;

    @BindView(R.id.ll_bottom_button_container)
    View mBottomContainer;

    /**
     * Created in initView from mId, mPageType and mMediaDetailType, so initArgs must have run
     * first; the adapter and the load-more watcher both call into it.
     */
    private MediaDetailAdapter mMediaDetailAdapter;
    private MediaDetailContract.Presenter mPresenter;
    /**
     * Null until the first updateMediaDetail, and replaced by each later answer; handlers that
     * dereference it rely on their own try/catch when it is still null.
     */
    private MediaDetailVo mMediaDetailVo;

    /**
     * 0 selects the video layout (surface, preview image, speed controls) and any other value the
     * audio layout that reads getAudio(); the same value is passed to the presenter and the
     * adapter and must be kept in sync with them.
     */
    private int mMediaDetailType;
    /**
     * 1 makes the handler report "book" and makes updateMediaDetail use getVideoCover(); other
     * values report "course" and use getCover().
     */
    private int mPageType;
    private String mCurrentPlayUrl;
    /**
     * Overwritten by updateMediaDetail from last_playtime, which is treated as seconds and
     * multiplied by 1000 before seeking.
     */
    private long mMediaDetailPlayPosition;
    private String mId;
    private GestureVideoPlayer mExoPlayerManager;
    /**
     * True from initMediaView until the first onPlayStart; the handler reads it to decide between
     * a zero position with firstPlay 1 and the live position with firstPlay 0.
     */
    private boolean mIsFirstPlayCurrentMedia = true;
    private String url = "";
    /**
     * Set when the share button is tapped; onResume and onStop only resume or pause the player,
     * and only consume isReresh, while this flag is set.
     */
    private boolean isSharing;
    private boolean isPortraint = true;
    /**
     * Speed index shared with setSpeedText: 1 is 1X, 2 is 1.25X, 3 is 1.5X and anything else 2X;
     * it is reset to 1 when switching between audio and video.
     */
    private int speedType = 1;
    private ShareVo mShareVo;
    private int videoSize = 0;
    private boolean isPermission = false;
    /**
     * Set in initArgs so that only the first detail of this activity instance seeks to the saved
     * position; onNewIntent does not set it again.
     */
    private boolean isFirst = false;
    /**
     * Set before redirecting to login; onResume refetches the detail and comments only when both
     * this and isSharing are set.
     */
    private boolean isReresh = false;
    private boolean isJump = false;
    private VideoAdverVo.PlaceType2Bean placeType2Bean;
    private List<VideoAdverVo.PlaceType1Bean> adverVo2;
    private List<VideoAdverVo.PlaceType7Bean> adverVo7;
    private VideoAdverVo adverVos;
    private boolean playstate = false;
    /**
     * Reset to true in initMediaView and cleared by the first play() call, so the player goes full
     * screen once per loaded media.
     */
    private boolean needScape = true;

    /**
     * Scroll-driven paging of comments: beginLoading marks a request in flight before asking the
     * presenter, and loadFinish later resets the status with whether another page exists.
     */
    private LoadMoreWatcher mLoadMoreWatcher = new LoadMoreWatcher() {
        @Override
        public void loadMore() {
            mLoadMoreWatcher.beginLoading();
            mPresenter.getReadComment();
        }
    };

    @BindView(R.id.relative_coupon)
    RelativeLayout relative_coupon;
    @BindView(R.id.tv_count_time)
    TextView tv_count_time;
    @BindView(R.id.line_buy)
    LinearLayout lineBuy;
    @BindView(R.id.line_invate)
    LinearLayout lineInvate;
    @BindView(R.id.line_bottom1)
    LinearLayout lineBottom1;
    @BindView(R.id.line_bottom2)
    LinearLayout lineBottom2;
    private List<VideoAdverVo.PlaceType8Bean> vipAdvers;
    private VertifyContract.Presenter mVertifyPresenter;
    /**
     * Runs on the main looper; each play-log message first schedules the next one through
     * updatePlayLog and then sends the current state to StaticsManager.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == HANDLE_MESSAGE_TYPE_UPDATE_PLAY_LOG) {
                updatePlayLog();
                int userId = UserUtils.readAppUser().getUserId();
                String contentType = mPageType == 1 ? "book" : "course";
                String resoureType = mMediaDetailType == 1 ? "audio" : "video";
                // Positions are reported in whole seconds, so a player position of 125400 ms
                // becomes 125.
                int playPos = mIsFirstPlayCurrentMedia ? 0 : (int) (mSAYXSExoPlayerView.getPlay().getCurrentPosition() / 1000);
                int firstPlay = mIsFirstPlayCurrentMedia ? 1 : 0;
                StaticsManager.getInstance().updatePlayLog(userId, mId, contentType, resoureType, playPos, firstPlay);
            }
            return true;
        }
    });
    CountDownTimer timer;
    private boolean isCountTime = true;
    @BindView(R.id.image_lesson_new)
    ImageView imageLessonNew;
    @BindView(R.id.relative_lesson)
    RelativeLayout relativeLesson;
    @BindView(R.id.tv_comment)
    TextView tvComment;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_media_detail;
    }

    @Override
    protected void initArgs() {
        // Orientation is pinned to portrait before anything else; landscape is only entered later
        // through the player's full-screen switch.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        isFirst = true;
        Bundle bundle = null;
        Intent intent = getIntent();
        if (null != intent) {
            bundle = intent.getExtras();
            String action = intent.getAction();
            // A VIEW deep link supplies the id as the "id" query parameter and forces page type 1;
            // it leaves the media type at its default of 0, so deep links open video.
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri data = intent.getData();
                if (null != data) {
                    mId = data.getQueryParameter("id");
                    mPageType = 1;
                }
            }
            // Extras are read after the deep link, so when both are present the bundle's id and
            // page type win; a bundle without an id sets mId to an empty string.
            if (null != bundle) {
                mId = bundle.getString("MEDIA_DETAIL_ID", "");
                mPageType = bundle.getInt("MEDIA_DETAIL_PAGE_TYPE", 0);
                mMediaDetailType = bundle.getInt("MEDIA_DETAIL_MEDIA_TYPE", 0);
                mMediaDetailPlayPosition = bundle.getLong("MEDIA_DETAIL_PLAY_PROGRESS", 0);
            }
        }

    }

    /**
     * Results come back through onRequestPermissionsResult, which forwards them to EasyPermission;
     * that in turn calls one of the three onBasicPermission callbacks below.
     */
    private void initCheckPermission() {       //请求权限
        String[] arr_permision = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int code = 102;
        EasyPermission
                .with(this)         //context对象
                .code(code)         //请求码
                .permissions(arr_permision)       //申请的权限
                .request();
    }

    @Override
    public void onBasicPermissionSuccess() {
        // Granting storage access is what actually starts the download flow that the adapter's
        // download button asked for.
        isPermission = true;
        startDownloadIfAllowed();
    }

    @Override
    public void onBasicPermissionFailed() {
        isPermission = false;
    }

    @Override
    public void onBasicPermissionFailedNeedRational() {
        // Shown when the user has refused and the system will no longer prompt; the positive
        // button opens this app's page in system settings.
        new AlertDialog.Builder(this)
                .setTitle("请前往应用授权设置中添加授权")
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // 跳转到应用设置界面
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, 1);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    @Override
    protected void initView(View view) {

        showTitleBar(true);
        // The adverts and jump data are requested before the adapter exists; their callbacks only
        // store the results, and updateAdver passes them to the adapter once a detail is present.
        mPresenter = new MediaDetailPresenter(this, this, new BaseModel(), mId, mPageType, mMediaDetailType);
        mPresenter.getAdverData(mId);
        mPresenter.getJump(mId);

        // Always hides the lesson entry; the "new" badge follows the stored less_table_home flag,
        // which toTable clears.
        setTablestate();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mVertifyPresenter = new VertifyUserPresenter(this, new BaseModel());
        mVertifyPresenter.vertifyUser();

        // The adapter receives the presenter so its rows can trigger comment actions directly; the
        // ding and download listeners below route row clicks back here.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mMediaDetailAdapter = new MediaDetailAdapter(this, mMediaDetailType, mPresenter, mPageType);
        mRecyclerView.setAdapter(mMediaDetailAdapter);
        mRecyclerView.addOnScrollListener(mLoadMoreWatcher);


        //listener事件处理
        mMediaDetailAdapter.setOnDingClickListener(new OnCompatClickListener() {
            @Override
            public void onClick(View v, int position) {
                // The presenter reports the updated comment through updateDingComment, which
                // shifts the position by one row.
                mPresenter.doDing(position);
            }
        });

        mMediaDetailAdapter.setmOnDownLoadListenner(new OnCompatClickListener() {
            @Override
            public void onClick(View v, int position) {
                try {
                    // A missing token sends the user to login and sets isReresh; otherwise the
                    // storage permission is requested, and the download proceeds only once it is
                    // granted.
                    if (TextUtils.isEmpty(UserUtils.readUserToken())) {
                        isReresh = true;
                        ARouter.getInstance().build("/sayxs/WechatActivity").navigation();
                    } else {
                        // The permission request answers through the EasyPermission callbacks;
                        // onBasicPermissionSuccess starts the download once it is granted.
                        initCheckPermission();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        initMediaView();

        EventBus.getDefault().register(this);

    }

    private void startDownloadIfAllowed() {
        boolean state = SpUtils.getBoolean(MediaDetailActivity.this, SpUtils.DOWN_LOAD_STATE, false);
        if (state) {
            ToastUtils.showToast("请等待上一个视频下载完成");
        } else {
            int wifi = NetUtil.getNetWorkState(MediaDetailActivity.this);
            // A network state of 0 shows a confirmation dialog and downloads only after the user
            // confirms; any other state downloads at once.
            if (wifi == 0) {
                ConfirmDownLoadFragment
                        .newInstance()
                        .setOnConfirmListener(new ConfirmDownLoadFragment.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                toLoad();
                            }
                        }).show(getSupportFragmentManager(), ConfirmDownLoadFragment.class.getSimpleName());
            } else {
                toLoad();
            }
        }
    }

    private void setTablestate() {
        UserTypeUtils.getVipState();
        relativeLesson.setVisibility(View.GONE);
        boolean flag = SpUtils.getBoolean(this, "less_table_home");
        if (flag) {
            imageLessonNew.setVisibility(View.VISIBLE);
        } else {
            imageLessonNew.setVisibility(View.GONE);
        }
    }

    //下载
    private void toLoad() {

        // VIP states 1 and 2 are offered the purchase page; states 3 and 4 download after any
        // existing entries are replaced; state 5 downloads while keeping existing book entries.
        // Other states do nothing except refresh the header row.
        int userState = UserTypeUtils.getVipState();
        if (userState == 1 || userState == 2) {
            DownBuyVipFragment.newInstance()
                    .setOnBuyVipListenner(new DownBuyVipFragment.OnBuyVipListenner() {
                        @Override
                        public void buyVip() {
                            Bundle bundle = new Bundle();
                            bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", 1);
                            bundle.putInt("PAGE_FROM_SOURCE", 2);
                            ARouter.getInstance().build("/sayxs/PurchaseMemberActivity").with(bundle).navigation();
                        }
                    }).show(getSupportFragmentManager(), DownBuyVipFragment.class.getSimpleName());
        } else if (userState == 4 || userState == 3) {

            List<DownloadInfoVo> mListsBook = SpUtils.getList(this, SpUtils.DOWN_LIST_BOOK);
            List<DownloadInfoVo> mListsCourse = SpUtils.getList(this, SpUtils.DOWN_LIST_COURSE);
            List<DownloadInfoVo> mLists = new ArrayList<DownloadInfoVo>();
            if (mListsBook != null) {
                mLists.addAll(mListsBook);
            }
            if (mListsCourse != null) {
                mLists.addAll(mListsCourse);
            }
            // The tips dialog gets type 2 when either stored list already holds an entry and type
            // 1 when both are empty or missing; for example one stored course entry and no books
            // gives type 2.
            if (mLists.size() > 0) {
                toDownLoad(mListsBook, mListsCourse, url, 2, false);
            } else {
                toDownLoad(mListsBook, mListsCourse, url, 1, false);
            }


        } else if (userState == 5) {
            List<DownloadInfoVo> mListsBook = SpUtils.getList(this, SpUtils.DOWN_LIST_BOOK);
            List<DownloadInfoVo> mListsCourse = SpUtils.getList(this, SpUtils.DOWN_LIST_COURSE);
            toDownLoad(mListsBook, mListsCourse, url, 1, true);
        }

        // Row 0 of the adapter is the media header, refreshed so it reflects any change in
        // download state.
        mMediaDetailAdapter.notifyItemChanged(0);
    }

    /**
     * Shows the download tips dialog; only its confirm callback touches files and stored lists, so
     * the lists passed in are the snapshot taken when the dialog opened.
     */
    private void toDownLoad(List<DownloadInfoVo> mListBook, List<DownloadInfoVo> mListCourse, String url, int type, boolean forever) {
        DownLoadTipsFragment.newInstance()
                .setType(type, videoSize)
                .setOnDownLoadListenner(new DownLoadTipsFragment.OnDownLoadListenner() {
                    @Override
                    public void startDownLoad() {

                        try {
                            // Without a loaded video there is nothing to name or fetch, so the
                            // confirm is ignored.
                            if (mMediaDetailVo.getVideo() == null) {
                                return;
                            }
                            List<DownloadInfoVo> mLists = new ArrayList<DownloadInfoVo>();

                            //非终身VIP
                            if (!forever) {
                                // Outside the forever case, every previously downloaded book and
                                // course file is deleted and both stored lists are emptied before
                                // the new entry is added, leaving a single download.
                                if (mListBook != null && mListBook.size() > 0) {
                                    for (DownloadInfoVo download : mListBook) {
                                        FileOperaterUitls.deleteFile(download.getFileName());
                                    }
                                    mListBook.clear();
                                    SpUtils.putList(MediaDetailActivity.this, SpUtils.DOWN_LIST_BOOK, mListBook);
                                }
                                if (mListCourse != null && mListCourse.size() > 0) {
                                    for (DownloadInfoVo download : mListCourse) {
                                        FileOperaterUitls.deleteFile(download.getFileName());
                                    }
                                    mListCourse.clear();
                                    SpUtils.putList(MediaDetailActivity.this, SpUtils.DOWN_LIST_COURSE, mListCourse);
                                }
                            }


                            DownloadInfoVo down = new DownloadInfoVo();
                            down.setIsDownLoad(1);
                            down.setVideoSize(videoSize);
                            down.setBook(true);
                            down.setUrl(url);
                            down.setImageUrl(mMediaDetailVo.getVideo().getVideoCover());
                            down.setTime(DateUtils.timeStamp2Date(System.currentTimeMillis(), ""));
                            down.setTitle(mMediaDetailVo.getVideo().getTitle());
                            // The file name is the video id followed by "book.mp4", so id 42 is
                            // stored as "42book.mp4" under DownloadInfoVo.playPath.
                            String fileName = mMediaDetailVo.getVideo().getId() + "book.mp4";
                            down.setFileName(fileName);
                            down.setId(String.valueOf(mMediaDetailVo.getVideo().getId()));
                            down.setFilePath(DownloadInfoVo.playPath + String.valueOf(mMediaDetailVo.getVideo().getId()) + "book.mp4");
                            mLists.add(down);

                            // The download is keyed by the same video id that names the file, so
                            // the stored entry and the download task can be matched.
                            DownloadManagers.getInstance().download(url, String.valueOf(mMediaDetailVo.getVideo().getId()), true);

                            // Raised before the list is saved; startDownloadIfAllowed refuses
                            // further downloads while it is true.
                            SpUtils.putBoolean(MediaDetailActivity.this, SpUtils.DOWN_LOAD_STATE, true);

                            // In the forever case the new entry goes first and the old book
                            // entries follow it; course entries are neither deleted nor rewritten
                            // on this path.
                            if (forever) {
                                if (mListBook != null) {
                                    mLists.addAll(mListBook);
                                }
                                SpUtils.putList(MediaDetailActivity.this, SpUtils.DOWN_LIST_BOOK, mLists);
                            } else {
                                SpUtils.putList(MediaDetailActivity.this, SpUtils.DOWN_LIST_BOOK, mLists);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).setOnBuyListenner(new DownLoadTipsFragment.OnBuyListenner() {
            @Override
            public void onBuy() {
                // Buying from the tips dialog needs a login first; a logged-in user is sent to the
                // lifetime VIP page.
                if (TextUtils.isEmpty(UserUtils.readUserToken())) {
                    ARouter.getInstance().build("/sayxs/WechatActivity").navigation();
                } else {
                    ARouter.getInstance().build("/sayxs/LifeVipEquityActivity").navigation();
                }
            }
        }).show(getSupportFragmentManager(), DownLoadTipsFragment.class.getSimpleName());
    }

    @Override
    public void loadFinish(boolean next) {
        // next tells both the watcher and the adapter whether another comment page can be
        // requested.
        mLoadMoreWatcher.resetLoadingStatus(false, next);
        mMediaDetailAdapter.loadFinish(next);

    }

    @Override
    public void showLoadingView() {
        mViewLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingView() {
        mViewLoading.setVisibility(View.GONE);
    }

    private void initMediaView() {

        // Resets per-media state before reloading: the pending play-log message is dropped and the
        // first-play flag is raised again, so reports for the previous media stop.
        needScape = true;
        mHandler.removeMessages(HANDLE_MESSAGE_TYPE_UPDATE_PLAY_LOG);
        mIsFirstPlayCurrentMedia = true;

        changeMediaTypeText();
        showLoadingView();
        mJoinMember1TV.setVisibility(View.GONE);
        mPlayIV.setVisibility(View.VISIBLE);
        mChargeForVipContainer.setVisibility(View.VISIBLE);
        mSAYXSExoPlayerView.setVisibility(View.VISIBLE);
        // Video (type 0) shows the surface and wires the speed, share and collect controls; audio
        // hides the surface and shows the bottom audio bar instead.
        if (mMediaDetailType == 0) {
            mAudioContainer.setVisibility(View.GONE);
            mSAYXSExoPlayerView.setSurfaceViewVisibility(View.VISIBLE);
            initSpeed();
        } else {
            mAudioContainer.setVisibility(View.VISIBLE);
            mSAYXSExoPlayerView.setSurfaceViewVisibility(View.GONE);
        }

        // A new player manager is created for each media; the URL is only attached later in
        // initializePlayer, after the detail arrives.
        mExoPlayerManager = new GestureVideoPlayer(this, mSAYXSExoPlayerView, new DataSource(this));
        mPresenter.setMediaDetailType(mMediaDetailType);
        mPresenter.getMediaDetail(false);
        mPresenter.getReadComment();
    }

    private void initSpeed() {
        // The collect and share controls start hidden; the tag states mark whether the user has
        // ever tapped speed or share, stored in preferences so the marker persists across
        // launches.
        mSAYXSExoPlayerView.getPlayerView().getControllerView().getRelative_prise().setVisibility(View.GONE);
        mSAYXSExoPlayerView.getPlayerView().getControllerView().getRelative_share().setVisibility(View.GONE);

        boolean flag = SpUtils.getBoolean(this, "vedio_speed_click", false);
        boolean share = SpUtils.getBoolean(this, "vedio_share_click", false);
        mSAYXSExoPlayerView.getPlayerView().getControllerView().setSpeedTagState(flag);
        mSAYXSExoPlayerView.getPlayerView().getControllerView().setShareTagState(share);

        mSAYXSExoPlayerView.getPlayerView().getControllerView().getRelative_share().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SpUtils.putBoolean(MediaDetailActivity.this, "vedio_share_click", true);
                    mSAYXSExoPlayerView.getPlayerView().getControllerView().setShareTagState(true);

                    // Sharing from the player needs a login; without a share payload or share info
                    // from the detail the tap does nothing beyond clearing the marker.
                    if (TextUtils.isEmpty(UserUtils.readUserToken())) {
                        isReresh = true;
                        ARouter.getInstance().build("/sayxs/WechatActivity").navigation();
                    } else {
                        if (mShareVo != null) {
                            ShareInfo shareInfo = mShareVo.getShareInfo();
                            if (null != shareInfo) {
                                VideoShareDialogFragment.newInstance()
                                        .bindShareData(shareInfo.getTitle(), shareInfo.getDescription(), shareInfo.getImg(),
                                                shareInfo.getLink() + "?share_token=" + mShareVo.getShareToken())
                                        .setOnShare(new VideoShareDialogFragment.OnShare() {
                                            @Override
                                            public void onShare(boolean friend) {
                                                if (null != mShareVo) {
                                                    mPresenter.shareSuccess(mShareVo.getShareToken(), mMediaDetailType);
                                                }
                                            }
                                        }).show(getSupportFragmentManager(), VideoShareDialogFragment.class.getSimpleName());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mSAYXSExoPlayerView.getPlayerView().getControllerView().getRelative_prise().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(UserUtils.readUserToken())) {
                    ARouter.getInstance().build("/sayxs/WechatActivity").navigation();
                    isReresh = true;

                } else {
                    try {
                        // The collected state is flipped locally and the list redrawn before the
                        // presenter sends "like" or "dislike", so the icon changes without waiting
                        // for the server.
                        boolean tag = !mMediaDetailVo.isUserCollectionStatus();
                        mMediaDetailVo.setUserCollectionStatus(tag);
                        mMediaDetailAdapter.notifyDataSetChanged();
                        String action = mMediaDetailVo.isUserCollectionStatus() ? "like" : "dislike";
                        mPresenter.updateCollectionStatus(action);
                        boolean state = mMediaDetailVo.isUserCollectionStatus();
                        mSAYXSExoPlayerView.getPlayerView().getControllerView().setPriseAnimate(state);
                        if (state) {
                            Bitmap location = ImageCustomUtils.readBitMap(MediaDetailActivity.this, R.mipmap.video_love_red);
                            mSAYXSExoPlayerView.getPlayerView().getControllerView().setCollectionState(location);
                        } else {
                            Bitmap location = ImageCustomUtils.readBitMap(MediaDetailActivity.this, R.mipmap.ic_collect_grey);
                            mSAYXSExoPlayerView.getPlayerView().getControllerView().setCollectionState(location);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        mSAYXSExoPlayerView.getPlayerView().getControllerView().getRelative_speed_fast().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    SpUtils.putBoolean(MediaDetailActivity.this, "vedio_speed_click", true);
                    mSAYXSExoPlayerView.getPlayerView().getControllerView().setSpeedTagState(true);
                    // Landscape uses VideoSpeedDialogFragment with a VIP upsell, and portrait uses
                    // PlayQuickDialogFragment; both report an int index for the label and a float
                    // rate for the player.
                    if (!isPortraint) {
                        VideoSpeedDialogFragment.newInstance()
                                .setSpeedType(speedType)
                                .setOnSpeedListenner(new VideoSpeedDialogFragment.OnSpeedListenner() {
                                    @Override
                                    public void onSpeed(int speed, float speedType) {
                                        MediaDetailActivity.this.speedType = speed;

                                        SimpleExoPlayerView exoPlayerView = mSAYXSExoPlayerView.getPlayerView();
                                        SimpleExoPlayer player = exoPlayerView.getPlayer();
                                        // The float rate becomes the ExoPlayer playback speed with
                                        // pitch 1, while the int index is kept in the speedType
                                        // field for setSpeedText.
                                        PlaybackParameters playbackParameters = new PlaybackParameters(speedType, 1);
                                        player.setPlaybackParameters(playbackParameters);
                                        setSpeedText();
                                    }
                                }).setOnVipBuyListenner(new VideoSpeedDialogFragment.OnVipBuyListenner() {
                            @Override
                            public void onBuy(boolean forever) {
                                String content = getResources().getString(R.string.video_speed_tips2);
                                if (forever) {
                                    content = getResources().getString(R.string.video_speed_tips1);
                                }
                                SpeedBuyVipDialogFragment2.newInstance()
                                        .setTipsText(content)
                                        .setOnBuyListener(new SpeedBuyVipDialogFragment2.OnBuyListener() {
                                            @Override
                                            public void onBuyVip() {
                                                if (TextUtils.isEmpty(UserUtils.readUserToken())) {
                                                    ARouter.getInstance().build("/sayxs/WechatActivity").navigation();
                                                } else {
                                                    // Here speedType is the field, so a saved index of 4
                                                    // leads to the lifetime VIP page and any other index
                                                    // to the member purchase page with this page type.
                                                    if (speedType == 4) {
                                                        ARouter.getInstance().build("/sayxs/LifeVipEquityActivity").navigation();
                                                    } else {
                                                        Bundle bundle = new Bundle();
                                                        bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", mPageType);
                                                        bundle.putInt("PAGE_FROM_SOURCE", 2);
                                                        ARouter.getInstance().build("/sayxs/PurchaseMemberActivity").with(bundle).navigation();
                                                    }
                                                }

                                            }
                                        })
                                        .show(getSupportFragmentManager(), SpeedBuyVipDialogFragment2.class.getSimpleName());
                            }
                        })
                                .show(getSupportFragmentManager(), VideoSpeedDialogFragment.class.getSimpleName());

                    } else {
                        PlayQuickDialogFragment.newInstance()
                                .setType(speedType)
                                .setOnPlaySpeedListenner(new PlayQuickDialogFragment.OnPlaySpeedListenner() {
                                    @Override
                                    public void onSpeed(int speed, float speedType) {
                                        MediaDetailActivity.this.speedType = speed;
                                        SimpleExoPlayerView exoPlayerView = mSAYXSExoPlayerView.getPlayerView();
                                        SimpleExoPlayer player = exoPlayerView.getPlayer();
                                        PlaybackParameters playbackParameters = new PlaybackParameters(speedType, 1);
                                        player.setPlaybackParameters(playbackParameters);
                                        setSpeedText();
                                    }
                                }).setOnVipBuyListenner(new PlayQuickDialogFragment.OnVipBuyListenner() {
                            @Override
                            public void onBuy(boolean forever) {
                                String content = getResources().getString(R.string.video_speed_tips2);
                                if (forever) {
                                    content = getResources().getString(R.string.video_speed_tips1);
                                }
                                SpeedBuyVipDialogFragment.newInstance()
                                        .setTipsText(content)
                                        .setOnBuyListener(new SpeedBuyVipDialogFragment.OnBuyListener() {
                                            @Override
                                            public void onBuyVip() {
                                                if (TextUtils.isEmpty(UserUtils.readUserToken())) {
                                                    ARouter.getInstance().build("/sayxs/WechatActivity").navigation();
                                                } else {
                                                    ARouter.getInstance().build("/sayxs/LifeVipEquityActivity").navigation();
                                                }
                                            }
                                        })
                                        .show(getSupportFragmentManager(), SpeedBuyVipDialogFragment.class.getSimpleName());
                            }
                        })
                                .show(getSupportFragmentManager(), PlayQuickDialogFragment.class.getSimpleName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Maps the speedType index to the label on the player's speed button; for example index 3
     * shows "1.5X", and any index above 3 shows "2X".
     */
    private void setSpeedText() {
        if (speedType == 1) {
            mSAYXSExoPlayerView.getPlayerView().getControllerView().setSpeedText("1X");
        } else if (speedType == 2) {
            mSAYXSExoPlayerView.getPlayerView().getControllerView().setSpeedText("1.25X");
        } else if (speedType == 3) {
            mSAYXSExoPlayerView.getPlayerView().getControllerView().setSpeedText("1.5X");
        } else {
            mSAYXSExoPlayerView.getPlayerView().getControllerView().setSpeedText("2X");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports page 1 to the presenter on every resume, before the sharing checks below.
        mPresenter.updatePage(1);
        try {
            // Coming back from a share resumes the player, and when a login was also requested it
            // refetches the detail and comments for the new user.
            if (isSharing) {
                isSharing = false;
                mExoPlayerManager.onResume();
                if (isReresh) {
                    isReresh = false;
                    mPresenter.getMediaDetail(false);
                    mPresenter.getReadComment();
                }
            }

            // The bottom bars are recomputed on every resume, since the VIP state may have changed
            // on a purchase page.
            showVipState();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showVipState() {
        // States 1 and 2 get the second bottom bar; all other states get the first.
        int userState = UserTypeUtils.getVipState();
        if (userState == 1 || userState == 2) {
            lineBottom1.setVisibility(View.GONE);
            lineBottom2.setVisibility(View.VISIBLE);
        } else {
            lineBottom1.setVisibility(View.VISIBLE);
            lineBottom2.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // The player is paused on stop only while a share is in progress; other cases rely on
            // onPause.
            if (isSharing) {
                mExoPlayerManager.onPause();
                updatePauseAndResumeView(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {

        super.onPause();
        // Leaving the screen always returns to portrait so the layout is restored on return.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Unless background play is enabled in preferences, pausing the activity stops playback
        // and shows the paused controls.
        boolean state = SpUtils.getBoolean(MediaDetailActivity.this, "back_play");
        if (!state) {
            if (mExoPlayerManager != null && mExoPlayerManager.getPlayer() != null) {
                mExoPlayerManager.getPlayer().setPlayWhenReady(false);
                updatePauseAndResumeView(false);
            }
        }
    }

    @Override
    protected void initData() {
        // The adapter's share button uses a bottom popup, unlike the player's share button, which
        // uses a dialog fragment; both report success with the same token.
        mMediaDetailAdapter.setOnShareClickListener(new MediaDetailAdapter.OnShareClickListener() {
            @Override
            public void onShareClick() {
                isSharing = true;
                if (TextUtils.isEmpty(UserUtils.readUserToken())) {
                    isReresh = true;
                    goNextActivity("/sayxs/WechatActivity");
                } else {
                    if (mShareVo != null) {
                        ShareInfo shareInfo = mShareVo.getShareInfo();
                        if (null != shareInfo) {
                            SharePopupWindow shareWindow = new SharePopupWindow(MediaDetailActivity.this);
                            shareWindow.bindShareData(shareInfo.getTitle(), shareInfo.getDescription(), shareInfo.getImg(),
                                    shareInfo.getLink() + "?share_token=" + mShareVo.getShareToken());

                            shareWindow.setOnShareClickListener(new SharePopupWindow.OnShareClickListener() {
                                @Override
                                public void onShareClick(int type) {
                                    if (null != mShareVo) {
                                        mPresenter.shareSuccess(mShareVo.getShareToken(), mMediaDetailType);
                                    }
                                }
                            });
                            shareWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
                        }
                    }
                }

            }
        });
    }

    @Subscribe
    public void onShareResult(ShareBusEvent event) {
        // Only a successful share reads a preference; failures and cancels are just logged, and
        // other types are ignored.
        switch (event.getType()) {
            case 1:
                Exception ex = event.getException();
                LogUtils.i("onShareResult#ShareBusEvent.TYPE_FAILURE " + ex.toString());
                break;
            case 0:
                SpUtils.getBoolean(MediaDetailActivity.this, SpUtils.SHARE_TO_DRAW);
                break;
            case 2:
                LogUtils.i("onShareResult#ShareBusEvent.TYPE_CANCEL");
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tv_comment)
    public void comment() {
        // Writing a comment needs a login; otherwise the comment screen opens for this id with the
        // type fixed to "book".
        if (TextUtils.isEmpty(UserUtils.readUserToken())) {
            isReresh = true;
            ARouter.getInstance().build("/sayxs/WechatActivity").navigation();
        } else {
            ARouter.getInstance().build("/sayxs/MediaCommentActivity")
                    .withString("MEDIA_DETAIL_ID", mId)
                    .withString("MEDIA_DETAIL_TYPE","book")
                    .navigation();
        }
    }

    @OnClick(R.id.relative_lesson)
    public void toTable() {
        // Opening the timetable also clears the stored "new" flag and hides its badge, matching
        // what setTablestate reads.
        ARouter.getInstance().build("/sayxs/TimetableActivity").navigation();
        SpUtils.putBoolean(this, "less_table_home", false);
        imageLessonNew.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_play)
    public void play() {
        gioTrack();

        try {
            // Play only acts while the charge container, which holds the play button, is showing;
            // it hides that container before starting.
            if (mChargeForVipContainer.getVisibility() == View.VISIBLE) {
                mChargeForVipContainer.setVisibility(View.GONE);
                // A position of 0 means nothing has played yet, so the player is started;
                // otherwise a media play key resumes from where it paused.
                if (mSAYXSExoPlayerView.getPlay().getCurrentPosition() == 0) {
                    mExoPlayerManager.startPlayer();
                } else {
                    mSAYXSExoPlayerView.getPlaybackControlView().dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY));
                }
                // needScape makes the first play of each media switch to full screen, and later
                // plays stay in the current orientation.
                if (needScape) {
                    mSAYXSExoPlayerView.setFullScreen();
                    needScape = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean mPlayed;

    private void gioTrack() {
        // mPlayed is never reset, so at most one play event is tracked per activity instance, even
        // after onNewIntent loads another media.
        if (!mPlayed) {
            mPlayed = true;
            try {
                GrowingIO growingIO = GrowingIO.getInstance();
                JSONObject json = new JSONObject();
                json.put("resource_play_id", "book" + "-" + mMediaDetailVo.getVideo().getId());
                growingIO.track("e_resource_play", json);
                gioEvarResourceVisit(mMediaDetailVo.getVideo().getId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void gioEvarResourceVisit(int resourceVisit) {
        try {
            GrowingIO growingIO = GrowingIO.getInstance();
            // Page type 0 is tagged "course" and every other page type "book", for example page
            // type 1 with id 7 gives "book-7".
            if (mPageType == 0) {
                growingIO.setEvar("resource_visit", "course" + "-" + resourceVisit);
            } else {
                growingIO.setEvar("resource_visit", "book" + "-" + resourceVisit);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateMediaDetail(MediaDetailVo mediaDetailVo) {
        try {
            // The adapter receives the stored adverts as well, so whichever of the detail and
            // advert answers arrives second fills the header.
            mMediaDetailVo = mediaDetailVo;

            hideLoadingView();
            mMediaDetailAdapter.updateData(mediaDetailVo, adverVos);
            ImageView previewImage = mSAYXSExoPlayerView.getPreviewImage();
            // The cover source depends on page type: getVideoCover for type 1, getCover otherwise;
            // audio hides the preview and plays the audio URL.
            if (mMediaDetailType == 0) {
                MediaItemVo video = mediaDetailVo.getVideo();
                String url = "";
                if (mPageType == 1) {
                    url = video.getVideoCover();
                } else {
                    url = video.getCover();
                }
                previewImage.setVisibility(View.VISIBLE);
                Glide.with(this).load(url)
                        .placeholder(R.mipmap.default_read_face)
                        .centerCrop()
                        .into(previewImage);
                mCurrentPlayUrl = video.getPlayUrl();
            } else {
                previewImage.setVisibility(View.GONE);
                mCurrentPlayUrl = mediaDetailVo.getAudio().getPlayUrl();
            }
            // The video size and playkey are read from the detail even in audio mode, because the
            // download dialog and file entry always use the video.
            videoSize = mediaDetailVo.getInfo().getVideo_size();
            url = mediaDetailVo.getVideo().getPlaykey();
            mJoinMember1TV.setVisibility(View.GONE);
            mShareVo = mediaDetailVo.getShare();
            // Attaches the new URL to the current player manager; the collected icon on the
            // controller is then set to match the detail.
            initializePlayer();
            boolean tag = mMediaDetailVo.isUserCollectionStatus();
            if (tag) {
                Bitmap location = ImageCustomUtils.readBitMap(MediaDetailActivity.this, R.mipmap.video_love_red);
                mSAYXSExoPlayerView.getPlayerView().getControllerView().setCollectionState(location);
            } else {
                Bitmap location = ImageCustomUtils.readBitMap(MediaDetailActivity.this, R.mipmap.ic_collect_grey);
                mSAYXSExoPlayerView.getPlayerView().getControllerView().setCollectionState(location);
            }
            String lastTime;
            // A null last play time is treated as empty, so no seek happens.
            if (null == mediaDetailVo.getInfo().getLast_playtime()) {
                lastTime = "";
            } else {
                lastTime = mediaDetailVo.getInfo().getLast_playtime();
            }
            // The value is parsed as seconds; "90" becomes 90 and seeks to 90000 ms, but only for
            // the first detail since initArgs.
            if (!lastTime.isEmpty()) {
                mMediaDetailPlayPosition = Long.valueOf(lastTime);
                if (isFirst) {
                    mExoPlayerManager.setPosition(mMediaDetailPlayPosition * 1000);
                    isFirst = false;
                }

            }
            // States 1 and 2 lose the audio/video switch; other states leave its visibility
            // unchanged.
            int userState = UserTypeUtils.getVipState();
            if (userState == 1 || userState == 2) {
                mChangeMediaTypeTV.setVisibility(View.GONE);
            }
            setPageTitle(mediaDetailVo.getInfo().getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSubmitCommentView() {
        Toast toast = Toast.makeText(this, R.string.comment_success, Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
    }

    @Override
    public void showCouponDialog() {
        CouponReceiveDialogFragment.newInstance()
                .show(getSupportFragmentManager(), CouponReceiveDialogFragment.class.getSimpleName());
    }

    @Override
    public void updateCommentList(List<CommentVo> data) {
        mMediaDetailAdapter.updateComentList(data);
    }

    /**
     * Stored for the adapter's next updateData call; an answer after the detail's is handed on at
     * once, so the header shows it.
     */
    @Override
    public void updateAdver(VideoAdverVo vo) {
        adverVos = vo;
        if (mMediaDetailVo != null) {
            mMediaDetailAdapter.updateData(mMediaDetailVo, vo);
        }
    }

    @Override
    public void updateJump(List<VideoAdverVo.PlaceType2Bean> vo) {
        try {
            // Only the first entry of the list is kept; an empty or null list clears isJump.
            if (vo != null && vo.size() > 0) {
                placeType2Bean = vo.get(0);
                isJump = true;
            } else {
                isJump = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateJump2(List<VideoAdverVo.PlaceType1Bean> vo) {
        adverVo2 = vo;
    }

    @Override
    public void toast(int message) {
        Toast toast = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
    }

    @Override
    public void updateDingComment(int position) {
        // Comment rows sit one below their list index because row 0 is the media header; comment 0
        // is redrawn as adapter row 1.
        mMediaDetailAdapter.notifyItemChanged(position + 1);
    }

    @Override
    public void updateJump3(List<VideoAdverVo.PlaceType7Bean> vo) {
        UserTypeUtils.getVipState();
        adverVo7 = vo;
    }

    @Override
    public void updateVipAdver(List<VideoAdverVo.PlaceType8Bean> vipAdver) {
        vipAdvers = vipAdver;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering and removing pending play-log messages stop EventBus and Handler callbacks
        // from reaching this activity after it is destroyed; the coupon timer and player are
        // released too.
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            mHandler.removeMessages(HANDLE_MESSAGE_TYPE_UPDATE_PLAY_LOG);
        }
        if (timer != null) {
            timer.cancel();
        }
        if (mExoPlayerManager != null) {
            mExoPlayerManager.onDestroy();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only the id and media type come from the new intent; the page type and saved position
        // keep their earlier values.
        if (null != intent) {
            mId = intent.getStringExtra("MEDIA_DETAIL_ID");
            mMediaDetailType = intent.getIntExtra("MEDIA_DETAIL_MEDIA_TYPE", 0);
            if (null != mPresenter) {
                mPresenter.setId(mId);
                mPresenter.setMediaDetailType(mMediaDetailType);
            }
            if (null != mMediaDetailAdapter) {
                mMediaDetailAdapter.setMediaDetailType(mMediaDetailType);
            }
        }

        // Reloads everything for the new id and type through the same path as the first launch.
        initMediaView();
        super.onNewIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //将结果转发给EasyPermission owner
        EasyPermission.handleResult(this, requestCode, permissions, grantResults);
        // Only the first result is checked: if it is granted the player is set up again with the
        // current URL, and if it is denied or the result array is empty the activity finishes.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initializePlayer();
        } else {
            finish();
        }
    }

    private void initializePlayer() {
        // Safe to call more than once; each call sets the URI and replaces the info listener,
        // which the error path uses to retry.
        mExoPlayerManager.setPlayUri(mCurrentPlayUrl);
        mExoPlayerManager.showSeekBar();
        mExoPlayerManager.setVideoInfoListener(new VideoInfoListener() {
            @Override
            public void onPlayStart() {
                // The first start of a media schedules the first play-log report 60 seconds later
                // and lowers the first-play flag.
                if (mIsFirstPlayCurrentMedia) {
                    updatePlayLog();
                    mIsFirstPlayCurrentMedia = false;
                }
            }

            @Override
            public void onLoadingChanged() {

            }

            @Override
            public void onPlayerError(ExoPlaybackException e) {
                Toast toast = Toast.makeText(MediaDetailActivity.this, R.string.play_source_error, Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                // Every error shows a toast, but only a source error caused by falling behind a
                // live window retries by setting up the player again.
                if (isBehindLiveWindow(e)) {
                    initializePlayer();
                }
            }

            @Override
            public void onPlayEnd() {
            }

            @Override
            public void isPlaying(boolean isPlaying) {

                playstate = true;
                updatePauseAndResumeView(isPlaying);
                // When playback stops for a user who has not paid, the buy VIP dialog is shown.
                if (!isPlaying) {
                    if (!mMediaDetailVo.isUserPayStatus()) {
                        PlayBuyVipFragment.newInstance().show(getSupportFragmentManager(), PlayBuyVipFragment.class.getSimpleName());
                    }
                }
            }
        });
    }

    private void saveMediaLog() {
        try {
            // Stores the current position in ms with the title of the active track for DiskCache;
            // any failure, such as no detail yet, is ignored.
            String title = mMediaDetailType == 0 ? mMediaDetailVo.getVideo().getTitle() : mMediaDetailVo.getAudio().getTitle();
            DiskCache.getInstance().setMediaLogBean(new MediaLogBean(
                    mId, mMediaDetailType, mPageType, mSAYXSExoPlayerView.getPlay().getCurrentPosition(), title));
        } catch (Exception e) {

        }
    }

    private void updatePauseAndResumeView(boolean isPlaying) {
        // Playing hides the charge container; pausing shows it again only for users who have not
        // paid, which also restores the play button that play() requires.
        if (isPlaying) {
            if (mChargeForVipContainer.getVisibility() == View.VISIBLE) {
                mChargeForVipContainer.setVisibility(View.GONE);
            }

            mAudioPlayPauseIV.setImageResource(R.mipmap.ic_audio_play);
        } else {
            if (!mMediaDetailVo.isUserPayStatus()) {
                mJoinMember1TV.setVisibility(View.GONE);
                mChargeForVipContainer.setVisibility(View.VISIBLE);
            }
            mAudioPlayPauseIV.setImageResource(R.mipmap.ic_audio_pause);
        }
        playstate = false;
    }

    private static boolean isBehindLiveWindow(ExoPlaybackException e) {
        // Only source errors qualify; the cause chain is then walked until a
        // BehindLiveWindowException is found or the chain ends.
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = e.getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    private void showConfig(boolean isLandSpace) {

        if (isLandSpace) {
            showTitleBar(false);
        } else {
            showTitleBar(true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mExoPlayerManager.onConfigurationChanged(newConfig);
        // Returning to portrait restores the 211 dp player height and the list, bottom bar and
        // divider, and hides collect and share on the controller.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, UIUtils.dip2px(this, 211));
            mMediaContainer.setLayoutParams(params);
            mBottomContainer.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.VISIBLE);
            isPortraint = true;

            mSAYXSExoPlayerView.getPlayerView().getControllerView().getRelative_prise().setVisibility(View.GONE);
            mSAYXSExoPlayerView.getPlayerView().getControllerView().getRelative_share().setVisibility(View.GONE);
            setSpeedText();

            showConfig(false);
            // Unpaid users are paused and shown the buy VIP dialog each time the screen returns to
            // portrait.
            if (!mMediaDetailVo.isUserPayStatus()) {
                mExoPlayerManager.onPause();
                updatePauseAndResumeView(false);
                PlayBuyVipFragment.newInstance().show(getSupportFragmentManager(), PlayBuyVipFragment.class.getSimpleName());
            }

        } else {
            //横屏
            mBottomContainer.setVisibility(View.GONE);
            // Every tick reschedules itself through updatePlayLog, so once the first play starts,
            // a play-log report goes out every 60 seconds until onDestroy or the next media removes
            // the pending message.
            mRecyclerView.setVisibility(View.GONE);
            mChangeMediaTypeTV.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
            // Landscape makes the media container fill the screen, hides the title bar and
            // refreshes the collected icon and speed label.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            mMediaContainer.setLayoutParams(params);
            isPortraint = false;
            mSAYXSExoPlayerView.getPlayerView().getControllerView().getRelative_prise().setVisibility(View.GONE);
            mSAYXSExoPlayerView.getPlayerView().getControllerView().getRelative_share().setVisibility(View.GONE);
            showConfig(true);
            try {
                boolean tag = mMediaDetailVo.isUserCollectionStatus();
                if (tag) {
                    Bitmap location = ImageCustomUtils.readBitMap(MediaDetailActivity.this, R.mipmap.video_love_red);
                    mSAYXSExoPlayerView.getPlayerView().getControllerView().setCollectionState(location);
                } else {
                    Bitmap location = ImageCustomUtils.readBitMap(MediaDetailActivity.this, R.mipmap.ic_collect_grey);
                    mSAYXSExoPlayerView.getPlayerView().getControllerView().setCollectionState(location);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            setSpeedText();


        }
    }

    @Override
    public void onBackPressed() {
        // The position is saved before the manager handles back; the activity finishes only when
        // the manager returns true.
        saveMediaLog();
        if (mExoPlayerManager.onBackPressed()) {
            mExoPlayerManager.onDestroy();
            finish();
        }
    }

    @Override
    public void showErrorView(String reason) {
        super.showErrorView(reason);
        hideLoadingView();
        // An empty detail clears the adapter's header instead of leaving stale data; adverts
        // already received are kept.
        mMediaDetailAdapter.updateData(new MediaDetailVo(), adverVos);
    }

    @OnClick({R.id.tv_join_member_1, R.id.tv_join_member_2})
    public void onJoinMemberClick() {
        try {
            saveMediaLog();
            // Joining stops playback before leaving, so the video does not keep playing behind the
            // login or gift page.
            mExoPlayerManager.getPlayer().setPlayWhenReady(false);
            updatePauseAndResumeView(false);
            //此处要求未登录用户:引导跳转登录页
            if (TextUtils.isEmpty(UserUtils.readUserToken())) {
                goNextActivity("/sayxs/WechatActivity");
            } else {
                ARouter.getInstance().build("/sayxs/InvategiftActivity").navigation();
            }
        } catch (Exception e) {
        }
    }

    @Subscribe
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        // Login refetches the detail without forcing; a payment passes true, so the presenter
        // loads the detail again after a purchase.
        showLoadingView();
        mPresenter.setMediaDetailType(mMediaDetailType);
        mPresenter.getMediaDetail(false);
    }

    @Subscribe
    public void onPaySuccessEvent(PaySuccessEvent event) {
        showLoadingView();
        mPresenter.setMediaDetailType(mMediaDetailType);
        mPresenter.getMediaDetail(true);
    }

    @OnClick(R.id.tv_change_media_type)
    public void onChangeMediaTypeClick() {
        mSAYXSExoPlayerView.getPlayerView().getControllerView().getRelative_speed_fast().setVisibility(View.GONE);


        int detailType;
        // The media type flips between 0 and 1 and the speed resets to 1X; the player is destroyed
        // before navigating.
        if (mMediaDetailType == 1) {
            detailType = 0;
        } else {
            detailType = 1;
            mSAYXSExoPlayerView.getPlayerView().getControllerView().getRelative_prise().setVisibility(View.GONE);
            mSAYXSExoPlayerView.getPlayerView().getControllerView().getRelative_share().setVisibility(View.GONE);
        }
        speedType = 1;
        destroyMediaPlayer();
        Bundle bundle = new Bundle();
        bundle.putString("MEDIA_DETAIL_ID", mId);
        bundle.putInt("MEDIA_DETAIL_MEDIA_TYPE", detailType);
        // Opens this same route with the new type, using the bundle keys that initArgs and
        // onNewIntent read; the page type is not passed.
        ARouter.getInstance().build("/sayxs/MediaDetailActivity").with(bundle).navigation();

    }

    /**
     * Releases both the player manager and the player view; onChangeMediaTypeClick calls it before
     * opening the route again.
     */
    public void destroyMediaPlayer() {
        if (null != mExoPlayerManager) {
            mExoPlayerManager.onDestroy();
        }
        if (null != mSAYXSExoPlayerView) {
            mSAYXSExoPlayerView.onDestroy();
        }
    }


    private void changeMediaTypeText() {
        if (mMediaDetailType == 0) {
            mChangeMediaTypeTV.setText(R.string.change_audio);
        } else {
            mChangeMediaTypeTV.setText(R.string.change_video);
        }
    }

    //更新播放结果记录（异步）
    private void updatePlayLog() {
        try {
            // Each report is scheduled 60 seconds ahead, and the handler calls this again after
            // reporting.
            mHandler.sendEmptyMessageDelayed(HANDLE_MESSAGE_TYPE_UPDATE_PLAY_LOG, 60 * 1000);
        } catch (Exception e) {
        }
    }

    @Override
    public void pageGioTrack() {
        try {
            GrowingIO growingIO = GrowingIO.getInstance();
            JSONObject json = new JSONObject();
            // The page variable always uses the "book" prefix with the current id, whatever the
            // page type.
            json.put("resource_page", "book" + "-" + mId);
            growingIO.setPageVariable(this, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound here after the base class creates the layout, so the bound fields exist
        // before the base class calls initView.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    private void startCountTime(int times) {
        // A positive duration in ms shows the coupon bar and counts down once per second; zero or
        // less hides it at once.
        if (times > 0) {
            relative_coupon.setVisibility(View.VISIBLE);
            isCountTime = false;
            timer = new CountDownTimer(times, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // Days are split off but not shown, so 3725000 ms reads "01:02:05" and
                    // 90000000 ms (one day and one hour) reads "01:00:00".
                    long one_day = 24 * 60 * 60 * 1000;
                    long one_hour = 60 * 60 * 1000;
                    long one_munite = 60 * 1000;
                    long one_second = 1000;
                    long day = millisUntilFinished / one_day;
                    long hour = (millisUntilFinished - day * one_day) / one_hour;
                    long munite = (millisUntilFinished - day * one_day - hour * one_hour) / one_munite;
                    long second = (millisUntilFinished - day * one_day - hour * one_hour - munite * one_munite) / one_second;

                    String hourString;
                    // Single-digit parts are padded with a leading zero, for example 5 seconds
                    // shows as "05".
                    if (String.valueOf(hour).length() == 1) {
                        hourString = "0" + hour;
                    } else {
                        hourString = String.valueOf(hour);
                    }

                    String muniteString;
                    if (String.valueOf(munite).length() == 1) {
                        muniteString = "0" + munite;
                    } else {
                        muniteString = String.valueOf(munite);
                    }

                    String secondString;
                    if (String.valueOf(second).length() == 1) {
                        secondString = "0" + second;
                    } else {
                        secondString = String.valueOf(second);
                    }
                    tv_count_time.setText(hourString + ":" + muniteString + ":" + secondString);

                }

                @Override
                public void onFinish() {
                    // At the end of the countdown the coupon bar is hidden.
                    timer.cancel();
                    relative_coupon.setVisibility(View.GONE);
                }
            }.start();
        } else {
            relative_coupon.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.relative_coupon)
    public void onViewClicked() {
        ARouter.getInstance().build("/sayxs/PurchaseMemberActivity").navigation();
    }

    @Override
    public void onVertifySuccess(VertifyUserVo vo) {
        if (vo != null && vo.getType() == 1) {
            // Only type 1 starts the countdown; the seconds from the server are converted to ms,
            // so 3600 becomes 3600000.
            startCountTime(vo.getTimes() * 1000);
        }
    }

    @Override
    public void onCouponSuccess(String result) {
    }

    @OnClick({R.id.line_invate, R.id.line_buy})
    public void onViewClicked(View view) {
        // Both buttons need a login first; the invite button then opens the gift page and the buy
        // button the member purchase page.
        switch (view.getId()) {
            case R.id.line_invate:

                if (TextUtils.isEmpty(UserUtils.readUserToken())) {
                    goNextActivity("/sayxs/WechatActivity");
                } else {
                    ARouter.getInstance().build("/sayxs/InvategiftActivity").navigation();
                }
                break;
            case R.id.line_buy:
                if (TextUtils.isEmpty(UserUtils.readUserToken())) {
                    goNextActivity("/sayxs/WechatActivity");
                } else {
                    ARouter.getInstance().build("/sayxs/PurchaseMemberActivity").navigation();
                }
                break;
        }
    }
}
