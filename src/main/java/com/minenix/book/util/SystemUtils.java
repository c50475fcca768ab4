/*
 * Two independent helpers. One scans running services for a class name. The other reads a string
 * from the app's manifest meta-data and translates that channel name into a numeric link id
 * through a fixed static table. getLinkId depends on getAppMetaData, so the id is null whenever
 * the meta-data value is missing or not listed in the table.
 */
package com.minenix.book.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.List;

public class SystemUtils {
    public static boolean isServiceRunning(Context mContext, String serviceName) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Only up to ten running services are returned, so a matching service beyond them reads as
        // not running. serviceName must be the full class name, since it is compared with
        // getClassName.
        List<ActivityManager.RunningServiceInfo> myList = activityManager.getRunningServices(10);

        if (myList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < myList.size(); i++) {
            String mName = myList.get(i).service.getClassName().toString();
            if (mName.equals(serviceName)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * 渠道名到链接 id 的映射
     */
    private static LinkedHashMap<String, String> channelLinkIdMap = new LinkedHashMap<>();

    static {
        // Filled once when the class loads and read only by getLinkId. Keys must equal the
        // meta-data value exactly, case included, because the lookup is a plain map get.
        channelLinkIdMap.put("baiduApp", "301");
        channelLinkIdMap.put("baiduPC", "302");
        channelLinkIdMap.put("baiduInfo", "303");
        channelLinkIdMap.put("qihu360App", "304");
        channelLinkIdMap.put("qihu360PC", "305");
        channelLinkIdMap.put("sougouApp", "306");
        channelLinkIdMap.put("sougouPC", "307");
        channelLinkIdMap.put("fensitong", "308");
        channelLinkIdMap.put("vivo", "309");
        channelLinkIdMap.put("oppo", "310");
        channelLinkIdMap.put("yingyongbao", "311");
        channelLinkIdMap.put("huawei", "312");
        channelLinkIdMap.put("xiaomi", "313");
        channelLinkIdMap.put("meizu", "314");
        channelLinkIdMap.put("shoujizhushou360", "315");
        channelLinkIdMap.put("baidushoujizhushou", "316");
        channelLinkIdMap.put("sanxing", "317");
        channelLinkIdMap.put("ali", "318");
        channelLinkIdMap.put("anzhi", "319");
        channelLinkIdMap.put("luqiguanbo", "320");
        channelLinkIdMap.put("jinritoutiao", "361");
        channelLinkIdMap.put("qiniu", "449");
        channelLinkIdMap.put("meitu", "479");
        channelLinkIdMap.put("meitubanner", "483");

        channelLinkIdMap.put("baiduSearchAffair", "503");
        channelLinkIdMap.put("baiduSearchBrand", "502");
        channelLinkIdMap.put("baiduSearchLoseLove", "501");
        channelLinkIdMap.put("baiduSearchRetrieve", "500");
        channelLinkIdMap.put("baiduSearchGetRidOfSingle", "499");
        channelLinkIdMap.put("baiduSearchInLove", "498");

        channelLinkIdMap.put("baiduLinkBrand", "606");
        channelLinkIdMap.put("baiduLinkGetRidOfSingle", "607");
        channelLinkIdMap.put("baiduLinkLoseLove", "608");
        channelLinkIdMap.put("baiduLinkAffair", "609");
        channelLinkIdMap.put("baiduLinkRetrieve", "610");
        channelLinkIdMap.put("baiduLinkInLove", "611");
        channelLinkIdMap.put("douyin", "906");

    }

    /**
     * 获取APP application metadata
     *
     * @param ctx
     * @param metaKey
     * @return
     */
    public static String getAppMetaData(Context ctx, String metaKey) {
        // A null context or an empty key returns null before the package manager is touched.
        if (ctx == null || TextUtils.isEmpty(metaKey)) {
            return null;
        }
        String resultData = null;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            if (packageManager != null) {
                // GET_META_DATA is needed for metaData to be filled; without the flag the Bundle
                // stays null and so does the result.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // Bundle.getString returns null when the key is absent or its value is not
                        // a string, for example a numeric meta-data value.
                        resultData = applicationInfo.metaData.getString(metaKey);
                    }
                }

            }
        } catch (PackageManager.NameNotFoundException e) {
            // On failure the stack trace is printed and resultData stays null.
            e.printStackTrace();
        }
        LogUtils.d("channel name = " + resultData);
        return resultData;
    }

    public static String getLinkId(Context context, String metaKey) {
        String channelName = getAppMetaData(context, metaKey);
        // A null channel name, or one missing from the table, yields null.
        return channelLinkIdMap.get(channelName);
    }
}
