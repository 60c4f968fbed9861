/*
 * Details of a reserved car order: car and network identity, network coordinates as strings,
 * pricing text, battery and range figures, expiry, and return-parking notes with images. It
 * implements both UserOrderInfoInterFace and NetworkReturnParkInfo, so code written against either
 * interface can read it. It is also Parcelable for passing between components.
 */
package com.mitavik.weichuxing.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SubscribeOrderInfo implements UserOrderInfoInterFace, NetworkReturnParkInfo, android.os.Parcelable {

    public String car_number;
    public String off_minute_money;
    public String on_minute_money;
    public String subscribe_network_id;
    /**
     * The coordinates are strings and must be parsed before they are used as numbers.
     */
    public String subscribe_network_latitude;
    public String subscribe_network_longitude;
    public String subscribe_network_name;
    public String subscribe_order_id;
    public String tbox_sim;
    public int endurance;
    public int subscribeOrderExpire;
    public int dianLiang;
    public int car_id;
    public int is_support_search;
    public int is_auth;//0 默认:非认证车辆 1 认证车

    public String car_genre_img;
    /**
     * 服务商
     */
    public String provide_user;

    public String network_return_park_remark;

    public ArrayList<String> network_return_park_img_url;

    @Override
    public String getCar_number() {
        return car_number;
    }

    @Override
    public String getSubscribe_network_name() {
        return subscribe_network_name;
    }

    @Override
    public String getSubscribe_order_id() {
        return subscribe_order_id;
    }

    @Override
    public int getSubscribeOrderExpire() {
        return subscribeOrderExpire;
    }

    public SubscribeOrderInfo() {
    }

    /**
     * Returns the list itself rather than a copy, so changes made by a caller show up in this
     * object; the result is null when no list was set.
     */
    @Override
    public ArrayList<String> getImg() {
        return network_return_park_img_url;
    }

    /**
     * Returns the same value as getCar_number; getCar_number comes from UserOrderInfoInterFace,
     * while this one serves NetworkReturnParkInfo.
     */
    @Override
    public String getCarNumber() {
        return car_number;
    }
    @Override
    public String getNetworkReturnParkRemark() {
        return network_return_park_remark;
    }

    @Override
    public String getProvideUser() {
        return provide_user;
    }

    @Override
    public int getIsAuth() {
        return is_auth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes eleven strings and then five ints, with is_support_search placed before dianLiang
     * despite the declaration order. Next come the image list, provide_user and is_auth, and the
     * Parcel constructor mirrors this exact sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.car_number);
        dest.writeString(this.off_minute_money);
        dest.writeString(this.on_minute_money);
        dest.writeString(this.subscribe_network_id);
        dest.writeString(this.subscribe_network_latitude);
        dest.writeString(this.subscribe_network_longitude);
        dest.writeString(this.subscribe_network_name);
        dest.writeString(this.subscribe_order_id);
        dest.writeString(this.tbox_sim);
        dest.writeString(this.car_genre_img);
        dest.writeString(this.network_return_park_remark);
        dest.writeInt(this.endurance);
        dest.writeInt(this.subscribeOrderExpire);
        dest.writeInt(this.is_support_search);
        dest.writeInt(this.dianLiang);
        dest.writeInt(this.car_id);
        // writeStringList keeps a null list as null, so createStringArrayList in the constructor
        // gives back null rather than an empty list.
        dest.writeStringList(this.network_return_park_img_url);
        dest.writeString(this.provide_user);
        dest.writeInt(this.is_auth);
    }

    protected SubscribeOrderInfo(Parcel in) {
        this.car_number = in.readString();
        this.off_minute_money = in.readString();
        this.on_minute_money = in.readString();
        this.subscribe_network_id = in.readString();
        this.subscribe_network_latitude = in.readString();
        this.subscribe_network_longitude = in.readString();
        this.subscribe_network_name = in.readString();
        this.subscribe_order_id = in.readString();
        this.tbox_sim = in.readString();
        this.car_genre_img = in.readString();
        this.network_return_park_remark = in.readString();
        this.endurance = in.readInt();
        this.subscribeOrderExpire = in.readInt();
        this.is_support_search = in.readInt();
        this.dianLiang = in.readInt();
        this.car_id = in.readInt();
        this.network_return_park_img_url = in.createStringArrayList();
        this.provide_user = in.readString();
        this.is_auth = in.readInt();
    }

    /**
     * Android needs this Creator to rebuild instances; it hands each Parcel to the protected
     * constructor.
     */
    public static final Parcelable.Creator<SubscribeOrderInfo> CREATOR = new Parcelable.Creator<SubscribeOrderInfo>() {
        @Override
        public SubscribeOrderInfo createFromParcel(Parcel source) {
            return new SubscribeOrderInfo(source);
        }

        @Override
        public SubscribeOrderInfo[] newArray(int size) {
            return new SubscribeOrderInfo[size];
        }
    };
}
