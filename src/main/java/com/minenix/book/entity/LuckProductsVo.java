/*
 * Holds one draw entry: a default image, a luck image, an open flag, a luck flag and the id that
 * was drawn. Only default_image is set on construction; the other fields stay null, false or 0
 * until their setters run.
 */
package com.minenix.book.entity;

import java.io.Serializable;

public class LuckProductsVo implements Serializable {
    private String default_image;
    private String luck_image;
    private boolean open;

    public boolean isLuck() {
        return isLuck;
    }

    public void setLuck(boolean luck) {
        isLuck = luck;
    }

    private boolean isLuck;
    private int id;//抽中的id

    public String getLuck_image() {
        return luck_image;
    }

    public void setLuck_image(String luck_image) {
        this.luck_image = luck_image;
    }

    /**
     * This constructor replaces the implicit no-arg one, so code that builds an instance must
     * supply a default image.
     */
    public LuckProductsVo(String default_image) {
        this.default_image = default_image;
    }

    public String getDefault_image() {
        return default_image;
    }

    public void setDefault_image(String default_image) {
        this.default_image = default_image;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
