/*
 * Serializable id and name pair with a selection flag, and that flag is the only field with a
 * setter.
 */
package com.minenix.book.entity;

import java.io.Serializable;

public class QuestionTypeVo implements Serializable {
    private String id;
    private String name;
    private boolean localSelected; // 本地字段：提问时是否选中

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isLocalSelected() {
        return localSelected;
    }

    /**
     * Changes the flag on this instance only and touches no other instance.
     */
    public void setLocalSelected(boolean localSelected) {
        this.localSelected = localSelected;
    }
}
