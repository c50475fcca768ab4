/*
 * Streams a downloaded body to a file in the cache root directory in 8 KB chunks. Whole-percent
 * progress goes to the abstract onProgress and failures go to onError, both of which subclasses
 * supply.
 */
package com.minenix.book.http;

import com.minenix.book.util.CacheUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * 下载回调：saveFile 把下载内容写入 CacheUtils.getSDCacheRootDir()（安装升级包时从这里读取），
 * 并按已写字节报告进度（0-100）
 */
public abstract class ProgressCallback {

    public abstract void onProgress(int progress);

    public abstract void onError(String errorMessage);

    /**
     * 在 IO 线程执行。总长度未知时只在写完后报告 100
     */
    public void saveFile(String fileName, ResponseBody body) {
        File file = new File(CacheUtils.getSDCacheRootDir(), fileName);
        long total = body.contentLength();
        long written = 0;
        // Starts at -1 so that even 0% is reported on the first chunk.
        int lastProgress = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                written += len;
                if (total > 0) {
                    int progress = (int) (written * 100 / total);
                    // Repeated percentages are dropped, and 100 is held back until the stream has
                    // closed; e.g. 4096 of 8192 bytes gives 50.
                    if (progress != lastProgress && progress < 100) {
                        lastProgress = progress;
                        onProgress(progress);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            onError(e.getMessage());
            // Returning here skips the final onProgress(100), so a listener sees either onError or
            // completion.
            return;
        }
        onProgress(100);
    }
}
