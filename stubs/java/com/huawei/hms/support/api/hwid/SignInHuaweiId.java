// Stand-in for HMS's SignInHuaweiId (not served): the account a Huawei ID sign-in returns.
package com.huawei.hms.support.api.hwid;

public class SignInHuaweiId {

    private final String openId;
    private final String displayName;
    private final String accessToken;
    private final String photoUrl;

    public SignInHuaweiId(String openId, String displayName, String accessToken, String photoUrl) {
        this.openId = openId;
        this.displayName = displayName;
        this.accessToken = accessToken;
        this.photoUrl = photoUrl;
    }

    public String getOpenId() {
        return openId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
