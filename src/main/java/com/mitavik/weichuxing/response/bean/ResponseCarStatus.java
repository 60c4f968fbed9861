/*
 * Holds a car's live battery level, range and timestamp. Its getters adjust the raw values before
 * returning them, and Parcelable support writes the fields in a fixed order.
 */
package com.mitavik.weichuxing.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mitavik.weichuxing.tools.StringTools;

/**
 * 车辆的实时状态
 */
public class ResponseCarStatus implements Parcelable {

    private double dianLiang;
    private double endurance;
    public long datetime;


    /**
     * Returns the stored range after StringTools.getDdouble rather than the raw value passed to
     * setEndurance.
     */
    public double getEndurance() {
        return StringTools.getDdouble(endurance);
    }

    public void setEndurance(double endurance) {
        this.endurance = endurance;
    }

    /**
     * For example, a stored 56.7 comes back as 56.0, still typed as a double.
     */
    public double getDianLiang() {
        // 仅保留整数部分
        return (int)dianLiang;
    }

    public void setDianLiang(double dianLiang) {
        this.dianLiang = dianLiang;
    }

    public long getDatetime() {
        return datetime;
    }

    public void setDatetime(long datetime) {
        this.datetime = datetime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is dianLiang, endurance, then datetime, and the Parcel constructor must read the
     * same order. The raw, untruncated doubles are what travel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.dianLiang);
        dest.writeDouble(this.endurance);
        dest.writeLong(this.datetime);
    }

    public ResponseCarStatus() {
    }

    protected ResponseCarStatus(Parcel in) {
        this.dianLiang = in.readDouble();
        this.endurance = in.readDouble();
        this.datetime = in.readLong();
    }

    /**
     * Android uses this to rebuild statuses from a Parcel and to allocate arrays.
     */
    public static final Creator<ResponseCarStatus> CREATOR = new Creator<ResponseCarStatus>() {
        @Override
        public ResponseCarStatus createFromParcel(Parcel source) {
            return new ResponseCarStatus(source);
        }

        @Override
        public ResponseCarStatus[] newArray(int size) {
            return new ResponseCarStatus[size];
        }
    };
}
