/*
 * Shows one topic's detail in a pull-to-refresh list and lets the user play its courses and share
 * it. The topic id comes from the launching intent, and the presenter built in initView loads the
 * topic. The result arrives back in updateSubjectDetailView or showErrorView, and both stop the
 * refresh spinner. The loaded share data is kept for the title bar's right image, which opens a
 * share popup; share results from the social library arrive as EventBus events. Course clicks in
 * the list lead to a download tip or the course detail page, depending on the user's vip state.
 */
package com.minenix.book.module.subject.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elbbbird.android.socialsdk.event.ShareBusEvent;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.ShareInfo;
import com.minenix.book.entity.ShareVo;
import com.minenix.book.entity.TopicDetailVo;
import com.minenix.book.module.course.view.viewHolder.CourseViewHolder;
import com.minenix.book.module.subject.contract.SubjectContract;
import com.minenix.book.module.subject.presenter.SubjectDetailPresenter;
import com.minenix.book.module.subject.view.adapter.SubjectDetailAdapter;
import com.minenix.book.util.LogUtils;
import com.minenix.book.util.UserTypeUtils;
import com.minenix.book.util.UserUtils;
import com.minenix.book.widget.dialog.DownTipFragment;
import com.minenix.book.widget.popupwindow.SharePopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/sayxs/SubjectDetailActivity")
public class SubjectDetailActivity extends BaseActivity implements SubjectContract.View {
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private SubjectDetailAdapter mSubjectDetailAdapter;
    private String mTopicId;
    private SubjectContract.Presenter mPresenter;
    private ShareVo mShareVo;

    @Override
    protected Integer getLayoutId() {
        return R.layout.base_recyclerview;
    }

    @Override
    protected void initArgs() {
        // Without extras the id stays null, and the presenter then shows its error view instead of
        // sending a request.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mTopicId = bundle.getString("TOPIC_ID");
            }
        }
    }

    @Override
    protected void initView(View root) {
        setPageTitle(getString(R.string.subject_detail));
        showRightRightImage(true);
        setRightImage(R.mipmap.ic_share_black);
        // The presenter must exist before the adapter is built, since the adapter receives it, and
        // before a pull-to-refresh can reload through it.
        mPresenter = new SubjectDetailPresenter(this, new BaseModel(), mTopicId);
        mPresenter.getTopicsDetail();

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mPresenter != null) {
                    mPresenter.getTopicsDetail();
                }
            }
        });
        // The spinner is shown for the first load and cleared by whichever of the two view
        // callbacks answers.
        mSwipeRefreshLayout.setRefreshing(true);
        mSubjectDetailAdapter = new SubjectDetailAdapter(SubjectDetailActivity.this, mPresenter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(SubjectDetailActivity.this));
        mRecyclerView.setAdapter(mSubjectDetailAdapter);
        // Registering lets onShareResult receive share events posted on the default bus.
        EventBus.getDefault().register(this);
        mSubjectDetailAdapter.setOnCouseListener(new CourseViewHolder.OnCouseListener() {
            @Override
            public void onToPlay(String itemId, int pageType, int mediaType, String cursor) {
                int userType = UserTypeUtils.getVipState();
                // Vip states 4 and 5 get the download tip instead of the course page
                if (userType == 4 || userType == 5) {
                    DownTipFragment downTipFragment = DownTipFragment.newInstance();
                    downTipFragment.setCancelable(false);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    String tag = DownTipFragment.class.getSimpleName();
                    downTipFragment.show(fragmentManager, tag);
                    VdsAgent.showDialogFragment(downTipFragment, fragmentManager, tag);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("MEDIA_DETAIL_ID", itemId);
                    bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", pageType);
                    bundle.putInt("MEDIA_DETAIL_MEDIA_TYPE", mediaType);
                    // cursor must not be null here, and when non-empty it must be a decimal
                    // number, since Long.valueOf throws otherwise. Within this branch only vip
                    // state 3 reaches the put, so other users open the course without a saved
                    // progress.
                    if (!cursor.isEmpty()) {
                        if (userType == 3 || userType == 4 || userType == 5) {
                            bundle.putLong("MEDIA_DETAIL_PLAY_PROGRESS", Long.valueOf(cursor));
                        }
                    }
                    ARouter.getInstance().build("/sayxs/MediaCourseDetailActivity")
                            .with(bundle)
                            .navigation();
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onRightClick() {
        // Users without a token are sent to the WechatActivity route instead of the share popup.
        if (TextUtils.isEmpty(UserUtils.readUserToken())) {
            goNextActivity("/sayxs/WechatActivity");
        } else {
            // Until a topic has loaded, mShareVo is null and the click does nothing.
            if (mShareVo != null) {
                ShareInfo shareInfo = mShareVo.getShareInfo();
                if (shareInfo != null) {
                    SharePopupWindow sharePopupWindow = new SharePopupWindow(SubjectDetailActivity.this);
                    sharePopupWindow.bindShareData(shareInfo.getTitle(), shareInfo.getDescription(), shareInfo.getImg(),
                            shareInfo.getLink() + "?share_token=" + mShareVo.getShareToken());
                    sharePopupWindow.setOnShareClickListener(new SharePopupWindow.OnShareClickListener() {
                        @Override
                        public void onShareClick(int shareType) {
                            if (mShareVo != null) {
                                mPresenter.shareSuccess(mShareVo.getShareToken());
                            }
                        }
                    });
                    // The popup is anchored to the bottom of the root view; the next call passes
                    // the same arguments to the analytics agent.
                    sharePopupWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
                    VdsAgent.showAtLocation((PopupWindow) sharePopupWindow, mRootView, Gravity.BOTTOM, 0, 0);
                }
            }
        }
    }

    @Subscribe
    public void onShareResult(ShareBusEvent event) {
        // Types other than 1 and 2 fall through without action.
        switch (event.getType()) {
            // cancelled
            case 2:
                LogUtils.i("onShareResult#ShareBusEvent.TYPE_CANCEL");
                break;

            // failed
            case 1:
                Exception exception = event.getException();
                LogUtils.i("onShareResult#ShareBusEvent.TYPE_FAILURE " + exception.toString());
                break;
        }
    }

    @Override
    public void updateSubjectDetailView(TopicDetailVo topicDetailVo) {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // The share data stored here is what onRightClick later reads.
        mShareVo = topicDetailVo.getShare();
        mSubjectDetailAdapter.updateData(topicDetailVo);
    }

    @Override
    public void showErrorView(String errorMessage) {
        super.showErrorView(errorMessage);
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void pageGioTrack() {
        try {
            GrowingIO growingIO = GrowingIO.getInstance();
            JSONObject jsonObject = new JSONObject();
            // The page variable is tagged with the topic id, so id 42 gives topic-42 and a null id
            // gives topic-null.
            jsonObject.put("topic_page", "topic-" + mTopicId);
            growingIO.setPageVariable(this, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
