/*
 * Holds one series with its id and name plus three course collections: every course, the same
 * courses cut into a list of lists, and the purchased ones. The class only stores these lists.
 * Nothing here builds the slices or keeps them in step with courses, so code that sets one list
 * must update the others.
 */
package com.minenix.book.entity;

import java.io.Serializable;
import java.util.List;

public class MediaTopicInfoVo implements Serializable {
    private String id; // 系列id
    private String name; // 系列名称
    private List<MediaCourse> courses; // 全部课程信息
    private List<List<MediaCourse>> slicesCourses; // 切片好的全部课程信息（二维数组）
    private List<MediaCourse> selectCourses; // 已经购买的课程信息（一维数组）

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<MediaCourse> getCourses() {
        return courses;
    }

    public void setCourses(List<MediaCourse> courses) {
        this.courses = courses;
    }

    public List<List<MediaCourse>> getSlicesCourses() {
        return slicesCourses;
    }

    public void setSlicesCourses(List<List<MediaCourse>> slicesCourses) {
        this.slicesCourses = slicesCourses;
    }

    public List<MediaCourse> getSelectCourses() {
        return selectCourses;
    }

    public void setSelectCourses(List<MediaCourse> selectCourses) {
        this.selectCourses = selectCourses;
    }
}
