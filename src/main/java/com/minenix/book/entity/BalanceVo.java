/*
 * Gson model for balance data: current money, a percent, share count, total earnings, profile
 * fields, and bank info in the nested BankInfoBean. The outer fields can only be read.
 * BankInfoBean is Serializable while BalanceVo is not, so only the bank part can travel as a
 * Serializable extra.
 */
package com.minenix.book.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BalanceVo {
    /**
     * money and total_earnings are doubles, so amounts such as 0.1 are not stored exactly and need
     * formatting before display.
     */
    private double money;
    private int percent;
    private String avatar;
    private String nick_name;
    private int user_id;
    private int share_num;
    private double total_earnings;
    /**
     * A missing bank_info leaves bankInfo null.
     */
    @SerializedName("bank_info")
    private BankInfoBean bankInfo;

    public double getMoney() {
        return money;
    }

    public int getPercent() {
        return percent;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getShare_num() {
        return share_num;
    }

    public double getTotal_earnings() {
        return total_earnings;
    }

    public BankInfoBean getBankInfo() {
        return bankInfo;
    }

    public static class BankInfoBean implements Serializable {
        private String bank_name;
        private String bank_code;
        private String card_code;
        private String card_name;
        private String phone;

        /**
         * All five arguments are Strings, so passing them in the wrong order compiles and silently
         * swaps fields.
         */
        public BankInfoBean(String bank_name, String bank_code, String card_code, String card_name, String phone) {
            this.bank_name = bank_name;
            this.bank_code = bank_code;
            this.card_code = card_code;
            this.card_name = card_name;
            this.phone = phone;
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
    }
}
