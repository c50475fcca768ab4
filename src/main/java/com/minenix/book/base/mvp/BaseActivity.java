/*
 * Activity base that hosts every screen inside one shared layout and inflates the subclass layout
 * into its content container. The shared layout holds a status-bar spacer, a title bar and a layer
 * frame. onCreate fixes the order: inject route extras, register with the app manager, wire the
 * title-bar clicks, call initArgs, inflate getLayoutId and bind views, then call initView,
 * initData and pageGioTrack. Subclasses react through the onLeftClick and onRightClick hooks and
 * change the bar through the setters, which rely on onCreate having already looked up the views.
 * Navigation goes through ARouter paths, and resume and pause report page timing to the analytics
 * agent.
 */
package com.minenix.book.base.mvp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;
import com.minenix.book.common.AppManagerDelegate;
import com.minenix.book.util.KeyboardUtils;
import com.minenix.book.util.StatusBarUtils;
import com.minenix.book.util.ToastUtils;
import com.minenix.book.util.UIUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/*
    封装后的Activity 基类
 */
public abstract class BaseActivity extends FragmentActivity implements IBaseView {

    protected View mRootView;
    FrameLayout mContentContainer;
    private View mBackIV;
    private TextView mRightTV;
    TextView mTitleTV;
    private TextView mTvMessageNewCount;
    private ImageView mRightIV;
    private FrameLayout home_message;
    private View mViewLine;
    private FrameLayout mFlLayerContainer;

    private Unbinder mUnbinder;
    View mTitleBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // Fills annotated fields from the route extras before initArgs runs, so subclasses can
        // read them there.
        ARouter.getInstance().inject(this);

        // Registers the activity with the app-wide manager before any view work starts.
        AppManagerDelegate.getInstance().addActivity(this);

