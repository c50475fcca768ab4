/*
 * Lets Gson parse a response whose only needed part is the joined_list array. It uses the same key
 * and element type as ActivityDetailVo, and the list is null when the key is absent.
 */
package com.minenix.book.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppUserWrapper {
    @SerializedName("joined_list")
    private List<ActivityUserVo> joinedUserList;

    public List<ActivityUserVo> getJoinedUserList() {
        return joinedUserList;
    }

    public void setJoinedUserList(List<ActivityUserVo> joinedUserList) {
        this.joinedUserList = joinedUserList;
    }
}
