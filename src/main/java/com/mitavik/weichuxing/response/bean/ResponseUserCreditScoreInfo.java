/*
 * Credit score snapshot holding the current score, a date string and last month's score total. The
 * values sit behind getters and setters, and the class is Parcelable for passing between
 * components.
 */
package com.mitavik.weichuxing.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ResponseUserCreditScoreInfo implements android.os.Parcelable {
    /**
     * Whole-number score; the setter enforces no range.
     */
    private int credit_score;
    private String date;
    private int last_mounth_score_sum;

    public int getCredit_score() {
        return credit_score;
    }

    public void setCredit_score(int credit_score) {
        this.credit_score = credit_score;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getLast_mounth_score_sum() {
        return last_mounth_score_sum;
    }

    public void setLast_mounth_score_sum(int last_mounth_score_sum) {
        this.last_mounth_score_sum = last_mounth_score_sum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is int, string, int, and the Parcel constructor must read the same sequence or
        // values land in the wrong fields.
        dest.writeInt(this.credit_score);
        dest.writeString(this.date);
        dest.writeInt(this.last_mounth_score_sum);
    }

    public ResponseUserCreditScoreInfo() {
    }

    protected ResponseUserCreditScoreInfo(Parcel in) {
        this.credit_score = in.readInt();
        this.date = in.readString();
        this.last_mounth_score_sum = in.readInt();
    }

    /**
     * Android locates this static Creator by the name CREATOR when it unparcels this type.
     */
    public static final Parcelable.Creator<ResponseUserCreditScoreInfo> CREATOR = new Parcelable.Creator<ResponseUserCreditScoreInfo>() {
        @Override
        public ResponseUserCreditScoreInfo createFromParcel(Parcel source) {
            return new ResponseUserCreditScoreInfo(source);
        }

        @Override
        public ResponseUserCreditScoreInfo[] newArray(int size) {
            return new ResponseUserCreditScoreInfo[size];
        }
    };
}
