/*
 * A list of bank card entries. Each DataBean holds an int id and strings for the bank name and
 * code, card code and name, phone and is_default, all read-only.
 */
package com.minenix.book.entity;

import java.io.Serializable;
import java.util.List;

public class MyBankListVo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Only DataBean is Serializable; the wrapper holding the list is not, so single entries, but
     * not the wrapper, go through Java serialization.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String bank_name;
        private String bank_code;
        private String card_code;
        private String card_name;
        private String phone;
        private String is_default;

        public int getId() {
            return id;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_code() {
            return bank_code;
        }

        public String getCard_code() {
            return card_code;
        }

        public String getCard_name() {
            return card_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getIs_default() {
            return is_default;
        }
    }
}
