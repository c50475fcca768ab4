/*
 * Hosts two message tabs, private messages and notifications, in a ViewPager; each tab has a
 * custom view with an unread dot. The presenter is created in initArgs, fetches counts in initData
 * and fetches them again on every MessageListEvent. updateMessageCount shows a tab's dot when that
 * tab's count is above zero. The right title text toggles edit mode and forwards each change to
 * every fragment in mFragmentList.
 */
package com.minenix.book.module.message.view;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.MessageCountVo;
import com.minenix.book.event.MessageListEvent;
import com.minenix.book.module.message.contract.MessageListContract;
import com.minenix.book.module.message.presenter.MessageListPresenter;
import com.minenix.book.module.message.view.adapter.MessageViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/sayxs/MessageListActivity")
public class MessageListActivity extends BaseActivity implements MessageListContract.View {

    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    // 0 = normal mode, 1 = delete mode
    private int mDeleteSwitch = 0;
    //data
    private List<BaseMessageFragment> mFragmentList = new ArrayList<>();
    //presenter
    private MessageListContract.Presenter mPresenter;

    /**
     * Set only in setupTabs, and left null when the tab is missing; updateMessageCount checks for
     * that.
     */
    private View mViewDotOne;
    private View mViewDotTwo;

    @Override
    protected Integer getLayoutId() {
        return R.layout.base_tabviewpager_new;
    }

    @Override
    protected void initView(View contentView) {
        setPageTitle(getString(R.string.message_center));
        showRightTextView(true);
        setRightText(getString(R.string.edit));
        mFragmentList.add(PrivateMessageFragment.newInstance());
        mFragmentList.add(NotificationFragment.newInstance());
        MessageViewPagerAdapter messageViewPagerAdapter = new MessageViewPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(messageViewPagerAdapter);
        // Setting the limit to the fragment count, here 2, keeps both pages loaded, so the edit
        // toggle reaches a fragment even when its page is not shown.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        // setupWithViewPager creates the tabs from the adapter, so setupTabs has to run after it
        // to find tabs at index 0 and 1.
        mTabs.setupWithViewPager(mViewPager);

        setupTabs();
    }

    private void setupTabs() {

        TabLayout.Tab tabOne = mTabs.getTabAt(0);
        if (tabOne != null) {
            // Inflated with attachToRoot set to false because setCustomView attaches the view to
            // the tab.
            View viewOne = getLayoutInflater().inflate(R.layout.tab_message_list, mTabs, false);
            ((TextView) viewOne.findViewById(R.id.tv_tab_name)).setText(R.string.message_private);
            mViewDotOne = viewOne.findViewById(R.id.view_dot);
            tabOne.setCustomView(viewOne);
        }

        TabLayout.Tab tabTwo = mTabs.getTabAt(1);
        if (tabTwo != null) {
            View viewTwo = getLayoutInflater().inflate(R.layout.tab_message_list, mTabs, false);
            ((TextView) viewTwo.findViewById(R.id.tv_tab_name)).setText(R.string.message_notification);
            mViewDotTwo = viewTwo.findViewById(R.id.view_dot);
            tabTwo.setCustomView(viewTwo);
        }

    }

    @Override
    protected void onRightClick() {
        // The same 0/1 toggle: abs(0 - 1) = 1 puts every fragment into edit mode, and abs(1 - 1) =
        // 0 takes them all out again.
        mDeleteSwitch = Math.abs(mDeleteSwitch - 1);
        switch (mDeleteSwitch) {
            case 0:
                for (BaseMessageFragment baseMessageFragment : mFragmentList) {
                    baseMessageFragment.cancelDeleteMessage();
                }
                setRightText(getString(R.string.edit));
                break;
            case 1:
                for (BaseMessageFragment baseMessageFragment : mFragmentList) {
                    baseMessageFragment.prepareDeleteMessage();
                }
                setRightText(getString(R.string.cancel));
                break;
            default:
                break;
        }
    }

    @Override
    protected void initArgs() {
        // Created here so that initData and the event handler find a presenter.
        mPresenter = new MessageListPresenter(this, new BaseModel());
        EventBus.getDefault().register(this);

    }

    @Override
    protected void initData() {
        mPresenter.getMessageCount();
    }

    @Override
    public void updateMessageCount(MessageCountVo data) {
        if (mViewDotOne != null) {
            // INVISIBLE, unlike GONE, keeps the dot's space in the tab layout.
            mViewDotOne.setVisibility(data.getMessageCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        }

        if (mViewDotTwo != null) {
            mViewDotTwo.setVisibility(data.getNotificationCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageListEvent(MessageListEvent messageListEvent) {
        // Refetches both counts whenever a MessageListEvent arrives, for example one posted by
        // MessageIntegrationActivity after a delete.
        if (mPresenter != null) {
            mPresenter.getMessageCount();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
