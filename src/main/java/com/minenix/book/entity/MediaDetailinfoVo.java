/*
 * Holds the info block of a media detail response: titles, cover, description and summaries, audio
 * texts, video resource and key strings with their durations, modal texts, a redirection value, a
 * course id and timestamps. Field names are kept in snake_case so that Gson, reading this through
 * MediaDetailVo's info field, matches them to JSON keys without annotations. The nested static
 * TestListBean is a separate small bean with an id, a title, a subtitle, a cover and a course
 * flag.
 */
package com.minenix.book.entity;

import java.io.Serializable;

public class MediaDetailinfoVo implements Serializable {

    /**
     * Play time is stored as text and nothing here converts it, so callers must parse it before
     * comparing or seeking.
     */
    private String last_playtime;
    /**
     * Paid and free video data arrive as separate fields (video_paid_key, paid_video_resource and
     * paid_video_duration next to video_resource and free_video_id), and this class does not
     * choose between them.
     */
    private String video_paid_key;
    private String cover;
    private String audio_title;
    private String video_resource;
    /**
     * modal_title, modal_top and modal_bottom are independent strings; none is derived from
     * another here.
     */
    private String modal_title;
    private String course_id;
    private String title;
    private String redirection;
    private String keywords;
    private String created_at;
    private String free_video_id;
    /**
     * The only numeric field of the outer class; an absent key leaves it at 0.
     */
    private int video_size;
    private String description;
    /**
     * Both duration fields are Strings, so a numeric duration stays text until a caller converts
     * it.
     */
    private String paid_video_duration;
    private String paid_video_resource;
    private String summary;
    private String audio_summary;
    private String modal_bottom;
    private String modal_top;
    private String video_paid_key_duration;

    public String getLast_playtime() {
        return last_playtime;
    }

    /**
     * Accepts any string, including null; no format is checked.
     */
    public void setLast_playtime(String last_playtime) {
        this.last_playtime = last_playtime;
    }

    public String getVideo_paid_key_duration() {
        return video_paid_key_duration;
    }

    public void setVideo_paid_key_duration(String video_paid_key_duration) {
        this.video_paid_key_duration = video_paid_key_duration;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getFree_video_id() {
        return free_video_id;
    }

    public void setFree_video_id(String free_video_id) {
        this.free_video_id = free_video_id;
    }

    public String getVideo_paid_key() {
        return video_paid_key;
    }

    public void setVideo_paid_key(String video_paid_key) {
        this.video_paid_key = video_paid_key;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPaid_video_duration() {
        return paid_video_duration;
    }

    public void setPaid_video_duration(String paid_video_duration) {
        this.paid_video_duration = paid_video_duration;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPaid_video_resource() {
        return paid_video_resource;
    }

    public void setPaid_video_resource(String paid_video_resource) {
        this.paid_video_resource = paid_video_resource;
    }

    public String getRedirection() {
        return redirection;
    }

    public void setRedirection(String redirection) {
        this.redirection = redirection;
    }

    public String getModal_title() {
        return modal_title;
    }

    public void setModal_title(String modal_title) {
        this.modal_title = modal_title;
    }

    public String getModal_top() {
        return modal_top;
    }

    public void setModal_top(String modal_top) {
        this.modal_top = modal_top;
    }

    public String getModal_bottom() {
        return modal_bottom;
    }

    public void setModal_bottom(String modal_bottom) {
        this.modal_bottom = modal_bottom;
    }

    public String getAudio_title() {
        return audio_title;
    }

    public void setAudio_title(String audio_title) {
        this.audio_title = audio_title;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAudio_summary() {
        return audio_summary;
    }

    public void setAudio_summary(String audio_summary) {
        this.audio_summary = audio_summary;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getVideo_resource() {
        return video_resource;
    }

    public void setVideo_resource(String video_resource) {
        this.video_resource = video_resource;
    }

    public int getVideo_size() {
        return video_size;
    }

    public void setVideo_size(int video_size) {
        this.video_size = video_size;
    }

    /**
     * Being static, this bean holds no reference to an outer MediaDetailinfoVo instance and can be
     * built and serialized on its own.
     */
    public static class TestListBean implements Serializable {
        private boolean isCourse;
        private int id;
        private String title;
        private String subtitle;
        private String cover;

        /**
         * The boolean field isCourse gets the accessors isCourse() and setCourse(), so the setter
         * name drops the is prefix.
         */
        public boolean isCourse() {
            return isCourse;
        }

        public void setCourse(boolean course) {
            isCourse = course;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }
    }
}
