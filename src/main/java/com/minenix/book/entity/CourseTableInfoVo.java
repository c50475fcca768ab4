/*
 * Gson model for a course table response. It holds statistics with counts and per-year groups,
 * topic type labels keyed 1 to 4, a list of topics and a course list. Nested static classes mirror
 * the JSON nesting. TopicsBean also carries a local list of second-level courses that callers fill
 * in after parsing. CourseTableLevelTwoVo and CourseListBean share five fields, and only
 * CourseListBean has total_play.
 */
package com.minenix.book.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseTableInfoVo {
    /**
     * statistics and topics_type are objects, and a missing key leaves them null.
     */
    private StatisticsBean statistics;
    private TopicsTypeBean topics_type;
    private List<TopicsBean> topics;
    @SerializedName("course_list")
    private List<CourseListBean> courseList;

    public StatisticsBean getStatistics() {
        return statistics;
    }

    public TopicsTypeBean getTopics_type() {
        return topics_type;
    }

    public List<TopicsBean> getTopics() {
        return topics;
    }

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public static class StatisticsBean {
        private int total;
        private int see;
        @SerializedName("no_see")
        private int noSee;
        /**
         * year_group keeps its JSON name, while no_see is the only renamed field in
         * StatisticsBean.
         */
        private List<YearGroupBean> year_group;

        public int getTotal() {
            return total;
        }

        public int getSee() {
            return see;
        }

        public int getNoSee() {
            return noSee;
        }

        public List<YearGroupBean> getYear_group() {
            return year_group;
        }

        public static class YearGroupBean {
            private String data;
            /**
             * num is a primitive int, so a missing key reads as 0.
             */
            private int num;

            public String getData() {
                return data;
            }

            public int getNum() {
                return num;
            }
        }
    }

    public static class TopicsTypeBean {
        /**
         * The JSON object keys 1 to 4 are not valid Java identifiers, so SerializedName binds them
         * to _$1 through _$4; any other key in that object is dropped.
         */
        @SerializedName("1")
        private String _$1;
        @SerializedName("2")
        private String _$2;
        @SerializedName("3")
        private String _$3;
        @SerializedName("4")
        private String _$4;

        public String get_$1() {
            return _$1;
        }

        public String get_$2() {
            return _$2;
        }

        public String get_$3() {
            return _$3;
        }

        public String get_$4() {
            return _$4;
        }
    }

    public static class TopicsBean {
        private int id;
        private String name;
        /**
         * type is a string, and this class makes no link between it and the keys of topics_type.
         */
        private String type;
        /**
         * Stays null until setCourseTableLevelTwoVo is called, so code that reads a topic's
         * courses must handle null. Gson would also fill it if the JSON had a key with this exact
         * name.
         */
        private List<CourseTableLevelTwoVo> courseTableLevelTwoVo; // 本地字段：展开后加载的课程

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public List<CourseTableLevelTwoVo> getCourseTableLevelTwoVo() {
            return courseTableLevelTwoVo;
        }

        public void setCourseTableLevelTwoVo(List<CourseTableLevelTwoVo> courseTableLevelTwoVo) {
            this.courseTableLevelTwoVo = courseTableLevelTwoVo;
        }
    }

    public static class CourseTableLevelTwoVo {
        private int course_id;
        private String course_title;
        /**
         * is_new keeps its JSON name, which is why the getter is isIs_new.
         */
        private boolean is_new;
        private int play_status;
        /**
         * play_status and play_status_txt are stored as sent, and nothing here keeps the int code
         * and its text consistent.
         */
        private String play_status_txt;

        public int getCourse_id() {
            return course_id;
        }

        public String getCourse_title() {
            return course_title;
        }

        public boolean isIs_new() {
            return is_new;
        }

        public int getPlay_status() {
            return play_status;
        }

        public String getPlay_status_txt() {
            return play_status_txt;
        }
    }

    /**
     * Same shape as CourseTableLevelTwoVo plus total_play, but the two are unrelated classes, so
     * one cannot be passed where the other is expected.
     */
    public static class CourseListBean {
        private int course_id;
        private String course_title;
        private boolean is_new;
        private int play_status;
        private String play_status_txt;
        /**
         * A primitive int, so a missing total_play reads as 0.
         */
        private int total_play;

        public int getCourse_id() {
            return course_id;
        }

        public String getCourse_title() {
            return course_title;
        }

        public boolean isIs_new() {
            return is_new;
        }

        public int getPlay_status() {
            return play_status;
        }

        public String getPlay_status_txt() {
            return play_status_txt;
        }

        public int getTotal_play() {
            return total_play;
        }
    }
}
