/*
 * Version-check result with a need-update flag, an APK URL and a version string; it is both
 * Serializable and Parcelable. Gson fills it from snake_case keys. For Parcel transport,
 * writeToParcel and the protected constructor both use the order int, then two strings, and must
 * be changed together.
 */
package com.minenix.book.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppVersion implements Serializable, Parcelable {
    @SerializedName("need_update")
    private int needUpdate;
    @SerializedName("apk_url")
    private String apkUrl;
    @SerializedName("app_version")
    private String appVersion;

    /**
     * Reads in the exact write order; swapping apkUrl and appVersion here would silently exchange
     * their values.
     */
    protected AppVersion(Parcel in) {
        needUpdate = in.readInt();
        apkUrl = in.readString();
        appVersion = in.readString();
    }

    public static final Creator<AppVersion> CREATOR = new Creator<AppVersion>() {
        @Override
        public AppVersion createFromParcel(Parcel in) {
            return new AppVersion(in);
        }

        @Override
        public AppVersion[] newArray(int size) {
            return new AppVersion[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(needUpdate);
        dest.writeString(apkUrl);
        dest.writeString(appVersion);
    }

    /**
     * The flag is returned as the raw int, and this class does not interpret its values.
     */
    public int getNeedUpdate() {
        return needUpdate;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getAppVersion() {
        return appVersion;
    }
}
