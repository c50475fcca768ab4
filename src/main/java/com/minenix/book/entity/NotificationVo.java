/*
 * One notification: id, title, cover, content, created_at and is_read mapped by Gson annotations,
 * a local deleteChecked flag, and a jump type and url. Only isRead and deleteChecked can change,
 * so a list can update an item in place.
 */
package com.minenix.book.entity;

import com.google.gson.annotations.SerializedName;

public class NotificationVo {
    private String id;
    private String title;
    private String cover;
    private String content;
    @SerializedName("created_at")
    private String createdAt;
    /**
     * is_read arrives as an int, not a boolean; setIsRead writes any int without checking its
     * range.
     */
    @SerializedName("is_read")
    private int isRead;
    private boolean deleteChecked; // 本地字段：删除时是否勾选
    private String type; // 跳转类型：page / link，交给 MessageCenterManager
    private String url; // 跳转地址，为空时不显示跳转栏

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public boolean isDeleteChecked() {
        return deleteChecked;
    }

    public void setDeleteChecked(boolean deleteChecked) {
        this.deleteChecked = deleteChecked;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
