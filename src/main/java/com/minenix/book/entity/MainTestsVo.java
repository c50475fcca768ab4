/*
 * Carries three lists from one JSON object: tests under the key new, tests under the key hot, and
 * banners under the key banner.
 */
package com.minenix.book.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainTestsVo {

    @SerializedName("new")
    private List<TestsVo> newTestList;
    @SerializedName("hot")
    private List<TestsVo>hotTestList;
    private List<BannersVo>banner;

    public List<TestsVo> getNewTestList() {
        return newTestList;
    }

    public void setNewTestList(List<TestsVo> newTestList) {
        this.newTestList = newTestList;
    }

    public List<TestsVo> getHotTestList() {
        return hotTestList;
    }

    public void setHotTestList(List<TestsVo> hotTestList) {
        this.hotTestList = hotTestList;
    }

    public List<BannersVo> getBanner() {
        return banner;
    }

    public void setBanner(List<BannersVo> banner) {
        this.banner = banner;
    }

}
