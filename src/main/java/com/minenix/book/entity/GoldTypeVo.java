/*
 * Holds a list of typed options, each with an int id, a type string and a local selected flag.
 */
package com.minenix.book.entity;

import java.util.List;

public class GoldTypeVo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String type;
        private boolean selected; // 本地字段：是否选中

        /**
         * Sets all three fields, so items can be built in code as well as read; only selected can
         * change afterwards.
         */
        public DataBean(int id, String type, boolean selected) {
            this.id = id;
            this.type = type;
            this.selected = selected;
        }

        public int getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
