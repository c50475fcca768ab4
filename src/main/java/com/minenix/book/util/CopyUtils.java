/*
 * Places content on the system clipboard as plain text labelled "text", replacing the current
 * primary clip.
 */
package com.minenix.book.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 复制文字到剪贴板
 */
public class CopyUtils {

    public static void copy(String content, Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", content));
    }
}
