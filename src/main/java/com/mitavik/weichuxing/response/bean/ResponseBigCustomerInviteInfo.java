/*
 * Parcelable record of a big-customer invitation. It holds whether the user may join another big
 * customer, plus that customer's id and name, so the invitation can be passed between Android
 * components.
 */
package com.mitavik.weichuxing.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ResponseBigCustomerInviteInfo implements Parcelable {

    /**
     * 1为可以加入别的大客户，0为不可以加入别的大客户
     */
    public int join_big_customer;

    public int big_customer_id;

    public String big_customer_name;


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the join flag, then the id, then the name. The Parcel constructor reads them in this
     * same order, so both must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.join_big_customer);
        dest.writeInt(this.big_customer_id);
        dest.writeString(this.big_customer_name);
    }

    public ResponseBigCustomerInviteInfo() {
    }

    protected ResponseBigCustomerInviteInfo(Parcel in) {
        this.join_big_customer = in.readInt();
        this.big_customer_id = in.readInt();
        this.big_customer_name = in.readString();
    }

    /**
     * Lets Android rebuild instances from a Parcel and allocate typed arrays of them.
     */
    public static final Creator<ResponseBigCustomerInviteInfo> CREATOR = new Creator<ResponseBigCustomerInviteInfo>() {
        @Override
        public ResponseBigCustomerInviteInfo createFromParcel(Parcel source) {
            return new ResponseBigCustomerInviteInfo(source);
        }

        @Override
        public ResponseBigCustomerInviteInfo[] newArray(int size) {
            return new ResponseBigCustomerInviteInfo[size];
        }
    };
}
