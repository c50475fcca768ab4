package com.minenix.book.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Groups the home feed into four lists, of banners, courses, books and topics, plus one flag. The
 * list fields have no annotation, so Gson matches the keys banners, courses, books and topics by
 * name. A missing key leaves its list null, not empty. vipEndModal is read from vip_end_modal and
 * is false when that key is absent.
 */
public class HomeRecommandVo implements Serializable{

    private List<BannersVo> banners;
    private List<CoursesVo> courses;
    private List<BooksVo> books;
    private List<TopicsVo> topics;

    @SerializedName("vip_end_modal")
    private boolean vipEndModal;

    public List<BannersVo> getBanners() {
        return banners;
    }

    public void setBanners(List<BannersVo> banners) {
        this.banners = banners;
    }

    public List<CoursesVo> getCourses() {
        return courses;
    }

    public void setCourses(List<CoursesVo> courses) {
        this.courses = courses;
    }

    public List<BooksVo> getBooks() {
        return books;
    }

    public void setBooks(List<BooksVo> books) {
        this.books = books;
    }

    public List<TopicsVo> getTopics() {
        return topics;
    }

    public void setTopics(List<TopicsVo> topics) {
        this.topics = topics;
    }

    public boolean isVipEndModal() {
        return vipEndModal;
    }

    public void setVipEndModal(boolean vipEndModal) {
        this.vipEndModal = vipEndModal;
    }
}
