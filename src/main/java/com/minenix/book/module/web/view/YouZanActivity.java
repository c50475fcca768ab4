/*
 * Shop screen that loads a fixed shop page into a WebView with a fixed title. JavaScript and DOM
 * storage are enabled, and links open inside the WebView.
 */
package com.minenix.book.module.web.view;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.http.NetworkApi;

/**
 * 有赞商城
 */
@Route(path = "/sayxs/YouZanActivity")
public class YouZanActivity extends BaseActivity {

    /**
     * 商城首页（商城 SDK 不可用，页面放在 H5 服务器上）
     */
    private static final String SHOP_URL = NetworkApi.getTestsBaseUrl() + "/shop";

    @BindView(R.id.webview)
    WebView mWebView;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView(View view) {
        setPageTitle(getString(R.string.account_youzan_shop));
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps tapped links inside this WebView instead of handing them to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        // SHOP_URL is built once, when the class loads, from NetworkApi's base URL plus /shop.
        mWebView.loadUrl(SHOP_URL);
        VdsAgent.loadUrl((View) mWebView, SHOP_URL);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history, so only Back on the first loaded page closes the
        // screen.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
