/*
 * Carries an image path and a selection flag through an Android Parcel. writeToParcel writes the
 * string and then one byte, and the Parcel constructor must read them back in that order. The flag
 * goes out as 1 or 0, and any nonzero byte reads back as true.
 */
package com.mitavik.weichuxing.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 本地图片(路径与是否选中)
 */
public class CustomImageItem implements Parcelable {
    public String sourcePath;
    public boolean isSelected = false;

    public CustomImageItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sourcePath);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    protected CustomImageItem(Parcel in) {
        this.sourcePath = in.readString();
        this.isSelected = in.readByte() != 0;
    }

    public static final Creator<CustomImageItem> CREATOR = new Creator<CustomImageItem>() {
        @Override
        public CustomImageItem createFromParcel(Parcel source) {
            return new CustomImageItem(source);
        }

        @Override
        public CustomImageItem[] newArray(int size) {
            return new CustomImageItem[size];
        }
    };
}
