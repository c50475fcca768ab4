/*
 * Mutable record of one download: source url, display data, file name and path, a time string,
 * sizes, progress counters and several boolean flags. Every field has a plain setter, and no
 * setter checks its input, so a caller that builds or updates a record must keep fileName,
 * filePath and progress consistent itself. playPath is computed once, when the class is first
 * loaded, from the external storage directory. It ends with a slash, so a file name can be
 * appended directly.
 */
package com.minenix.book.entity;

import android.os.Environment;

/**
 * 一条下载记录，由 SpUtils 保存在下载列表里
 */
public class DownloadInfoVo {
    /**
     * 下载文件存放的目录，filePath 由它加文件名组成
     */
    public static final String playPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/sayxs/download/";

    private String id;
    private String url;
    private String title;
    private String imageUrl;
    private String fileName;
    private String filePath;
    private String time;
    private int videoSize;
    /**
     * isDownLoad is an int, not a boolean, so it can carry more than two states; it is 0 until
     * set.
     */
    private int isDownLoad;
    /**
     * progress and total are long while videoSize is an int, so only the first two can hold values
     * above Integer.MAX_VALUE (2147483647).
     */
    private long progress;
    private long total;
    private boolean book;
    private boolean lock;
    private boolean open;
    private boolean isNew;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(int videoSize) {
        this.videoSize = videoSize;
    }

    public int getIsDownLoad() {
        return isDownLoad;
    }

    public void setIsDownLoad(int isDownLoad) {
        this.isDownLoad = isDownLoad;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public boolean isBook() {
        return book;
    }

    public void setBook(boolean book) {
        this.book = book;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

/**
 * Returns the flag last written by setNew; it is false until then.
 */
public boolean isNew() {
    return isNew;
}

public void setNew(boolean isNew) {
    this.isNew = isNew;
}
}
