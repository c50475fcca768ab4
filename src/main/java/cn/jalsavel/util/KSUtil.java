/*
 * Static SDK helpers for logging under the tag KSSdk, reading app name and version, reading OS,
 * brand and model, looking up the Android ID, and sending broadcasts. The app and device getters
 * go through StringUtil.getString, so a null value comes back as an empty string.
 */
package cn.jalsavel.util;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.io.Serializable;

/**
 * SDK 工具：日志、设备与应用信息、广播
 */
public class KSUtil {

    public static void print(String msg) {
        Log.i("KSSdk", msg);
    }

    public static String getAppName(Context context) {
        return StringUtil.getString(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
    }

    public static String getAppVersion(Context context) {
        // Any exception, including a missing package, produces an empty string instead of
        // propagating.
        try {
            return StringUtil.getString(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getOSVersion() {
        return StringUtil.getString(Build.VERSION.RELEASE);
    }

    public static String getBrand() {
        return StringUtil.getString(Build.BRAND);
    }

    public static String getModel() {
        return StringUtil.getString(Build.MODEL);
    }

    public static String getUniqueId(Context context) {
        // This value is not routed through getString, so whatever the resolver returns, null
        // included, goes straight to the caller.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * extra（如 List<ModelDialogRecord>）放在 "data" 中
     */
    public static void sendBroadcast(Context context, String action, Object extra) {
        Intent intent = new Intent(action);
        // An extra that is not Serializable, or is null, is dropped, and the intent is still sent
        // with no data.
        if (extra instanceof Serializable) {
            intent.putExtra("data", (Serializable) extra);
        }
        context.sendBroadcast(intent);
    }
}
