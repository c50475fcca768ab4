/*
 * Plays the video for one course item and shows a scrolling list of its details, selections, ads
 * and comments underneath. newInstance stores the item id and a resume position as arguments.
 * initArgs reads them and builds the presenters, initView wires the adapter callbacks and creates
 * the MediaManager, and initData asks for the detail and the first comments. Presenter callbacks
 * such as updateMediaDetail and updateAdver fill shared fields (mMediaDetailVo, mShareVo, url,
 * videoSize, adverVos), which later click handlers read. Switching episodes passes the new id to
 * the hosting MediaCourseDetailActivity; mAutoPlay and mOnEndPlay, set before that call, decide
 * whether the next detail starts playing and whether playback moves on at the end.
 */
package com.minenix.book.module.media.course.view.video;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elbbbird.android.socialsdk.event.ShareBusEvent;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.AnimUtils;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.growingio.android.sdk.collection.GrowingIO;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.CommentVo;
import com.minenix.book.entity.DownloadInfoVo;
import com.minenix.book.entity.EventBusCommonVo;
import com.minenix.book.entity.LuckDrawShareVo;
import com.minenix.book.entity.MediaCourse;
import com.minenix.book.entity.MediaDetailVo;
import com.minenix.book.entity.MediaTopicInfoVo;
import com.minenix.book.entity.ShareInfo;
import com.minenix.book.entity.ShareVo;
import com.minenix.book.entity.VertifyUserVo;
import com.minenix.book.entity.VideoAdverVo;
import com.minenix.book.event.PaySuccessEvent;
import com.minenix.book.impl.LoadMoreWatcher;
import com.minenix.book.impl.OnCompatClickListener;
import com.minenix.book.impl.OnCompatParamsClickListener;
import com.minenix.book.module.common.contract.VertifyContract;
import com.minenix.book.module.common.presenter.VertifyUserPresenter;
import com.minenix.book.module.download.downiml.DownloadManagers;
import com.minenix.book.module.media.course.contract.MediaVideoDetailContract;
import com.minenix.book.module.media.course.presenter.MediaVideoDetailPresenter;
import com.minenix.book.module.media.course.view.BaseMediaFragment;
import com.minenix.book.module.media.course.view.MediaCourseDetailActivity;
import com.minenix.book.module.media.manager.MediaManager;
import com.minenix.book.util.DateUtils;
import com.minenix.book.util.FileOperaterUitls;
import com.minenix.book.util.ImageCustomUtils;
import com.minenix.book.util.LogUtils;
import com.minenix.book.util.NetUtil;
import com.minenix.book.util.SpUtils;
import com.minenix.book.util.StateConstanceUtils;
import com.minenix.book.util.ToastUtils;
import com.minenix.book.util.UIUtils;
import com.minenix.book.util.UserTypeUtils;
import com.minenix.book.util.UserUtils;
import com.minenix.book.widget.dialog.ChooseMediaSelectionDialogFragment;
import com.minenix.book.widget.dialog.ConfirmDownLoadFragment;
import com.minenix.book.widget.dialog.CountdownDialog2Fragment;
import com.minenix.book.widget.dialog.DownBuyVipFragment;
import com.minenix.book.widget.dialog.DownLoadTipsFragment;
import com.minenix.book.widget.dialog.PlayBuyVipFragment2;
import com.minenix.book.widget.dialog.PlayQuickDialogFragment;
import com.minenix.book.widget.dialog.SpeedBuyVipDialogFragment;
import com.minenix.book.widget.dialog.SpeedBuyVipDialogFragment2;
import com.minenix.book.widget.dialog.VideoShareDialogFragment;
import com.minenix.book.widget.dialog.VideoSpeedDialogFragment;
import com.minenix.book.widget.popupwindow.SharePopupWindow;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说书视频播放
 */

public class MediaVideoFragment extends BaseMediaFragment implements MediaVideoDetailContract.View, VertifyContract.View {
    /**
     * 视频ID
     */
    private final static String MEDIA_ID = "MEDIA_ID";
    /**
     * Badge on the timetable entry. setTablestate shows it while the "less_table_home" preference
     * is true, and toTable hides it and clears that preference.
     */
    @BindView(R.id.image_lesson_new)
    ImageView imageLessonNew;

    /**
     * setTablestate sets this container to GONE every time it runs, whatever the preference or VIP
     * state.
     */
    @BindView(R.id.relative_lesson)
    RelativeLayout relativeLesson;


    /**
     * 视频播放View
     */
    @BindView(R.id.player_view)
    VideoPlayerView mPlayerView;
    /**
     * 点击封面播放
     */
    @BindView(R.id.iv_play)
    View mPlayIV;
    /**
     * 视频列表
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Spins while a detail request is pending. initView, refreshData and the pull gesture turn it
     * on; updateMediaDetail and showErrorView turn it off. It is disabled in landscape.
     */
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Player container, resized in onConfigurationChanged: 211dp high in portrait and full screen
     * in landscape.
     */
    @BindView(R.id.fl_media_container)
    View mMediaContainer;

    /**
     * Handed to MediaManager at construction. For VIP states 1 and 2, updateMediaDetail also shows
     * or hides it depending on whether the video has a free_cover.
     */
    @BindView(R.id.ll_to_be_vip_container)
    View mChargeForVipContainer;

    /**
     * Anchor view for the share popups, which appear at its bottom edge.
     */
    @BindView(R.id.rl_root)
    View mRlRootView;

    /**
     * Handed to MediaManager at construction, and hidden again on every updateMediaDetail call.
     */
    @BindView(R.id.tv_join_member_1)
    TextView mJoinMember1TV;
    /**
     * 适配器
     */
    private MediaVideoAdapter mAdapter;
    /**
     * Created in initArgs with the starting id. refreshData points it at a new id with bindId, so
     * it must exist before any listener or refresh runs.
     */
    private MediaVideoDetailContract.Presenter mPresenter;
    /**
     * 分享返回对象
     */
    private ShareVo mShareVo;
    /**
     * 管理类
     */
    public MediaManager mMediaManager;
    /**
     * 视频id
     */
    private String mId;

    /**
     * Resume position. The argument value is replaced by the server's last_playtime whenever that
     * is non-empty. The field is multiplied by 1000 before it reaches the manager, so "95" becomes
     * 95000.
     */
    private long mLastPlayPosition;
    /**
     * 记录是否已经统计过播放
     */
    private boolean mPlayed;

    /**
     * Latest detail from the presenter, null until the first updateMediaDetail call. Collection,
     * sharing, episode switching, auto-advance and download all read it, and most of them guard
     * against null or catch the failure.
     */
    private MediaDetailVo mMediaDetailVo;

    /**
     * Holds the outcome of the most recent storage permission request, set in both AcpListener
     * callbacks.
     */
    private boolean isPermission = false;


    /**
     * 数据加载完成后开启播放
     */
    private boolean mAutoPlay;

    /**
     * 播放结束之后是否停止（false时自动去下一集播放）
     */
    private boolean mOnEndPlay = true;

    /**
     * Starts true and is updated only in onConfigurationChanged. It picks which speed dialog
     * opens, decides whether onResume verifies the user, and its negation is the landscape flag
     * posted with the title.
     */
    private boolean isPortraint = true;

