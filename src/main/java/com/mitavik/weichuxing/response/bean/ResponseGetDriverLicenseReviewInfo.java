/*
 * Holds a driver licence review result, with its status code, two licence image strings, a remark
 * and an expiry value, and lets it travel between Android components as a Parcel. writeToParcel
 * and the Parcel constructor share one order: int status, three strings, then int expire_date.
 * CREATOR is the hook the platform uses to rebuild it.
 */
package com.mitavik.weichuxing.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ResponseGetDriverLicenseReviewInfo implements android.os.Parcelable {
    public static final int NULL = 0;//未提交

    /**
     * Defaults to NULL (0), so an object made with the no-arg constructor reads as not submitted
     * until data is assigned.
     */
    public int status = NULL;//审核状态 0：未提交 1：审核中 2：允许 3：拒绝

    public static final int STAY = 1;
    public static final int ALLOW = 2;
    public static final int REFUSE = 3;
    public String driver_license_front_img;//正面
    public String driver_license_copy_img;//副本

    public String remark; //备注(审核失败原因)
    public int expire_date;//有效期

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.driver_license_front_img);
        dest.writeString(this.driver_license_copy_img);
        dest.writeString(this.remark);
        dest.writeInt(this.expire_date);
    }

    public ResponseGetDriverLicenseReviewInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; reordering either side shifts every later
     * value.
     */
    protected ResponseGetDriverLicenseReviewInfo(Parcel in) {
        this.status = in.readInt();
        this.driver_license_front_img = in.readString();
        this.driver_license_copy_img = in.readString();
        this.remark = in.readString();
        this.expire_date = in.readInt();
    }

    public static final Parcelable.Creator<ResponseGetDriverLicenseReviewInfo> CREATOR = new Parcelable.Creator<ResponseGetDriverLicenseReviewInfo>() {
        @Override
        public ResponseGetDriverLicenseReviewInfo createFromParcel(Parcel source) {
            return new ResponseGetDriverLicenseReviewInfo(source);
        }

        @Override
        public ResponseGetDriverLicenseReviewInfo[] newArray(int size) {
            return new ResponseGetDriverLicenseReviewInfo[size];
        }
    };
}
