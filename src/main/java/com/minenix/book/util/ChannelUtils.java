/*
 * Single helper that both displays and returns the channel, so each call shows a Toast as a side
 * effect even when the caller only needs the value.
 */
package com.minenix.book.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 渠道信息（开发者入口查看）
 */
public class ChannelUtils {

    /**
     * 读出清单里的渠道名并用 Toast 显示
     */
    public static String getChannelId(Context context) {
        String channel = SystemUtils.getAppMetaData(context, "GROWINGIO_CHANNEL_VALUE");
        Toast.makeText(context, "channel: " + channel, Toast.LENGTH_LONG).show();
        return channel;
    }
}
