/*
 * Holds an authorization flag, authorization date, rate, score and detail URL. It copies them to
 * and from a Parcel so they can be passed between Android components.
 */
package com.mitavik.weichuxing.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ResponseGetUserZhimaScore implements Parcelable {
    public  int zhima_is_authorize;//	1:已授权，-1：未授权
    public  String zhima_authorize_time;//	授权日期
    public  String zhima_rate;//	逾期率
    public  String zhima_score;//	分数
    public  String zhima_url;//	查看详情的url

    public ResponseGetUserZhimaScore() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.zhima_is_authorize);
        dest.writeString(this.zhima_authorize_time);
        dest.writeString(this.zhima_rate);
        dest.writeString(this.zhima_score);
        dest.writeString(this.zhima_url);
    }

    /**
     * Reads in the same order that writeToParcel writes: the int flag first, then the four
     * strings. Changing the order on one side only misaligns every later field.
     */
    protected ResponseGetUserZhimaScore(Parcel in) {
        this.zhima_is_authorize = in.readInt();
        this.zhima_authorize_time = in.readString();
        this.zhima_rate = in.readString();
        this.zhima_score = in.readString();
        this.zhima_url = in.readString();
    }

    /**
     * createFromParcel delegates to the protected Parcel constructor, and newArray allocates typed
     * arrays for unparceled collections.
     */
    public static final Parcelable.Creator<ResponseGetUserZhimaScore> CREATOR = new Parcelable.Creator<ResponseGetUserZhimaScore>() {
        @Override
        public ResponseGetUserZhimaScore createFromParcel(Parcel source) {
            return new ResponseGetUserZhimaScore(source);
        }

        @Override
        public ResponseGetUserZhimaScore[] newArray(int size) {
            return new ResponseGetUserZhimaScore[size];
        }
    };
}
