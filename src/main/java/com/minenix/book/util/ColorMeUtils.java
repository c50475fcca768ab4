/*
 * Maps a card level to hard-coded text colors and badge images. Each method starts from the
 * level-1 values and overwrites them only for levels 2 to 5.
 */
package com.minenix.book.util;

import android.graphics.Color;
import android.widget.TextView;

import com.minenix.book.R;

/**
 * 卡片按等级（type 1 钻石、2 黄金、3 白银、4 青铜、5 黑铁）取颜色，其他 type 按 1 处理
 */
public class ColorMeUtils {

    /**
     * 卡片正文文字颜色
     */
    public static String getTextColors(int type) {
        String color = "#5E3F6B";
        if (type == 2) {
            color = "#6B5521";
        } else if (type == 3) {
            color = "#454C4E";
        } else if (type == 4) {
            color = "#4B5A4D";
        } else if (type == 5) {
            color = "#4D4637";
        }
        return color;
    }

    /**
     * 卡片编号：等级对应的圆形底图和文字颜色
     */
    public static void setTextNumberColors(TextView textView, int type) {
        // For example, type 3 ends with the baiyin_gold_yuan badge and #FFFAAE text, while type 0
        // or 9 keeps these defaults.
        int background = R.mipmap.zuanshi_gold_yuan;
        String color = "#FEDAFE";
        if (type == 2) {
            background = R.mipmap.huangjin_gold_yuan;
            color = "#D0D6D8";
        } else if (type == 3) {
            background = R.mipmap.baiyin_gold_yuan;
            color = "#FFFAAE";
        } else if (type == 4) {
            background = R.mipmap.tong_gold_yuan;
            color = "#D0D8D1";
        } else if (type == 5) {
            background = R.mipmap.tie_gold_yuan;
            color = "#B7B4A4";
        }
        textView.setBackgroundResource(background);
        // Color.parseColor accepts these #RRGGBB strings; changing one to an invalid format would
        // throw at runtime.
        textView.setTextColor(Color.parseColor(color));
    }
}
