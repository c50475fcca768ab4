// Stand-in for Aliyun push's CloudPushService (not served): binds this device to an account and tags.
package com.alibaba.sdk.android.push;

public interface CloudPushService {

    int DEVICE_TARGET = 1;
    int ACCOUNT_TARGET = 2;
    int ALIAS_TARGET = 3;

    void bindAccount(String account, CommonCallback callback);

    void unbindAccount(CommonCallback callback);

    void bindTag(int target, String[] tags, String alias, CommonCallback callback);

    void unbindTag(int target, String[] tags, String alias, CommonCallback callback);

    /** Answers the tags bound to the target, comma separated. */
    void listTags(int target, CommonCallback callback);
}
