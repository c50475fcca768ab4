/*
 * Bridges the RxJava download stream to EventBus: each update, and the final success or failure,
 * is posted as the latest DownloadInfo with its status string set to download, over or error.
 */
package com.minenix.book.module.message.iml;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * 把视频下载的进度、完成和失败以 DownloadInfo 发到 EventBus
 */
public class DownloadObserver implements Observer<DownloadInfo> {
    public Disposable d;
    /**
     * Last emitted info; onComplete posts nothing if no chunk arrived, e.g. for an empty response
     * body.
     */
    public DownloadInfo downloadInfo;

    @Override
    public void onSubscribe(Disposable d) {
        this.d = d;
    }

    @Override
    public void onNext(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
        this.downloadInfo.setDownloadStatus("download");
        EventBus.getDefault().post(this.downloadInfo);
    }

    @Override
    public void onError(Throwable e) {
        // 还没有进度时 downloadInfo 为空，不发事件
        if (downloadInfo != null) {
            downloadInfo.setDownloadStatus("error");
            EventBus.getDefault().post(downloadInfo);
        }
    }

    @Override
    public void onComplete() {
        if (downloadInfo != null) {
            downloadInfo.setDownloadStatus("over");
            EventBus.getDefault().post(downloadInfo);
        }
    }
}
