/*
 * Wraps push service calls that bind and unbind accounts and tags. Results are only logged through
 * LogCallback, so callers get no success or failure signal. unBindTag chains two asynchronous
 * calls: it lists the tags first, then unbinds them in the success callback. getDeviceChannel maps
 * a manufacturer string to a channel name and has no side effects.
 */
package com.minenix.book.util;

import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

/**
 * 阿里云推送：绑定/解绑账号和标签，结果只记日志
 */
public class PushUtils {

    private static final String TAG = "PushUtils";

    public static void bindAccount(CloudPushService pushService, final String account) {
        pushService.bindAccount(account, new LogCallback("bindAccount " + account));
    }

    public static void unBindAccount(CloudPushService pushService) {
        pushService.unbindAccount(new LogCallback("unbindAccount"));
    }

    public static void bindTag(CloudPushService pushService, int target, String[] tags, String alias) {
        // TextUtils.join only builds the log label; the tags array reaches the service unchanged.
        pushService.bindTag(target, tags, alias, new LogCallback("bindTag " + TextUtils.join(",", tags)));
    }

    /**
     * 查出 target 上已绑定的全部标签后逐个解绑
     */
    public static void unBindTag(final CloudPushService pushService, final int target, final String alias) {
        pushService.listTags(target, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                // An empty list means no tags are bound, so no unbind call is made.
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                // The response is read as a comma-separated tag list, and the raw response also
                // serves as the log label.
                String[] tags = response.split(",");
                pushService.unbindTag(target, tags, alias, new LogCallback("unbindTag " + response));
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtils.e(TAG, "listTags failed " + errorCode + " " + errorMessage);
            }
        });
    }

    /**
     * 记录本设备当前绑定的标签
     */
    public static void searchTagList(CloudPushService pushService) {
        pushService.listTags(CloudPushService.DEVICE_TARGET, new LogCallback("listTags"));
    }

    /**
     * 按手机厂商给出渠道标签，名字与应用的渠道名一致，其他厂商为 other
     */
    public static String getDeviceChannel(String manufacturer) {
        // Lower-casing makes the checks case-insensitive, and contains matches any brand string
        // that includes a keyword. The checks run in order, so the first matching group wins.
        String name = manufacturer.toLowerCase();
        if (name.contains("huawei") || name.contains("honor")) {
            return "huawei";
        } else if (name.contains("xiaomi") || name.contains("redmi")) {
            return "xiaomi";
        } else if (name.contains("oppo")) {
            return "oppo";
        } else if (name.contains("vivo")) {
            return "vivo";
        } else if (name.contains("meizu")) {
            return "meizu";
        }
        return "other";
    }

    /**
     * Shared callback that starts each log line with the action label given at construction, such
     * as "bindAccount <account> success ...".
     */
    private static class LogCallback implements CommonCallback {
        private final String mAction;

        LogCallback(String action) {
            mAction = action;
        }

        @Override
        public void onSuccess(String response) {
            LogUtils.i(TAG, mAction + " success " + response);
        }

        @Override
        public void onFailed(String errorCode, String errorMessage) {
            LogUtils.e(TAG, mAction + " failed " + errorCode + " " + errorMessage);
        }
    }
}
