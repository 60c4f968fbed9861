/*
 * Holds the details of one charging-pile order: interface, network, power, electricity and service
 * money, status, payment method and timing. It parcels these for hand-off between Android
 * components. writeToParcel emits fifteen strings, then the fast/slow int, then three longs. The
 * Parcel constructor, reached through CREATOR, reads them back in that exact order.
 */
package com.mitavik.weichuxing.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ResponsePileOrderDetail implements Parcelable {

    /**
     * charge_type : 2
     * charging_order_equipment_sort : 0
     * charging_order_no : 201712111115028167315093431978
     * charging_pile_order_id : b20f4fa3ecb74de098b8e4adcd69691c
     * charging_pile_interface_number : 100519
     * charging_pile_network_name : 演示网点714
     * charging_total_elec_money : 4.28
     * charging_total_money : 4.28
     * charging_total_power : 15.2
     * charging_total_sevice_money : 0.00
     * end_time : 1
     * order_status : 0
     * pay_method : 1
     * start_time : 1512951302
     * pay_money : 1411.60
     */

    public String charge_type;//充电类型
    /**
     * This field encodes fast or slow as a string. charging_fast_slow further down carries the
     * same kind of 1/0 code as an int, and both are parceled separately.
     */
    public String charging_order_equipment_sort;//”充电枪类型 1快 0慢”,
    public String charging_order_no;//”订单编号”,
    public String charging_pile_order_id;//”订单ID”,
    public String charging_pile_interface_number;//”充电桩编号”,
    public String charging_pile_network_name;//”充电网点名称”,
    public String charging_total_elec_money;//”充电桩电费”,
    public String charging_total_money;//”充电费用”,
    public String charging_total_power;//”充电电量”,
    public String charging_total_sevice_money;//”充电桩服务费”,
    public String end_time;//”充电完成时间”,充电结束时间
    /**
     * Status and payment-method codes stay as strings, so any numeric comparison on them needs
     * parsing first.
     */
    public String order_status;//”订单状态,0进行中,1已完成,2已取消, 3已支付,4去支付”,
    public String pay_method;//”支付方式  1：支付宝 2：微信 3：网点 4:余额支付, 5余额退款，6待充值”,
    /**
     * start_time and end_time are text, while charging_order_start_time and
     * charging_order_end_time are longs. They are separate fields and are parceled independently.
     */
    public String start_time;//”开始充电时间”,
    public String pay_money;//”订单支付费用”,

    public int charging_fast_slow;//”充电类型：1快充，0慢充”,
    public long charging_order_start_time;//”充电开始时间”,
    public long charging_time;//”已充电时长”,
    public long charging_order_end_time;//”充电结束时间”


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fifteen strings go first, in this order. Renaming or reordering any of them without
        // changing the constructor would put values such as money amounts into the wrong fields.
        dest.writeString(this.charge_type);
        dest.writeString(this.charging_order_equipment_sort);
        dest.writeString(this.charging_order_no);
        dest.writeString(this.charging_pile_order_id);
        dest.writeString(this.charging_pile_interface_number);
        dest.writeString(this.charging_pile_network_name);
        dest.writeString(this.charging_total_elec_money);
        dest.writeString(this.charging_total_money);
        dest.writeString(this.charging_total_power);
        dest.writeString(this.charging_total_sevice_money);
        dest.writeString(this.end_time);
        dest.writeString(this.order_status);
        dest.writeString(this.pay_method);
        dest.writeString(this.start_time);
        dest.writeString(this.pay_money);
        // The int and the three longs follow all the strings. Each long must be read back with
        // readLong, because a long takes eight bytes in the Parcel and any other read would
        // misalign the rest.
        dest.writeInt(this.charging_fast_slow);
        dest.writeLong(this.charging_order_start_time);
        dest.writeLong(this.charging_time);
        dest.writeLong(this.charging_order_end_time);
    }

    public ResponsePileOrderDetail() {
    }

    protected ResponsePileOrderDetail(Parcel in) {
        // Mirrors writeToParcel call for call. Keep both lists in step when adding a field.
        this.charge_type = in.readString();
        this.charging_order_equipment_sort = in.readString();
        this.charging_order_no = in.readString();
        this.charging_pile_order_id = in.readString();
        this.charging_pile_interface_number = in.readString();
        this.charging_pile_network_name = in.readString();
        this.charging_total_elec_money = in.readString();
        this.charging_total_money = in.readString();
        this.charging_total_power = in.readString();
        this.charging_total_sevice_money = in.readString();
        this.end_time = in.readString();
        this.order_status = in.readString();
        this.pay_method = in.readString();
        this.start_time = in.readString();
        this.pay_money = in.readString();
        this.charging_fast_slow = in.readInt();
        this.charging_order_start_time = in.readLong();
        this.charging_time = in.readLong();
        this.charging_order_end_time = in.readLong();
    }

    public static final Creator<ResponsePileOrderDetail> CREATOR = new Creator<ResponsePileOrderDetail>() {
        @Override
        public ResponsePileOrderDetail createFromParcel(Parcel source) {
            return new ResponsePileOrderDetail(source);
        }

        @Override
        public ResponsePileOrderDetail[] newArray(int size) {
            return new ResponsePileOrderDetail[size];
        }
    };
}
