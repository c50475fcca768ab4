/*
 * Holds the place_type_5 list, where each entry reuses the fields of VideoAdverVo.PlaceType1Bean
 * through an empty subclass.
 */
package com.minenix.book.entity;

import java.util.List;

public class SignTypeVo {
    private List<PlaceType5Bean> place_type_5;

    public List<PlaceType5Bean> getPlace_type_5() {
        return place_type_5;
    }

    /**
     * 广告位配置，与 VideoAdverVo.PlaceType1Bean 相同
     */
    public static class PlaceType5Bean extends VideoAdverVo.PlaceType1Bean {
    }
}
