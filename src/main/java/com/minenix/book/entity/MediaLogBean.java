/*
 * Records one playback position for an audio or video item inside a book or course page, together
 * with display data such as title, image and total time. Two constructors cover a short record and
 * a full one. getPageTypeDesc and getFormatTotalTime derive display text from pageType and
 * totalTime.
 */
package com.minenix.book.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class MediaLogBean implements Serializable {
    private int mediaType;	//1:音频 2：视频
    private int pageType;	//1：书籍 其他：课程
    private String mediaId;	//课程 视频ID或者音频ID 书籍，视/音频ID
    private long playPos;	//播放时间，java中的毫秒
    private String title;
    private long totalTime;		//视频总时长
    private String subjectType;
    private String imageUrl;
    private String mediaUrl;	//音频播放地址(视频可以不用！！)
    public MediaLogBean() {
    }

    /**
     * Short form: totalTime stays 0 and subjectType, imageUrl and mediaUrl stay null, so
     * getFormatTotalTime then yields 00:00.
     */
    public MediaLogBean(String mediaId, int mediaType, int pageType, long playPos, String title) {
        this.mediaType = mediaType;
        this.pageType = pageType;
        this.mediaId = mediaId;
        this.playPos = playPos;
        this.title = title;
    }
    public MediaLogBean(String mediaId, int mediaType, int pageType, long playPos, String title, long totalTime, String subjectType, String imageUrl, String mediaUrl) {
        this.mediaType = mediaType;
        this.pageType = pageType;
        this.mediaId = mediaId;
        this.playPos = playPos;
        this.title = title;
        this.totalTime = totalTime;
        this.subjectType = subjectType;
        this.imageUrl = imageUrl;
        this.mediaUrl = mediaUrl;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public long getPlayPos() {
        return playPos;
    }

    public void setPlayPos(long playPos) {
        this.playPos = playPos;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    /**
     * Any pageType other than 1, including the 0 left by the no-arg constructor, gives the course
     * label.
     */
    public String getPageTypeDesc() {
        return pageType == 1 ? "书籍" : "课程";
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public String getFormatTotalTime() {
        // Formats totalTime as an instant after the epoch, so only minutes and seconds show:
        // 125000 ms gives 02:05, and 3725000 ms (one hour, two minutes, five seconds) also gives
        // 02:05 because the hour is dropped.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
        // UTC keeps the device time zone from shifting the minutes; under a zone with a half-hour
        // offset the shown minutes would otherwise be 30 higher.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String format = simpleDateFormat.format(new Date(totalTime));
        if (TextUtils.isEmpty(format)) {
            format = "00:00";
        }
        return format;
    }
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }
}
