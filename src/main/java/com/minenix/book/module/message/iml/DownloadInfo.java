/*
 * Mutable progress record for one download, identified by its url; the downloader fills in file
 * name, total and progress, and the observer sets the status before posting this same object on
 * EventBus.
 */
package com.minenix.book.module.message.iml;

/**
 * 一个视频下载的进度：地址、总大小、已下载大小、保存的文件名和状态（download / over / error）
 */
public class DownloadInfo {
    private String url;
    /**
     * Set from the response's content length, which OkHttp reports as -1 when the size is unknown.
     */
    private long total;
    private long progress;
    private String fileName;
    private String downloadStatus;

    public DownloadInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(String downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}
