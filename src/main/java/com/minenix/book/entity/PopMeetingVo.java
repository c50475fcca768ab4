/*
 * Holds a title paired with either one MonthBean or a list of MonthBeans, depending on which
 * constructor is called. A MonthBean carries a title, a check flag and a position, and only the
 * flag can change after construction, through setCheck.
 */
package com.minenix.book.entity;

import java.util.List;

public class PopMeetingVo {
    private String title;
    private MonthBean monthBean;
    private List<MonthBeans> monthBeans;

    /**
     * Leaves monthBeans null, so code built with this form must read getMonthBean.
     */
    public PopMeetingVo(String title, MonthBean monthBean) {
        this.title = title;
        this.monthBean = monthBean;
    }

    /**
     * Leaves monthBean null, and the list reference is stored as passed.
     */
    public PopMeetingVo(String title, List<MonthBeans> monthBeans) {
        this.title = title;
        this.monthBeans = monthBeans;
    }

    public String getTitle() {
        return title;
    }

    public MonthBean getMonthBean() {
        return monthBean;
    }

    public List<MonthBeans> getMonthBeans() {
        return monthBeans;
    }

    public static class MonthBean {
        private String title;
        private boolean check;
        private int position;

        public MonthBean(String title, boolean check, int position) {
            this.title = title;
            this.check = check;
            this.position = position;
        }

        public String getTitle() {
            return title;
        }

        public boolean isCheck() {
            return check;
        }

        /**
         * The only mutator in MonthBean, so the selection state can be toggled while the title and
         * position stay fixed.
         */
        public void setCheck(boolean check) {
            this.check = check;
        }

        public int getPosition() {
            return position;
        }
    }

    /**
     * 与 MonthBean 相同，用于弹窗列表
     */
    public static class MonthBeans extends MonthBean {

    public MonthBeans(String title, boolean check, int position) {
        super(title, check, position);
    }
    }
}
