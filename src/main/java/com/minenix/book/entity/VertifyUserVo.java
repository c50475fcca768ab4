/*
 * Parsed result with a type, a times count and share data, whose ShareBean reuses the fields and
 * setters of SignVo.ShareBean.
 */
package com.minenix.book.entity;

public class VertifyUserVo {
    private int type;
    private int times;
    private ShareBean share;

    public int getType() {
        return type;
    }

    public int getTimes() {
        return times;
    }

    public ShareBean getShare() {
        return share;
    }

    /**
     * 与 SignVo.ShareBean 相同：share_info、share_token
     */
    public static class ShareBean extends SignVo.ShareBean {
    }
}
