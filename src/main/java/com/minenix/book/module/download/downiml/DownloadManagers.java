/*
 * Process-wide downloader that streams a course or book video to a file and resumes with an HTTP
 * Range header. download defers to the main thread, then on an io thread resolveFile finds the
 * saved record for the id and measures any partial file. DownloadSubscribe then sends the request,
 * appends to or rewrites the file, and emits the same DownloadInfos object to DownloadObservers
 * each time the whole percentage changes. downCalls is the shared state: an entry means the url
 * has a live call, and pause and cancel work only through it.
 */
package com.minenix.book.module.download.downiml;

import android.os.Handler;
import android.os.Looper;

import com.minenix.book.base.MainApplication;
import com.minenix.book.entity.DownloadInfoVo;
import com.minenix.book.util.SpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 课程/书籍视频下载：写到下载记录（SpUtils 的下载列表）里的 filePath，支持暂停后断点续传，
 * 进度交给 DownloadObservers 通过 EventBus 发出
 */
public class DownloadManagers {

    private static DownloadManagers sInstance;

    //正在下载的 url 和它的请求；暂停/取消时先移除再取消请求
    private final Map<String, Call> downCalls = new ConcurrentHashMap<>();
    /**
     * Allows 15 s to connect and 30 s between reads; a stalled read ends in onError, and the url
     * stays in downCalls.
     */
    private final OkHttpClient mClient;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private DownloadManagers() {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Synchronized so that two first callers on different threads cannot create two instances.
     */
    public static synchronized DownloadManagers getInstance() {
        if (sInstance == null) {
            sInstance = new DownloadManagers();
        }
        return sInstance;
    }

    /**
     * 开始或继续下载。调用方在同一次点击里随后才保存下载记录，所以放到主线程下一轮再找记录
     */
    public void download(String url, String id, boolean isBook) {
        // A repeat request is dropped while the url has a live call. The later putIfAbsent is the
        // atomic guard; this check only avoids scheduling work.
        if (downCalls.containsKey(url)) {
            return;
        }
        final DownloadInfos info = new DownloadInfos(url);
        info.setId(id);
        info.setBook(isBook);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // map resolves the file and flatMap runs the blocking download. subscribeOn moves
                // both onto an io thread, while the post itself runs on the main thread.
                Observable.just(info)
                        .map(new Function<DownloadInfos, DownloadInfos>() {
                            @Override
                            public DownloadInfos apply(DownloadInfos downloadInfos) {
                                return resolveFile(downloadInfos);
                            }
                        })
                        .flatMap(new Function<DownloadInfos, Observable<DownloadInfos>>() {
                            @Override
                            public Observable<DownloadInfos> apply(DownloadInfos downloadInfos) {
                                return Observable.create(new DownloadSubscribe(downloadInfos));
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .subscribe(new DownloadObservers());
            }
        });
    }

    /**
     * 暂停：请求被取消后 DownloadObservers.onError 发出 pause
     */
    public void pauseDownload(String url) {
        // remove returns null for an unknown or finished url, so a second pause does nothing.
        Call call = downCalls.remove(url);
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * 取消：停止下载并删掉已下载的部分
     */
    public void cancelDownload(DownloadInfos info) {
        pauseDownload(info.getUrl());
        // fileName is set only after resolveFile has run on this object. The delete path is
        // rebuilt as playPath plus fileName.
        if (info.getFileName() != null) {
            new File(DownloadInfoVo.playPath + info.getFileName()).delete();
        }
    }

    /**
     * url 是否正在下载
     */
    public boolean getDownloadUrl(String url) {
        return downCalls.containsKey(url);
    }

    /**
     * 按 id 在下载列表里找到记录，取它的文件名和路径；已有部分文件时从它的长度续传
     */
    private DownloadInfos resolveFile(DownloadInfos info) {
        // The flag selects the book list or the course list kept by SpUtils.
        List<DownloadInfoVo> list = SpUtils.getList(MainApplication.getInstance(),
                info.isBook() ? SpUtils.DOWN_LIST_BOOK : SpUtils.DOWN_LIST_COURSE);
        if (list != null) {
            for (DownloadInfoVo vo : list) {
                // id must not be null here, because equals is called on it.
                if (info.getId().equals(vo.getId())) {
                    info.setFileName(vo.getFileName());
                    info.setFilePath(vo.getFilePath());
                    break;
                }
            }
        }
        if (info.getFilePath() == null) {
            // With no saved record, the name is built from the id and the type: id "42" as a book
            // gives "42book.mp4" under playPath.
            info.setFileName(info.getId() + (info.isBook() ? "book" : "course") + ".mp4");
            info.setFilePath(DownloadInfoVo.playPath + info.getFileName());
        }
        File file = new File(info.getFilePath());
        // The existing length becomes the start of the Range; 0 means a fresh download.
        info.setProgress(file.exists() ? file.length() : 0);
        return info;
    }

    private class DownloadSubscribe implements ObservableOnSubscribe<DownloadInfos> {
        private final DownloadInfos info;

        DownloadSubscribe(DownloadInfos info) {
            this.info = info;
        }

        @Override
        public void subscribe(ObservableEmitter<DownloadInfos> emitter) throws Exception {
            String url = info.getUrl();
            long downloaded = info.getProgress();
            Request request = new Request.Builder()
                    .url(url)
                    .header("Range", "bytes=" + downloaded + "-")
                    .build();
            Call call = mClient.newCall(request);
            // If another subscription registered this url first, this one returns without emitting
            // or completing.
            if (downCalls.putIfAbsent(url, call) != null) {
                return;
            }
            try {
                Response response = call.execute();
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    if (body != null) {
                        body.close();
                    }
                    throw new IOException("download failed: HTTP " + response.code());
                }
                //服务器不支持续传时从头下载
                boolean append = response.code() == 206;
                if (!append) {
                    downloaded = 0;
                }
                // Example: 3,000 bytes held plus a 206 body of 7,000 gives a total of 10,000.
                long total = downloaded + body.contentLength();
                info.setProgress(downloaded);
                info.setTotal(total);
                // The first emission reports the starting point before any bytes are read.
                emitter.onNext(info);

                File file = new File(info.getFilePath());
                // Creates the directories of the target path if they are missing.
                file.getParentFile().mkdirs();
                InputStream in = body.byteStream();
                FileOutputStream out;
                try {
                    out = new FileOutputStream(file, append);
                } catch (IOException e) {
                    in.close();
                    throw e;
                }
                try {
                    byte[] buffer = new byte[8192];
                    int len;
                    int lastPercent = -1;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        downloaded += len;
                        info.setProgress(downloaded);
                        // Emits only when the whole percentage changes: with a total of 10,000,
                        // 3,050 bytes gives 30. A total of 0 or less keeps the percentage at 0, so
                        // only the first change from -1 emits.
                        int percent = total > 0 ? (int) (downloaded * 100 / total) : 0;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            emitter.onNext(info);
                        }
                    }
                    out.flush();
                } finally {
                    in.close();
                    out.close();
                }
                // Removed before onComplete, so the url already reads as not downloading when
                // completion is delivered.
                downCalls.remove(url);
                emitter.onComplete();
            } catch (Exception e) {
                //出错时 url 仍在 downCalls 中，DownloadObservers 据此区分出错和暂停
                if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }
        }
    }
}
