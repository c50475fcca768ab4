package com.minenix.book.module.media.course.view.audio;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.collection.GrowingIO;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.CommentVo;
import com.minenix.book.entity.DownloadInfoVo;
import com.minenix.book.entity.EventBusCommonVo;
import com.minenix.book.entity.MediaCourse;
import com.minenix.book.entity.MediaDetailVo;
import com.minenix.book.entity.MediaTopicInfoVo;
import com.minenix.book.entity.ShareInfo;
import com.minenix.book.entity.ShareVo;
import com.minenix.book.entity.VideoAdverVo;
import com.minenix.book.event.PaySuccessEvent;
import com.minenix.book.impl.LoadMoreWatcher;
import com.minenix.book.impl.OnCompatClickListener;
import com.minenix.book.impl.OnCompatParamsClickListener;
import com.minenix.book.module.download.downiml.DownloadManagers;
import com.minenix.book.module.media.course.contract.MediaAudioDetailContract;
import com.minenix.book.module.media.course.presenter.MediaAudioDetailPresenter;
import com.minenix.book.module.media.course.view.BaseMediaFragment;
import com.minenix.book.module.media.course.view.MediaCourseDetailActivity;
import com.minenix.book.module.media.manager.MediaManager;
import com.minenix.book.util.DateUtils;
import com.minenix.book.util.FileOperaterUitls;
import com.minenix.book.util.NetUtil;
import com.minenix.book.util.SpUtils;
import com.minenix.book.util.ToastUtils;
import com.minenix.book.util.UserTypeUtils;
import com.minenix.book.util.UserUtils;
import com.minenix.book.widget.dialog.ChooseMediaSelectionDialogFragment;
import com.minenix.book.widget.dialog.ConfirmDownLoadFragment;
import com.minenix.book.widget.dialog.DownBuyVipFragment;
import com.minenix.book.widget.dialog.DownLoadTipsFragment;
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

public class MediaAudioFragment extends BaseMediaFragment implements MediaAudioDetailContract.View {

    /**
     * Views bound by ButterKnife in onCreateView and released in onDestroyView, so they are only
     * usable between those two calls.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_bottom_button_container)
    FrameLayout llBottomButtonContainer;
    @BindView(R.id.rl_root)
    View mRlRootView;

    /**
     * Argument key for the media id; the play position is stored under its own literal key, which
     * initArgs must read back with the same string.
     */
    private static final String MEDIA_ID = "MEDIA_ID";

    /**
     * Current media id; refreshData replaces it and pushes it to the presenter with bindId.
     */
    private String mId;
    /**
     * Resume position read from the arguments; it reaches the adapter only once, through its
     * constructor in initView.
     */
    private long mLastPlayPosition;
    /**
     * Latest detail from the presenter; it stays null until the first updateMediaDetail, which is
     * why the selection and end-of-play listeners check it before use.
     */
    private MediaDetailVo mMediaDetailVo;
    private ShareVo mShareVo;
    /**
     * Set to true before a new media id is loaded from the selection or end-of-play paths, and
     * handed to the adapter on the next updateMediaDetail.
     */
    private boolean mAutoPlay;
    private boolean isSharing;
    /**
     * Decides whether the end of playback stops or moves to the next course: flag 0 from the
     * selection listener sets it true, flag 1 sets it false, and onEnd only advances when it is
     * false.
     */
    private boolean mOnEndPlay = true;

    private MediaAudioDetailContract.Presenter mPresenter;
    private MediaAudioAdapter mAdapter;

    @BindView(R.id.tv_join_member_2)
    TextView mJoinMember2TV;
    @BindView(R.id.relative_lesson)
    RelativeLayout relativeLesson;
    @BindView(R.id.image_lesson_new)
    ImageView imageLessonNew;
    @BindView(R.id.line1)
    View line1;

    private VideoAdverVo.PlaceType2Bean placeType2Bean;

    Unbinder unbinder;
    private List<VideoAdverVo.PlaceType7Bean> adverVo7;
    private VideoAdverVo adverVos;
    /**
     * isPermission is written only by the Acp callbacks; isLoad turns true once a download has
     * started and then blocks startDownloadIfAllowed; url holds the play key from the last detail.
     */
    private boolean isPermission = false;
    private boolean isLoad = false;
    private String url = "";

    /**
     * Size from the detail info; it is passed to the tips dialog and stored on the new download
     * record.
     */
    private int videoSize = 0;


