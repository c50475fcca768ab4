/*
 * Reads the Android ID from the application context, the IMEI from a caller's context, and the
 * manufacturer and model from Build.
 */
package com.minenix.book.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.minenix.book.base.MainApplication;

/**
 * 设备信息，用于请求头，取不到时返回空字符串而不是 null
 */
public class DeviceUtils {

    public static String getAndroidID() {
        // Uses the application instance, not a caller's context, so it works without an activity.
        String androidId = Settings.Secure.getString(MainApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /**
     * 没有读取手机状态的权限时返回空字符串
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getPhoneIMEI(Context context) {
        // Catching Exception broadly also turns a missing telephony service into an empty string
        // rather than a crash.
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = telephonyManager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }
}
