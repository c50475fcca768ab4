/*
 * Shows collected items in four tabs, each backed by a fragment kept in mFragmentList, and
 * refreshes one tab when a CollectionEvent arrives. initView builds the list, hands that same list
 * to CollectionViewPagerAdapter and binds the tabs to the pager. The event handler then reaches
 * into the list by index, so the list order and the indices used there must stay in step.
 * Registration on the default EventBus happens in initView and is undone in onDestroy.
 */
package com.minenix.book.module.collection.view;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseFragment;
import com.minenix.book.event.CollectionEvent;
import com.minenix.book.module.collection.view.adapter.CollectionViewPagerAdapter;
import com.minenix.book.module.community.CommunityFragment;
import com.minenix.book.module.course.view.CourseFragment;
import com.minenix.book.module.readmeeting.ReadMeetingFragment;
import com.minenix.book.module.tests.list.view.TestsCollectListFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/sayxs/CollectionActivity")
public class CollectionActivity extends BaseActivity {
    @BindView(R.id.tabs)
    TabLayout                mTabs;
    @BindView(R.id.viewpager)
    ViewPager                mViewPager;
    /**
     * Shared with the adapter, which reads pages from this same list; a fragment's position here
     * is both its tab position and the index the event handler casts from.
     */
    private List<BaseFragment> mFragmentList = new ArrayList<>();

    @Override
    protected Integer getLayoutId() {
        return R.layout.base_tabviewpager;
    }

    @Override
    protected void initView(View contentView) {

        setPageTitle(getString(R.string.collection));

        // Registering only here means events arrive after the fragments exist. It is paired with
        // the unregister in onDestroy, so the bus stops holding and calling the destroyed
        // activity.
        EventBus.getDefault().register(this);

        // The same color is given for the normal and selected states, so the tab text color does
        // not mark the selection.
        mTabs.setTabTextColors(getResources().getColor(R.color.pink), getResources().getColor(R.color.pink));
        mFragmentList.add(CourseFragment.newInstance(null, 0, 4));
        mFragmentList.add(ReadMeetingFragment.newInstance(false, 2));
        mFragmentList.add(CommunityFragment.newInstance(CommunityFragment.PAGE_TYPE_COLLECTION));
        mFragmentList.add(TestsCollectListFragment.newInstance());

        CollectionViewPagerAdapter collectionViewPagerAdapter = new CollectionViewPagerAdapter
                (this, getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(collectionViewPagerAdapter);
        // With a limit equal to the page count (4), no page is torn down while swiping, so each
        // fragment in the list keeps its view and can be refreshed from the event handler.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        mTabs.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initData() {


    }

    /**
     * Delivered on the main thread because the refreshed fragments update their views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCollectionEvent(CollectionEvent collectionEvent) {

        if (collectionEvent != null) {

            try {
                // Fragment order in the list: 0 course, 1 read meeting, 2 community, 3 tests
                switch (collectionEvent.getType()) {
                    case 0:
                        CourseFragment courseFragment = (CourseFragment) mFragmentList.get(0);
                        courseFragment.onRefresh();
                        break;
                    case 1:
                        CommunityFragment communityFragment = (CommunityFragment) mFragmentList.get(2);
                        communityFragment.onRefresh();
                        break;
                    case 2:
                        ReadMeetingFragment readMeetingFragment = (ReadMeetingFragment) mFragmentList.get(1);
                        readMeetingFragment.onRefresh();
                        break;
                    case 3:
                        TestsCollectListFragment testsCollectListFragment = (TestsCollectListFragment) mFragmentList
                                .get(3);
                        testsCollectListFragment.onRefresh();
                        break;
                    default:

                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
