/*
 * Describes one charging interface (fast or slow, parking fee, status) with its time-segmented
 * electricity and service prices, and parcels it for passing between Android components. The
 * nested Price class parcels its four strings and its selection key by itself. The outer class
 * writes first_price as a Parcelable and the price list through writeList. It reads both back with
 * Price's class loader, so the framework can find Price.CREATOR.
 */
package com.mitavik.weichuxing.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ResponsePileDetail implements Parcelable {
    public String charging_equipment_interface_id;
    /**
     * Fast or slow is kept as the text "1" or "0", so checks compare strings rather than ints.
     */
    public String charging_fast_slow;//是否快充 1快充 0慢充

    public String parking_fee;//停车费用（元/小时）
    public String status;//设备状态（0:空闲，1:充电中，2:故障）、
    public String status_name;//设备状态（0:空闲，1:充电中，2:故障）、
    public ArrayList<Price> price; /*”duration_start”,
    “duration_end”,
    “charge_electric”,//分段电费
    “charge_service”,//分段服务费*/
    public Price first_price;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.charging_equipment_interface_id);
        dest.writeString(this.charging_fast_slow);
        dest.writeString(this.parking_fee);
        dest.writeString(this.status);
        dest.writeString(this.status_name);
        // first_price is written before the list, so the constructor reads it first.
        // writeParcelable also records the class name, which readParcelable resolves through the
        // class loader passed to it.
        dest.writeParcelable(this.first_price, flags);
        // writeList tags each element with its type. The elements come back as Price objects only
        // because the loader given to readList can load that class.
        dest.writeList(this.price);
    }

    public ResponsePileDetail() {
    }

    protected ResponsePileDetail(Parcel in) {
        this.charging_equipment_interface_id = in.readString();
        this.charging_fast_slow = in.readString();
        this.parking_fee = in.readString();
        this.status = in.readString();
        this.status_name = in.readString();
        this.first_price = in.readParcelable(Price.class.getClassLoader());
        // readList appends into an existing list, so the list must be created before the call.
        this.price = new ArrayList<Price>();
        in.readList(this.price, Price.class.getClassLoader());
    }

    public static final Creator<ResponsePileDetail> CREATOR = new Creator<ResponsePileDetail>() {
        @Override
        public ResponsePileDetail createFromParcel(Parcel source) {
            return new ResponsePileDetail(source);
        }

        @Override
        public ResponsePileDetail[] newArray(int size) {
            return new ResponsePileDetail[size];
        }
    };

    public static class Price implements Parcelable {
        /**
         * charge_electric : 0.6
         * charge_service : 0.7
         * duration_end : 8
         * duration_start : 23
         */

        public String charge_electric;// 电费
        public String charge_service;// 服务费
        public String duration_end;
        public String duration_start;
        public int key;// 设置第几个选中

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The four strings precede the int key, in the same order the Price constructor reads
            // them.
            dest.writeString(this.charge_electric);
            dest.writeString(this.charge_service);
            dest.writeString(this.duration_end);
            dest.writeString(this.duration_start);
            dest.writeInt(this.key);
        }

        public Price() {
        }

        protected Price(Parcel in) {
            this.charge_electric = in.readString();
            this.charge_service = in.readString();
            this.duration_end = in.readString();
            this.duration_start = in.readString();
            this.key = in.readInt();
        }

        public static final Creator<Price> CREATOR = new Creator<Price>() {
            @Override
            public Price createFromParcel(Parcel source) {
                return new Price(source);
            }

            @Override
            public Price[] newArray(int size) {
                return new Price[size];
            }
        };
    }
}
