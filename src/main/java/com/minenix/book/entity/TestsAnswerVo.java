package com.minenix.book.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TestsAnswerVo implements Parcelable {

    protected TestsAnswerVo(Parcel in) {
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
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
