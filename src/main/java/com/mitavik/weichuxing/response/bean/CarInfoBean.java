/*
 * Holds one car as shown on the map and in car detail, and can be written to and rebuilt from an
 * Android Parcel. Battery level and range are private and read through getters that convert them,
 * while several flag fields are turned into booleans by the is… methods. Most methods required by
 * the park-info and cluster interfaces return fixed values; only getLatLng and the getters at the
 * end read the car's data. writeToParcel and the Parcel constructor must list the fields in the
 * same order and with the same types.
 */
package com.mitavik.weichuxing.response.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;
import com.mitavik.weichuxing.map.ClusterItem;
import com.mitavik.weichuxing.tools.StringTools;

import java.util.ArrayList;

public class CarInfoBean implements NetworkReturnParkInfo, ClusterItem {

    /**
     * car_id : 3
     * car_number : 沪B3Q6873
     * car_seat : 4
     * dianLiang : 100
     * endurance : 100
     * car_genre_name : 奥迪A4
     * car_genre_img : /uploads/images/20180628/16e8ee955bde19c7fd6da79423efb0fd.jpg
     * network_id : 72
     * network_name : 三四停车场
     * network_return_park_remark : 玩儿
     * address :
     * car_longitude : 121.45746
     * car_latitude : 31.30545
     * starting_fare : 1
     * off_minute_money : null
     * on_minute_money : 2
     * day_max_money : 1
     * provide_user : 1212
     * is_show_network_parking : 1
     * is_open_network_charge : 1
     * is_open_network_return_discount : 0
     * network_money : 10
     * guli_money : 50
     * park_money : null
     * network_return_park_img_url : 图片地址列表
     */

    public String car_id;
    public String car_number;
    public int car_seat;
    /**
     * Stored as a float but returned by getDianLiang as an int, so fractional percentages are
     * dropped.
     */
    private float dianLiang;
    /**
     * Private so callers read it through getEndurance, which passes it through
     * StringTools.getDdouble.
     */
    private double endurance;
    public String car_genre_name;
    public String car_genre_img;
    public String network_id;
    public String network_name;
    public String network_return_park_remark;
    public String address;

    public String billing_id;


    /**
     * These coordinates give the car's position, and getLatLng builds the map point from them with
     * latitude first.
     */
    public double car_longitude, car_latitude;
    public float starting_fare;

    public String off_minute_money;
    public String on_minute_money;

    public float day_max_money;
    public String provide_user;

    public int is_show_network_parking;
    public int is_open_network_charge;
    public String is_red_car;
    public int is_open_network_return_discount;
    public double network_money;
    public double guli_money;
    public double park_money;
    public ArrayList<String> network_return_park_img_url;

    //is_subscribe 1是预定，0是正常
    public int is_subscribe;

    //预定的车辆订单id，用于取消订单
    //这个是车辆预定的订单号,用于取消预定使用
    public String subscribe_order_id;

    //disabled_reason 是禁用的原因,1.损坏，2.预定，3.租用，4.待还车,5.行车中 6，上锁  7,车辆解锁
    public String disabled_reason;

    //车辆故障标签
    public int is_fault;
    //车辆当前是否可用
    public int is_maintain;
    public int is_rent;

    public String carBillingConfig;
    public int is_auth;

    /**
     * True only when the flag is exactly 1; 0 or any other value gives false.
     */
    public boolean isOpenNetworkReturnDiscount() {
        return is_open_network_return_discount == 1;
    }

    /**
     * Inverted test: a flag of 1 gives false, and any other value, including the default 0, gives
     * true.
     */
    public boolean isShowNetworkParking() {
        return is_show_network_parking != 1;
    }


    /**
     * Both conditions must hold, so a flag of 1 with network_money 0 gives false, and so does
     * network_money 10 with a flag of 0.
     */
    public boolean isOpenNetworkCharge() {
        return is_open_network_charge == 1 && network_money > 0;
    }

    public void setEndurance(double endurance) {
        this.endurance = endurance;
    }

    public void setDianLiang(float dianLiang) {
        this.dianLiang = dianLiang;
    }

    /**
     * The cast truncates toward zero, so a stored 79.9 is returned as 79.
     */
    public int getDianLiang() {
        return (int) dianLiang;
    }

    public double getEndurance() {
        return StringTools.getDdouble(endurance);
    }

    /**
     * Returns 0 for every car without reading network_id, and getCars likewise returns 0 whatever
     * flag is passed.
     */
    @Override
    public int getNetworkId() {
        return 0;
    }

    @Override
    public int getCars(int flag) {
        return 0;
    }

