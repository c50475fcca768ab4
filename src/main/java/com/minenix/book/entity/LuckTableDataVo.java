/*
 * Lucky-draw table data: a coin count, a dispost_num count mapped to dispostNum by the Gson
 * annotation, and a list of prize entries, each with a name and a cover.
 */
package com.minenix.book.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LuckTableDataVo {
    private int coin;
    @SerializedName("dispost_num")
    private int dispostNum;
    /* 奖池里的奖品，抽奖页的奖品清单弹窗展示 */
    private List<ProductBean> products;

    public int getCoin() {
        return coin;
    }

    public int getDispostNum() {
        return dispostNum;
    }

    public List<ProductBean> getProducts() {
        return products;
    }

    /**
     * Read-only name and cover pair.
     */
    public static class ProductBean {
        private String name;
        private String cover;

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }
    }
}
