/*
 * Mutable progress record for one download, identified by its url. DownloadManagers fills in the
 * id, the book/course flag, the file, the progress and the total as the download proceeds. The
 * package-private setters keep those updates inside this package, while status and id can be set
 * from outside.
 */
package com.minenix.book.module.download.downiml;

/**
 * 一个下载任务的进度，通过 EventBus 发给下载列表。
 * downloadStatus：download 下载中、pause 暂停、error 出错、over 完成
 */
public class DownloadInfos {

    private String url;
    private String id;
    private boolean book;
    private String fileName;
    private String filePath;
    /**
     * Bytes on disk so far, including any part kept from an earlier run.
     */
    private long progress;
    /**
     * Bytes already held plus the response's content length; this is the denominator of the
     * percentage.
     */
    private long total;
    private String downloadStatus;

    public DownloadInfos(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isBook() {
        return book;
    }

    void setBook(boolean book) {
        this.book = book;
    }

    String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    String getFilePath() {
        return filePath;
    }

    void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getProgress() {
        return progress;
    }

    void setProgress(long progress) {
        this.progress = progress;
    }

    public long getTotal() {
        return total;
    }

    void setTotal(long total) {
        this.total = total;
    }

    public String getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(String downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}
