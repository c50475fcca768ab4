/*
 * Shows a course ranking list in a RecyclerView with a footer of per-year update tips, a summary
 * line of watched and unwatched counts, a toggle that limits the list to unwatched courses, and a
 * back-to-top button. initData creates the presenter and requests the table, and pull-to-refresh
 * repeats that request. The success callback fills mCourseList and pushes either it or the
 * filtered mShows into the adapter. The toggle state in is_check is shared by the click handler
 * and the success callback, so a refresh while filtering keeps the filter applied.
 */
package com.minenix.book.module.timetable.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseFragment;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.CourseTableInfoVo;
import com.minenix.book.module.timetable.contract.RankTableContract;
import com.minenix.book.module.timetable.presenter.RankTablePresenter;
import com.minenix.book.module.timetable.view.adapter.RankingTableAdapter;
import com.minenix.book.util.ClickUtils;
import com.minenix.book.widget.recyclerview.ScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class RankingTableFragment extends BaseFragment implements RankTableContract.View {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_condition)
    TextView tvCondition;
    @BindView(R.id.recyclerview_book)
    RecyclerView recyclerviewBook;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.image_to_top)
    ImageView imageToTop;
    @BindView(R.id.tv_book_num)
    TextView tvBookNum;
    /**
     * Set by the bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private RankingTableAdapter rankingTableAdapter;

    /**
     * Null until initData runs; the refresh listener checks it, so a pull before then sends no
     * request.
     */
    private RankTableContract.Presenter mPresneter;

    /**
     * Full course list from the last successful response; the source that the unwatched filter
     * reads.
     */
    private List<CourseTableInfoVo.CourseListBean> mCourseList=new ArrayList<>();
    /**
     * Subset of mCourseList whose play_status is 0, rebuilt each time the filter is applied.
     */
    private List<CourseTableInfoVo.CourseListBean> mShows=new ArrayList<>();
    /**
     * True while the unwatched-only filter is on; read by both the click handler and
     * onTableInfoSuccess.
     */
    private boolean is_check=false;

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_book_table;
    }


    /**
     * Estimates how far the list has scrolled by treating every row as the height of the first
     * visible one: position times that height, plus how far that row's top sits above the list
     * top. Example: first visible position 3, row height 80 and top -20 give 3*80+20 = 260.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerviewBook.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        tvName.setText("课程列表.Top20");
        tvCondition.setText("未看课程");
        rankingTableAdapter = new RankingTableAdapter(getActivity());
        ScrollLinearLayoutManager linearLayoutManager = new ScrollLinearLayoutManager(getActivity());
        linearLayoutManager.setmCanVerticalScroll(true);
        recyclerviewBook.setLayoutManager(linearLayoutManager);
        recyclerviewBook.setAdapter(rankingTableAdapter);
        recyclerviewBook.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The back-to-top button shows past 100 px of estimated scroll and hides at or
                // below it; the visibility checks avoid resetting an unchanged state on every
                // scroll event.
                if (getScollYDistance() > 100) {
                    if (imageToTop.getVisibility() != View.VISIBLE)
                        imageToTop.setVisibility(View.VISIBLE);
                } else {
                    if (imageToTop.getVisibility() != View.GONE)
                        imageToTop.setVisibility(View.GONE);
                }
            }

        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mPresneter != null) {
                    mPresneter.getTableInfo();
                    // The spinner is cleared right after the request is sent, not when the
                    // response arrives.
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });

    }

    @Override
    protected void initData() {
        mPresneter =new RankTablePresenter(this,new BaseModel());
        mPresneter.getTableInfo();
    }

    @Override
    public View  onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,convertView);
        return convertView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    @OnClick({R.id.tv_condition, R.id.image_to_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_condition:
                // The filter toggles only when this call returns true for a 1000 ms window.
                boolean fastClick = ClickUtils.isFastClick(1000);
                if (fastClick){
                    // Flips the filter; text colour and background then follow the new state.
                    is_check=is_check==true?false:true;
                    tvCondition.setTextColor(getResources().getColor(is_check?R.color.white:R.color.text_color_main));
                    tvCondition.setBackgroundResource(is_check?R.drawable.table_check_true:R.drawable.table_check_false);
                    if (is_check){
                        // Cleared first so that repeated toggles don't pile up duplicate entries.
                        mShows.clear();
                        for (int i=0;i<mCourseList.size();i++){
                            int play_status = mCourseList.get(i).getPlay_status();
                            if (play_status==0){
                                mShows.add(mCourseList.get(i));
                            }
                        }
                        rankingTableAdapter.updateData(mShows);
                    }else {
                        rankingTableAdapter.updateData(mCourseList);
                    }
                }
                break;
            case R.id.image_to_top:
                recyclerviewBook.smoothScrollToPosition(0);
                break;
        }
    }

    @Override
    public void onTableInfoSuccess(CourseTableInfoVo courseTableInfoVo) {
        // Any exception, such as from a missing statistics block or course list, is printed and
        // stops the update partway, so views already updated keep their new values.
        try {
            CourseTableInfoVo.StatisticsBean statistics = courseTableInfoVo.getStatistics();
            List<CourseTableInfoVo.StatisticsBean.YearGroupBean> year_group = statistics.getYear_group();
            StringBuilder updateTips=new StringBuilder();
            // Builds one entry per year group, each but the last ending in a comma, with a line
            // break after each odd index so entries pair two per line; with four groups the breaks
            // follow indexes 1 and 3, and trim removes the final trailing break.
            for (int i=0;i<year_group.size();i++ ){
                CourseTableInfoVo.StatisticsBean.YearGroupBean bean = year_group.get(i);
                if (i==year_group.size()-1){
                    updateTips.append(bean.getData()+ "年更新课程"+bean.getNum()+"节");
                }else {
                    updateTips.append(bean.getData()+ "年更新课程"+bean.getNum()+"节，");
                }
                if (i%2!=0){
                    updateTips.append("\n");
                }
            }
            rankingTableAdapter.updateTips(updateTips.toString().trim());
            rankingTableAdapter.loadFinish(true);
            tvBookNum.setText("研习社共有课程"+statistics.getTotal()+"节，\n您已看"+statistics.getSee()+"节，还有"+statistics.getNoSee()+"节课程等待您观看");
            // The full list is copied so that later filtering works from it. The adapter receives
            // the response list itself, or the unwatched subset while the filter is on.
            mCourseList.clear();
            mCourseList.addAll(courseTableInfoVo.getCourseList());
            // Reapplies the active filter, so a refresh while filtering still shows only unwatched
            // courses.
            if (is_check){
                mShows.clear();
                for (int i=0;i<mCourseList.size();i++){
                    if (mCourseList.get(i).getPlay_status()==0){
                        mShows.add(mCourseList.get(i));
                    }
                }
                rankingTableAdapter.updateData(mShows);
            }else {
                rankingTableAdapter.updateData(courseTableInfoVo.getCourseList());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
