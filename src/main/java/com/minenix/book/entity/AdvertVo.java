/*
 * Parcelable holder for an advert cover string. writeToParcel and the Parcel constructor must read
 * and write fields in the same order, which for one field is just cover.
 */
package com.minenix.book.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AdvertVo implements Parcelable {
    private String cover;

    /**
     * Protected and taking a Parcel, so code outside the package and subclasses gets instances
     * through CREATOR.
     */
    protected AdvertVo(Parcel in) {
        cover = in.readString();
    }

    public static final Creator<AdvertVo> CREATOR = new Creator<AdvertVo>() {
        @Override
        public AdvertVo createFromParcel(Parcel in) {
            return new AdvertVo(in);
        }

        @Override
        public AdvertVo[] newArray(int size) {
            return new AdvertVo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cover);
    }

    public String getCover() {
        return cover;
    }
}