        // Called with true, so the spacer gets the real status bar height before the title-bar
        // views are looked up.
        handleStatusBarHint(true);
        mRootView = findViewById(R.id.root_view);
        mTitleBar = findViewById(R.id.title_bar);
        mTitleTV = findViewById(R.id.tv_title);
        mRightTV = findViewById(R.id.tv_right);
        mTvMessageNewCount = findViewById(R.id.mTvMessageNewCount);
        home_message = findViewById(R.id.home_message);
        // The message icon, the right text and the right image all call the same onRightClick
        // hook. A subclass that shows more than one of them cannot tell from the callback which
        // one was tapped.
        home_message.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        onRightClick();
                    }
                }
        );
        mRightTV.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        onRightClick();
                    }
                }
        );
        mViewLine = findViewById(R.id.view_line);
        mRightIV = findViewById(R.id.iv_right);
        mRightIV.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        onRightClick();
                    }
                }
        );
        mContentContainer = findViewById(R.id.content_container);
        mBackIV = findViewById(R.id.iv_back);
        mBackIV.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        // VdsAgent.onClick is the analytics click hook; every listener here calls
                        // it before its own handling.
                        VdsAgent.onClick(this, v);
                        // With isBack true, which is the default, the back icon acts as system
                        // back and then hides the soft keyboard from the tapped view. After
                        // setBackClick(false) it only calls onLeftClick.
                        if (isBack) {
                            onBackPressed();
                            KeyboardUtils.hideKeyboard(v);
                        } else {
                            onLeftClick();
                        }
                    }
                }
        );
        mFlLayerContainer = findViewById(R.id.fl_layer);

        // Runs before inflation, so injected arguments can be prepared before initView uses them.
        initArgs();

        // attachToRoot is true, so the returned view is the content container itself, with the
        // subclass layout added as its child. ButterKnife and initView therefore work against that
        // container.
        View contentView = LayoutInflater.from(this).inflate(getLayoutId(), mContentContainer, true);
        mUnbinder = ButterKnife.bind(this, contentView);
        initView(contentView);

        initData();
        // Runs after initView and initData, so code in those methods cannot rely on what this call
        // sets up.
        UIUtils.initScreen(this);

        pageGioTrack();
    }

    public void setBackClick(boolean isBack) {
        this.isBack = isBack;
    }

    /**
     * Defaults to true, so the back icon behaves as system back unless a subclass calls
     * setBackClick(false).
     */
    private boolean isBack = true;

    protected void onLeftClick(){}

    /**
     * Empty hook, called once as the last step of onCreate.
     */
    public void pageGioTrack() {
    }

    protected void onRightClick() {
    }

    /**
     * 适配状态栏
     */
    public void handleStatusBarHint(boolean needPlaceHolderView) {
        StatusBarUtils.setTintStatusBarForM(this);
        StatusBarUtils.setTintStatusBarForK(this);
        // Passing false collapses the spacer to zero height. The cast assumes the spacer's parent
        // is a LinearLayout.
        int statusBarHeight = needPlaceHolderView ? UIUtils.getStatusBarHeight(this) : 0;
        View statusBarView =  findViewById(R.id.view_status_bar);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
        params.height = statusBarHeight;
        statusBarView.setLayoutParams(params);
    }

    protected void initArgs() {
    }

    /**
     * 界面跳转
     * @param routePath
     */
    public void goNextActivity(String routePath) {
        // Builds the route from its path and starts it with no extras and no result expected.
        ARouter.getInstance().build(routePath).navigation();
    }

    /**
     * 界面跳转
     * @param routePath
     * @param bundle
     */
    public void goNextActivity(String routePath, Bundle bundle) {
        ARouter.getInstance().build(routePath).with(bundle).navigation();
    }

    /**
     * startActvityForResult
     * @param routePath
     * @param requestCode
     */
    public void goNextActivityForResult(String routePath, int requestCode) {
        // Passing this activity and the request code sends the result back to this activity's
        // onActivityResult.
        ARouter.getInstance().build(routePath).navigation(this,requestCode);
    }

    /**
     * startActvityForResult
     * @param routePath
     * @param bundle
     * @param requestCode
     */
    public void goNextActivityForResult(String routePath, Bundle bundle,int requestCode) {
        ARouter.getInstance().build(routePath).with(bundle).navigation(this,requestCode);
    }

    /**
     * Layout inflated into the content container; it is a boxed Integer, so returning null fails
     * when it is unboxed for inflation.
     */
    protected abstract Integer getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }

    public void showTitleBar(boolean isShow) {
        mTitleBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * The new-count badge is made visible whatever isshow is; setMessageRed is what hides it.
     */
    public void setShowMessage(boolean isshow) {
        home_message.setVisibility(isshow ? View.VISIBLE : View.GONE);
        mTvMessageNewCount.setVisibility(View.VISIBLE);
    }

    public void setMessageRed(boolean show) {
        if (show) {
            mTvMessageNewCount.setVisibility(View.VISIBLE);
        } else {
            mTvMessageNewCount.setVisibility(View.GONE);
        }
    }

    public void setTitleBarBackground(Drawable drawable) {
        mTitleBar.setBackground(drawable);
    }

    public void showTitleBarLine(boolean isShow) {
        mViewLine.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showBackButton(boolean isShow) {
        mBackIV.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setPageTitle(String title){
        mTitleTV.setText(title);
    }

    public void setPageTitleTextColor(int color){
        mTitleTV.setTextColor(color);
    }

    public void showRightTextView(boolean show) {
        mRightTV.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setRightText(String rightText) {
        // A null or empty text is ignored and the previous text stays.
        if (!TextUtils.isEmpty(rightText)) {
            mRightTV.setText(rightText);
        }
    }

    public void setRightTextColor(int color) {
        mRightTV.setTextColor(color);
    }

    public void setRightText(String rightText, int color) {
        // The color is applied only together with a non-empty text; an empty text leaves both the
        // text and the color unchanged.
        if (!TextUtils.isEmpty(rightText)) {
            mRightTV.setText(rightText);
            mRightTV.setTextColor(color);
        }
    }

    public void showRightRightImage(boolean show) {
        mRightIV.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setRightImage(@DrawableRes int drawable) {
        mRightIV.setImageResource(drawable);
    }

    public void addLayerView(View view) {
        // Adds the view to the fl_layer frame; the caller must keep the same instance to pass to
        // removeLayerView.
        mFlLayerContainer.addView(view);
    }

    public void removeLayerView(View view) {
        mFlLayerContainer.removeView(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The unbinder is null only when onCreate never reached the binding step.
        if(mUnbinder != null){
            mUnbinder.unbind();
        }
        // Unregisters every subclass from the default EventBus, so subclasses that register need
        // no unregister call of their own.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showErrorView(String errorMessage) {
        ToastUtils.showToast(errorMessage);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The page is named after the runtime subclass's simple name, so each screen reports under
        // its own class, and onPause ends the same page name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void showErrorCode(String errorporMessage) {
        // Only the exact string "超时" (timeout) produces a toast, worded as an unstable-network
        // timeout; any other code is ignored.
        if (TextUtils.equals(errorporMessage, "超时")) {
            showErrorView("网络不稳定，请求超时");
        }
    }
}
