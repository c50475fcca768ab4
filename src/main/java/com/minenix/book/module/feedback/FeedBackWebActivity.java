/*
 * Opens a help page in a WebView whose address carries the user's token. initArgs puts the token,
 * or "0" when none is stored, into a JSON object, encrypts it with EnDecryptUtils, Base64-encodes
 * it and appends it as bridge_token to the test base URL. initData then loads that address, so it
 * depends on initArgs having set mUrl.
 */
package com.minenix.book.module.feedback;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.minenix.book.R;
import com.minenix.book.base.mvp.BaseActivity;
import com.minenix.book.http.NetworkApi;
import com.minenix.book.util.EnDecryptUtils;
import com.minenix.book.util.UserUtils;

import java.io.UnsupportedEncodingException;

/**
 * 常见问题
 */

@Route(path = "/sayxs/FeedBackWebActivity")
public class FeedBackWebActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView mWebView;

    /**
     * Stays null if the UTF-8 encoding step throws, and initData then loads a null address.
     */
    private String mUrl;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_feedback_web;
    }

    @Override
    protected void initView(View root) {
        showTitleBar(true);
        setPageTitle(getString(R.string.app_name));

        mWebView.setVerticalScrollBarEnabled(false);
        WebChromeClient chromeClient = new WebChromeClient();
        // The same client is passed to VdsAgent so the GrowingIO SDK can track the page; the plain
        // WebViewClient keeps link navigation inside this WebView.
        mWebView.setWebChromeClient(chromeClient);
        VdsAgent.setWebChromeClient(mWebView, chromeClient);
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initArgs() {
        JsonObject jsonObject = new JsonObject();
        try {
            String userToken = UserUtils.readUserToken();
            if (TextUtils.isEmpty(userToken)){
                userToken = "0";
            }
            jsonObject.addProperty("api_token", userToken);
            String tokenEncoding = EnDecryptUtils.encrypt(new Gson().toJson(jsonObject));
            // NO_WRAP keeps the encoded token on one line, so no line break ends up inside the
            // query string.
            String tokenContent = new String(Base64.encode(tokenEncoding.getBytes("utf-8"), Base64.NO_WRAP));
            mUrl  = NetworkApi.getTestsBaseUrl() + "/user/faq?bridge_token=" + tokenContent;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        mWebView.loadUrl(mUrl);
        VdsAgent.loadUrl((View) mWebView, mUrl);
    }
}
