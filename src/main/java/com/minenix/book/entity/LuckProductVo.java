/*
 * Serializable description of one prize result: a product_type string, a win_id, the won item in
 * row, share data, a dict of four cover entries and two click lists. Only RowBean has setters, for
 * id, content, type_id and coverOne, so the row can be edited in place. Every other part is
 * read-only once filled.
 */
package com.minenix.book.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LuckProductVo implements Serializable {
    private String product_type;
    private int win_id;
    private RowBean row;
    private SignVo.ShareBean share;
    private DictBean dict;
    private ClickBean click;

    public String getProduct_type() {
        return product_type;
    }

    public int getWin_id() {
        return win_id;
    }

    public RowBean getRow() {
        return row;
    }

    public SignVo.ShareBean getShare() {
        return share;
    }

    public DictBean getDict() {
        return dict;
    }

    public ClickBean getClick() {
        return click;
    }

    public static class RowBean implements Serializable {
        private String id;
        private String content;
        private int type_id;
        /**
         * The Gson annotation maps the JSON key cover_one to coverOne; the other RowBean fields
         * keep their snake_case names.
         */
        @SerializedName("cover_one")
        private String coverOne;
        /**
         * is_ana and is_new are ints with getters only, so they stay 0 unless the source sets
         * them.
         */
        private int is_ana;
        private int is_new;
        private String suit;
        private String no_suit;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getType_id() {
            return type_id;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }

        public String getCoverOne() {
            return coverOne;
        }

        public void setCoverOne(String coverOne) {
            this.coverOne = coverOne;
        }

        public int getIs_ana() {
            return is_ana;
        }

        public int getIs_new() {
            return is_new;
        }

        public String getSuit() {
            return suit;
        }

        public String getNo_suit() {
            return no_suit;
        }
    }

    public static class DictBean implements Serializable {
        @SerializedName("1")
        private _$1Bean _$1;
        @SerializedName("2")
        private _$2Bean _$2;
        @SerializedName("3")
        private _$3Bean _$3;
        @SerializedName("4")
        private _$4Bean _$4;

        public _$1Bean get_$1() {
            return _$1;
        }

        public _$2Bean get_$2() {
            return _$2;
        }

        public _$3Bean get_$3() {
            return _$3;
        }

        public _$4Bean get_$4() {
            return _$4;
        }

        /**
         * Each entry holds an int id and a cover string. The three subclasses below add nothing,
         * so all four dict entries read the same way through getId and getCover.
         */
        public static class _$1Bean implements Serializable {
            private int id;
            private String cover;

            public int getId() {
                return id;
            }

            public String getCover() {
                return cover;
            }
        }

        /**
         * 与 _$1Bean 相同
         */
        public static class _$2Bean extends _$1Bean {
        }

        /**
         * 与 _$1Bean 相同
         */
        public static class _$3Bean extends _$1Bean {
        }

        /**
         * 与 _$1Bean 相同
         */
        public static class _$4Bean extends _$1Bean {
        }
    }

    /**
     * Holds two string lists, click and no_click; either stays null if never filled, so check
     * before iterating.
     */
    public static class ClickBean implements Serializable {
        private List<String> click;
        private List<String> no_click;

        public List<String> getClick() {
            return click;
        }

        public List<String> getNo_click() {
            return no_click;
        }
    }
}
