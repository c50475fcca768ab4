package com.minenix.book.entity;

import java.io.Serializable;

/**
 * Holds two int values, one for the background and one for the bottom button, fixed at creation.
 * With no no-argument constructor, both must be passed in. The setters can replace them later.
 */
public class GuideVo implements Serializable{
    private int bgResId ;
    private int bottomButtonResId ;

    public GuideVo(int bgResId, int bottomButtonResId) {
        this.bgResId = bgResId;
        this.bottomButtonResId = bottomButtonResId;
    }

    public int getBgResId() {
        return bgResId;
    }

    public void setBgResId(int bgResId) {
        this.bgResId = bgResId;
    }

    public int getBottomButtonResId() {
        return bottomButtonResId;
    }

    public void setBottomButtonResId(int bottomButtonResId) {
        this.bottomButtonResId = bottomButtonResId;
    }
}
