/*
 * Shows a test report web page with three actions below it: rate the test, open the full test
 * list, and share. initArgs reads the page URL and test id. initData loads the page and asks the
 * presenter for share data at the same time, and the share button does nothing until that data has
 * come back.
 */
package com.minenix.book.module.tests.report.view;

import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.base.mvp.BaseModel;
import com.minenix.book.entity.ShareInfo;
import com.minenix.book.module.tests.report.contract.TestsReportContract;
import com.minenix.book.module.tests.report.presenter.TestsReportPresenter;
import com.minenix.book.widget.popupwindow.SharePopupWindow;

/**
 * 测评报告：H5_URL 指向的报告网页，可去评价、看更多测评、分享
 */
@Route(path = "/sayxs/TestsReportActivity")
public class TestsReportActivity extends BaseActivity implements TestsReportContract.View {

    @BindView(R.id.webview)
    WebView mWebView;

    private String mUrl;
    private String mTestsId;
    private TestsReportContract.Presenter mPresenter;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_tests_report;
    }

    @Override
    protected void initArgs() {
        // Built by the answer page with the report path and an encoded token already in the query
        // string.
        mUrl = getIntent().getStringExtra("H5_URL");
        mTestsId = getIntent().getStringExtra("TESTS_ID");
        mPresenter = new TestsReportPresenter(this, new BaseModel());
    }

    @Override
    protected void initView(View contentView) {
        setPageTitle(getString(R.string.tests_report));
        WebSettings settings = mWebView.getSettings();
        // The report page needs JavaScript and DOM storage turned on to run in the WebView.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        //在本页面内打开链接
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        mWebView.loadUrl(mUrl);
        // Reports the same load to VdsAgent so the page view is tracked as well as shown.
        VdsAgent.loadUrl((View) mWebView, mUrl);
        // Share data is fetched alongside the page load, so a quick share tap may find none yet.
        mPresenter.requestShareData(mTestsId);
    }

    @OnClick(R.id.tv_tested_action_comment)
    public void gotoComment() {
        // Opens the rating page for the same test; this page stays underneath it.
        ARouter.getInstance().build("/sayxs/TestsActionActivity")
                .withString("TESTS_ID", mTestsId)
                .navigation();
    }

    @OnClick(R.id.tv_tests_action_check_moretests)
    public void checkMoreTests() {
        ARouter.getInstance().build("/sayxs/TestsListActivity").navigation();
    }

    /**
     * 分享数据未返回时不弹出
     */
    @OnClick(R.id.tv_tested_action_share)
    public void shareTests() {
        // Null until the presenter's request has come back.
        ShareInfo shareInfo = mPresenter.getShareInfo();
        if (shareInfo != null) {
            SharePopupWindow sharePopupWindow = new SharePopupWindow(this);
            sharePopupWindow.bindShareData(shareInfo.getTitle(), shareInfo.getDescription(), shareInfo.getImg(), shareInfo.getLink());
            // Shown at the bottom of the root view; the VdsAgent call that follows records the
            // same popup for tracking.
            sharePopupWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
            VdsAgent.showAtLocation((PopupWindow) sharePopupWindow, mRootView, Gravity.BOTTOM, 0, 0);
        }
    }
}
