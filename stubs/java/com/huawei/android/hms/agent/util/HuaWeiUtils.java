// Stand-in for the app's HMS helper HuaWeiUtils (not served): this is no EMUI device.
package com.huawei.android.hms.agent.util;

public class HuaWeiUtils {

    /** The EMUI version, or "" where there is no EMUI. */
    public static String getEmuiVersion() {
        return "";
    }
}
