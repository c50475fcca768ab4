/*
 * Holds a cover string and a list of CityBean entries. Each entry has city and name strings and an
 * int status that is 0 when absent.
 */
package com.minenix.book.event;

import java.util.List;

public class CourseListCityVo {
    private String cover;
    private List<CityBean> city;

    public String getCover() {
        return cover;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public static class CityBean {
        private String city;
        private String name;
        private int status;

        public String getCity() {
            return city;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }
    }
}
