/*
 * Gson model of sign-in status: whether today is signed, the day count, points for today and
 * tomorrow, and a list of per-day entries held in the nested ListVo class. Fields without a
 * SerializedName bind to JSON keys equal to their names.
 */
package com.minenix.book.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SignInfoVo implements Serializable {

    /**
     * Read as a JSON boolean here; a number such as 1 under this key makes Gson fail.
     */
    @SerializedName("signed_today")
    private boolean signedToday;
    @SerializedName("sign_days")
    private int signDays;
    @SerializedName("today_points")
    private int todayPoints;
    @SerializedName("tomorrow_points")
    private int tomorrowPoints;
    private List<ListVo> list;

    public boolean isSignedToday() {
        return signedToday;
    }

    public void setSignedToday(boolean signedToday) {
        this.signedToday = signedToday;
    }

    public int getSignDays() {
        return signDays;
    }

    public void setSignDays(int signDays) {
        this.signDays = signDays;
    }

    public int getTodayPoints() {
        return todayPoints;
    }

    public void setTodayPoints(int todayPoints) {
        this.todayPoints = todayPoints;
    }

    public int getTomorrowPoints() {
        return tomorrowPoints;
    }

    public void setTomorrowPoints(int tomorrowPoints) {
        this.tomorrowPoints = tomorrowPoints;
    }

    public List<ListVo> getList() {
        return list;
    }

    public void setList(List<ListVo> list) {
        this.list = list;
    }

    /**
     * signed is an int, so each entry expects a number there, unlike signedToday above; date stays
     * unparsed text, and a missing key leaves a field at null or 0.
     */
    public static class ListVo implements Serializable{

        private String date;
        private int points;
        private int signed;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public int getSigned() {
            return signed;
        }

        public void setSigned(int signed) {
            this.signed = signed;
        }
    }
}
