/*
 * Shows topics in an expandable list filtered by up to four type toggles, with children loaded on
 * demand and a header that docks at the top. onTableInfoSuccess fills the summary texts and toggle
 * labels and stores the full topic list in mGroupListAll. setSelectedPosition then copies the
 * topics whose type matches an enabled toggle into mGroupList, which backs the adapter and every
 * position lookup. Expanding a group first asks the presenter for its children, and onLevelData
 * attaches them to selectedTopic and expands it. Clicking a child opens the course detail screen
 * through ARouter.
 */
package com.minenix.book.module.timetable.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseFragment;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.CourseTableInfoVo;
import com.minenix.book.module.timetable.contract.CourseTableContract;
import com.minenix.book.module.timetable.presenter.CourseTablePresenter;
import com.minenix.book.module.timetable.view.adapter.ExpandCourseAdapter;
import com.minenix.book.module.timetable.view.controller.IDockingHeaderUpdateListener;
import com.minenix.book.util.ImageCustomUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseTableFragment extends BaseFragment implements CourseTableContract.View {


    @BindView(R.id.tv_lesson_num)
    TextView tvLessonNum;
    @BindView(R.id.tv_condition1)
    TextView tvCondition1;
    @BindView(R.id.tv_condition2)
    TextView tvCondition2;
    @BindView(R.id.tv_condition3)
    TextView tvCondition3;
    @BindView(R.id.tv_condition4)
    TextView tvCondition4;
    /**
     * Not bound by ButterKnife; initView takes it from the inflated single_textview layout, and
     * initData adds that layout as the list footer.
     */
    TextView tvUpdateTips;
    @BindView(R.id.docking_list_view)
    DockingExpandableListView listView;
    @BindView(R.id.image_to_top)
    ImageView image_to_top;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;
    private CourseTableContract.Presenter mPresent;
    Unbinder unbinder;
    /**
     * Created in initView and attached as the list footer in initData.
     */
    private View HeadView;
    private ExpandCourseAdapter expandCourseAdapter;
    /**
     * All four filters start on, so the first response shows every topic whose type is "1" to "4".
     */
    private boolean is_check1 = true;
    private boolean is_check2 = true;
    private boolean is_check3 = true;
    private boolean is_check4 = true;
    /**
     * Filtered topics backing the adapter; each groupPosition reported by the list view indexes
     * into this list.
     */
    private List<CourseTableInfoVo.TopicsBean> mGroupList = new ArrayList<>();
    /**
     * Unfiltered topics from the last response; setSelectedPosition rebuilds mGroupList from it.
     */
    private List<CourseTableInfoVo.TopicsBean> mGroupListAll = new ArrayList<>();
    /**
     * The group last clicked. onLevelData stores the fetched children in selectedTopic and
     * expands that topic at its current position.
     */
    private int selectedPosition = 0;
    private CourseTableInfoVo.TopicsBean selectedTopic;

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_course_table;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        initSwipe();
        HeadView = LayoutInflater.from(getActivity()).inflate(R.layout.single_textview, listView, false);
        tvUpdateTips = (TextView) HeadView.findViewById(R.id.tv_update_tips);
        HeadView.setEnabled(false);
    }

    private void initSwipe() {
        //刷新调用
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Collapses the groups before the reload, since children are only attached after a
                // group click.
                for (int ii = 0; ii < mGroupList.size(); ii++) {
                    listView.collapseGroup(ii);
                }
                // The spinner stops at once instead of waiting for the response.
                swipe_refresh_layout.setRefreshing(false);
                mPresent.getTableInfo();
            }
        });
    }

    @Override
    protected void initData() {
        mPresent = new CourseTablePresenter(this, new BaseModel());
        mPresent.getTableInfo();
        initAdapter();
        listView.addFooterView(HeadView);
        listView.setImageView(image_to_top);
        // The docking header is inflated from the group row layout, and onUpdate fills it for the
        // group position it receives.
        View headerView = getLayoutInflater().inflate(R.layout.group_view_item, listView, false);
        listView.setDockingHeader(headerView, new IDockingHeaderUpdateListener() {
            @Override
            public void onUpdate(View headerView, int groupPosition, boolean isGroupExpanded) {
                // groupPosition indexes mGroupList, so the title follows the current filter.
                String title = mGroupList.get(groupPosition).getName();
                TextView tv_gropu_title = (TextView) headerView.findViewById(R.id.group_view_title);
                ImageView group_view_status_icon = (ImageView) headerView.findViewById(R.id.group_view_status_icon);
                tv_gropu_title.setText(title);
                // The same expand icon is set whatever isGroupExpanded says.
                Bitmap bitmap = ImageCustomUtils.readBitMap(getActivity(), R.mipmap.new_expand_top);
                group_view_status_icon.setImageBitmap(bitmap);
            }

        });
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            @Instrumented
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                VdsAgent.onChildClick(this, parent, v, groupPosition, childPosition, id);
                // Reads the child from the topic's stored children, which onLevelData set before
                // expanding the group.
                int course_id = mGroupList.get(groupPosition).getCourseTableLevelTwoVo().get(childPosition).getCourse_id();
                Bundle bundle = new Bundle();
                bundle.putString("MEDIA_DETAIL_ID", String.valueOf(course_id));
                bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", 0);
                // Opens the course detail screen with the course id as a string and page type 0;
                // returning true marks the click as handled.
                ARouter.getInstance().build("/sayxs/MediaCourseDetailActivity").with(bundle).navigation();
                VdsAgent.handleClickResult(new Boolean(true));
                return true;
            }
        });
    }

    private void initAdapter() {
        //为ExpandListView设置Adapter
        expandCourseAdapter = new ExpandCourseAdapter(mGroupList, getActivity(), listView);
        // The adapter is built on mGroupList, and later changes are pushed with notifyData.
        listView.setAdapter(expandCourseAdapter);
        //设置ExpandListView一级item点击事件
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            @Instrumented
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                VdsAgent.onGroupClick(this, parent, v, groupPosition, id);
                // Returning true below stops the list from expanding on its own; expansion happens
                // in onLevelData once the children arrive.
                selectedPosition = groupPosition;
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                } else {
                    selectedTopic = mGroupList.get(selectedPosition);
                    // Requests this topic's children by id; nothing expands until onLevelData
                    // runs.
                    mPresent.getSelectedTag(mGroupList.get(selectedPosition).getId());
                }
                VdsAgent.handleClickResult(new Boolean(true));
                return true;
            }
        });
    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);//调用父方法初始化
        unbinder = ButterKnife.bind(this, v);//ButterKnife初始化
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_condition1, R.id.tv_condition2, R.id.tv_condition3, R.id.tv_condition4, R.id.image_to_top})
    public void onViewClicked(View view) {
        // Each condition toggle flips its flag, restyles itself and rebuilds the filtered list at
        // once.
        switch (view.getId()) {
            case R.id.tv_condition1:
                is_check1 = !is_check1;
                tvCondition1.setTextColor(getResources().getColor(is_check1 ? R.color.white : R.color.text_color_main));
                tvCondition1.setBackgroundResource(is_check1 ? R.drawable.table_check_true : R.drawable.table_check_false);
                setSelectedPosition();
                break;
            case R.id.tv_condition2:
                is_check2 = !is_check2;
                tvCondition2.setTextColor(getResources().getColor(is_check2 ? R.color.white : R.color.text_color_main));
                tvCondition2.setBackgroundResource(is_check2 ? R.drawable.table_check_true : R.drawable.table_check_false);
                setSelectedPosition();
                break;
            case R.id.tv_condition3:
                is_check3 = !is_check3;
                tvCondition3.setTextColor(getResources().getColor(is_check3 ? R.color.white : R.color.text_color_main));
                tvCondition3.setBackgroundResource(is_check3 ? R.drawable.table_check_true : R.drawable.table_check_false);
                setSelectedPosition();

                break;
            case R.id.tv_condition4:
                is_check4 = !is_check4;
                tvCondition4.setTextColor(getResources().getColor(is_check4 ? R.color.white : R.color.text_color_main));
                tvCondition4.setBackgroundResource(is_check4 ? R.drawable.table_check_true : R.drawable.table_check_false);
                setSelectedPosition();
                break;
            case R.id.image_to_top:
                //置顶功能

                if (mGroupList.size() > 0) {
                    expandCourseAdapter.notifyDataSetChanged();
                    listView.setSelection(0);
                }
                break;
        }
    }

    /**
     * Rebuilds mGroupList from mGroupListAll in the same order, keeping a topic when its type is
     * "1" to "4" and the matching toggle is on. A null or any other type never matches. Example:
     * with toggles 1, 3 and 4 on, topics of types 1, 2, 3 and 5 leave only the type 1 and type 3
     * topics.
     */
    private void setSelectedPosition() {
        mGroupList.clear();
        for (int i = 0; i < mGroupListAll.size(); i++) {
            CourseTableInfoVo.TopicsBean topicsBean = mGroupListAll.get(i);
            String type = mGroupListAll.get(i).getType() == null ? "" : mGroupListAll.get(i).getType();
            if (is_check1)
                if (type.equals("1"))
                    mGroupList.add(topicsBean);
            if (is_check2)
                if (type.equals("2"))
                    mGroupList.add(topicsBean);
            if (is_check3)
                if (type.equals("3"))
                    mGroupList.add(topicsBean);
            if (is_check4)
                if (type.equals("4"))
                    mGroupList.add(topicsBean);
        }
        // Pushes the rebuilt list to the adapter.
        expandCourseAdapter.notifyData(mGroupList);
    }

    @Override
    public void onTableInfoSuccess(CourseTableInfoVo courseTableInfoVo) {
        // Any exception, e.g. from a null statistics, topics_type or topics value, is printed and
        // stops the rest of this update.
        try {
            CourseTableInfoVo.StatisticsBean statistics = courseTableInfoVo.getStatistics();
            List<CourseTableInfoVo.StatisticsBean.YearGroupBean> year_group = statistics.getYear_group();
            StringBuilder tvUpdateTipsStr = new StringBuilder();
            // Each year entry ends with a full-width comma except the last, and a newline follows
            // every odd index, giving two entries per line; trim drops a final newline when the
            // count is even.
            for (int i = 0; i < year_group.size(); i++) {
                CourseTableInfoVo.StatisticsBean.YearGroupBean bean = year_group.get(i);
                if (i == year_group.size() - 1)
                    tvUpdateTipsStr.append(bean.getData() + "年更新课程" + bean.getNum() + "节");
                else
                    tvUpdateTipsStr.append(bean.getData() + "年更新课程" + bean.getNum() + "节，");
                if (i % 2 != 0)
                    tvUpdateTipsStr.append("\n");

            }
            tvUpdateTips.setText(tvUpdateTipsStr.toString().trim());
            tvLessonNum.setText("算爱社共有课程" + statistics.getTotal() + "节，\n您已看" + statistics.getSee() + "节，还有" + statistics.getNoSee() + "节课程等待您观看");

            CourseTableInfoVo.TopicsTypeBean topics_type = courseTableInfoVo.getTopics_type();

            String type1 = topics_type.get_$1() == null ? "" : topics_type.get_$1();
            String type2 = topics_type.get_$2() == null ? "" : topics_type.get_$2();
            String type3 = topics_type.get_$3() == null ? "" : topics_type.get_$3();
            String type4 = topics_type.get_$4() == null ? "" : topics_type.get_$4();

            // A toggle with no label is made invisible but keeps its space and its on/off flag, so
            // it still takes part in filtering.
            tvCondition1.setVisibility(type1.isEmpty() ? View.INVISIBLE : View.VISIBLE);
            tvCondition2.setVisibility(type2.isEmpty() ? View.INVISIBLE : View.VISIBLE);
            tvCondition3.setVisibility(type3.isEmpty() ? View.INVISIBLE : View.VISIBLE);
            tvCondition4.setVisibility(type4.isEmpty() ? View.INVISIBLE : View.VISIBLE);
            if (!type1.isEmpty())
                tvCondition1.setText(type1);
            if (!type2.isEmpty())
                tvCondition2.setText(type2);
            if (!type3.isEmpty())
                tvCondition3.setText(type3);
            if (!type4.isEmpty())
                tvCondition4.setText(type4);

            // Both lists are reset to the full response. The toggle states are then re-applied
            // to mGroupList.
            mGroupList.clear();
            mGroupListAll.clear();
            mGroupList.addAll(courseTableInfoVo.getTopics());
            mGroupListAll.addAll(courseTableInfoVo.getTopics());
            setSelectedPosition();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLevelData(List<CourseTableInfoVo.CourseTableLevelTwoVo> courseTableLevelTwoVo) {
        // Children go to the clicked topic, which both lists share. Its position in mGroupList
        // is looked up again, since the filter may have changed while loading.
        selectedTopic.setCourseTableLevelTwoVo(courseTableLevelTwoVo);
        expandCourseAdapter.notifyData(mGroupList);
        int position = mGroupList.indexOf(selectedTopic);
        // A negative index means the filter removed the topic while loading; its children stay
        // stored on it but nothing expands.
        if (position >= 0) {
            selectedPosition = position;
            listView.expandGroup(selectedPosition);
        }
    }
}
