/*
 * Groups lists of advertising slot entries keyed place_type_1 through place_type_8, without 3 and
 * 5. Every list holds PlaceType1Bean or one of its empty subclasses. Because those subclasses add
 * nothing, code written against PlaceType1Bean works for every slot, and SignTypeVo reuses the
 * same base type for place_type_5.
 */
package com.minenix.book.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VideoAdverVo {
    private List<PlaceType1Bean> place_type_1;
    private List<PlaceType2Bean> place_type_2;
    private List<PlaceType4Bean> place_type_4;
    private List<PlaceType6Bean> place_type_6;
    private List<PlaceType7Bean> place_type_7;
    private List<PlaceType8Bean> place_type_8;

    public List<PlaceType1Bean> getPlace_type_1() {
        return place_type_1;
    }

    public List<PlaceType2Bean> getPlace_type_2() {
        return place_type_2;
    }

    public List<PlaceType4Bean> getPlace_type_4() {
        return place_type_4;
    }

    public List<PlaceType6Bean> getPlace_type_6() {
        return place_type_6;
    }

    public List<PlaceType7Bean> getPlace_type_7() {
        return place_type_7;
    }

    public List<PlaceType8Bean> getPlace_type_8() {
        return place_type_8;
    }

    /**
     * 广告位的一条配置，各 place_type_N 列表的元素都是这个结构
     */
    public static class PlaceType1Bean implements Serializable {
        /**
         * The image and target URLs come from the img_url and http_url keys, while content_type
         * and content_id use their key names as field names.
         */
        private String title;
        private String content;
        @SerializedName("img_url")
        private String imgUrl;
        @SerializedName("http_url")
        private String httpUrl;
        /**
         * Both of these are strings, so code that branches on the content type compares strings,
         * and either value is null when its key is missing.
         */
        private String content_type;
        private String content_id;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getHttpUrl() {
            return httpUrl;
        }

        public String getContent_type() {
            return content_type;
        }

        public String getContent_id() {
            return content_id;
        }
    }

    /**
     * 与 PlaceType1Bean 相同
     */
    public static class PlaceType2Bean extends PlaceType1Bean {
    }

    /**
     * 与 PlaceType1Bean 相同
     */
    public static class PlaceType4Bean extends PlaceType1Bean {
    }

    /**
     * 与 PlaceType1Bean 相同
     */
    public static class PlaceType6Bean extends PlaceType1Bean {
    }

    /**
     * 与 PlaceType1Bean 相同
     */
    public static class PlaceType7Bean extends PlaceType1Bean {
    }

    /**
     * 与 PlaceType1Bean 相同
     */
    public static class PlaceType8Bean extends PlaceType1Bean {
    }
}
