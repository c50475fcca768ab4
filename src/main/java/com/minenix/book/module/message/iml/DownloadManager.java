/*
 * Saves the content of a url into the app's external movies directory on an RxJava io thread,
 * passing progress to a DownloadObserver. download records each OkHttp call in a shared map under
 * its url before executing it and drops it again in a finally block, so cancelDownload can only
 * cancel requests still in flight. The map is locked on itself because downloads run on io threads
 * while cancellation may come from another thread.
 */
package com.minenix.book.module.message.iml;

import android.os.Environment;

import com.minenix.book.base.MainApplication;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 小报视频下载：把视频保存到应用的影片目录，进度交给 DownloadObserver
 */
public class DownloadManager {

    private static DownloadManager sInstance;

    private final OkHttpClient mClient = new OkHttpClient();
    /**
     * 正在下载的请求，按地址保存，取消时用
     */
    private final Map<String, Call> mCalls = new HashMap<>();

    /**
     * Lazily created singleton; the synchronized modifier keeps two threads from each creating an
     * instance.
     */
    public static synchronized DownloadManager getInstance() {
        if (sInstance == null) {
            sInstance = new DownloadManager();
        }
        return sInstance;
    }

    /**
     * The subscription is made here, so the download starts at once; anything thrown inside
     * subscribe, such as a failed status or a canceled call, reaches the observer's onError.
     */
    public void download(final String url, DownloadObserver observer) {
        Observable.create(new ObservableOnSubscribe<DownloadInfo>() {
            @Override
            public void subscribe(ObservableEmitter<DownloadInfo> emitter) throws Exception {
                DownloadInfo info = new DownloadInfo(url);
                File dir = MainApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
                // The file name is the text after the last '/', e.g. .../video/a.mp4 gives a.mp4;
                // an existing file with that name is overwritten.
                File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
                info.setFileName(file.getAbsolutePath());
                Call call = mClient.newCall(new Request.Builder().url(url).build());
                synchronized (mCalls) {
                    // Starting the same url again replaces the stored call, so cancelDownload then
                    // reaches only the newer one.
                    mCalls.put(url, call);
                }
                try (Response response = call.execute()) {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("download failed: " + response.code());
                    }
                    info.setTotal(body.contentLength());
                    try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long progress = 0;
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            progress += len;
                            info.setProgress(progress);
                            // The same DownloadInfo instance is emitted after each read of up to
                            // 8192 bytes, with progress as the running byte total.
                            emitter.onNext(info);
                        }
                    }
                } finally {
                    synchronized (mCalls) {
                        mCalls.remove(url);
                    }
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).subscribe(observer);
    }

    /**
     * 取消下载：按 info 的地址找到正在下载的请求；info 为空时什么也不做
     */
    public void cancelDownload(DownloadInfo info) {
        if (info == null) {
            return;
        }
        Call call;
        synchronized (mCalls) {
            call = mCalls.remove(info.getUrl());
        }
        if (call != null) {
            call.cancel();
        }
    }
}
