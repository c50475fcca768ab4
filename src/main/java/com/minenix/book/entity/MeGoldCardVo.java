/*
 * Card collection summary: own_num and total_num counts plus a list of card entries, all
 * read-only.
 */
package com.minenix.book.entity;

import java.util.List;

public class MeGoldCardVo {
    private int own_num;
    private int total_num;
    private List<DataBean> data;

    public int getOwn_num() {
        return own_num;
    }

    public int getTotal_num() {
        return total_num;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * ana_id is an int while type_id is a String, so compare each by its own type. num is an int
     * that stays 0 when unset.
     */
    public static class DataBean {
        private int ana_id;
        private String type_id;
        private String content;
        private String cover_one;
        private String tag;
        private int num;

        public int getAna_id() {
            return ana_id;
        }

        public String getType_id() {
            return type_id;
        }

        public String getContent() {
            return content;
        }

        public String getCover_one() {
            return cover_one;
        }

        public String getTag() {
            return tag;
        }

        public int getNum() {
            return num;
        }
    }
}
