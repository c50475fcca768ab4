// Stand-in for Aliyun push's PushServiceFactory (not served): a push service with no server behind it; it keeps the account and tags in memory and reports success.
package com.alibaba.sdk.android.push.noonesdk;

import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class PushServiceFactory {

    private static final CloudPushService SERVICE = new MemoryPushService();

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    private static class MemoryPushService implements CloudPushService {

        private String mAccount;
        private final Set<String> mTags = new LinkedHashSet<>();

        @Override
        public synchronized void bindAccount(String account, CommonCallback callback) {
            mAccount = account;
            callback.onSuccess(account);
        }

        @Override
        public synchronized void unbindAccount(CommonCallback callback) {
            mAccount = null;
            callback.onSuccess("");
        }

        @Override
        public synchronized void bindTag(int target, String[] tags, String alias, CommonCallback callback) {
            mTags.addAll(Arrays.asList(tags));
            callback.onSuccess(TextUtils.join(",", tags));
        }

        @Override
        public synchronized void unbindTag(int target, String[] tags, String alias, CommonCallback callback) {
            mTags.removeAll(Arrays.asList(tags));
            callback.onSuccess(TextUtils.join(",", tags));
        }

        @Override
        public synchronized void listTags(int target, CommonCallback callback) {
            callback.onSuccess(TextUtils.join(",", mTags));
        }
    }
}
