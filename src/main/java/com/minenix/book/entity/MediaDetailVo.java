/*
 * Gathers what one media detail response returns: the content info, the audio and video items,
 * comments, sharing, related books, series info and the current user's collection and payment
 * flags. Gson fills each field by its name, except where @SerializedName maps a snake_case or
 * different key. A field whose key is absent keeps null, false or 0.
 */
package com.minenix.book.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MediaDetailVo implements Serializable {
    private MediaDetailinfoVo info; // 媒体内容信息。
    private List<CommentVo> data; // 媒体评论数据(可能为空)。
    private ShareVo share; // 分享信息。
    /**
     * A missing views key leaves 0, which cannot be told apart from a real count of zero.
     */
    private int views; // 浏览量(总数)。

    private MediaItemVo video; // 视频信息，字段内容同 audio (可能为空)。
    private MediaItemVo audio; // 音频信息(可能为空)。

    /**
     * Both status flags here are primitive booleans, so an absent key reads as false, the same as
     * an explicit not-collected or not-paid.
     */
    @SerializedName("user_collection_status")
    private boolean userCollectionStatus; // 当前用户是否收藏

    /**
     * Has the same element type as data but reads the separate JSON key comments, so the two lists
     * are filled independently and either can be null.
     */
    private List<CommentVo> comments;
    @SerializedName("relative_recommends")
    private List<BooksVo> relativeRecommends; // 相关、推荐信息(可能为空)，字段内容同书籍（Book）
    @SerializedName("user_pay_status")
    private boolean userPayStatus; // 用户付费状态。
    /**
     * Kept as text, so any arithmetic on the amount needs parsing first.
     */
    @SerializedName("share_earnings")
    private String shareEarnings; // 可分享赚多少钱。
    /**
     * Filled from the JSON key banner, not vipBanner; renaming the field is harmless, but changing
     * the annotation changes which key is read.
     */
    @SerializedName("banner")
    private String vipBanner;

    @SerializedName("topic_info")
    private MediaTopicInfoVo topicInfo; // 系列信息(可能为空)，字段内容参照系列信息。
    private List<String>tags;

    public MediaDetailinfoVo getInfo() {
        return info;
    }

    public void setInfo(MediaDetailinfoVo info) {
        this.info = info;
    }

    public List<CommentVo> getData() {
        return data;
    }

    public void setData(List<CommentVo> data) {
        this.data = data;
    }

    public ShareVo getShare() {
        return share;
    }

    public void setShare(ShareVo share) {
        this.share = share;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public MediaItemVo getVideo() {
        return video;
    }

    public void setVideo(MediaItemVo video) {
        this.video = video;
    }

    public MediaItemVo getAudio() {
        return audio;
    }

    public void setAudio(MediaItemVo audio) {
        this.audio = audio;
    }

    public boolean isUserCollectionStatus() {
        return userCollectionStatus;
    }

    public void setUserCollectionStatus(boolean userCollectionStatus) {
        this.userCollectionStatus = userCollectionStatus;
    }

    public List<CommentVo> getComments() {
        return comments;
    }

    public void setComments(List<CommentVo> comments) {
        this.comments = comments;
    }

    public List<BooksVo> getRelativeRecommends() {
        return relativeRecommends;
    }

    public void setRelativeRecommends(List<BooksVo> relativeRecommends) {
        this.relativeRecommends = relativeRecommends;
    }

    public boolean isUserPayStatus() {
        return userPayStatus;
    }

    public void setUserPayStatus(boolean userPayStatus) {
        this.userPayStatus = userPayStatus;
    }

    public String getShareEarnings() {
        return shareEarnings;
    }

    public void setShareEarnings(String shareEarnings) {
        this.shareEarnings = shareEarnings;
    }

    public String getVipBanner() {
        return vipBanner;
    }

    public void setVipBanner(String vipBanner) {
        this.vipBanner = vipBanner;
    }

    public MediaTopicInfoVo getTopicInfo() {
        return topicInfo;
    }

    public void setTopicInfo(MediaTopicInfoVo topicInfo) {
        this.topicInfo = topicInfo;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
