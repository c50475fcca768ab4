/*
 * Generic web screen that reads its address from the intent in initArgs, configures the WebView in
 * initView and loads the page in initData, so loading relies on initArgs having filled mUrl. Links
 * stay inside the WebView, and the page title replaces the screen title as it arrives. Back walks
 * the WebView history before closing the screen.
 */
package com.minenix.book.module.web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;

/**
 * 通用网页，地址由 H5_URL 传入，标题取网页标题
 */
@Route(path = "/sayxs/WebActivity")
public class WebActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView mWebView;

    private String mUrl;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initArgs() {
        // A missing extra leaves mUrl null, and loadUrl receives it as is.
        mUrl = getIntent().getStringExtra("H5_URL");
    }

    @Override
    protected void initView(View view) {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setPageTitle(title);
            }
        };
        mWebView.setWebChromeClient(chromeClient);
        // The same client object is handed to VdsAgent right after the WebView, so both refer to
        // one instance.
        VdsAgent.setWebChromeClient(mWebView, chromeClient);
        //在本页面内打开链接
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
