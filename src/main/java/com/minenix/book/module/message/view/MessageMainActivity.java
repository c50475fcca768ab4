/*
 * Builds a tabbed news home: initView sets up the pager with a single all-items tab, then initData
 * asks the presenter for the column list, and updateTab appends one ListTabFragment per column to
 * the same list the adapter reads before notifying it.
 */
package com.minenix.book.module.message.view;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseFragment;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.MessageTtitleVo;
import com.minenix.book.module.message.contract.MainMessageContract;
import com.minenix.book.module.message.presenter.MainMessagePresenter;
import com.minenix.book.module.message.view.adapter.MessageViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 小报首页：第一个标签是全部资讯，其后每个栏目一个标签
 */
@Route(path = "/sayxs/MainMessageActivity")
public class MessageMainActivity extends BaseActivity implements MainMessageContract.View {

    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Shared with the adapter by reference, so adding here and then calling notifyDataSetChanged
     * is how tabs are added.
     */
    private List<BaseFragment> mFragmentList = new ArrayList<>();
    private MessageViewPagerAdapter mAdapter;
    private MainMessageContract.Presenter mPresenter;

    @Override
    protected Integer getLayoutId() {
        return R.layout.base_tabviewpager;
    }

    @Override
    protected void initView(View contentView) {
        setPageTitle("小报");
        mFragmentList.add(AllMessageFragment.newInstance("全部"));
        mAdapter = new MessageViewPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mAdapter);
        // Scrollable mode lets many column tabs fit instead of squeezing them into the screen
        // width.
        mTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        // setupWithViewPager builds tabs from the adapter's page titles and rebuilds them when the
        // adapter reports a change.
        mTabs.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initData() {
        mPresenter = new MainMessagePresenter(this, new BaseModel());
        mPresenter.getListTitle();
    }

    @Override
    public void updateTab(List<MessageTtitleVo> messageTitleVo) {
        // 栏目标签接在“全部”之后
        for (MessageTtitleVo titleVo : messageTitleVo) {
            // Each column tab is created from the column id.
            ListTabFragment fragment = ListTabFragment.newInstance(titleVo.getId());
            fragment.setTitle(titleVo.getTitle());
            mFragmentList.add(fragment);
        }
        // Calling updateTab a second time appends the columns again, giving duplicate tabs.
        mAdapter.notifyDataSetChanged();
    }
}
