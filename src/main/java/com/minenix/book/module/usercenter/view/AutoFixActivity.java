/*
 * Shows a WebView page built from the test base URL plus a fixed bridge path. JavaScript, DOM
 * storage and file access are enabled, and caching is turned off so each visit fetches fresh
 * content. initView configures the WebView, and initData loads the page.
 */
package com.minenix.book.module.usercenter.view;

import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.http.NetworkApi;

@Route(path = "/sayxs/AutoFixActivity")
public class AutoFixActivity extends BaseActivity{


    @BindView(R.id.webview)
    WebView mWebView;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_auto_fix;
    }

    @Override
    protected void initView(View view) {
        setPageTitle(getString(R.string.auto_fix));
        initWebViewSettings();
    }

    private void initWebViewSettings() {
        //noinspection all
        WebSettings settings = mWebView.getSettings();
        // Pages without a declared charset are decoded as UTF-8.
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);                                            //让WebView支持JS
        settings.setDomStorageEnabled(true);                                            //添加本地存储功能
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);

        settings.setUseWideViewPort(true);                                              //将图片调整到适合WebView的大小
        settings.setLoadWithOverviewMode(true);                                         //缩放至屏幕的大小
        settings.setSaveFormData(true);                                                 //保存表单数据
        settings.setJavaScriptCanOpenWindowsAutomatically(true);                        //支持通过JS打开新窗口
        settings.setLoadsImagesAutomatically(true);                                     //支持自动加载图片
        // With app cache off and LOAD_NO_CACHE set, every load goes to the network instead of any
        // stored copy.
        settings.setAppCacheEnabled(false);                                             //关闭H5缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);                               //设置缓存使用方式
        // These two file-URL setters exist only from API 16, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(true);
            settings.setAllowUniversalAccessFromFileURLs(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This setting is static and applies to every WebView in the app process, not just
            // this one. It needs API 19.
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    @Override
    protected void initData() {
        // The path and the app=android query are appended directly to whatever getTestsBaseUrl
        // returns.
        String url = NetworkApi.getTestsBaseUrl()+"/bridge/user/qa?app=android";

        mWebView.loadUrl(url);
        // Reports the load to the GrowingIO agent after the real loadUrl call.
        VdsAgent.loadUrl((View) mWebView, url);
    }

}
