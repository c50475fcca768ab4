/*
 * Read-only course entry with an id, cover, title, int view count and last play time. The Gson
 * annotation maps the JSON key course_id to courseId, while the other fields keep their own names.
 */
package com.minenix.book.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CoursesVo implements Serializable {
    @SerializedName("course_id")
    private String courseId;
    private String cover;
    private String title;
    private int views;
    private String last_playtime;

    public String getCourseId() {
        return courseId;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public int getViews() {
        return views;
    }

    public String getLast_playtime() {
        return last_playtime;
    }
}
