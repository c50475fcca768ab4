/*
 * Offers sharing one item to WeChat, either to the timeline or to a chat, through SocialSDK.
 * bindShareData must run before showing to build the SocialShareScene; without it the dialog
 * closes itself as soon as its view is created. A tap on either share option sets the scene's
 * type, hands the scene to the SDK, tells the optional OnShare listener which target was chosen
 * and dismisses. A backdrop tap only dismisses. The window animation and full-screen size are
 * applied in onStart.
 */
package com.minenix.book.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elbbbird.android.socialsdk.SocialSDK;
import com.elbbbird.android.socialsdk.model.SocialShareScene;
import com.minenix.book.R;

/**
 * describe :分享
 */

public class VideoShareDialogFragment extends DialogFragment {

    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    @BindView(R.id.tv_circle_share)
    TextView tvCircleShare;
    @BindView(R.id.tv_friend_share)
    TextView tvFriendShare;
    @BindView(R.id.fra_dismiss)
    FrameLayout fraDismiss;

    private Unbinder mUnbinder;
    /**
     * Built by bindShareData and held only in memory; the click handlers change its type in place
     * before each share.
     */
    private SocialShareScene mSocialShareScene;
    public OnShare onShare;

    public VideoShareDialogFragment setOnShare(OnShare onShare) {
        this.onShare = onShare;
        return this;
    }

    public static VideoShareDialogFragment newInstance() {
        return new VideoShareDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle2);
    }

    /**
     * The app name and the two ints are fixed here; callers choose only title, description, image
     * url and link.
     */
    public VideoShareDialogFragment bindShareData(String title, String desc, String shareImageUrl, String shareUrl) {
        String app = "算爱研习社";
        mSocialShareScene = new SocialShareScene(0, app,
                2, title, desc, shareImageUrl, shareUrl);
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog is null when the fragment is shown without a dialog, hence the checks before
        // touching the window.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.MyDialogAlpha4);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_fragment_full_share, container, false);
        mUnbinder = ButterKnife.bind(this, contentView);
        // Restored by the system without bindShareData: there is nothing to share, so it closes.
        if (mSocialShareScene == null) {
            // The view is still returned, so the binding is made and onDestroy's unbind has
            // something to release.
            dismissAllowingStateLoss();
        }
        return contentView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    @OnClick({R.id.tv_circle_share, R.id.tv_friend_share, R.id.fra_dismiss})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fra_dismiss:
                dismiss();
                break;
            case R.id.tv_circle_share:
                // One scene serves both options, so its type is set on every tap before sharing.
                mSocialShareScene.setType(3);
                SocialSDK.shareToWeChatTimeline(getActivity(), WECHAT_APP_ID, mSocialShareScene);
                if (null != onShare) {
                    // false marks the timeline and the chat option passes true; the listener runs
                    // right after the SDK call returns, whatever the share's outcome.
                    onShare.onShare(false);
                }
                dismiss();
                break;
            case R.id.tv_friend_share:
                mSocialShareScene.setType(2);
                SocialSDK.shareToWeChat(getActivity(), WECHAT_APP_ID, mSocialShareScene);
                if (null != onShare) {
                    onShare.onShare(true);
                }
                dismiss();
                break;


        }
    }

    /**
     * wechat is true for a chat share and false for a timeline share.
     */
    public interface OnShare {
        void onShare(boolean wechat);
    }

}
