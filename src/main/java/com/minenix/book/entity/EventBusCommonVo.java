package com.minenix.book.entity;

import java.io.Serializable;

/**
 * Carries a message between parts of the app. Each of its four constructors fills only its own
 * pair of public fields, and the fields it leaves alone keep their defaults (false, 0 or null).
 * The receiver has to know which constructor made the message. The fields are public, so they can
 * be read or changed directly as well as through the getters and setters.
 */
public class EventBusCommonVo implements Serializable{

    public boolean isUpdate;
    public int id;

    /**
     * Sets title and isLand only; id, time and the other flags stay at their defaults.
     */
    public EventBusCommonVo(String title,boolean isLand) {
        this.title = title;
        this.isLand=isLand;
    }

    public boolean isLand;

    public boolean isCountTime;
    public int time;
    public String title;

    /**
     * Sets id and isUpdate only; title stays null.
     */
    public EventBusCommonVo(int id, boolean isUpdate) {
        this.id = id;
        this.isUpdate = isUpdate;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    /**
     * Sets isCountTime and time only. For example, new EventBusCommonVo(true, 30) leaves isLand
     * false and title null.
     */
    public EventBusCommonVo(boolean isCountTime, int time) {
        this.isCountTime = isCountTime;
        this.time = time;
    }

    public boolean isCountTime() {
        return isCountTime;
    }

    public void setCountTime(boolean countTime) {
        isCountTime = countTime;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * Sets isLand alone, with every other field at its default.
     */
    public EventBusCommonVo(boolean isLand) {
        this.isLand = isLand;
    }

    public boolean isLand() {
        return isLand;
    }

    public void setLand(boolean land) {
        isLand = land;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
