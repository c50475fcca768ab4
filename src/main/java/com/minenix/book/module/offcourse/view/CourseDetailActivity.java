package com.minenix.book.module.offcourse.view;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;

/**
 * 线下课购买页（H5），地址由 H5_URL 传入（已带加密后的 token）
 */
@Route(path = "/sayxs/CourseDetailActivity")
public class CourseDetailActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView mWebView;

    private String mUrl;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initArgs() {
        mUrl = getIntent().getStringExtra("H5_URL");
    }

    @Override
    protected void initView(View contentView) {
        setPageTitle("线下课");
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        mWebView.loadUrl(mUrl);
        VdsAgent.loadUrl((View) mWebView, mUrl);
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