    /**
     * Speed index chosen in the speed dialogs and passed back into them when they reopen.
     * setSpeedText maps 1 to "1X", 2 to "1.25X", 3 to "1.5X" and any other value to "2X".
     */
    private int speedType = 1;
    /**
     * Copied from the detail's info on each update. It is passed to DownLoadTipsFragment and
     * stored on the new DownloadInfoVo.
     */
    private int videoSize = 0;
    //视频路径

    private String url = "";
    /**
     * Ad data stored by updateAdver. It is passed to the adapter with every notifyDataSetChanged,
     * so ads that arrive after the detail appear only on the next redraw.
     */
    private VideoAdverVo adverVos;
    /**
     * Set to the first element of a non-empty list given to updateJump. An empty or null list
     * leaves the previous value in place.
     */
    private VideoAdverVo.PlaceType2Bean placeType2Bean;
    /**
     * Stored as given by updateJump2, with no copy and no null check.
     */
    private List<VideoAdverVo.PlaceType1Bean> adverVo2;
    /**
     * Stored as given by updateJump3.
     */
    private List<VideoAdverVo.PlaceType7Bean> adverVo7;
    /**
     * Stored as given by updateVipAdver.
     */
    private List<VideoAdverVo.PlaceType8Bean> vipAdvers;
    Unbinder unbinder;

    /**
     * 是否第一次进入视频详情
     */
    private boolean isFirst = false;
    /**
     * 标记 记录返回是否需要进行刷新数据
     */
    private boolean isRefresh = false;
    /**
     * Set to true when the share button in the list is tapped, before the login check runs.
     */
    private boolean isSharing;
    /**
     * Mirrors the last updateJump result: true only when that list was non-null and non-empty.
     */
    private boolean isJump = false;
    /**
     * Bottom buttons, visible in portrait and GONE in landscape.
     */
    @BindView(R.id.ll_bottom_button_container)
    FrameLayout ll_bottom_button_container;
    /**
     * Verification presenter. It answers through onVertifySuccess and onCouponSuccess, and
     * onResume triggers it only in portrait.
     */
    private VertifyContract.Presenter mVertifyPresenter;

    /**
     * The id and resume position go into the fragment arguments so they survive recreation.
     * initArgs reads them back with the same two key strings, so the keys must stay in step.
     */
    public static MediaVideoFragment newInstance(final String mediaId, long continuePlayPosition) {

        Bundle bundle = new Bundle();
        bundle.putString(MEDIA_ID, mediaId);
        bundle.putLong("MEDIA_DETAIL_PLAY_PROGRESS", continuePlayPosition);
        MediaVideoFragment mediaVideoFragment = new MediaVideoFragment();
        mediaVideoFragment.setArguments(bundle);
        return mediaVideoFragment;
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_media_video;
    }

    /**
     * Sets isFirst so that the first detail to arrive seeks to the saved position. It then
     * requests ads and jump data for the starting id before any view exists, so those results may
     * come in before or after the detail.
     */
    @Override
    protected void initArgs() {
        isFirst = true;
        // The EventBus subscribers (onShareResult, onPaySuccessEvent) are live from here until
        // onDestroy unregisters them. Registering twice on the same instance would throw, so this
        // must run only once per instance.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        // With no arguments, mId stays null and mLastPlayPosition stays 0, and the presenter is
        // still built with that null id.
        if (bundle != null) {
            mId = bundle.getString(MEDIA_ID);
            // 获取播放记录
            mLastPlayPosition = bundle.getLong("MEDIA_DETAIL_PLAY_PROGRESS");
        }

        mPresenter = new MediaVideoDetailPresenter(getActivity(), this, new BaseModel(), mId);
        //获取广告
        mPresenter.getAdverData(mId);
        mPresenter.getJump(mId);
        //验证会员
        mVertifyPresenter = new VertifyUserPresenter(this, new BaseModel());
    }