    /**
     * Packs the id and resume position under the same keys that initArgs reads, so the values
     * survive fragment re-creation with the arguments.
     */
    public static MediaAudioFragment newInstance(String id, long continuePlayPosition) {
        Bundle args = new Bundle();
        args.putString(MEDIA_ID, id);
        args.putLong("MEDIA_DETAIL_PLAY_PROGRESS", continuePlayPosition);
        MediaAudioFragment fragment = new MediaAudioFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_media_audio;
    }

    @Override
    protected void initArgs() {
        // Registration is paired with the unregister in onDestroy; it is needed to receive
        // onPaySuccessEvent.
        EventBus.getDefault().register(this);

        Bundle args = getArguments();
        if (args != null) {
            mId = args.getString(MEDIA_ID);
            mLastPlayPosition = args.getLong("MEDIA_DETAIL_PLAY_PROGRESS");
        }
        // The presenter is built with the id read here; later id changes reach it only through
        // bindId in refreshData.
        mPresenter = new MediaAudioDetailPresenter(this, new BaseModel(), mId);
        // The advert reply only lands in adverVos through updateAdver, and the adapter sees it on
        // the next notifyDataSetChanged, so a detail that arrives first is drawn without it.
        mPresenter.getAdverData(mId);
        mPresenter.getJump(mId);

    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new MediaAudioAdapter(getContext(), mLastPlayPosition);
        mAdapter.setOnChangeMediaTypeClickListener(new OnCompatClickListener() {
            // The cast requires the fragment to be hosted by MediaCourseDetailActivity; any other
            // host throws ClassCastException here and in the other listeners that refresh through
            // the activity.
            @Override
            public void onClick(View view, int position) {
                ((MediaCourseDetailActivity) getActivity()).showVideoView();
            }
        });

        mAdapter.setOnCollectClickListener(new OnCompatClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Without a stored token, the user is only routed to /sayxs/WechatActivity and the
                // collection state is not touched.
                if (TextUtils.isEmpty(UserUtils.readUserToken())) {
                    ARouter.getInstance().build("/sayxs/WechatActivity").navigation();

                } else {
                    try {

                        // The state is flipped locally and redrawn before the server call, and the
                        // action comes from the new state: false becomes true, which gives "like",
                        // the success toast, and updateCollectionStatus("like").
                        mMediaDetailVo.setUserCollectionStatus(!mMediaDetailVo.isUserCollectionStatus());
                        mAdapter.updateSelectedCourses();
                        String action = mMediaDetailVo.isUserCollectionStatus() ? "like" : "dislike";
                        if (action.equals("like")) {
                            ToastUtils.showToast("添加收藏成功");
                        } else {
                            ToastUtils.showToast("取消收藏成功");
                        }
                        mPresenter.updateCollectionStatus(action);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }
        });

        mAdapter.setOnShareClickListener(new OnCompatClickListener() {
            @Override
            public void onClick(View view, int position) {
                isSharing = true;
                // Same login gate as collecting; the share popup is only built when both the share
                // data and its ShareInfo were present in the last detail.
                if (TextUtils.isEmpty(UserUtils.readUserToken())) {
                    ARouter.getInstance().build("/sayxs/WechatActivity").navigation();

                } else {
                    if (mShareVo != null) {
                        ShareInfo shareInfo = mShareVo.getShareInfo();
                        if (shareInfo != null) {
                            SharePopupWindow sharePopupWindow = new SharePopupWindow(getActivity());
                            // The link gets the share token appended as a query, so link L with
                            // token T is shared as L?share_token=T.
                            sharePopupWindow.bindShareData(shareInfo.getTitle(), shareInfo.getDescription(), shareInfo.getImg(),
                                    shareInfo.getLink() + "?share_token=" + mShareVo.getShareToken());
                            sharePopupWindow.setOnShareClickListener(new SharePopupWindow.OnShareClickListener() {
                                @Override
                                public void onShareClick(int shareType) {
                                    if (mShareVo != null) {
                                        // Any share type picked in the popup is reported to the
                                        // presenter with the same token.
                                        mPresenter.shareSuccess(mShareVo.getShareToken());
                                    }
                                }
                            });
                            sharePopupWindow.showAtLocation(mRlRootView, Gravity.BOTTOM, 0, 0);
                        }
                    }


                }
            }
        });

        mAdapter.setOnChooseSelectionClickListener(new OnCompatClickListener() {
            @Override
            public void onClick(View view, int position) {
                ChooseMediaSelectionDialogFragment.newInstance(mMediaDetailVo)
                        .setOnChooseMediaClickListener(new OnCompatClickListener() {
                            @Override
                            public void onClick(View view, int position) {
                                MediaTopicInfoVo mediaTopicInfoVo = mMediaDetailVo.getTopicInfo();
                                // The dialog position indexes the slice list, and the chosen slice
                                // becomes the selected course group before the adapter redraws.
                                mediaTopicInfoVo.setSelectCourses(mediaTopicInfoVo.getSlicesCourses().get(position));
                                mAdapter.updateSelectedCourses();
                            }
                        })
                        .show(getChildFragmentManager(), ChooseMediaSelectionDialogFragment.class.getSimpleName());
            }
        });

        mAdapter.setOnSelectionMediaClickListener(new OnCompatParamsClickListener() {
            @Override
            public void onClick(View view, int position, int flag) {
                // This ignores clicks that arrive before the detail and its course list are
                // loaded, so get(position) below only runs on a loaded list.
                if (mMediaDetailVo == null
                        || mMediaDetailVo.getTopicInfo() == null
                        || mMediaDetailVo.getTopicInfo().getCourses() == null) {
                    return;
                }

                List<MediaCourse> mediaCourses = mMediaDetailVo.getTopicInfo().getCourses();
                String mediaId = mediaCourses.get(position).getId();
                // The id is tracked with GrowingIO before the host activity reloads the page for
                // it.
                gioVisitTrack(mediaId);
                mAutoPlay = true;

                // Only flags 0 and 1 change the end-of-play behaviour; any other flag keeps the
                // previous mOnEndPlay.
                if (flag == 0) {
                    mOnEndPlay = true;
                } else if (flag == 1) {
                    mOnEndPlay = false;

                }
                ((MediaCourseDetailActivity) getActivity()).refreshData(mediaId);
            }
        });

        mAdapter.setOnDingClickListener(new OnCompatClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The presenter reports back through updateDingComment with the same position.
                mPresenter.doDing(position);
            }
        });

        mAdapter.setMediaLifeCircleListener(new MediaManager.MediaLifeCircleListener() {
            @Override
            public void onEnd() {

                // Stop mode, or missing data, just redraws with autoplay off. Otherwise the course
                // whose id matches the audio id is found and the next one is loaded. With ids
                // [a,b,c] and audio b: i=1, next=2, so c loads. With audio c: next=3 is not below
                // 3, so nothing happens and nothing is redrawn.
                if (mOnEndPlay || mMediaDetailVo == null
                        || mMediaDetailVo.getTopicInfo() == null
                        || mMediaDetailVo.getTopicInfo().getCourses() == null) {
                    mAdapter.notifyDataSetChanged(mId, mMediaDetailVo, false, adverVos);
                } else {
                    List<MediaCourse> mediaCourses = mMediaDetailVo.getTopicInfo().getCourses();
                    for (int i = 0; i < mediaCourses.size(); i++) {
                        if (TextUtils.equals(String.valueOf(mMediaDetailVo.getAudio().getId()), mediaCourses.get(i).getId())) {
                            int nextPlayPosition = i + 1;
                            if (nextPlayPosition < mediaCourses.size()) {
                                mAutoPlay = true;
                                ((MediaCourseDetailActivity) getActivity()).refreshData(mediaCourses.get(nextPlayPosition).getId());
                                return;
                            }

                        }
                    }
                }

            }
        });

        mAdapter.setmOnDownLoadListenner(new OnCompatClickListener() {
            @Override
            public void onClick(View view, int position) {
                try {
                    // A logged-out user is routed away; otherwise the download continues only
                    // through the permission callbacks.
                    if (TextUtils.isEmpty(UserUtils.readUserToken())) {
                        ARouter.getInstance().build("/sayxs/WechatActivity").navigation();

                    } else {

                        // The Acp callbacks are the only place isPermission is set. The grant
                        // callback starts the download once permission has been recorded.
                        initCheckPermission();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();

                }


            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // The spinner stays on until updateMediaDetail or showErrorView turns it off.
        mRefreshLayout.setRefreshing(true);
        // Scrolling near the end calls loadMore, which requests the next comment page.
        mRecyclerView.addOnScrollListener(mLoadMoreWatcher);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getMediaDetail();//获取详情信息
                mPresenter.bindPage(1); //评论页码重置
            }
        });
    }

    /**
     * Runs only after permission is granted and while no download has started in this fragment;
     * network state 0 inserts a confirm dialog before toload, and any other state goes straight
     * on.
     */
    private void startDownloadIfAllowed() {
        if (isPermission && !isLoad) {
            if (NetUtil.getNetWorkState(getActivity()) == 0) {
                ConfirmDownLoadFragment.newInstance().setOnConfirmListener(new ConfirmDownLoadFragment.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        toload();
                    }
                }).show(getFragmentManager(), ConfirmDownLoadFragment.class.getSimpleName());
            } else {
                toload();
            }
        }
    }

    private void toload() {
        // States 1 to 3 get the buy dialog, 4 and 5 go on to the tips dialog, and any other value
        // does nothing.
        int useType = UserTypeUtils.getVipState();
        if (useType == 1 || useType == 2 || useType == 3) {
            DownBuyVipFragment.newInstance().setOnBuyVipListenner(new DownBuyVipFragment.OnBuyVipListenner() {
                @Override
                public void buyVip() {
                    Bundle bundle = new Bundle();
                    bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", 0);
                    bundle.putInt("PAGE_FROM_SOURCE", 1);
                    ARouter.getInstance().build("/sayxs/PurchaseMemberActivity").with(bundle).navigation();
                }
            }).show(getFragmentManager(), DownBuyVipFragment.class.getSimpleName());

        } else if (useType == 4) {
            List<DownloadInfoVo> book = SpUtils.getList(getActivity(), SpUtils.DOWN_LIST_BOOK);
            List<DownloadInfoVo> course = SpUtils.getList(getActivity(), SpUtils.DOWN_LIST_COURSE);
            List<DownloadInfoVo> downloadInfoVoList = new ArrayList<>();
            if (book != null) {
                downloadInfoVoList.addAll(book);
            }

            if (course != null) {
                downloadInfoVoList.addAll(course);
            }
            // For state 4 the book and course lists are merged only to count them: one saved book
            // and no course gives size 1, so type 2; nothing saved gives type 1. The non-forever
            // flag means the saved files are cleared when the download starts.
            if (downloadInfoVoList.size() > 0) {
                toDownLoad(book, course, url, 2, false);
            } else {
                toDownLoad(book, course, url, 1, false);
            }

        } else if (useType == 5) {
            //永久vip
            List<DownloadInfoVo> book = SpUtils.getList(getActivity(), SpUtils.DOWN_LIST_BOOK);
            List<DownloadInfoVo> course = SpUtils.getList(getActivity(), SpUtils.DOWN_LIST_COURSE);
            // State 5 always uses type 1 and the forever flag, so existing course entries are kept
            // and nothing is deleted.
            toDownLoad(book, course, url, 1, true);
        }
    }

    /**
     * Shows the tips dialog with the type and size; the download work runs only when the user
     * starts it there, and buying routes to the member purchase page.
     */
    private void toDownLoad(final List<DownloadInfoVo> book, final List<DownloadInfoVo> course, final String downUrl, int type, final boolean isForverVip) {
        DownLoadTipsFragment.newInstance().setType(type, videoSize).setOnDownLoadListenner(new DownLoadTipsFragment.OnDownLoadListenner() {
            @Override
            public void startDownLoad() {
                try {
                    // The download record and file name are built from the video part of the
                    // detail, so a detail without video starts nothing.
                    if (mMediaDetailVo.getVideo() == null) {
                        return;
                    }
                    List<DownloadInfoVo> mLists = new ArrayList<>();
                    // In non-forever mode every saved book and course file is deleted and both
                    // lists are saved empty, so the new item is then the only stored download.
                    if (!isForverVip) {
                        if (book != null&&book.size()>0) {
                            for(DownloadInfoVo downloadInfoVo:book){
                                FileOperaterUitls.deleteFile(downloadInfoVo.getFileName());
                            }
                            book.clear();
                            SpUtils.putList(getActivity(), SpUtils.DOWN_LIST_BOOK, book);
                        }

                        if (course != null&&course.size()>0) {
                            for(DownloadInfoVo downloadInfoVo:course){
                                FileOperaterUitls.deleteFile(downloadInfoVo.getFileName());
                            }
                            course.clear();
                            SpUtils.putList(getActivity(), SpUtils.DOWN_LIST_COURSE, course);
                        }
                    }
                    DownloadInfoVo downloadInfo = new DownloadInfoVo();
                    downloadInfo.setIsDownLoad(1);
                    downloadInfo.setVideoSize(videoSize);
                    downloadInfo.setBook(false);
                    downloadInfo.setUrl(downUrl);
                    downloadInfo.setImageUrl(mMediaDetailVo.getVideo().getCover());
                    downloadInfo.setTime(DateUtils.timeStamp2Date(System.currentTimeMillis(), ""));
                    downloadInfo.setTitle(mMediaDetailVo.getVideo().getTitle());
                    // The file name is the video id plus "course.mp4", for example id 42 gives
                    // 42course.mp4, and the path is playPath followed by the same name.
                    String file = mMediaDetailVo.getVideo().getId() + "course" + ".mp4";
                    downloadInfo.setFileName(file);
                    downloadInfo.setId(String.valueOf(mMediaDetailVo.getVideo().getId()));
                    downloadInfo.setFilePath(DownloadInfoVo.playPath + mMediaDetailVo.getVideo().getId() + "course" + ".mp4");

                    mLists.add(downloadInfo);
                    // The download starts before the list is saved, so an exception after this
                    // line leaves a running download with isLoad still false.
                    DownloadManagers.getInstance().download(downUrl, String.valueOf(mMediaDetailVo.getVideo().getId()), false);

                    // Forever mode saves the new record first, followed by all existing course
                    // records; the other mode saves the new record alone.
                    if (isForverVip) {
                        if (course != null) {
                            mLists.addAll(course);
                        }
                        SpUtils.putList(getActivity(), SpUtils.DOWN_LIST_COURSE, mLists);
                    } else {
                        SpUtils.putList(getActivity(), SpUtils.DOWN_LIST_COURSE, mLists);
                    }
                    // From here on, further download clicks stop in startDownloadIfAllowed; row 0
                    // is redrawn to reflect the new state.
                    isLoad = true;
                    mAdapter.notifyItemChanged(0);
                } catch (Exception e) {

                    e.printStackTrace();
                }

            }
        }).setOnBuyListenner(new DownLoadTipsFragment.OnBuyListenner() {
            @Override
            public void onBuy() {
                Bundle bundle = new Bundle();
                bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", 0);
                bundle.putInt("PAGE_FROM_SOURCE", 1);
                ARouter.getInstance().build("/sayxs/PurchaseMemberActivity").with(bundle).navigation();
            }
        }).show(getFragmentManager(), DownLoadTipsFragment.class.getSimpleName());
    }

    /**
     * Requests external storage read and write through Acp. A grant records the permission and
     * continues the download flow; a denial clears it and offers to open this app's details screen
     * in system settings.
     */
    private void initCheckPermission() {
        AcpOptions options = new AcpOptions.Builder()
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).build();
        Acp.getInstance(getActivity()).request(options, new AcpListener() {
            @Override
            public void onGranted() {
                isPermission = true;
                startDownloadIfAllowed();
            }

            @Override
            public void onDenied(List<String> permissions) {
                isPermission = false;
                new AlertDialog.Builder(getActivity()).setTitle("请前往应用授权设置中添加授权").setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package URI sends the settings screen straight to this app's details
                        // page.
                        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, 1);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();

            }
        });
    }

    /**
     * Sends the e_resource_hit event with resource_visit_id set to "course-" plus the id, so id 7
     * is sent as course-7; a JSON failure is only logged.
     */
    private void gioVisitTrack(String id) {
        try {
            GrowingIO gio = GrowingIO.getInstance();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("resource_visit_id", "course-" + id);
            gio.track("e_resource_hit", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initData() {
        mPresenter.getMediaDetail();
        mPresenter.getReadComment();
        // The lesson entry is hidden right after the first requests go out.
        setTablestate();
    }

    private void setTablestate() {
        // Hides the lesson entry every time this is called.
        relativeLesson.setVisibility(View.GONE);
    }

    @OnClick(R.id.relative_lesson)
    public void toTable() {
        // Opening the timetable also stores false under less_table_home and hides the new-lesson
        // marker.
        ARouter.getInstance().build("/sayxs/TimetableActivity").navigation();
        SpUtils.putBoolean(getActivity(), "less_table_home", false);
        imageLessonNew.setVisibility(View.GONE);


    }

    @OnClick(R.id.tv_join_member_2)
    public void joinMember() {
        // Same login gate as elsewhere; logged-in users go to the purchase page with the same
        // bundle that the download dialogs use.
        try {
            if (TextUtils.isEmpty(UserUtils.readUserToken())) {
                ARouter.getInstance().build("/sayxs/WechatActivity").navigation();
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", 0);
                bundle.putInt("PAGE_FROM_SOURCE", 1);
                ARouter.getInstance().build("/sayxs/PurchaseMemberActivity").with(bundle).navigation();
            }
        }catch (Throwable t){
            t.printStackTrace();
        }
    }

    @Override
    public void updateMediaDetail(MediaDetailVo mediaDetailVo) {
        try {
            // The spinner, the detail field and the adapter redraw come first, so if getInfo,
            // getVideo or getAudio is missing, the list still updates but the later fields keep
            // their old values and no title event is posted.
            mRefreshLayout.setRefreshing(false);
            mMediaDetailVo = mediaDetailVo;
            hideLoadingView();
            mAdapter.notifyDataSetChanged(mId, mediaDetailVo, mAutoPlay, adverVos);
            mShareVo = mediaDetailVo.getShare();
            videoSize = mediaDetailVo.getInfo().getVideo_size();
            url = mediaDetailVo.getVideo().getPlaykey();
            // Posts the audio title with false to EventBus subscribers.
            EventBus.getDefault().post(new EventBusCommonVo(mMediaDetailVo.getAudio().getTitle(), false));
        }catch (Exception ex){
            ex.printStackTrace();
        }


    }

    @Override
    public void showSubmitCommentView() {
        Toast.makeText(getActivity(), R.string.comment_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateDingComment(int position) {
        // Comment positions sit one row after the adapter's row 0, so comment 0 refreshes adapter
        // row 1.
        mAdapter.notifyItemChanged(position + 1);
    }

    /**
     * beginLoading marks a load as in progress before the request, and loadFinish resets it; the
     * presenter keeps track of the page.
     */
    private LoadMoreWatcher mLoadMoreWatcher = new LoadMoreWatcher() {
        @Override
        public void loadMore() {
            mLoadMoreWatcher.beginLoading();
            mPresenter.getReadComment();
        }
    };

    @Override
    public void toast(int message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loadFinish(boolean endFlag) {
        // The end flag tells both the watcher and the adapter's footer that no more pages remain.
        mLoadMoreWatcher.resetLoadingStatus(false, endFlag);
        mAdapter.loadFinish(endFlag);
    }

    @Override
    public void updateCommentList(List<CommentVo> data) {
        mAdapter.updateComentList(data);
    }

    @Override
    public void updateAdver(VideoAdverVo adverVo) {
        // Stored only; it is applied on the next adapter redraw.
        adverVos = adverVo;
    }

    @Override
    public void updateJump2(List<VideoAdverVo.PlaceType1Bean> adverVo) {

    }

    @Override
    public void updateJump3(List<VideoAdverVo.PlaceType7Bean> adverVo) {

    }

    private boolean isJump = false;

    @Override
    public void updateJump(List<VideoAdverVo.PlaceType2Bean> adverVo) {
        try {
            if (adverVo != null && adverVo.size() > 0) {
                placeType2Bean = adverVo.get(0);
                isJump = true;
                mJoinMember2TV.setText(adverVo.get(0).getContent());

            } else {
                isJump = false;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onActivityDestory() {
        if (mAdapter != null) mAdapter.onDestroy();
    }

    @Override
    public void onActivityResume() {
        if (mAdapter != null) mAdapter.onResume();
    }

    @Override
    public void onActivityStop() {
        if (mAdapter != null) mAdapter.onStop();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void refreshData(String mediaId) {
        if (mRefreshLayout != null && mPresenter != null) {
            mId = mediaId;
            mRefreshLayout.setRefreshing(true);
            mPresenter.bindId(mId);
            mPresenter.bindPage(1);
            mPresenter.getMediaDetail();
            mPresenter.getReadComment();
        }
    }

    @Override
    public boolean onBackPressed() {
        return mAdapter.onBackPressed();
    }

    @Override
    public void showErrorView(String errorMessage) {
        super.showErrorView(errorMessage);
        mRefreshLayout.setRefreshing(false);
    }

    @Subscribe
    public void onPaySuccessEvent(PaySuccessEvent paySuccessEvent) {
        showLoadingView();
        mPresenter.getMediaDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) mAdapter.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens on the view inflated by the base class; the unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
