/*
 * Serializable topic holding an id, title, cover and a CoursesVo list. Serializing the whole
 * object also requires CoursesVo to be Serializable.
 */
package com.minenix.book.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TopicsVo implements Serializable {
    @SerializedName("topic_id")
    private String topicId;
    private String title;
    private String cover;
    private List<CoursesVo> courses;

    public String getTopicId() {
        return topicId;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public List<CoursesVo> getCourses() {
        return courses;
    }
}
