/*
 * Serializable address record holding a recipient name and phone, province, city, district and
 * place, plus an id and an is_default string. Only id and is_default can change after
 * construction.
 */
package com.minenix.book.entity;

import java.io.Serializable;

public class ListAddressVo implements Serializable {
    private int id;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String district;
    private String place;
    /**
     * is_default is a String, not a boolean, so callers compare its text rather than test a flag.
     */
    private String is_default;

    /**
     * Sets the six address fields only; id stays 0 and is_default stays null until setId and
     * setIs_default are called.
     */
    public ListAddressVo(String name, String phone, String province, String city, String district, String place) {
        this.name = name;
        this.phone = phone;
        this.province = province;
        this.city = city;
        this.district = district;
        this.place = place;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getPlace() {
        return place;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }
}
