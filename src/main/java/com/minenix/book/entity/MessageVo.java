/*
 * One message entry: id, category, title, cover, content, creation and update times and a read
 * flag, mapped from snake_case keys by the Gson annotations, plus two local fields. Only isRead,
 * customerType and deleteChecked can change, so a list can mark an item read or tick it for
 * deletion in place.
 */
package com.minenix.book.entity;

import com.google.gson.annotations.SerializedName;

public class MessageVo {
    private String id;
    private String category;
    private String title;
    private String cover;
    private String content;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("is_read")
    private int isRead;
    private int customerType; // 本地字段：0 私信，1 通知
    private boolean deleteChecked; // 本地字段：删除时是否勾选

    public String getId() {
        return id;
    }

    public String getCategory() {
        return category;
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

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getCustomerType() {
        return customerType;
    }

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    public boolean isDeleteChecked() {
        return deleteChecked;
    }

    public void setDeleteChecked(boolean deleteChecked) {
        this.deleteChecked = deleteChecked;
    }
}
