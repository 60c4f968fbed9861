/*
 * Holds one user order as returned by the server: network position, car identity, minute prices,
 * device data, range and battery values, and home-delivery settings. It satisfies
 * UserOrderInfoInterFace, answering the subscription getters with fixed values. It is also
 * Parcelable, so it can pass between Android components with its fields in one fixed order.
 */
package com.mitavik.weichuxing.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mitavik.weichuxing.tools.StringTools;

public class ResponseAppUserOrder implements UserOrderInfoInterFace, Parcelable {
    public String order_id;
    public String network_id;
    public String network_name;
    public String network_longitude;
    public String network_latitude;
    public String car_id;
    public String car_number;
    public String off_minute_money;
    public String on_minute_money;
    public String tbox_sim;

    /**
     * 车辆类型
     */
    public String car_genre_name;
    public String car_genre_img;

    /**
     * 设备信息
     */
    public String device_mac;
    public String device_id;

    /**
     * 是否支持寻车
     */
    public int is_support_search;//是否支持寻车 0 不支持 1 支持
    public int car_seat;//座位0为4座 1为五座
    public int is_lock_money;//是否需要锁车 0不需要 1需要

    /**
     * 车辆信息
     */
    public double Endurance;//续航里程
    public double dianLiang;//当前剩余电量

    /**
     * 送车上门参数
     */

    public int is_show_send_car_alert;
    /**
     * The delivery money, time and phone values are kept as strings exactly as received.
     */
    public String send_car_service_money;
    public String send_car_service_time;
    public String send_car_service_tel;


    /**
     * Passes the raw Endurance value through StringTools.getDdouble rather than returning it as
     * stored.
     */
    public double getEndurance() {
        return StringTools.getDdouble(Endurance);
    }

    /**
     * Casts to int, which drops the fraction toward zero: 87.9 becomes 87 and -0.5 becomes 0.
     */
    public int getDianLiang() {
        return (int)dianLiang;
    }



    @Override
    public String getCar_number() {
        return null;
    }

    /**
     * This class has no subscription fields, so the subscription getters return null or 0
     * regardless of the order data.
     */
    @Override
    public String getSubscribe_network_name() {
        return null;
    }

    @Override
    public String getSubscribe_order_id() {
        return null;
    }

    @Override
    public int getSubscribeOrderExpire() {
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 23 fields in declaration order. The Parcel constructor reads them back in exactly
     * this order, so adding or reordering a field means changing both methods together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.order_id);
        dest.writeString(this.network_id);
        dest.writeString(this.network_name);
        dest.writeString(this.network_longitude);
        dest.writeString(this.network_latitude);
        dest.writeString(this.car_id);
        dest.writeString(this.car_number);
        dest.writeString(this.off_minute_money);
        dest.writeString(this.on_minute_money);
        dest.writeString(this.tbox_sim);
        dest.writeString(this.car_genre_name);
        dest.writeString(this.car_genre_img);
        dest.writeString(this.device_mac);
        dest.writeString(this.device_id);
        dest.writeInt(this.is_support_search);
        dest.writeInt(this.car_seat);
        dest.writeInt(this.is_lock_money);
        // Endurance and dianLiang travel as doubles, so their fractions survive the Parcel even
        // though getDianLiang truncates.
        dest.writeDouble(this.Endurance);
        dest.writeDouble(this.dianLiang);
        dest.writeInt(this.is_show_send_car_alert);
        dest.writeString(this.send_car_service_money);
        dest.writeString(this.send_car_service_time);
        dest.writeString(this.send_car_service_tel);
    }

    public ResponseAppUserOrder() {
    }

    /**
     * Reads back in the same order writeToParcel wrote the fields.
     */
    protected ResponseAppUserOrder(Parcel in) {
        this.order_id = in.readString();
        this.network_id = in.readString();
        this.network_name = in.readString();
        this.network_longitude = in.readString();
        this.network_latitude = in.readString();
        this.car_id = in.readString();
        this.car_number = in.readString();
        this.off_minute_money = in.readString();
        this.on_minute_money = in.readString();
        this.tbox_sim = in.readString();
        this.car_genre_name = in.readString();
        this.car_genre_img = in.readString();
        this.device_mac = in.readString();
        this.device_id = in.readString();
        this.is_support_search = in.readInt();
        this.car_seat = in.readInt();
        this.is_lock_money = in.readInt();
        this.Endurance = in.readDouble();
        this.dianLiang = in.readDouble();
        this.is_show_send_car_alert = in.readInt();
        this.send_car_service_money = in.readString();
        this.send_car_service_time = in.readString();
        this.send_car_service_tel = in.readString();
    }

    /**
     * Android uses this to rebuild orders from a Parcel and to allocate arrays of them.
     */
    public static final Creator<ResponseAppUserOrder> CREATOR = new Creator<ResponseAppUserOrder>() {
        @Override
        public ResponseAppUserOrder createFromParcel(Parcel source) {
            return new ResponseAppUserOrder(source);
        }

        @Override
        public ResponseAppUserOrder[] newArray(int size) {
            return new ResponseAppUserOrder[size];
        }
    };
}
