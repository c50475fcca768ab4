/*
 * Runs the app's main screen: a bottom bar of tab views whose clicks call selectNavigationBar,
 * which changes icons, text colours and which of the index-matched fragments is shown, all in one
 * transaction. initData builds the tab list and the fragment list in the same order, selects tab
 * 0, shows the floating media-history window and starts a VIP sync when a user token exists.
 * Lifecycle hooks show or hide that window, offer a one-time dialog and pass activity results to
 * every fragment. On a final destroy they clear stored download records and end the process, and
 * two back presses within two seconds exit.
 */
package com.minenix.book.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.huawei.android.hms.agent.HMSAgenta;
import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.util.HuaWeiUtils;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseFragment;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.AppUser;
import com.minenix.book.entity.AppVersion;
import com.minenix.book.entity.DownloadInfoVo;
import com.minenix.book.entity.MainTab;
import com.minenix.book.event.NotReadMessageEvent;
import com.minenix.book.module.discovery.view.DiscoveryFragment;
import com.minenix.book.module.home.view.HomeFragment;
import com.minenix.book.module.tests.main.view.TestsMainFragment;
import com.minenix.book.module.media.manager.LastMediaHistoryWindowManager;
import com.minenix.book.module.usercenter.contract.SyncVipContract;
import com.minenix.book.module.usercenter.presenter.SyncVipPresenter;
import com.minenix.book.module.usercenter.view.UsercenterFragment;
import com.minenix.book.util.FileOperaterUitls;
import com.minenix.book.util.LogUtils;
import com.minenix.book.util.SpUtils;
import com.minenix.book.util.ToastUtils;
import com.minenix.book.util.UmengPushUtils;
import com.minenix.book.util.UserUtils;
import com.minenix.book.widget.dialog.SevenVipFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Launch route for the main screen. It hosts four bottom tabs, and index i in mMainTabList,
 * mainFragmentList and the icon arrays must refer to the same tab.
 */
@Route(path = "/sayxs/MainActivity")
public class MainActivity extends BaseActivity implements SyncVipContract.View {

    /**
     * Indexed by tab position: 0 home, 1 usercenter, 2 discovery, 3 tests, matching initMainTab and
     * initFragment.
     */
    protected static final int[] defaultIcon = {R.mipmap.ic_home_unselect, R.mipmap.ic_mine_unselect, R.mipmap.ic_discovery_unselect, R.mipmap.ic_tests_unselect};
    protected static final int[] selectIcon = {R.mipmap.ic_home_selected, R.mipmap.ic_mine_selected, R.mipmap.ic_discovery_selected, R.mipmap.ic_tests_selected};

    // 底部导航容器
    @BindView(R.id.iv_home)
    ImageView mHomeIV;
    @BindView(R.id.iv_discovery)
    ImageView mDiscoveryIV;
    @BindView(R.id.iv_tests)
    ImageView mTestsIV;
    @BindView(R.id.tv_tests)
    TextView mTestsTV;
    @BindView(R.id.iv_usercenter)
    ImageView mUsercenterIV;
    @BindView(R.id.tv_home)
    TextView mHomeTV;
    @BindView(R.id.tv_discovery)
    TextView mDiscoveryTV;
    @BindView(R.id.tv_usercenter)
    TextView mUsercenterTV;
    @BindView(R.id.view_message)
    View mMessageView;
    @BindView(R.id.layer_container)
    FrameLayout mLayerContainer;
    @BindView(R.id.tests_container)
    View mViewTestsTab;

    // app version
    protected AppVersion mAppVersion;
    protected List<MainTab> mMainTabList;
    protected List<BaseFragment> mainFragmentList;

    // 点击退出时，判断是双击还是单击退出，双击退出app
    private long mExitTime = 2000;

    /**
     * Together with mInvateTips this decides the badge view mMessageView, which is visible while
     * either flag is true.
     */
    private boolean mAppUpdateTips;
    private boolean mInvateTips;

