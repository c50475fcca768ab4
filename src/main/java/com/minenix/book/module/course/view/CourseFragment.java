/*
 * Shows a swipe-to-refresh list of courses for one of five page types, built from arguments packed
 * by newInstance. initArgs reads the topic id, course type and page type; initView sets up the
 * adapter and the play handler; initData creates the CoursePresenter and issues the first request,
 * which later swipes repeat through onRefresh. The presenter answers through updateCourseList,
 * showEmptyView or showErrorView, and each of these stops the refresh spinner. Tapping play either
 * shows a blocking tip dialog or opens the media detail screen, depending on the user's VIP state.
 */
package com.minenix.book.module.course.view;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseLazyContainerFragment;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.CoursesVo;
import com.minenix.book.module.course.contract.CourseContract;
import com.minenix.book.module.course.presenter.CoursePresenter;
import com.minenix.book.module.course.view.adapter.CourseAdapter;
import com.minenix.book.module.course.view.viewHolder.CourseViewHolder;
import com.minenix.book.util.UserTypeUtils;
import com.minenix.book.widget.dialog.DownTipFragment;

import java.util.List;

public class CourseFragment extends BaseLazyContainerFragment implements CourseContract.View, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Each page type selects a different endpoint in CoursePresenter; the same int travels in the
     * argument bundle under COURSE_PAGE_TYPE.
     */
    public static final int PAGE_TYPE_COURSE_LIST = 0;
    public static final int PAGE_TYPE_NEW_COURSE = 1;
    public static final int PAGE_TYPE_MORE_RECOMMAND_COURSES = 2;
    public static final int PAGE_TYPE_HAS_LOOK = 3;
    public static final int PAGE_TYPE_COLLECTION = 4;


    /**
     * Set from outside through setTitle rather than from the arguments, and returned by
     * getFragmentTitle.
     */
    private String mTitle;
    private String mTopicId;
    private int mCourseType;
    private int mPageType;

    protected CourseContract.Presenter mPresenter;
    protected CourseAdapter mAdapter;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.empty_course_view)
    View mEmptyView;


    /**
     * The bundle keys written here must match those read back in initArgs.
     */
    public static CourseFragment newInstance(String topicId, int courseType, int pageType){
        CourseFragment fragment = new CourseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TOPIC_ID", topicId);
        bundle.putInt("COURSE_TYPE", courseType);
        bundle.putInt("COURSE_PAGE_TYPE", pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setTitle(String title){
        mTitle = title;
    }

    @Override
    public String getFragmentTitle() {
        return mTitle;
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_base_course;
    }

    @Override
    protected void initArgs() {
        Bundle bundle = getArguments();
        if (bundle != null){
            mTopicId = bundle.getString("TOPIC_ID", "");
            mCourseType = bundle.getInt("COURSE_TYPE", 0);
            mPageType = bundle.getInt("COURSE_PAGE_TYPE", 0);
            // forceUpdate, a base-class field, is set only for the new-course and recommended
            // pages.
            forceUpdate = (mPageType == PAGE_TYPE_NEW_COURSE || mPageType == PAGE_TYPE_MORE_RECOMMAND_COURSES);
        }
    }

    @Override
    protected void initView(View commonView, Bundle savedInstanceState) {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new CourseAdapter(getContext(), mPageType, mCourseType);
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(this);
        // Starts the spinner so the first load shows progress; the view callbacks below turn it
        // off.
        mRefreshLayout.setRefreshing(true);


        mAdapter.setOnCouseListener(new CourseViewHolder.OnCouseListener() {
            @Override
            public void onToPlay(String id, int mediaType, int type, String timeStamp) {
                int state = UserTypeUtils.getVipState();
                // VIP states 4 and 5 block playback and show a non-cancelable tip dialog instead
                // of navigating.
                if(state==4||state==5){
                    DownTipFragment downTipFragment = DownTipFragment.newInstance();
                    downTipFragment.setCancelable(false);

                    FragmentManager fragmentManager = getFragmentManager();
                    String tag = DownTipFragment.class.getSimpleName();
                    downTipFragment.show(fragmentManager, tag);
                    VdsAgent.showDialogFragment(downTipFragment, fragmentManager, tag);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("MEDIA_DETAIL_ID", id);
                    bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", mediaType);
                    bundle.putInt("MEDIA_DETAIL_MEDIA_TYPE", type);

                    // States 4 and 5 are already excluded in this branch, so only state 3 with a
                    // non-empty timestamp passes play progress, e.g. "120" becomes 120L; a
                    // non-numeric timestamp makes Long.valueOf throw NumberFormatException.
                    if(!timeStamp.isEmpty()&&(state==3||state==4||state==5))
                        bundle.putLong("MEDIA_DETAIL_PLAY_PROGRESS",Long.valueOf(timeStamp));

                    ARouter.getInstance()
                            .build("/sayxs/MediaCourseDetailActivity")
                            .with(bundle)
                            .navigation();
                }


            }
        });
    }

    @Override
    public void onRefresh() {
         // Ignores swipes made before initData has created the presenter.
         if(mPresenter!=null){
             mPresenter.getCourseListByTopicId(mTopicId);
         }
    }

    @Override
    public void initData() {
        // The page type given here decides the endpoint for every later request, including
        // refreshes.
        mPresenter = new CoursePresenter(this, new BaseModel(), mPageType);
        mPresenter.getCourseListByTopicId(mTopicId);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden){
            // Asks the adapter to dismiss its delete popup whenever the fragment is hidden.
            mAdapter.dismissDeletePopupWindow();
        }
    }

    @Override
    public void updateCourseList(List<CoursesVo> coursesVoList) {
        // A non-empty result hides the empty view that an earlier showEmptyView may have shown.
        mEmptyView.setVisibility(View.GONE);
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()){
            mRefreshLayout.setRefreshing(false);
        }
        mAdapter.updateData(coursesVoList);
    }

    @Override
    public void showErrorView(String errMsg) {
        // Base error handling runs first; the list content is left as it was.
        super.showErrorView(errMsg);
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()){
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()){
            mRefreshLayout.setRefreshing(false);
        }
        // Clears the adapter's list so its item count drops to 0, which also removes the footer
        // row.
        mAdapter.notifyItemAllRemoved();
    }
}