    /**
     * Requests read and write storage access. When granted, it continues to startDownLoadCheck.
     * When denied, it offers a dialog that opens this app's system settings page, and the download
     * does not start.
     */
    private void initCheckPermission() {

        Acp.getInstance(getActivity()).request(new AcpOptions.Builder()
                        .setPermissions(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // The download flow continues only from here, so a user who grants access
                        // through the settings page has to tap download again.
                        isPermission = true;
                        startDownLoadCheck();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        isPermission = false;
                        new AlertDialog.Builder(getActivity())
                                .setTitle("请前往应用授权设置中添加授权")
                                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Builds an app-details settings intent for this package;
                                        // for example, a package named a.b gives the URI
                                        // "package:a.b".
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                                        intent.setData(uri);
                                        startActivityForResult(intent, 1);
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).show();

                    }
                });
    }

    /**
     * Last gate before the VIP check in toload. A download already flagged in DOWN_LOAD_STATE
     * blocks a new one with a toast. A network state of 0 asks for confirmation first, and any
     * other state goes straight on.
     */
    private void startDownLoadCheck() {
        try {
            boolean isDownTips = SpUtils.getBoolean(getActivity(), SpUtils.DOWN_LOAD_STATE, false);
            if (isDownTips) {
                ToastUtils.showToast("请等待上一个视频下载完成");
            } else {
                // Only state 0 routes through ConfirmDownLoadFragment; the download then proceeds
                // when the user confirms.
                if (NetUtil.getNetWorkState(getActivity()) == 0) {
                    ConfirmDownLoadFragment.newInstance()
                            .setOnConfirmListener(new ConfirmDownLoadFragment.OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    //确定下载
                                    toload();
                                }
                            }).show(getFragmentManager(), ConfirmDownLoadFragment.class.getSimpleName());
                } else {
                    toload();
                }
            }
        } catch (Exception ex) {
            // Any failure here is only printed, and no download starts.
            ex.printStackTrace();
        }
    }

    /**
     * The adapter listeners must be set before the adapter is attached. The spinner started here
     * stays on until updateMediaDetail or showErrorView stops it. initMediaView creates
     * mMediaManager, which the detail callbacks rely on.
     */
    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new MediaVideoAdapter(getContext());
        //点击语音播放
        mAdapter.setOnChangeMediaTypeClickListener(new OnCompatClickListener() {
            @Override
            public void onClick(View view, int position) {
                //隐藏视频播放器
                //显示音频播放器
                ((MediaCourseDetailActivity) getActivity()).showAudioView();
            }
        });
        //收藏
        mAdapter.setOnCollectClickListener(new OnCompatClickListener() {
            /**
             * 更新收藏状态
             * @param view     点击的view
             * @param position 点击的位置
             */
            @Override
            public void onClick(View view, int position) {

                // Logged-out users go to the login route. isRefresh makes onResume reload the
                // detail and comments when they return.
                if (TextUtils.isEmpty(UserUtils.readUserToken())) {
                    isRefresh = true;
                    ARouter.getInstance().build("/sayxs/WechatActivity").navigation();
                } else {
                    try {
                        // Flips the local flag and redraws before the server is told, then sends
                        // "like" or "dislike" to match the new state. If no detail has loaded yet,
                        // the null access is caught and nothing is sent.
                        mMediaDetailVo.setUserCollectionStatus(!mMediaDetailVo.isUserCollectionStatus());
                        mAdapter.notifyDataSetChanged(mMediaDetailVo, adverVos);
                        String type = mMediaDetailVo.isUserCollectionStatus() ? "like" : "dislike";
                        if (type.equals("like")) {
                            ToastUtils.showToast("添加收藏成功");
                        } else {
                            ToastUtils.showToast("取消收藏成功");
                        }
                        mPresenter.updateCollectionStatus(type);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }


            }
        });

        //分享按钮
        mAdapter.setOnShareClickListener(new OnCompatClickListener() {
            /**
             * 获取分享链接
             * @param view  点击的view
             * @param position 点击的位置
             */
            @Override
            public void onClick(View view, int position) {
                isSharing = true;
                // Uses the same login redirect as collecting. A logged-in user with no share data
                // loaded gets no response at all.
                if (TextUtils.isEmpty(UserUtils.readUserToken())) {
                    isRefresh = true;
                    ARouter.getInstance().build("/sayxs/WechatActivity").navigation();
                } else {
                    if (mShareVo == null) return;
                    ShareInfo shareInfo = mShareVo.getShareInfo();
                    if (shareInfo == null) return;
                    SharePopupWindow sharePopupWindow = new SharePopupWindow(getActivity());
                    //设置数据
                    sharePopupWindow.bindShareData(shareInfo.getTitle(),
                            shareInfo.getDescription(),
                            shareInfo.getImg(),
                            shareInfo.getLink() + "?share_token=" + mShareVo.getShareToken());
                    //设置分享监听事件
                    sharePopupWindow.setOnShareClickListener(new SharePopupWindow.OnShareClickListener() {
                        @Override
                        public void onShareClick(int shareType) {
                            // Any share-type tap reports success with the current token; the
                            // shareType value itself is not checked.
                            if (mShareVo != null) {
                                mPresenter.shareSuccess(mShareVo.getShareToken());
                            }
                        }
                    });
                    sharePopupWindow.showAtLocation(mRlRootView, Gravity.BOTTOM, 0, 0);
                }

            }
        });

        //切换多个音频
        mAdapter.setOnChooseSelectionClickListener(new OnCompatClickListener() {
            // The dialog shows the current detail, and the position it returns indexes
            // getSlicesCourses of the same topic. The chosen slice is marked as selected, and the
            // adapter then re-reads that selection.
            @Override
            public void onClick(View view, int position) {
                //显示切换至哪个音频的弹窗
                ChooseMediaSelectionDialogFragment.newInstance(mMediaDetailVo)
                        .setOnChooseMediaClickListener(new OnCompatClickListener() {
                            @Override
                            public void onClick(View view, int position) {
                                //当前被选择的分集
                                MediaTopicInfoVo mediaTopicInfoVo = mMediaDetailVo.getTopicInfo();
                                //设置被选择的状态
                                mediaTopicInfoVo.setSelectCourses(mediaTopicInfoVo.getSlicesCourses().get(position));
                                //更新当前选择的顺序
                                mAdapter.updateSelectedCourses();
                            }
                        }).show(getChildFragmentManager(), ChooseMediaSelectionDialogFragment.class.getSimpleName());
            }
        });

        //切换片段
        mAdapter.setOnSelectionMediaClickListener(new OnCompatParamsClickListener() {
            // Switches to another episode in the topic. isFirst is set again so the new detail
            // seeks to its own saved position. clickType 0 stops at the end, 1 advances to the
            // next episode at the end, and any other value keeps the previous mOnEndPlay.
            @Override
            public void onClick(View view, int position, int clickType) {
                if (mMediaDetailVo == null || mMediaDetailVo.getTopicInfo() == null || mMediaDetailVo.getTopicInfo().getCourses() == null)
                    return;
                isFirst = true;
                String mediaId = mMediaDetailVo.getTopicInfo().getCourses().get(position).getId();
                //GIO统计
                gioVisitTrack(mediaId);
                //GIO统计
                gioEvarTopic(mediaId);
                // Integer.parseInt needs a numeric id here, and it runs before refreshData, so a
                // non-numeric id ends the click before the switch happens.
                gioEvarResourceVisit(Integer.parseInt(mediaId));
                // 数据加载完成后自动播放
                mAutoPlay = true;
                // 如果是章节列表点击切换，就播放完成时就停止
                if (clickType == 0) {
                    mOnEndPlay = true;
                } else if (clickType == 1) {
                    mOnEndPlay = false;
                }
                ((MediaCourseDetailActivity) getActivity()).refreshData(mediaId);
            }
        });

        // 给评论Item上的喜欢按钮设置监听
        mAdapter.setOnDingClickListener(new OnCompatClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The presenter answers with updateDingComment for the same position.
                mPresenter.doDing(position);
            }
        });
        // Download requires a login token. It then goes through the permission request,
        // startDownLoadCheck and toload, in that order.
        mAdapter.setmOnDownLoadListenner(new OnCompatClickListener() {
            @Override
            public void onClick(View view, int position) {

                try {
                    if (TextUtils.isEmpty(UserUtils.readUserToken())) {
                        isRefresh = true;
                        ARouter.getInstance().build("/sayxs/WechatActivity").navigation();
                    } else {

                        initCheckPermission();


                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });
        // Attached only after every callback above has been set.
        mRecyclerView.setAdapter(mAdapter);

        //设置刷新状态
        mRefreshLayout.setRefreshing(true);

        //滚动监听
        mRecyclerView.addOnScrollListener(mLoadMoreWatcher);

        // Reloads everything for the current mId and resets comments to page 1. isFirst is not
        // touched, so a manual refresh does not seek again.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //获取广告
                mPresenter.getAdverData(mId);
                mPresenter.getJump(mId);
                mPresenter.getMediaDetail();
                mPresenter.bindPage(1);
                mPresenter.getReadComment();
            }
        });

        // updateMediaDetail calls into mMediaManager, so this must run before any detail is
        // delivered.
        initMediaView();

        //设置小课表的状态
        setTablestate();
    }


    private void setTablestate() {
        // A true "less_table_home" preference shows the badge; false hides it.
        boolean bflag = (boolean) SpUtils.getBoolean(getActivity(), "less_table_home");
        if (bflag) {
            imageLessonNew.setVisibility(View.VISIBLE);
        } else {
            imageLessonNew.setVisibility(View.GONE);
        }

        UserTypeUtils.getVipState();
        relativeLesson.setVisibility(View.GONE);
    }

    /**
     * After a login round trip, isRefresh reloads the detail, page binding and comments once.
     * Verification runs on every resume, but only in portrait.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isRefresh) {
            // Cleared before the requests so that a later resume does not reload again.
            isRefresh = false;
            mPresenter.getMediaDetail();
            mPresenter.bindPage(2);
            mPresenter.getReadComment();
        }
        //验证
        if (isPortraint) {
            mVertifyPresenter.vertifyUser();
        }

    }

    /**
     * Branches on UserTypeUtils.getVipState. States 1, 2 and 3 get a buy-VIP dialog instead of a
     * download. State 4 replaces earlier downloads, using tip type 2 when any saved entry exists
     * and type 1 otherwise. State 5 keeps earlier downloads and always uses type 1. Any other
     * value does nothing.
     */
    private void toload() {
        int vipState = UserTypeUtils.getVipState();
        if (vipState == 1 || vipState == 2 || vipState == 3) {
            DownBuyVipFragment.newInstance().
                    setOnBuyVipListenner(new DownBuyVipFragment.OnBuyVipListenner() {
                        @Override
                        public void buyVip() {

                            // Playback is paused before the purchase page opens, so the video does
                            // not keep running behind it.
                            if (mMediaManager != null) {
                                mMediaManager.onPause();
                            }
                            Bundle bundle1 = new Bundle();
                            // These two extras are the same as the ones joinMember and the
                            // landscape speed purchase path send to PurchaseMemberActivity.
                            bundle1.putInt("MEDIA_DETAIL_PAGE_TYPE", 0);
                            bundle1.putInt("PAGE_FROM_SOURCE", 1);
                            ARouter.getInstance().build("/sayxs/PurchaseMemberActivity").with(bundle1).navigation();
                        }
                    }).show(getFragmentManager(), DownBuyVipFragment.class.getSimpleName());

        } else if (vipState == 4) {
            // The two saved lists are merged here only to test whether any entry exists. For
            // example, no book entries and one course entry gives a size of 1, which means type 2.
            List<DownloadInfoVo> book = SpUtils.getList(getActivity(), SpUtils.DOWN_LIST_BOOK);
            List<DownloadInfoVo> course = SpUtils.getList(getActivity(), SpUtils.DOWN_LIST_COURSE);
            List<DownloadInfoVo> downloadInfoVoList = new ArrayList<>();
            if (book != null) {
                downloadInfoVoList.addAll(book);
            }
            if (course != null) {
                downloadInfoVoList.addAll(course);
            }
            if (downloadInfoVoList.size() > 0) {
                toDownLoad(book, course, url, 2, false);
            } else {
                toDownLoad(book, course, url, 1, false);
            }

        } else if (vipState == 5) {
            List<DownloadInfoVo> book = SpUtils.getList(getActivity(), SpUtils.DOWN_LIST_BOOK);
            List<DownloadInfoVo> course = SpUtils.getList(getActivity(), SpUtils.DOWN_LIST_COURSE);
            toDownLoad(book, course, url, 1, true);
        }


    }

    /**
     * Shows the tips dialog with the given type and videoSize. On confirm, it records and starts
     * the download of the current video, removing earlier downloads unless isForverVip is set. On
     * buy, it pauses and opens either the login or the lifetime VIP page.
     */
    private void toDownLoad(final List<DownloadInfoVo> book, final List<DownloadInfoVo> course, final String downUrl, int type, final boolean isForverVip) {
        DownLoadTipsFragment.newInstance().setType(type, videoSize)
                .setOnDownLoadListenner(new DownLoadTipsFragment.OnDownLoadListenner() {
                    @Override
                    public void startDownLoad() {
                        try {
                            // Without video data nothing is deleted or started, and the dialog
                            // callback simply returns.
                            if (mMediaDetailVo.getVideo() == null) {
                                return;
                            }
                            //清空
                            List<DownloadInfoVo> mLists = new ArrayList<>();
                            // Deletes each saved file and then stores the emptied lists, so only
                            // the entry built below remains afterwards.
                            if (!isForverVip) {
                                if (book != null && book.size() > 0) {
                                    for (DownloadInfoVo downloadInfoVo : book) {
                                        FileOperaterUitls.deleteFile(downloadInfoVo.getFileName());
                                    }
                                    book.clear();
                                    SpUtils.putList(getActivity(), SpUtils.DOWN_LIST_BOOK, book);

                                }

                                if (course != null && course.size() > 0) {
                                    for (DownloadInfoVo downloadInfoVo : course) {
                                        FileOperaterUitls.deleteFile(downloadInfoVo.getFileName());
                                    }
                                    course.clear();
                                    SpUtils.putList(getActivity(), SpUtils.DOWN_LIST_COURSE, course);
                                }
                            }


                            // Builds the record for the new download. Its file name and id both
                            // come from the video id; for example, id 42 gives file "42.mp4" at
                            // DownloadInfoVo.playPath + "42.mp4".
                            DownloadInfoVo downloadInfoVo = new DownloadInfoVo();
                            downloadInfoVo.setIsDownLoad(1);
                            downloadInfoVo.setVideoSize(videoSize);
                            downloadInfoVo.setBook(false);
                            downloadInfoVo.setUrl(downUrl);
                            //图片
                            downloadInfoVo.setImageUrl(mMediaDetailVo.getVideo().getCover());
                            downloadInfoVo.setTime(DateUtils.timeStamp2Date(System.currentTimeMillis(), ""));
                            downloadInfoVo.setTitle(mMediaDetailVo.getVideo().getTitle());

                            String file = mMediaDetailVo.getVideo().getId() + ".mp4";
                            downloadInfoVo.setFileName(file);
                            downloadInfoVo.setId(String.valueOf(mMediaDetailVo.getVideo().getId()));
                            String paths = DownloadInfoVo.playPath + mMediaDetailVo.getVideo().getId() + ".mp4";

                            downloadInfoVo.setFilePath(paths);

                            mLists.add(downloadInfoVo);

                            // The download starts with the same URL that was passed in, which
                            // comes from the detail's playkey.
                            DownloadManagers.getInstance().download(downUrl, String.valueOf(mMediaDetailVo.getVideo().getId()), false);
                            // startDownLoadCheck refuses any further download while this flag is
                            // true.
                            SpUtils.putBoolean(getActivity(), SpUtils.DOWN_LOAD_STATE, true);
                            // In the forever case, the new entry goes first, followed by the
                            // earlier course entries, and the book list is left as it was.
                            // Otherwise the course list holds only the new entry.
                            if (isForverVip) {
                                if(course != null){
                                    mLists.addAll(course);
                                }
                                SpUtils.putList(getActivity(), SpUtils.DOWN_LIST_COURSE, mLists);
                            } else {
                                SpUtils.putList(getActivity(), SpUtils.DOWN_LIST_COURSE, mLists);
                            }
                            // Redraws the first adapter item after the download has been recorded.
                            mAdapter.notifyItemChanged(0);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                })
                .setOnBuyListenner(new DownLoadTipsFragment.OnBuyListenner() {
                    @Override
                    public void onBuy() {
                        // Pauses before leaving. A missing token goes to login; otherwise the
                        // lifetime VIP page opens.
                        if (mMediaManager != null) {
                            mMediaManager.onPause();
                        }
                        //购买会员 进入会员页面
                        if (TextUtils.isEmpty(UserUtils.readUserToken())) {
                            ARouter.getInstance().build("/sayxs/WechatActivity").navigation();
                        } else {
                            ARouter.getInstance().build("/sayxs/LifeVipEquityActivity").navigation();
                        }
                    }
                }).show(getFragmentManager(), DownLoadTipsFragment.class.getSimpleName());
    }

    /**
     * Sets the GrowingIO conversion variable topic_visit to "topic-" plus the id, for example
     * "topic-15". Failures are only printed.
     */
    private void gioEvarTopic(String id) {
        try {
            GrowingIO growingIO = GrowingIO.getInstance();
            growingIO.setEvar("topic_visit", "topic-" + id);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Sends the e_resource_hit event with resource_visit_id set to "course-" plus the id. Only a
     * JSONException from building the payload is caught here.
     */
    private void gioVisitTrack(String id) {
        try {
            GrowingIO growingIO = GrowingIO.getInstance();
            JSONObject rule = new JSONObject();
            rule.put("resource_visit_id", "course-" + id);
            growingIO.track("e_resource_hit", rule);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Playback pauses on leaving only when the "back_play" preference reads false; when it is
     * true, the video keeps playing in the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        //等于false的情况才能暂停掉
        boolean isOnPause = (boolean) SpUtils.getBoolean(getActivity(), "back_play");
        if (!isOnPause) {
            if (mMediaManager != null) {
                //暂停掉
                mMediaManager.onPause();
            }
        }


    }

    /**
     * Failures and cancels are only logged. Whatever the result, if the last verification returned
     * type 0, a coupon is then requested with the key "special_11", and its answer arrives in
     * onCouponSuccess.
     */
    @Subscribe
    public void onShareResult(ShareBusEvent event) {
        switch (event.getType()) {
            case ShareBusEvent.TYPE_SUCCESS:
                //无需处理
                break;
            case ShareBusEvent.TYPE_FAILURE: {
                Exception e = event.getException();
                LogUtils.i("onShareResult#ShareBusEvent.TYPE_FAILURE " + e.toString());
            }

            break;
            case ShareBusEvent.TYPE_CANCEL: {
                LogUtils.i("onShareResult#ShareBusEvent.TYPE_CANCEL");
            }

            break;
        }
        if (vertifyUserVo != null && vertifyUserVo.getType() == 0) {
            mVertifyPresenter.getCoupon("special_11");
        }
    }

    /**
     * Creates the MediaManager with the player, the current id, the VIP container and the join
     * text. It then registers a listener that shows PlayBuyVipFragment2 whenever the manager
     * reports not playing, and an end listener for auto-advance. It also restores the controller's
     * speed and share tag states and attaches the share and speed handlers.
     */
    private void initMediaView() {
        //创建Manager
        mMediaManager = new MediaManager(getActivity(), mPlayerView, 0, 0, mId, mChargeForVipContainer, mJoinMember1TV);

        mMediaManager.setMediaPlayingListenner(new MediaManager.MediaPlayingListenner() {
            @Override
            public void isPlaying(boolean flags) {
                // Only a false report opens the dialog, and it opens again on every such report.
                if (!flags) {
                    //弹出试看优惠框
                    PlayBuyVipFragment2.newInstance().show(getFragmentManager(), PlayBuyVipFragment2.class.getSimpleName());
                }
            }
        });
        //添加生命周期
        mMediaManager.setMediaLifeCircleListener(new MediaManager.MediaLifeCircleListener() {
            // Runs only when the last episode switch allowed it, that is, when mOnEndPlay is
            // false. It finds the current video in the course list by comparing ids as strings and
            // loads the next one with mAutoPlay set. For example, with courses [a, b, c], ending
            // on b loads c, and ending on c stops because 3 < 3 fails.
            @Override
            public void onEnd() {
                // 判断当前的视频联系
                if (!mOnEndPlay && mMediaDetailVo != null
                        && mMediaDetailVo.getTopicInfo() != null
                        && mMediaDetailVo.getTopicInfo().getCourses() != null) {

                    List<MediaCourse> data = mMediaDetailVo.getTopicInfo().getCourses();
                    for (int i = 0; i < data.size(); i++) {
                        // getVideo() is dereferenced here without a check, so this assumes the
                        // loaded detail always carries a video.
                        if (TextUtils.equals(String.valueOf(mMediaDetailVo.getVideo().getId()), data.get(i).getId())) {
                            //最后一组不自动播放
                            if ((i + 1) < data.size()) {
                                // 数据加载完成后自动播放下一首
                                mAutoPlay = true;
                                ((MediaCourseDetailActivity) getActivity()).refreshData(data.get(i + 1).getId());
                            }
                            // Stops at the first matching id; a current video missing from the
                            // list leaves playback stopped.
                            break;
                        }
                    }
                }
            }
        });

        // Both the praise and share controls start hidden, and onConfigurationChanged hides them
        // again in each orientation.
        mPlayerView.getPlayerView().getControllerView().getRelative_prise().setVisibility(View.GONE);
        //隐藏分享按钮
        mPlayerView.getPlayerView().getControllerView().getRelative_share().setVisibility(View.GONE);


        // Both tag flags persist in preferences. Once a user has tapped speed or share, the saved
        // true value is restored here on every later visit.
        boolean isClickSpeed = (boolean) SpUtils.getBoolean(getActivity(), "vedio_speed_click", false);
        boolean isShare = (boolean) SpUtils.getBoolean(getActivity(), "vedio_share_click", false);
        mPlayerView.getPlayerView().getControllerView().setSpeedTagState(isClickSpeed);
        mPlayerView.getPlayerView().getControllerView().setShareTagState(isShare);

        // Registers a progress listener with an empty body, so progress updates produce no effect
        // here.
        mPlayerView.getPlayerView().getControllerView().setUpdateProgressListener(new AnimUtils.UpdateProgressListener() {
            @Override
            public void updateProgress(long position, long bufferedPosition, long duration) {
            }
        });

        //分享按钮
        mPlayerView.getPlayerView().getControllerView().getRelative_share().setOnClickListener(new View.OnClickListener() {
            // Marks the share tag as seen, both in preferences and on the controller, before the
            // login check. It then shows the share dialog with the same link format as the list's
            // share popup.
            @Override
            public void onClick(View v) {
                try {

                    SpUtils.putBoolean(getActivity(), "vedio_share_click", true);
                    mPlayerView.getPlayerView().getControllerView().setShareTagState(true);

                    if (TextUtils.isEmpty(UserUtils.readUserToken())) {
                        isRefresh = true;
                        ARouter.getInstance().build("/sayxs/WechatActivity").navigation();
                    } else {
                        if (mShareVo == null) return;
                        ShareInfo shareInfo = mShareVo.getShareInfo();
                        if (shareInfo == null) return;
                        //显示分享
                        VideoShareDialogFragment.newInstance().bindShareData(shareInfo.getTitle(),
                                shareInfo.getDescription(),
                                shareInfo.getImg(),
                                shareInfo.getLink() + "?share_token=" + mShareVo.getShareToken())
                                .setOnShare(new VideoShareDialogFragment.OnShare() {

                                    @Override
                                    public void onShare(boolean flags) {
                                        //分享成功回调
                                        if (mShareVo != null) {
                                            // Any callback from the dialog reports success with
                                            // the token; the flags argument is not checked.
                                            mPresenter.shareSuccess(mShareVo.getShareToken());
                                        }
                                    }
                                }).show(getFragmentManager(), VideoShareDialogFragment.class.getSimpleName());

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


            }
        });

        // Marks the speed tag as seen. Landscape uses VideoSpeedDialogFragment with
        // SpeedBuyVipDialogFragment2, and portrait uses PlayQuickDialogFragment with
        // SpeedBuyVipDialogFragment. Both pairs apply speed the same way.
        mPlayerView.getPlayerView().getControllerView().getRelative_speed_fast().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SpUtils.putBoolean(getActivity(), "vedio_speed_click", true);
                    mPlayerView.getPlayerView().getControllerView().setSpeedTagState(true);

                    if (!isPortraint) {
                        //横屏
                        VideoSpeedDialogFragment.newInstance().setSpeedType(speedType)
                                .setOnSpeedListenner(new VideoSpeedDialogFragment.OnSpeedListenner() {
                                    @Override
                                    public void onSpeed(int type, float speed) {
                                        // speedType is stored first so that setSpeedText and the
                                        // next dialog see the new choice. The second
                                        // PlaybackParameters argument, 1.0f, keeps pitch unchanged
                                        // while the speed changes.
                                        speedType = type;

                                        SimpleExoPlayerView playerView = mPlayerView.getPlayerView();
                                        SimpleExoPlayer player = playerView.getPlayer();
                                        //设置倍数
                                        PlaybackParameters playbackParameter = new PlaybackParameters(speed, 1.0f);
                                        player.setPlaybackParameters(playbackParameter);
                                        setSpeedText();
                                    }
                                }).setOnVipBuyListenner(new VideoSpeedDialogFragment.OnVipBuyListenner() {
                            @Override
                            public void onBuy(boolean isClick) {
                                // isClick picks video_speed_tips1; otherwise video_speed_tips2 is
                                // shown.
                                String tips = getResources().getString(R.string.video_speed_tips2);
                                if (isClick) {
                                    tips = getResources().getString(R.string.video_speed_tips1);
                                }
                                SpeedBuyVipDialogFragment2.newInstance()
                                        .setTipsText(tips).setOnBuyListener(new SpeedBuyVipDialogFragment2.OnBuyListener() {
                                    @Override
                                    public void onBuyVip() {
                                        if (mMediaManager != null) {
                                            mMediaManager.onPause();
                                        }
                                        // speedType 4 sends the user to login or the lifetime VIP
                                        // page; any other value opens the member purchase page
                                        // with the same extras used elsewhere.
                                        if (speedType == 4) {
                                            //购买会员 进入会员页面
                                            if (TextUtils.isEmpty(UserUtils.readUserToken())) {
                                                ARouter.getInstance().build("/sayxs/WechatActivity").navigation();
                                            } else {
                                                ARouter.getInstance().build("/sayxs/LifeVipEquityActivity").navigation();
                                            }

                                        } else {
                                            if (mMediaManager != null) {
                                                mMediaManager.onPause();
                                            }
                                            Bundle bundle1 = new Bundle();
                                            bundle1.putInt("MEDIA_DETAIL_PAGE_TYPE", 0);
                                            bundle1.putInt("PAGE_FROM_SOURCE", 1);
                                            ARouter.getInstance().build("/sayxs/PurchaseMemberActivity").with(bundle1).navigation();
                                        }

                                    }
                                }).show(getFragmentManager(), SpeedBuyVipDialogFragment2.class.getSimpleName());
                            }
                        }).show(getFragmentManager(), VideoSpeedDialogFragment.class.getSimpleName());
                    } else {
                        //竖屏
                        PlayQuickDialogFragment.newInstance().setType(speedType).
                                setOnPlaySpeedListenner(new PlayQuickDialogFragment.OnPlaySpeedListenner() {
                                    @Override
                                    public void onSpeed(int type, float speed) {
                                        // Same handling as the landscape dialog, so both dialogs
                                        // keep speedType and the label in step.
                                        speedType = type;

                                        SimpleExoPlayerView playerView = mPlayerView.getPlayerView();
                                        SimpleExoPlayer player = playerView.getPlayer();
                                        //设置倍数
                                        PlaybackParameters playbackParameter = new PlaybackParameters(speed, 1.0f);
                                        player.setPlaybackParameters(playbackParameter);
                                        setSpeedText();

                                    }
                                }).setOnVipBuyListenner(new PlayQuickDialogFragment.OnVipBuyListenner() {
                            @Override
                            public void onBuy(boolean isClick) {
                                // Same tip choice as in landscape, but the buy path below does not
                                // look at speedType.
                                String tips = getResources().getString(R.string.video_speed_tips2);
                                if (isClick) {
                                    tips = getResources().getString(R.string.video_speed_tips1);
                                }
                                SpeedBuyVipDialogFragment.newInstance()
                                        .setTipsText(tips).setOnBuyListener(new SpeedBuyVipDialogFragment.OnBuyListener() {
                                    @Override
                                    public void onBuyVip() {
                                        if (mMediaManager != null) {
                                            mMediaManager.onPause();
                                        }
                                        //购买会员 进入会员页面
                                        if (TextUtils.isEmpty(UserUtils.readUserToken())) {
                                            ARouter.getInstance().build("/sayxs/WechatActivity").navigation();
                                        } else {
                                            ARouter.getInstance().build("/sayxs/LifeVipEquityActivity").navigation();
                                        }
                                    }
                                }).show(getFragmentManager(), SpeedBuyVipDialogFragment.class.getSimpleName());
                            }
                        }).show(getFragmentManager(), PlayQuickDialogFragment.class.getSimpleName());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });
    }

    /**
     * Last verification result. It is null before the first answer or after a null answer, and
     * onShareResult and onCouponSuccess read it.
     */
    private VertifyUserVo vertifyUserVo;

    /**
     * Broadcasts the verification outcome with times scaled by 1000; for example, times 3600 posts
     * 3600000. A null result posts false and 0.
     */
    @Override
    public void onVertifySuccess(VertifyUserVo userVo) {
        this.vertifyUserVo = userVo;
        if (userVo != null) {
            EventBus.getDefault().post(new EventBusCommonVo(true, userVo.getTimes() * 1000));
        } else {
            EventBus.getDefault().post(new EventBusCommonVo(false, 0));
        }
    }


    /**
     * Reacts only to the exact string "success". It pauses playback and opens a countdown dialog
     * of times × 1000, falling back to 24 × 60 × 60 × 1000 = 86400000 when that value is not
     * positive.
     */
    @Override
    public void onCouponSuccess(String isSuccess) {
        //优惠卷dialog
        if (isSuccess.equals("success")) {
            //弹框显示
            int time = vertifyUserVo.getTimes() * 1000;
            if (mMediaManager != null) {
                mMediaManager.onPause();
            }
            CountdownDialog2Fragment.newInstance().setType(time > 0 ? time : (24 * 60 * 60 * 1000)).setonShareListenner(new CountdownDialog2Fragment.onShareListenner() {
                @Override
                public void tobuy() {
                    //开通会员 会员中心页面
                    ARouter.getInstance().build("/sayxs/PurchaseMemberActivity").navigation();
                }
            }).show(getFragmentManager(), CountdownDialog2Fragment.class.getSimpleName());
        }

    }

    /**
     * Requests the detail and the first comments. Ads and jump data were already requested in
     * initArgs.
     */
    @Override
    protected void initData() {
        mPresenter.getMediaDetail();
        //获取评论
        mPresenter.getReadComment();
    }

    @OnClick(R.id.iv_play)
    public void playVideo() {
        // Tapping the cover starts playback, and the play event is tracked once through
        // gioPlayTrack.
        mMediaManager.play();
        gioPlayTrack();
    }

    /**
     * 加载小课表
     */
    @OnClick(R.id.image_lesson_new)
    public void toTable() {
        // Clears the preference so that setTablestate keeps the badge hidden on later visits, and
        // hides it immediately as well.
        ARouter.getInstance().build("/sayxs/TimetableActivity").navigation();
        SpUtils.putBoolean(getActivity(), "less_table_home", false);
        imageLessonNew.setVisibility(View.GONE);
    }

    /**
     * Any speedType outside 1 to 3 shows "2X", including 4 from the speed dialogs.
     */
    private void setSpeedText() {
        //设置右侧底部的播放速度
        if (speedType == 1) {
            mPlayerView.getPlayerView().getControllerView().setSpeedText("1X");
        } else if (speedType == 2) {
            mPlayerView.getPlayerView().getControllerView().setSpeedText("1.25X");
        } else if (speedType == 3) {
            mPlayerView.getPlayerView().getControllerView().setSpeedText("1.5X");
        } else {
            mPlayerView.getPlayerView().getControllerView().setSpeedText("2X");
        }

    }

    /**
     * mPlayed is only ever set to true, so the play event fires at most once per fragment
     * instance, even after episode switches. It is set only after the track call succeeds, so a
     * failure, such as no detail loaded yet, allows a later retry.
     */
    private void gioPlayTrack() {
        if (mPlayed) return;
        try {
            GrowingIO growingIO = GrowingIO.getInstance();
            JSONObject rule = new JSONObject();
            rule.put("resource_play_id", "course-" + mMediaDetailVo.getVideo().getId());
            growingIO.track("e_resource_play", rule);
            mPlayed = true;

            gioEvarResourceVisit(mMediaDetailVo.getVideo().getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the GrowingIO variable resource_visit to "course-" plus the numeric id, for example
     * "course-42".
     */
    private void gioEvarResourceVisit(int id) {
        try {
            GrowingIO growingIO = GrowingIO.getInstance();
            growingIO.setEvar("resource_visit", "course-" + id);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * 加入会员
     */
    @OnClick({R.id.ll_join_member, R.id.tv_join_member})
    public void joinMember() {
        // Saves the playback log and updates the pause and resume view before anything else. A
        // logged-out user goes to login with isRefresh set. A logged-in user has playback paused
        // and the purchase page opened with the same two extras as toload.
        try {
            /**
             * 1、保存视频播放历史
             * 2、更新视频播放界面
             * 3、跳转到购买会员界面
             */
            mMediaManager.saveMediaLog();
            mMediaManager.updatePauseAndResumeView(false);
            if (TextUtils.isEmpty(UserUtils.readUserToken())) {
                isRefresh = true;
                ARouter.getInstance().build("/sayxs/WechatActivity").navigation();
            } else {
                if (mMediaManager != null) {
                    mMediaManager.onPause();
                }
                Bundle bundle1 = new Bundle();
                bundle1.putInt("MEDIA_DETAIL_PAGE_TYPE", 0);
                bundle1.putInt("PAGE_FROM_SOURCE", 1);
                ARouter.getInstance().build("/sayxs/PurchaseMemberActivity").with(bundle1).navigation();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @param mediaDetailVo 视频详情
     */
    @Override
    public void updateMediaDetail(MediaDetailVo mediaDetailVo) {
        //设置视频的链接
        try {

            // A null last_playtime becomes "" and skips the seek. A non-numeric value makes
            // Long.valueOf throw, and the outer catch then abandons the whole update, including
            // stopping the spinner.
            String last_play_time = mediaDetailVo.getInfo().getLast_playtime() == null ? "" : mediaDetailVo.getInfo().getLast_playtime();
            if (!last_play_time.isEmpty()) {
                // 获取播放记录
                mLastPlayPosition = Long.valueOf(last_play_time);

                // 只有第一次进入时设置视频的播放位置
                if (isFirst) {

                    // Seconds become milliseconds, for example 95 becomes 95000. This happens only
                    // on the first detail after initArgs or an episode switch, because isFirst is
                    // cleared right after.
                    mMediaManager.setMediaDetailPlayProgress(mLastPlayPosition * 1000);
                    isFirst = false;
                }
            }

            //设置刷新状态
            mRefreshLayout.setRefreshing(false);

            // Stored before the manager is initialized, so the click handlers and the end listener
            // see this detail from now on.
            this.mMediaDetailVo = mediaDetailVo;
            // Passes the current id to the manager, which matters after refreshData has changed
            // mId.
            mMediaManager.setId(mId);
            mMediaManager.initMedia(mediaDetailVo);

            // videoSize, and url set just below, are what a later download uses. Until the first
            // detail arrives, url stays "".
            videoSize = mediaDetailVo.getInfo().getVideo_size();
            // One-shot flag: it starts playback for this detail only and is then cleared.
            if (mAutoPlay) {
                mAutoPlay = false;
                mMediaManager.play();
            }
            //视频的下载地址
            url = mediaDetailVo.getVideo().getPlaykey();


            //隐藏加载视图
            hideLoadingView();

            //更新界面
            mAdapter.notifyDataSetChanged(mediaDetailVo, adverVos);

            //隐藏加入会员按钮
            mJoinMember1TV.setVisibility(View.GONE);
            //更新分享bean
            mShareVo = mediaDetailVo.getShare();

            //设置是否已收藏的图标
            boolean isUserCollectionStatus = mMediaDetailVo.isUserCollectionStatus();
            // The controller's collection icon follows the server's flag here; a local toggle in
            // the list does not change it until the next detail or rotation.
            if (isUserCollectionStatus) {
                Bitmap bitmap = ImageCustomUtils.readBitMap(getActivity(), R.mipmap.video_love_red);
                mPlayerView.getPlayerView().getControllerView().setCollectionState(bitmap);
            } else {
                Bitmap bitmap = ImageCustomUtils.readBitMap(getActivity(), R.mipmap.ic_collect_grey);
                mPlayerView.getPlayerView().getControllerView().setCollectionState(bitmap);
            }

            int vipState = UserTypeUtils.getVipState();
            // Only VIP states 1 and 2 touch the container: a non-empty free_cover hides it, and an
            // empty one shows it. Other states leave its visibility unchanged.
            if (vipState == 1 || vipState == 2) {
                String free_cover = mediaDetailVo.getVideo().getFree_cover();
                if (free_cover != null && !free_cover.isEmpty()) {
                    mChargeForVipContainer.setVisibility(View.GONE);
                } else {
                    mChargeForVipContainer.setVisibility(View.VISIBLE);
                }
            }
            // The click listener is replaced on each update, so it always refers to the current
            // manager state. It plays the video and tracks the play event once.
            mPlayerView.getPreviewImage().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //播放视频
                    mMediaManager.play();
                    //GIO统计播放
                    gioPlayTrack();
                }
            });
            // Sends the title with a landscape flag; for example, in portrait it posts (title,
            // false).
            EventBus.getDefault().post(new EventBusCommonVo(mMediaDetailVo.getVideo().getTitle(), !isPortraint));
        } catch (Exception ex) {
            // Any failure above is only printed, and the steps after it are skipped for this
            // detail.
            ex.printStackTrace();
        }

    }

    @Override
    public void showSubmitCommentView() {
        // Shows the comment success message once the presenter reports a submitted comment.
        Toast.makeText(getActivity(), R.string.comment_success, Toast.LENGTH_SHORT).show();
    }

    /**
     * 更新点赞
     *
     * @param position 评论位置
     */
    @Override
    public void updateDingComment(int position) {
        // Comment positions are one less than adapter positions, so comment 0 redraws adapter item
        // 1.
        mAdapter.notifyItemChanged(position + 1);
    }

    @Override
    public void toast(int msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loadFinish(boolean isLast) {
        // Clears the watcher's loading state and records whether this was the last page, so
        // scrolling can request the next page.
        mLoadMoreWatcher.resetLoadingStatus(false, isLast);
        mAdapter.loadFinish(isLast);
    }

    /**
     * 加载评论
     */
    private LoadMoreWatcher mLoadMoreWatcher = new LoadMoreWatcher() {
        // The field is initialized at construction, so it already exists when initView adds it as
        // a scroll listener. beginLoading here and resetLoadingStatus in loadFinish bracket each
        // page request.
        @Override
        public void loadMore() {
            mLoadMoreWatcher.beginLoading();
            mPresenter.getReadComment();
        }

    };

    @Override
    public void updateCommentList(List<CommentVo> data) {
        // Hands the comments to the adapter as received; the adapter decides how to merge them
        // with earlier pages.
        mAdapter.updateComentList(data);
    }

    @Override
    public void updateAdver(VideoAdverVo adverVo) {
        // Only stored here; the adapter picks it up on the next notifyDataSetChanged.
        adverVos = adverVo;
    }

    @Override
    public void updateJump(List<VideoAdverVo.PlaceType2Bean> adverVo) {
        try {
            // Only the first element is kept, and isJump follows whether any element arrived.
            if (adverVo != null && adverVo.size() > 0) {
                placeType2Bean = adverVo.get(0);
                isJump = true;
            } else {
                isJump = false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void updateJump2(List<VideoAdverVo.PlaceType1Bean> adverVo) {
        // Kept as given, with no copy and no null check.
        adverVo2 = adverVo;
    }

    @Override
    public void updateJump3(List<VideoAdverVo.PlaceType7Bean> adverVo) {
        UserTypeUtils.getVipState();
        // Kept as given after querying the VIP state.
        this.adverVo7 = adverVo;
    }

    @Override
    public void updateVipAdver(List<VideoAdverVo.PlaceType8Bean> vipAdver) {
        // Kept as given.
        vipAdvers = vipAdver;
    }

    /**
     * 生命周期，销毁activity
     */
    @Override
    public void onActivityDestory() {
        // Forwards the host's destroy to the manager when it exists.
        if (mMediaManager != null) {
            mMediaManager.onDestroy();
        }
    }

    /**
     * 生命周期，启动Activity
     */
    @Override
    public void onActivityResume() {
        // Forwards the host's resume to the manager when it exists.
        if (mMediaManager != null) {
            mMediaManager.onResume();
        }
    }

    /**
     * 生命周期，停止Activity
     */
    @Override
    public void onActivityStop() {
        // Forwards the host's stop to the manager when it exists.
        if (mMediaManager != null) {
            mMediaManager.onStop();
        }
    }

    @Override
    public void showErrorView(String errorMessage) {
        // Turns off the spinner as well, so a failed load does not leave it running.
        super.showErrorView(errorMessage);
        //设置刷新状态
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * Loads another item into this fragment. It does nothing until both the view and the presenter
     * exist. It updates mId and the presenter's id, then reloads the detail, ads, jump data and
     * comments from page 1. The manager picks up the new id only when the detail arrives.
     */
    @Override
    public void refreshData(String mediaId) {
        //判断是否为空
        if (mRefreshLayout == null || mPresenter == null) {
            return;
        }
        mId = mediaId;
        //获取视频信息
        //设置刷新状态
        mRefreshLayout.setRefreshing(true);
        mPresenter.bindId(mediaId);
        mPresenter.getMediaDetail();
        //获取广告
        mPresenter.getAdverData(mId);
        mPresenter.getJump(mId);
        mPresenter.bindPage(1);
        mPresenter.getReadComment();

    }

    @Override
    public boolean onBackPressed() {
        // Lets the manager decide whether it handles the back press; its return value is passed
        // straight through to the caller.
        return mMediaManager.onBackPressed();
    }

    /**
     * 屏幕旋转时调用
     *
     * @param newConfig 新的配置
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The manager reacts first. The orientation is then read from the current resources rather
        // than from newConfig.
        super.onConfigurationChanged(newConfig);
        mMediaManager.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            //设置竖屏
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, UIUtils.dip2px(getContext(), 211));
            // Portrait gives the player a fixed 211dp height and brings back the list and
            // pull-to-refresh.
            mMediaContainer.setLayoutParams(layoutParams);
            mRecyclerView.setVisibility(View.VISIBLE);
            mRefreshLayout.setEnabled(true);
            isPortraint = true;
            // Shared static flag updated alongside isPortraint; code elsewhere can read it to
            // learn the current orientation.
            StateConstanceUtils.isLand = false;
            mPlayerView.getPlayerView().getControllerView().getRelative_prise().setVisibility(View.GONE);
            mPlayerView.getPlayerView().getControllerView().getRelative_share().setVisibility(View.GONE);
            // Re-applies the speed label after the controller has changed.
            setSpeedText();
            // Both orientation branches post the video title once the detail has loaded.
            if (mMediaDetailVo != null) {
                EventBus.getDefault().post(new EventBusCommonVo(mMediaDetailVo.getVideo().getTitle(), false));
            }
            ll_bottom_button_container.setVisibility(View.VISIBLE);

        } else {
            // Landscape announces the title before changing the layout, then makes the player fill
            // the screen and hides the list, the bottom buttons and pull-to-refresh.
            if (mMediaDetailVo != null) {
                EventBus.getDefault().post(new EventBusCommonVo(mMediaDetailVo.getVideo().getTitle(), true));
            }
            //横屏
            //设置横屏
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mMediaContainer.setLayoutParams(layoutParams);
            ll_bottom_button_container.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            mRefreshLayout.setEnabled(false);
            isPortraint = false;
            StateConstanceUtils.isLand = true;
            //隐藏点赞
            mPlayerView.getPlayerView().getControllerView().getRelative_prise().setVisibility(View.GONE);
            //隐藏分享按钮
            mPlayerView.getPlayerView().getControllerView().getRelative_share().setVisibility(View.GONE);

            // If no detail has loaded, mMediaDetailVo is null, the access throws and is caught,
            // and the collection icon is left as it was.
            try {
                //设置是否已收藏的图标
                boolean isUserCollectionStatus = mMediaDetailVo.isUserCollectionStatus();
                if (isUserCollectionStatus) {
                    Bitmap bitmap = ImageCustomUtils.readBitMap(getActivity(), R.mipmap.video_love_red);
                    mPlayerView.getPlayerView().getControllerView().setCollectionState(bitmap);

                } else {
                    Bitmap bitmap = ImageCustomUtils.readBitMap(getActivity(), R.mipmap.ic_collect_grey);
                    mPlayerView.getPlayerView().getControllerView().setCollectionState(bitmap);
                }


            } catch (Exception ex) {
                ex.printStackTrace();
            }
            setSpeedText();


        }

    }

    /**
     * 购买成功
     */
    @Subscribe
    public void onPaySuccessEvent(PaySuccessEvent paySuccessEvent) {
        // After a purchase, the detail is reloaded behind the loading view so that VIP-dependent
        // parts of the UI are refreshed.
        showLoadingView();
        mPresenter.getMediaDetail();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initArgs, so the subscribers stop receiving events once the
        // fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the views after the base class has inflated the layout. Before this call, every
        // @BindView field is null.
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings with the view, after which the bound fields must not be used.
        unbinder.unbind();
    }


    /**
     * Builds a share popup from a lucky-draw share bean, using the same link format: the link plus
     * "?share_token=" and the token. Any share tap reports success with that bean's token.
     */
    private void toShareWechat(final LuckDrawShareVo.ErrorMessageBean.ShareBean shareInfo) {

        SharePopupWindow sharePopupWindow = new SharePopupWindow(getActivity());
        //设置数据
        sharePopupWindow.bindShareData(shareInfo.getShare_info().getTitle(),
                shareInfo.getShare_info().getDescription(),
                shareInfo.getShare_info().getImg(),
                shareInfo.getShare_info().getLink() + "?share_token=" + shareInfo.getShare_token());
        //设置分享监听事件
        sharePopupWindow.setOnShareClickListener(new SharePopupWindow.OnShareClickListener() {
            @Override
            public void onShareClick(int shareType) {
                if (shareInfo != null) {
                    mPresenter.shareSuccess(shareInfo.getShare_token());

                }
            }
        });
        sharePopupWindow.showAtLocation(mRlRootView, Gravity.BOTTOM, 0, 0);
    }


}
