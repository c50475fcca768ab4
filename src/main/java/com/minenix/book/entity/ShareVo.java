/*
 * Gson model of a share payload: the share_info key fills a nested ShareInfo object and
 * share_token a string, each read and replaced through plain accessors without checks.
 */
package com.minenix.book.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShareVo implements Serializable {

    @SerializedName("share_info")
    private ShareInfo shareInfo;
    @SerializedName("share_token")
    private String shareToken;

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public String getShareToken() {
        return shareToken;
    }

    public void setShareToken(String shareToken) {
        this.shareToken = shareToken;
    }
}
