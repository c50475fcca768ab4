/*
 * Pairs one ImageView with one TextView given at construction; neither reference can be replaced
 * afterwards.
 */
package com.minenix.book.entity;

import android.widget.ImageView;
import android.widget.TextView;

public class MainTab {
    private ImageView iv;
    private TextView tv;

    public MainTab(ImageView iv, TextView tv) {
        this.iv = iv;
        this.tv = tv;
    }

    public ImageView getIv() {
        return iv;
    }

    public TextView getTv() {
        return tv;
    }
}
