/*
 * Result of starting a charge: the charging type, connector id and order number. It is Parcelable
 * so it can be passed between Android components.
 */
package com.mitavik.weichuxing.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ResponseStartCharge implements Parcelable {
    public String charging_type;
    public String connectorID;
    public String orderNo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three strings are written in this order and the Parcel constructor reads them back
        // in the same order; changing one side without the other mixes up the fields.
        dest.writeString(this.charging_type);
        dest.writeString(this.connectorID);
        dest.writeString(this.orderNo);
    }

    public ResponseStartCharge() {
    }

    protected ResponseStartCharge(Parcel in) {
        this.charging_type = in.readString();
        this.connectorID = in.readString();
        this.orderNo = in.readString();
    }

    public static final Parcelable.Creator<ResponseStartCharge> CREATOR = new Parcelable.Creator<ResponseStartCharge>() {
        @Override
        public ResponseStartCharge createFromParcel(Parcel source) {
            return new ResponseStartCharge(source);
        }

        @Override
        public ResponseStartCharge[] newArray(int size) {
            return new ResponseStartCharge[size];
        }
    };
}
