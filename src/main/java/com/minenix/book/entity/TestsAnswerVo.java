/*
 * Parcelable option with an id and a title, both written and read as two strings in the same
 * order.
 */
package com.minenix.book.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 测评题目的一个选项
 */
public class TestsAnswerVo implements Parcelable {

    private String id;
    private String title;

    /**
     * Must read id and then title, the exact order in which writeToParcel writes them, because
     * swapping either side mixes up the fields.
     */
    protected TestsAnswerVo(Parcel in) {
        id = in.readString();
        title = in.readString();
    }

    public static final Creator<TestsAnswerVo> CREATOR = new Creator<TestsAnswerVo>() {
        @Override
        public TestsAnswerVo createFromParcel(Parcel in) {
            return new TestsAnswerVo(in);
        }

        @Override
        public TestsAnswerVo[] newArray(int size) {
            return new TestsAnswerVo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
