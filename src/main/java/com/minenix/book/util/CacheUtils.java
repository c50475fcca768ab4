/*
 * Measures and clears the app's internal and external cache directories by walking them
 * recursively, and formats the total byte count for display. Clearing removes each directory's
 * contents but keeps both roots. A missing external cache directory counts as zero bytes and is
 * skipped. getSDCacheRootDir is separate: it points at the files directory rather than at either
 * cache directory.
 */
package com.minenix.book.util;

import android.content.Context;

import com.minenix.book.base.MainApplication;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小统计与清理（内部缓存目录和外部缓存目录）
 */
public class CacheUtils {

    /**
     * 下载的安装包所在目录（ProgressCallback.saveFile 写到应用的 files 目录）
     */
    public static File getSDCacheRootDir() {
        return MainApplication.getInstance().getFilesDir();
    }

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        size += getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    /**
     * 删除目录下的所有内容，目录本身保留
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteDir(child);
            }
            // Subdirectories are emptied first because File.delete only removes empty directories;
            // failed deletes are ignored.
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null on an I/O error, which makes that directory count as zero bytes.
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 字节数格式化，如 0KB、12.5KB、3.21MB、1.05GB
     */
    private static String getFormatSize(long size) {
        // Units step by 1024. For example, 1,572,864 bytes gives 1536 KB and then 1.5 MB, printed
        // as 1.5MB once trailing zeros are stripped; anything under 1024 bytes prints 0KB.
        double kiloByte = size / 1024.0;
        if (kiloByte < 1) {
            return "0KB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "GB";
    }
}
