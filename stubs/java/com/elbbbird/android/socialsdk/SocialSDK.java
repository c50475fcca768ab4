// Stand-in for socialsdk's SocialSDK (not served): there is no WeChat here, so sign-in and share report failure on EventBus.
package com.elbbbird.android.socialsdk;

import android.content.Context;

import com.elbbbird.android.socialsdk.event.SSOBusEvent;
import com.elbbbird.android.socialsdk.event.ShareBusEvent;
import com.elbbbird.android.socialsdk.model.SocialShareScene;

import org.greenrobot.eventbus.EventBus;

public class SocialSDK {

    private static final String NO_WECHAT = "WeChat is not installed";

    public static void oauthWeChat(Context context, String appId, String appSecret) {
        EventBus.getDefault().post(new SSOBusEvent(SSOBusEvent.TYPE_FAILURE, null, new Exception(NO_WECHAT)));
    }

    public static void shareToWeChat(Context context, String appId, SocialShareScene scene) {
        EventBus.getDefault().post(new ShareBusEvent(ShareBusEvent.TYPE_FAILURE, new Exception(NO_WECHAT)));
    }

    public static void shareToWeChatTimeline(Context context, String appId, SocialShareScene scene) {
        EventBus.getDefault().post(new ShareBusEvent(ShareBusEvent.TYPE_FAILURE, new Exception(NO_WECHAT)));
    }
}
