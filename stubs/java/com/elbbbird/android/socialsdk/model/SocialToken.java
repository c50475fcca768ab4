// Stand-in for socialsdk's SocialToken (not served): the ids a WeChat sign-in returns.
package com.elbbbird.android.socialsdk.model;

public class SocialToken {

    private final String openId;
    private final String unionid;

    public SocialToken(String openId, String unionid) {
        this.openId = openId;
        this.unionid = unionid;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionid() {
        return unionid;
    }
}