    /**
     * Fixed type code 2 for every instance of this class.
     */
    @Override
    public int getType() {
        return 2;
    }

    /**
     * Through the interface this class supplies no images and no name: hasImgs is false, and
     * getImageBitmap and getName return null.
     */
    @Override
    public boolean hasImgs() {
        return false;
    }

    @Override
    public Bitmap getImageBitmap(int type) {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    /**
     * Builds a new LatLng on each call, so later changes to car_latitude or car_longitude show up
     * in the next result.
     */
    @Override
    public LatLng getLatLng() {
        return new LatLng(car_latitude, car_longitude);
    }

    /**
     * Android uses this creator to rebuild single instances and arrays from a Parcel; it delegates
     * to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<CarInfoBean> CREATOR = new Parcelable.Creator<CarInfoBean>() {
        @Override
        public CarInfoBean createFromParcel(Parcel source) {
            return new CarInfoBean(source);
        }

        @Override
        public CarInfoBean[] newArray(int size) {
            return new CarInfoBean[size];
        }
    };

    /**
     * Declared explicitly because adding the Parcel constructor removes Java's implicit
     * no-argument constructor.
     */
    public CarInfoBean() {
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the contract with the Parcel constructor: each value must be read back at
     * the same position with the matching type, so a field added here must be added there too.
     * address is not written, so a rebuilt copy has it null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.is_red_car);
        dest.writeDouble(this.car_longitude);
        dest.writeDouble(this.car_latitude);
        dest.writeInt(this.is_subscribe);
        dest.writeInt(this.is_fault);
        dest.writeInt(this.car_seat);
        dest.writeInt(this.is_maintain);
        dest.writeInt(this.is_rent);
        dest.writeInt(this.is_open_network_charge);
        dest.writeInt(this.is_open_network_return_discount);
        dest.writeFloat(this.starting_fare);
        dest.writeFloat(this.day_max_money);
        dest.writeFloat(this.dianLiang);
        dest.writeDouble(this.network_money);
        dest.writeDouble(this.guli_money);
        dest.writeDouble(this.park_money);
        // writeStringList records a null list as null, and createStringArrayList reads that back
        // as null rather than as an empty list.
        dest.writeStringList(this.network_return_park_img_url);
        dest.writeDouble(this.endurance);
        dest.writeString(this.car_id);
        dest.writeString(this.car_number);
        dest.writeString(this.off_minute_money);
        dest.writeString(this.on_minute_money);
        dest.writeString(this.subscribe_order_id);
        dest.writeString(this.car_genre_img);
        dest.writeString(this.car_genre_name);
        dest.writeString(this.disabled_reason);
        dest.writeString(this.network_id);
        dest.writeString(this.network_name);
        dest.writeString(this.billing_id);
        dest.writeString(this.carBillingConfig);
        dest.writeString(this.network_return_park_remark);
        dest.writeString(this.provide_user);
        dest.writeInt(this.is_auth);
        dest.writeInt(this.is_show_network_parking);
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them; one mismatch shifts every later
     * read.
     */
    protected CarInfoBean(Parcel in) {
        this.is_red_car = in.readString();
        this.car_longitude = in.readDouble();
        this.car_latitude = in.readDouble();
        this.is_subscribe = in.readInt();
        this.is_fault = in.readInt();
        this.car_seat = in.readInt();
        this.is_maintain = in.readInt();
        this.is_rent = in.readInt();
        this.is_open_network_charge = in.readInt();
        this.is_open_network_return_discount = in.readInt();
        this.starting_fare = in.readFloat();
        this.day_max_money = in.readFloat();
        this.dianLiang = in.readFloat();
        this.network_money = in.readDouble();
        this.guli_money = in.readDouble();
        this.park_money = in.readDouble();
        this.network_return_park_img_url = in.createStringArrayList();
        this.endurance = in.readDouble();
        this.car_id = in.readString();
        this.car_number = in.readString();
        this.off_minute_money = in.readString();
        this.on_minute_money = in.readString();
        this.subscribe_order_id = in.readString();
        this.car_genre_img = in.readString();
        this.car_genre_name = in.readString();
        this.disabled_reason = in.readString();
        this.network_id = in.readString();
        this.network_name = in.readString();
        this.billing_id = in.readString();
        this.carBillingConfig = in.readString();
        this.network_return_park_remark = in.readString();
        this.provide_user = in.readString();
        this.is_auth = in.readInt();
        this.is_show_network_parking = in.readInt();
    }


    /**
     * Returns the stored list itself, so a caller that changes it changes this bean's list.
     */
    @Override
    public ArrayList<String> getImg() {
        return network_return_park_img_url;
    }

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
}
