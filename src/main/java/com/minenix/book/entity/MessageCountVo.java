/*
 * Two read-only int counts, mapped from message_count and notification_count; each is 0 when
 * unset.
 */
package com.minenix.book.entity;

import com.google.gson.annotations.SerializedName;

public class MessageCountVo {
    @SerializedName("message_count")
    private int messageCount;
    @SerializedName("notification_count")
    private int notificationCount;

    public int getMessageCount() {
        return messageCount;
    }

    public int getNotificationCount() {
        return notificationCount;
    }
}
