/*
 * One coupon held by the user: its ids, validity window, usage record, city text, type and
 * restriction flags, and the discount, amount and minimum-spend values. It is Parcelable so a
 * coupon can be passed between Android components, which requires writeToParcel and the Parcel
 * constructor to keep the same field order.
 */
package com.mitavik.weichuxing.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ResponseUserCouponsList implements Parcelable {

    public String activity_id;
    public String add_time;
    public String coupons_id;
    public String start_date;
    public String end_date;
    public String order_id;
    public String use_time;
    public String user_coupons_id;
    public String city_str;
    public String source_remark;
    public int coupons_type;
    public int is_restrict_time;
    public double coupons_discount;
    public double coupons_money;
    public double coupons_use_money_condition;

    public ResponseUserCouponsList() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ten strings are written first, then two ints, then three doubles, and the Parcel
        // constructor reads in exactly this order. A Parcel holds no field names, so adding a
        // field to one list and not the other shifts every later value.
        dest.writeString(this.activity_id);
        dest.writeString(this.add_time);
        dest.writeString(this.coupons_id);
        dest.writeString(this.start_date);
        dest.writeString(this.end_date);
        dest.writeString(this.order_id);
        dest.writeString(this.use_time);
        dest.writeString(this.user_coupons_id);
        dest.writeString(this.city_str);
        dest.writeString(this.source_remark);
        dest.writeInt(this.coupons_type);
        dest.writeInt(this.is_restrict_time);
        dest.writeDouble(this.coupons_discount);
        dest.writeDouble(this.coupons_money);
        dest.writeDouble(this.coupons_use_money_condition);
    }

    protected ResponseUserCouponsList(Parcel in) {
        this.activity_id = in.readString();
        this.add_time = in.readString();
        this.coupons_id = in.readString();
        this.start_date = in.readString();
        this.end_date = in.readString();
        this.order_id = in.readString();
        this.use_time = in.readString();
        this.user_coupons_id = in.readString();
        this.city_str = in.readString();
        this.source_remark = in.readString();
        this.coupons_type = in.readInt();
        this.is_restrict_time = in.readInt();
        this.coupons_discount = in.readDouble();
        this.coupons_money = in.readDouble();
        this.coupons_use_money_condition = in.readDouble();
    }

    /**
     * Android uses this Creator to rebuild coupons, and arrays of them, from a Parcel; it hands
     * each Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<ResponseUserCouponsList> CREATOR = new Parcelable.Creator<ResponseUserCouponsList>() {
        @Override
        public ResponseUserCouponsList createFromParcel(Parcel source) {
            return new ResponseUserCouponsList(source);
        }

        @Override
        public ResponseUserCouponsList[] newArray(int size) {
            return new ResponseUserCouponsList[size];
        }
    };
}