    /**
     * Created in initData, and asked to update VIP state there only when a saved token is
     * non-empty.
     */
    private SyncVipContract.Presenter mPresenter;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initArgs() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The key "KEY_DATA" must match what the caller put into the launching Intent. Without
            // extras, mAppVersion stays null and that null is what UsercenterFragment receives.
            mAppVersion = (AppVersion) bundle.getSerializable("KEY_DATA");
        }

        connectHuawei();
    }

    private void connectHuawei(){
        // The HMS connect runs only when a non-empty EMUI version string is reported; on other
        // devices this method does nothing.
        if(!TextUtils.isEmpty(HuaWeiUtils.getEmuiVersion())){
            HMSAgenta.connect(this, new ConnectHandler() {
                @Override
                public void onConnect(int rst) {
                    LogUtils.i("HMS connect end:" + rst);
                    // The update check is chained inside the connect callback, so it starts only
                    // after connect reports back, whatever code rst holds; both result codes are
                    // only logged.
                    HMSAgenta.checkUpdate(MainActivity.this, new CheckUpdateHandler() {
                        @Override
                        public void onResult(int rst) {
                            LogUtils.i("HMS checkUpdate end:" + rst);
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void initView(View contentView) {
        showTitleBar(false);
    }

    protected void setTestsEntrance() {
        mViewTestsTab.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {

        UmengPushUtils.addUmengPushAlias();

        EventBus.getDefault().register(this);
        // 初始化底部导航
        initMainTab();
        // Subclasses override this to hide the tests tab. Both lists must exist before
        // selectNavigationBar(0) below, which reads mMainTabList and mainFragmentList with the
        // same index.
        setTestsEntrance();

        // 初始化fragment
        initFragment();

        // 默认选中导航
        selectNavigationBar(0);

        // 小窗口
        LastMediaHistoryWindowManager.show(this, mLayerContainer, false);

        //初始化同步VIP
        mPresenter = new SyncVipPresenter(this, new BaseModel());
        String token = UserUtils.readUserToken();
        if (token != null && !token.isEmpty()) {
            // Without a stored token the presenter is still created but no sync request is made.
            mPresenter.updateVipState();
        }

    }

    /**
     * The order here must match initMainTab: home, usercenter, discovery, tests. Whatever mAppVersion
     * holds at this point goes to UsercenterFragment.
     */
    protected void initFragment() {
        mainFragmentList = new ArrayList<>();
        mainFragmentList.add(new HomeFragment());
        mainFragmentList.add(UsercenterFragment.newInstance(mAppVersion));
        mainFragmentList.add(new DiscoveryFragment());
        mainFragmentList.add(new TestsMainFragment());
    }

    /**
     * The size of this list decides how many tabs selectNavigationBar walks, so mainFragmentList
     * and the icon arrays need at least as many entries.
     */
    protected void initMainTab() {
        mMainTabList = new ArrayList<>();
        mMainTabList.add(new MainTab(mHomeIV, mHomeTV));
        mMainTabList.add(new MainTab(mUsercenterIV, mUsercenterTV));
        mMainTabList.add(new MainTab(mDiscoveryIV, mDiscoveryTV));
        mMainTabList.add(new MainTab(mTestsIV, mTestsTV));
    }

    @OnClick(R.id.home_container)
    public void onHomeClick() {
        selectNavigationBar(0);
    }

    @OnClick(R.id.discovery_container)
    public void onDiscoveryClick() {
        selectNavigationBar(2);
    }


    @OnClick(R.id.tests_container)
    public void onTestsClick() {
        selectNavigationBar(3);
    }

    @OnClick(R.id.usercenter_container)
    public void onUsercenterClick() {
        selectNavigationBar(1);
    }

    /**
     * Walks every tab in a single transaction. The chosen index gets its selected icon and pink
     * text, and its fragment is added to fragment_container on first use and then shown. Every
     * other tab gets its default icon and colour, and its fragment is hidden if it was added.
     * Fragments are never removed, so each tab keeps its state. Example: after starting on tab 0,
     * selecting 2 adds and shows DiscoveryFragment and hides HomeFragment, while the other two
     * fragments stay unadded.
     */
    protected void selectNavigationBar(int position) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        for(int i=0; i<mMainTabList.size(); i++) {
            BaseFragment fragment = mainFragmentList.get(i);
            MainTab tab = mMainTabList.get(i);
            if (i == position) {
                tab.getIv().setImageResource(selectIcon[i]);
                tab.getTv().setTextColor(getResources().getColor(R.color.pink));

                // The add call is evaluated as an argument before VdsAgent receives it, so the add
                // happens in any case. The isAdded check keeps a fragment from being added twice.
                if (!fragment.isAdded()) {
                    VdsAgent.onFragmentTransactionAdd(fragmentTransaction, R.id.fragment_container, fragment,
                            fragmentTransaction.add(R.id.fragment_container, fragment));
                }
                VdsAgent.onFragmentShow(fragmentTransaction, fragment, fragmentTransaction.show(fragment));

            } else {
                tab.getIv().setImageResource(defaultIcon[i]);
                tab.getTv().setTextColor(getResources().getColor(R.color.text_color));

                if (fragment.isAdded()) {
                    fragmentTransaction.hide(fragment);
                }
            }
        }

        // Unlike commit, this does not throw when it runs after the activity state was saved; the
        // tab change may then be lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Clears the update flag, so the badge stays visible only while an invite tip is pending.
     */
    public void readAppUpdateInfo() {
        mAppUpdateTips = false;
        mMessageView.setVisibility(mInvateTips ? View.VISIBLE : View.GONE);
    }

    public void readInvateInfo(boolean invateTips) {
        mInvateTips = invateTips;
        mMessageView.setVisibility((mAppUpdateTips || mInvateTips) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A configuration change only recreates the screen: downloads and the process go on.
        if (isChangingConfigurations()) {
            // On this path only EventBus is released; the download cleanup and the process kill
            // below are skipped.
            EventBus.getDefault().unregister(this);
            return;
        }

        try {
            // For each stored list, courses first and then books, the first entry whose isDownLoad
            // is 1 is removed, its file is deleted and the shortened list is saved back.
            List<DownloadInfoVo> resourceList1 = SpUtils.getList(this, SpUtils.DOWN_LIST_COURSE);
            if (resourceList1 != null) {
                for (DownloadInfoVo downloadInfoVo : resourceList1) {
                    if (downloadInfoVo.getIsDownLoad() == 1) {
                        resourceList1.remove(downloadInfoVo);
                        FileOperaterUitls.deleteFile(downloadInfoVo.getFileName());
                        SpUtils.putList(this, SpUtils.DOWN_LIST_COURSE, resourceList1);
                        // The break right after remove ends the for-each before its iterator moves
                        // on over the changed list. As a result, at most one entry per list is
                        // cleared on each destroy.
                        break;
                    }
                }
            }

            List<DownloadInfoVo> resourceList2 = SpUtils.getList(this, SpUtils.DOWN_LIST_BOOK);
            if (resourceList2 != null) {
                for (DownloadInfoVo downloadInfoVo : resourceList2) {
                    if (downloadInfoVo.getIsDownLoad() == 1) {
                        resourceList2.remove(downloadInfoVo);
                        FileOperaterUitls.deleteFile(downloadInfoVo.getFileName());
                        SpUtils.putList(this, SpUtils.DOWN_LIST_BOOK, resourceList2);
                        break;
                    }
                }
            }

            // This reset runs whether or not any entry was removed. An exception in either block
            // skips it, and the exception is only printed.
            SpUtils.putBoolean(this, SpUtils.DOWN_LOAD_STATE, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        EventBus.getDefault().unregister(this);
        // Ends the whole process after a final destroy, so unregister has to come first; nothing
        // after this line runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotReadMessageEvent(NotReadMessageEvent notReadMessageEvent) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every fragment the manager holds receives the result, hidden tabs and any shown dialog
        // fragment included, whatever the requestCode.
        List<Fragment> fragments = getSupportFragmentManager().getFragments(); //解决调用Fragment的onActivtyResult接收不到返回值问题
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shown on every resume and hidden in onStop, so the floating window follows the
        // visibility of this screen.
        LastMediaHistoryWindowManager.show(this, mLayerContainer, true);
        showNewUsertips();
    }

    private void showNewUsertips() {
        // The flag is stored before the dialog is shown, so the dialog appears at most once per
        // stored preference. A user without a non-empty phone number leaves the flag unset, so the
        // dialog can still appear on a later resume once a number exists.
        boolean hasTips = SpUtils.getBoolean(this, "seven_day_tips");
        AppUser appUser = UserUtils.readAppUser();
        if (appUser != null && appUser.getPhone() != null && !appUser.getPhone().isEmpty() && !hasTips) {

            SpUtils.putBoolean(this, "seven_day_tips", true);
            SevenVipFragment sevenVipFragment = SevenVipFragment.newInstance();
            FragmentManager fragmentManager = getSupportFragmentManager();
            String tag = SevenVipFragment.class.getSimpleName();
            sevenVipFragment.show(fragmentManager, tag);
            VdsAgent.showDialogFragment(sevenVipFragment, fragmentManager, tag);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        LastMediaHistoryWindowManager.hide(mLayerContainer);
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // A missing MAIN_INDEX falls back to 0. Only 0 and 2 switch tabs; any other value leaves
        // the current tab selected.
        int index = intent.getIntExtra("MAIN_INDEX", 0);
        switch (index){
            case 0:
                selectNavigationBar(0);
                break;
            case 2:
                selectNavigationBar(2);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at t=10000 shows the toast and stores 10000. A second press at
            // 11500 gives 1500, which is not above 2000, so System.exit(0) ends the app. A press
            // at 12500 instead would show the toast again and restart the two-second window.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastUtils.showToast(getString(R.string.main_exit));
                mExitTime = System.currentTimeMillis();
            } else {
                System.exit(0);
            }
            // Returning true in both branches consumes the back key, so the default finish never
            // runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
