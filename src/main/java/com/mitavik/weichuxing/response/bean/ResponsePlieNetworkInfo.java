/*
 * Describes one service network and parcels it for passing between Android components. The data
 * covers location, contacts, hours, long-rent and car-delivery settings, carousel images and
 * rental money. Two helpers turn integer switches into booleans for payment decisions, and one of
 * them also requires a positive rent. writeToParcel writes thirty strings, a float, a string list,
 * three ints, six more strings, and finally network_money as a double. The Parcel constructor
 * reads them back in exactly that order.
 */
package com.mitavik.weichuxing.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ResponsePlieNetworkInfo implements Parcelable {
    /**
     * area_id : 94a3d6ef76614afbad924e92b4803e06
     * area_name : 中原区
     * city_id : af87d544c03c4f1a8d67231f4f268fde
     * city_name : 郑州市
     * created_on : 1504086513259
     * is_manned_platform : 0
     * is_open : 0
     * latitude : 34.7780100000
     * longitude : 113.6029800000
     * modified_by :
     * modified_on : 1504086513259
     * network_car_off_scope :
     * network_grade :
     * network_id : 8cd00cee0a8e485c9c8d2a4d56b4cfd6
     * network_intro :
     * network_phone :
     * network_principal :
     * network_remark :
     * opening_hours :
     * province_id : 0c740c4a58ad4cadbeaf75ee2c3e3771
     * province_name : 河南省
     * longrent_car_number : 50
     * is_send_car_service : 1
     * send_car_service_tel :
     * send_car_service_money : 10
     * send_car_service_time : 2017年8月19日-2017年8月27日 18：00-08：00
     * is_del : 0
     * created_by :
     * contact :
     * note :
     * send_car_service_range : 3
     * img_list : []
     * is_open_network_charge : 1
     * is_open_network_return_discount : 0
     * is_all_day : 0
     * tip :
     * network_name : 演示网点714
     * address : 这是地址
     * start_time : 10:00
     * end_time : 00:00
     * principal_phone :
     * network_money : 10.0
     */

    public String area_id;// 区ID
    public String area_name;// 区名称
    public String city_id;// 市ID
    public String city_name;// 市名称
    public String created_on;// 网点添加时间
    /**
     * Flags in this block, such as is_open, is_send_car_service and is_del, are strings like "0"
     * or "1". They need string comparison, unlike the int switches declared further down.
     */
    public String is_manned_platform;// 是否是人工平台 1是 0否
    public String is_open;// 网点是否正常开放 1是 0否
    /**
     * Coordinates stay as text (for example 34.7780100000), so map code has to parse them. The
     * parcel carries the text unchanged.
     */
    public String latitude;// 纬度
    public String longitude;// 经度
    public String modified_by;// 最后修改者
    public String modified_on;// 最后修改时间
    public String network_car_off_scope;// 用车范围 0周边方式，1划区方式
    public String network_grade;// 网点分级 FXGCJLdongcai-dj_dict
    public String network_id;// 网点ID 可用
    public String network_intro;// 网点介绍
    public String network_phone;// 网点电话
    public String network_principal;// 网点负责人
    public String network_remark;// 网点备注
    public String opening_hours;// 营业时间描述
    public String province_id;// 省ID
    public String province_name;// 省名称
    public String longrent_car_number;// 网点长租车数量
    public String is_send_car_service;// 是否开通派车服务 1是 0否
    public String send_car_service_tel;// 派车服务电话
    public String send_car_service_money;// 派车服务费用
    public String send_car_service_time;// 可派车时间
    public String is_del;// 是否删除 0否 1是
    public String created_by;// 网点是由谁添加
    public String contact;// 联系人
    public String note;// 网点简介
    /**
     * The only float field. It must be read with readFloat at the same position, or every later
     * value shifts.
     */
    public float send_car_service_range;// 派车服务距离
    /**
     * A null list comes back as null, and an empty one, like the sample's [], comes back as an
     * empty list.
     */
    public ArrayList<String> img_list;// 介绍页轮播图
    /**
     * Declared here but written last in the parcel, after principal_phone.
     */
    public double network_money;// 网点租金 名字
    //= ===============================支付拿出来单独判断==============================
    public int is_open_network_charge;// 是否开启网点租金
    public int is_open_network_return_discount;// 还车是否开启折扣

    //= ===============================租车选择时间使用==============================
    public int is_all_day;// 是否24小时营业
    public String tip;
    public String network_name;// 网点名称
    public String address;// 网点详细地址
    public String start_time;// 网点营业开始时间
    public String end_time;//网点营业结束时间
    public String principal_phone;//网点联系电话

    /**
     * True only for exactly 1. Zero, or any other code, leaves the return discount off.
     */
    public boolean isOpenNetworkReturnDiscount() {
        return is_open_network_return_discount == 1;
    }

    /**
     * Both conditions must hold. With is_open_network_charge 1 and network_money 10.0, as in the
     * sample, this returns true. With the switch at 1 and a rent of 0.0 or below, it returns
     * false, so a switched-on charge without a positive rent still counts as off.
     */
    public boolean isOpenNetworkCharge() {
        return (is_open_network_charge == 1) && (network_money > 0);
    }

    public ResponsePlieNetworkInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The thirty leading strings must keep this order. The constructor reads them back
        // positionally, and a swap would, for example, put longitude into latitude.
        dest.writeString(this.area_id);
        dest.writeString(this.area_name);
        dest.writeString(this.city_id);
        dest.writeString(this.city_name);
        dest.writeString(this.created_on);
        dest.writeString(this.is_manned_platform);
        dest.writeString(this.is_open);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.modified_by);
        dest.writeString(this.modified_on);
        dest.writeString(this.network_car_off_scope);
        dest.writeString(this.network_grade);
        dest.writeString(this.network_id);
        dest.writeString(this.network_intro);
        dest.writeString(this.network_phone);
        dest.writeString(this.network_principal);
        dest.writeString(this.network_remark);
        dest.writeString(this.opening_hours);
        dest.writeString(this.province_id);
        dest.writeString(this.province_name);
        dest.writeString(this.longrent_car_number);
        dest.writeString(this.is_send_car_service);
        dest.writeString(this.send_car_service_tel);
        dest.writeString(this.send_car_service_money);
        dest.writeString(this.send_car_service_time);
        dest.writeString(this.is_del);
        dest.writeString(this.created_by);
        dest.writeString(this.contact);
        dest.writeString(this.note);
        // The float and the string list sit between the first string block and the three int
        // switches. Reading them with other types would misread everything after them.
        dest.writeFloat(this.send_car_service_range);
        dest.writeStringList(this.img_list);
        dest.writeInt(this.is_open_network_charge);
        dest.writeInt(this.is_open_network_return_discount);
        dest.writeInt(this.is_all_day);
        // The six trailing strings, from tip to principal_phone, come after the ints. Only
        // network_money follows them.
        dest.writeString(this.tip);
        dest.writeString(this.network_name);
        dest.writeString(this.address);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
        dest.writeString(this.principal_phone);
        // network_money closes the layout, so the constructor's final read must stay readDouble.
        dest.writeDouble(this.network_money);
    }

    protected ResponsePlieNetworkInfo(Parcel in) {
        // Mirrors writeToParcel position for position. Any new field needs a write and a read at
        // the same index in both methods.
        this.area_id = in.readString();
        this.area_name = in.readString();
        this.city_id = in.readString();
        this.city_name = in.readString();
        this.created_on = in.readString();
        this.is_manned_platform = in.readString();
        this.is_open = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.modified_by = in.readString();
        this.modified_on = in.readString();
        this.network_car_off_scope = in.readString();
        this.network_grade = in.readString();
        this.network_id = in.readString();
        this.network_intro = in.readString();
        this.network_phone = in.readString();
        this.network_principal = in.readString();
        this.network_remark = in.readString();
        this.opening_hours = in.readString();
        this.province_id = in.readString();
        this.province_name = in.readString();
        this.longrent_car_number = in.readString();
        this.is_send_car_service = in.readString();
        this.send_car_service_tel = in.readString();
        this.send_car_service_money = in.readString();
        this.send_car_service_time = in.readString();
        this.is_del = in.readString();
        this.created_by = in.readString();
        this.contact = in.readString();
        this.note = in.readString();
        this.send_car_service_range = in.readFloat();
        // createStringArrayList builds a fresh list from the parcel instead of filling an existing
        // one.
        this.img_list = in.createStringArrayList();
        this.is_open_network_charge = in.readInt();
        this.is_open_network_return_discount = in.readInt();
        this.is_all_day = in.readInt();
        this.tip = in.readString();
        this.network_name = in.readString();
        this.address = in.readString();
        this.start_time = in.readString();
        this.end_time = in.readString();
        this.principal_phone = in.readString();
        this.network_money = in.readDouble();
    }

    public static final Creator<ResponsePlieNetworkInfo> CREATOR = new Creator<ResponsePlieNetworkInfo>() {
        @Override
        public ResponsePlieNetworkInfo createFromParcel(Parcel source) {
            return new ResponsePlieNetworkInfo(source);
        }

        @Override
        public ResponsePlieNetworkInfo[] newArray(int size) {
            return new ResponsePlieNetworkInfo[size];
        }
    };

}
