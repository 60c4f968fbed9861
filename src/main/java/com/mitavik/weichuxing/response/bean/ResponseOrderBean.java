/*
 * Holds one rental order as the server returns it and lets it pass between Android components as a
 * Parcelable. writeToParcel flattens every field into a fixed sequence of ints, longs, strings and
 * doubles. The protected Parcel constructor, reached through CREATOR, reads them back in the
 * identical sequence. Two helpers turn the 0/1 red-packet flags into booleans. The parcel order
 * differs from the declaration order, so a new field needs matching write and read calls at the
 * same position in both methods.
 */
package com.mitavik.weichuxing.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ResponseOrderBean implements Parcelable {

    /**
     * Read and written as a long in the parcel, right after the two red-packet flags, together
     * with return_time.
     */
    public long add_time;
    public long return_time;
    public String add_network_name;// 取车网点
    public String return_network_name;// 还车网点
    public String car_genre_name;//车型
    public String car_number;// 车牌号
    public String car_tbox_sim;//设备编号
    public String car_id;//车id
    public int lock_minute_total;//总锁车时间 单位分钟
    public int lease_type;//租车模式  1:分钟租 2:天租 3:自由
    public int is_red_order;//是否红包车
    public int is_open_red;//是否开启活动
    /**
     * Amounts such as this one, pay_money and order_total_money stay as text, while network_money
     * and the discount fields are doubles. Arithmetic across them needs parsing first.
     */
    public String frozen_money;//实时冻结押金
    public int pay_way_type;//实时支付金额
    public String pay_money;//已支付费用 ,
    public String order_total_money;//订单总金额 ,
    public String created_by;//下单人联系方式 ,
    public String created_on;//下单时间 ,
    public String modified_on;//最后一次更新时间 ,
    public String order_id;//订单号 ,
    public String order_sn;//订单流水号 ,
    public String user_id;//用户id ,
    public int order_status;//支付状态 //0进行中,1已完成,2已取消 ,
    public double send_car_service_money;//派车服务费用
    public int retreat_frozen_money;// 是否可退冻

    public int billing_type;// 1分钟 2天租
    public String day_times;// 总天数
    public String day_money_total;// 天数钱包
    public String car_genre_img;// 车型图片
    public String car_off_minute_today_total;
    public String car_off_money_today_total;// 计时费用
    public int  order_pay_status;// 计算走这几个
    public String car_on_minute_today_total;
    public String car_on_money_today_total;// 计时费用
    public double network_money;// 网点租金
    public String need_pay_money;// 天租走这个
    public double car_lock_discount_money;// 车锁折扣金额
    public double discount_amount;// 网点优惠 ,

    public int is_comment;// 是否评价 ,

    public String long_rent_repay_date;// 长租应还日期

    public double guli_money;// 路桥等费用
    public String billing_content;

    public String car_frozen_money;

    public double return_park_money;

    public ResponseOrderBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout opens with the two flag ints and then two longs. The constructor's first
        // reads must use exactly these types, because a Parcel has no field names and a long read
        // as an int shifts every later value.
        dest.writeInt(this.is_red_order);
        dest.writeInt(this.is_open_red);
        dest.writeLong(this.add_time);
        dest.writeLong(this.return_time);
        dest.writeInt(this.retreat_frozen_money);
        dest.writeInt(this.lease_type);
        dest.writeInt(this.pay_way_type);
        // Twenty-five strings follow, running from add_network_name to need_pay_money. Their order
        // here, not the order of the field declarations, is what the constructor must follow.
        dest.writeString(this.add_network_name);
        dest.writeString(this.car_genre_name);
        dest.writeString(this.car_id);
        dest.writeString(this.car_number);
        dest.writeString(this.car_tbox_sim);
        dest.writeString(this.created_by);
        dest.writeString(this.created_on);
        dest.writeString(this.frozen_money);
        dest.writeString(this.modified_on);
        dest.writeString(this.order_id);
        dest.writeString(this.order_sn);
        dest.writeString(this.order_total_money);
        dest.writeString(this.pay_money);
        dest.writeString(this.return_network_name);
        dest.writeString(this.user_id);
        dest.writeString(this.long_rent_repay_date);
        dest.writeString(this.car_frozen_money);
        dest.writeString(this.car_genre_img);
        dest.writeString(this.car_off_minute_today_total);
        dest.writeString(this.car_off_money_today_total);
        dest.writeString(this.car_on_minute_today_total);
        dest.writeString(this.car_on_money_today_total);
        dest.writeString(this.day_money_total);
        dest.writeString(this.day_times);
        dest.writeString(this.need_pay_money);
        // After the strings come five ints and then six doubles. billing_content closes the layout
        // as a lone trailing string.
        dest.writeInt(this.lock_minute_total);
        dest.writeInt(this.order_status);
        dest.writeInt(this.is_comment);
        dest.writeInt(this.billing_type);
        dest.writeInt(this.order_pay_status);
        dest.writeDouble(this.send_car_service_money);
        dest.writeDouble(this.network_money);
        dest.writeDouble(this.car_lock_discount_money);
        dest.writeDouble(this.discount_amount);
        dest.writeDouble(this.guli_money);
        dest.writeDouble(this.return_park_money);
        // billing_content is written after the doubles, so a field appended before it must also be
        // read before it in the constructor.
        dest.writeString(this.billing_content);
    }

    protected ResponseOrderBean(Parcel in) {
        // Mirrors writeToParcel one call at a time. Any change to this list must be made at the
        // same position there, or parcels made by the old order decode into the wrong fields.
        this.is_red_order = in.readInt();
        this.is_open_red = in.readInt();
        this.add_time = in.readLong();
        this.return_time = in.readLong();
        this.retreat_frozen_money = in.readInt();
        this.lease_type = in.readInt();
        this.pay_way_type = in.readInt();
        this.add_network_name = in.readString();
        this.car_genre_name = in.readString();
        this.car_id = in.readString();
        this.car_number = in.readString();
        this.car_tbox_sim = in.readString();
        this.created_by = in.readString();
        this.created_on = in.readString();
        this.frozen_money = in.readString();
        this.modified_on = in.readString();
        this.order_id = in.readString();
        this.order_sn = in.readString();
        this.order_total_money = in.readString();
        this.pay_money = in.readString();
        this.return_network_name = in.readString();
        this.user_id = in.readString();
        this.long_rent_repay_date = in.readString();
        this.car_frozen_money = in.readString();
        this.car_genre_img = in.readString();
        this.car_off_minute_today_total = in.readString();
        this.car_off_money_today_total = in.readString();
        this.car_on_minute_today_total = in.readString();
        this.car_on_money_today_total = in.readString();
        this.day_money_total = in.readString();
        this.day_times = in.readString();
        this.need_pay_money = in.readString();
        this.lock_minute_total = in.readInt();
        this.order_status = in.readInt();
        this.is_comment = in.readInt();
        this.billing_type = in.readInt();
        this.order_pay_status = in.readInt();
        this.send_car_service_money = in.readDouble();
        this.network_money = in.readDouble();
        this.car_lock_discount_money = in.readDouble();
        this.discount_amount = in.readDouble();
        this.guli_money = in.readDouble();
        this.return_park_money = in.readDouble();
        this.billing_content = in.readString();
    }

    public static final Creator<ResponseOrderBean> CREATOR = new Creator<ResponseOrderBean>() {
        @Override
        public ResponseOrderBean createFromParcel(Parcel source) {
            return new ResponseOrderBean(source);
        }

        @Override
        public ResponseOrderBean[] newArray(int size) {
            return new ResponseOrderBean[size];
        }
    };

    /**
     * True only for the exact value 1. Zero, or any other number the server sends, reads as false.
     */
    public boolean isRedOrder() {
        return is_red_order == 1;
    }

    /**
     * Same rule as isRedOrder: only 1 means the activity is on.
     */
    public boolean isOpenRed() {
        return is_open_red == 1;
    }
}
