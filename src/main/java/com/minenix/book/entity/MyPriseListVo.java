/*
 * Serializable record of one won prize. It holds an int id, the prize name, cover and type, a
 * creation time, a status string, third_sn and third_sn_name, and a username, phone and address.
 * Everything is read-only, and every field except id is kept as a string.
 */
package com.minenix.book.entity;

import java.io.Serializable;

public class MyPriseListVo implements Serializable {
    private int id;
    private String lottery_product_name;
    private String lottery_product_cover;
    private String lottery_product_type;
    private String created_at;
    /**
     * status is a String, so checks against it compare text, not numbers.
     */
    private String status;
    private String third_sn;
    private String third_sn_name;
    private String username;
    private String phone;
    private String address;

    public int getId() {
        return id;
    }

    public String getLottery_product_name() {
        return lottery_product_name;
    }

    public String getLottery_product_cover() {
        return lottery_product_cover;
    }

    public String getLottery_product_type() {
        return lottery_product_type;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getStatus() {
        return status;
    }

    public String getThird_sn() {
        return third_sn;
    }

    public String getThird_sn_name() {
        return third_sn_name;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }
}
