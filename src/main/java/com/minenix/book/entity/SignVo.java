/*
 * Parsed check-in result holding the sign_days and tomorrow_points counts, a slogan and share
 * data. ShareBean is Serializable and has setters, while SignVo itself and SloganBean are not
 * Serializable and expose only getters.
 */
package com.minenix.book.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SignVo {
    @SerializedName("sign_days")
    private int signDays;
    @SerializedName("tomorrow_points")
    private int tomorrowPoints;
    private SloganBean slogan;
    private ShareBean share;

    public int getSignDays() {
        return signDays;
    }

    public int getTomorrowPoints() {
        return tomorrowPoints;
    }

    public SloganBean getSlogan() {
        return slogan;
    }

    public ShareBean getShare() {
        return share;
    }

    public static class SloganBean {
        private String content;

        public String getContent() {
            return content;
        }
    }

    /**
     * Both fields are Serializable types (ShareInfo and String), so Java serialization of a
     * ShareBean covers its nested share data. VertifyUserVo.ShareBean extends this class.
     */
    public static class ShareBean implements Serializable {
        private ShareInfo share_info;
        private String share_token;

        public ShareInfo getShare_info() {
            return share_info;
        }

        public void setShare_info(ShareInfo share_info) {
            this.share_info = share_info;
        }

        public String getShare_token() {
            return share_token;
        }

        public void setShare_token(String share_token) {
            this.share_token = share_token;
        }

        /**
         * 即 ShareInfo（title、description、img、link）
         */
        public static class ShareInfoBean extends ShareInfo {
        }
    }
}
