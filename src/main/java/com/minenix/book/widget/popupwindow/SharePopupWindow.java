/*
 * Shows a full-screen popup with a transparent background that shares a prepared scene to WeChat.
 * Each of the two WeChat buttons sets the scene's share type, hands the scene to SocialSDK,
 * reports that type to an optional listener, and then dismisses. Tapping the layer view only
 * dismisses. bindShareData must run before either WeChat button is tapped, because both handlers
 * use the scene it creates.
 */
package com.minenix.book.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.elbbbird.android.socialsdk.SocialSDK;
import com.elbbbird.android.socialsdk.model.SocialShareScene;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.minenix.book.R;

/**
 * SharePopupWindow : 分享弹窗
 */

public class SharePopupWindow extends PopupWindow {


    private OnShareClickListener mOnShareClickListener;
    private Activity mActivity;
    /**
     * Stays null until bindShareData is called.
     */
    private SocialShareScene mSocialShareScene;

    public SharePopupWindow(Context context) {
        this(context,null);
    }

    public SharePopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SharePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The context is cast to Activity, so passing any other kind of Context throws
        // ClassCastException here.
        mActivity= (Activity) context;
        View shareView= LayoutInflater.from(context).inflate(R.layout.layout_share_popupwindow,null);
        setContentView(shareView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // With both sizes set to match the parent, the popup covers the whole window, not just the
        // share buttons.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        // The popup gets a transparent background drawable, set alongside outside-touchable,
        // instead of having none.
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        shareView.findViewById(R.id.view_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // type 2: WeChat friend
                mSocialShareScene.setType(2);
                SocialSDK.shareToWeChat(mActivity, "YOUR_WECHAT_APP_ID",mSocialShareScene);
                // The listener is optional and is told type 2 only after the share call has
                // returned.
                if(mOnShareClickListener!=null){
                    mOnShareClickListener.onShareClick(2);
                }
                dismiss();
            }
        });
        shareView.findViewById(R.id.view_layer).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // This view shares nothing; tapping it just closes the popup.
                dismiss();
            }
        });

        shareView.findViewById(R.id.view_wechat_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // type 3: WeChat timeline
                mSocialShareScene.setType(3);
                SocialSDK.shareToWeChatTimeline(mActivity, "YOUR_WECHAT_APP_ID",mSocialShareScene);
                if(mOnShareClickListener!=null){
                    mOnShareClickListener.onShareClick(3);
                }
                dismiss();
            }
        });
    }

    /**
     * @param title 标题
     * @param content 内容
     * @param iconUrl 分享显示的自定义网络图片地址
     * @param targetUrl 点击分享链接后跳转的地址
     */
    public void bindShareData(String title, String content,String iconUrl,String targetUrl){
        String appName=mActivity.getString(R.string.app_name);
        // The scene starts with type 2, but each button overwrites it with setType, so timeline
        // shares send 3. Calling this again replaces the whole scene.
        mSocialShareScene=new SocialShareScene(0,appName,2,title, content, iconUrl, targetUrl);
    }


    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.mOnShareClickListener = onShareClickListener;
    }
    /**
     * The callback receives the type that was just shared: 2 for a WeChat friend, 3 for the WeChat
     * timeline.
     */
    public interface OnShareClickListener{
        void onShareClick(int type);
    }

}
