/*
 * Models the amount due on a time-share order. It holds top-level money figures, a parking point
 * and parking counts, and a nested OrderMoneyInfoArrBean with the per-order billing breakdown.
 * Values come in through setters or public fields, and one setter, setPackagePriceArr, turns JSON
 * text into a CarPackagePriceBean. The point is not stored as a parsed field: getmPbean parses
 * network_info on each call and keeps the result in mPbean. The outer writeToParcel embeds the
 * nested bean and the point with writeParcelable, so unparceling the outer object calls the nested
 * CREATORs in the same order.
 */
package com.mitavik.weichuxing.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.mitavik.weichuxing.exception.MyException;
import com.mitavik.weichuxing.response.bean.ResponseAllNetworkCoords.Point;
import com.mitavik.weichuxing.response.bean.ResponseGetCarTimeShareBilling.CarPackagePriceBean;

/**
 * Some fields are private with getter and setter pairs, and others are public but also have
 * getters. A field keeps its value through a parcel round trip only if it appears in both
 * writeToParcel and the Parcel constructor, at the same position in each.
 */
public class ResponseGetUserTimeShareOrderMoney implements Parcelable {
    private int time_sign;
    private double money;
    /**
     * This field is public and also has getStop_return_money and setStop_return_money; all three
     * routes read and write the same double.
     */
    public  double stop_return_money;


    public double getStop_return_money() {
        return stop_return_money;
    }

    /**
     * Holds the nested breakdown and stays null until it is set. writeParcelable writes a null
     * marker for it, and readParcelable gives back null, so an unset breakdown is still unset
     * after unparceling.
     */
    private OrderMoneyInfoArrBean orderMoneyInfoArr;
    private double onlineMoney; // 在线支付费用


    public double getCar_lock_discount_money() {
        return car_lock_discount_money;
    }

    private double car_lock_discount_money;//   锁车优惠


    /**
     * Returns the raw text exactly as it was stored; it never reads or updates mPbean.
     */
    public String getNetwork_info() {
        return network_info;
    }

    // Parses network_info into the point; on failure keeps the previous value
    public ResponseAllNetworkCoords.Point getmPbean() {
        try {
        // The parsed point is stored before the method returns. A successful parse therefore
        // replaces whatever mPbean held, including a value from setmPbean or one restored from a
        // parcel.
        Point pPoint = JSON.parseObject(network_info, Point.class);
         this.mPbean = pPoint;
        } catch (Exception e) {
            // The exception is only logged and not rethrown, so callers get the older mPbean,
            // which may be null, and no error signal.
            MyException.printStackTrace(e);
        }
        return mPbean;
    }

    public int getPark_space_number() {
        return park_space_number;
    }

    public String getParking_discount_amount() {
        return parking_discount_amount;
    }

    public int getPark_num() {
        return park_num;
    }

    public int getValid_count() {
        return valid_count;
    }

    public int getIs_need_upload_img() {
        return is_need_upload_img;
    }

    public double getNeed_money() {
        return need_money;
    }

    /**
     * Gives static access to the same CREATOR instance that Android uses to rebuild parceled
     * objects.
     */
    public static Creator<ResponseGetUserTimeShareOrderMoney> getCREATOR() {
        return CREATOR;
    }

    /**
     * This is JSON text for a Point; getmPbean parses it when called, and the parcel carries it as
     * a plain string.
     */
    public  String network_info;
    /**
     * Holds the last point that was assigned. That can be a parse result from getmPbean, a value
     * from setmPbean, or the point read back from a parcel.
     */
    private Point mPbean;
    public  int park_space_number;
    /**
     * This amount is kept as text, unlike the double money fields around it, and it travels
     * through the parcel with writeString and readString.
     */
    public  String parking_discount_amount;
    public  int park_num;
    public int valid_count;
    /**
     * isNeedUploadImg reads this flag; only the value 1 makes that method return true.
     */
    public  int is_need_upload_img;
    public double need_money;


    public void setCar_lock_discount_money(double car_lock_discount_money) {
        this.car_lock_discount_money = car_lock_discount_money;
    }

    /**
     * Assigns the point directly without touching network_info, so getNetwork_info still returns
     * the old text. A later getmPbean call that parses successfully overwrites this value.
     */
    public void setmPbean(Point mPbean) {
        this.mPbean = mPbean;
    }

    public void setPark_space_number(int park_space_number) {
        this.park_space_number = park_space_number;
    }

    public void setParking_discount_amount(String parking_discount_amount) {
        this.parking_discount_amount = parking_discount_amount;
    }

    public void setPark_num(int park_num) {
        this.park_num = park_num;
    }

    public void setValid_count(int valid_count) {
        this.valid_count = valid_count;
    }

    public void setIs_need_upload_img(int is_need_upload_img) {
        this.is_need_upload_img = is_need_upload_img;
    }

    public void setNeed_money(double need_money) {
        this.need_money = need_money;
    }

    public void setStop_return_money(double stop_return_money) {
        this.stop_return_money = stop_return_money;
    }


    public boolean isNeedUploadImg(){
        // Only exactly 1 gives true. The values 0 and -1, any other value, and the default 0 of a
        // field that was never set all give false.
        return is_need_upload_img==1;
    }

    public void setNetwork_info(String network_info) {
        this.network_info = network_info;
    }

    public int getTime_sign() {
        return time_sign;
    }

    public void setTime_sign(int time_sign) {
        this.time_sign = time_sign;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public OrderMoneyInfoArrBean getOrderMoneyInfoArr() {
        return orderMoneyInfoArr;
    }

    public void setOrderMoneyInfoArr(OrderMoneyInfoArrBean orderMoneyInfoArr) {
        this.orderMoneyInfoArr = orderMoneyInfoArr;
    }

    public double getOnlineMoney() {
        return onlineMoney;
    }

    public void setOnlineMoney(double onlineMoney) {
        this.onlineMoney = onlineMoney;
    }

    /**
     * Leaves every number at 0 and every reference null until setters or direct field writes fill
     * them in.
     */
    public ResponseGetUserTimeShareOrderMoney() {
    }

    /**
     * Holds the per-order breakdown: order and car identity, the start point and time, today's
     * standard and package-price totals, and an optional CarPackagePriceBean. It implements
     * Parcelable with its own CREATOR, so it can be parceled alone or inside the outer object.
     */
    public static class OrderMoneyInfoArrBean implements Parcelable {
        private int lock_minute_total; //    锁车时长
        private int showType;//   0 启动计费 未还车    1 行程结束 未结算    2  正在计费已经还车  不需要支付  3  结算完毕待支付
        private String standardMoneyTotal;//    分时费用
        private String packagePriceTotal; //    打包分时费用
        private double send_car_service_money;//    送车费

        public void setLock_minute_total(int lock_minute_total) {
            this.lock_minute_total = lock_minute_total;
        }

        public int getLock_minute_total() {
            return lock_minute_total;
        }

        public void setStandardMoneyTotal(String standardMoneyTotal) {
            this.standardMoneyTotal = standardMoneyTotal;
        }

        public void setPackagePriceTotal(String packagePriceTotal) {
            this.packagePriceTotal = packagePriceTotal;
        }

        public String getStandardMoneyTotal() {
            return standardMoneyTotal;
        }

        public String getPackagePriceTotal() {
            return packagePriceTotal;
        }

        public void setSend_car_service_money(double send_car_service_money) {
            this.send_car_service_money = send_car_service_money;
        }

        public double getSend_car_service_money() {
            return send_car_service_money;
        }

        public int getShowType() {
            return showType;
        }
        /**
         * No range check is done here, so any int is stored as given, including values the field
         * comment does not list.
         */
        public void setShowType(int showType) {
            this.showType = showType;
        }

        private String order_id;// 订单id
        private String car_id;// 车id
        private String user_id;//  用户id
        private String car_number;// 车牌号

        private int is_buy_sdew;//  是否购买过度到消除险 -1未购 1 购买
        private String sdew_total; //  过度消除险费用

        private String start_network_id;// 开始网点id
        private String start_network_name;//开始网点名称
        private String start_billing_time;//开始时间
        private int is_lock_money;// 行程开始 1  已经结束   2  进行中
        private int billing_type; //  计费方式  1 有打包时长   2 无打包时长
        private double base_price;// 起步价
        private int top_money_times;
        private double top_money_total;
        private int car_off_minute_today_total;
        private double car_off_money_today_total;
        private double car_on_money_today_total;
        private int car_on_minute_today_total;
        /**
         * This mileage total is text while its money counterpart is a double, and writeString
         * carries it through the parcel.
         */
        private String car_mileage_today_total;
        private double car_mileage_today_money_total;
        private int car_mileage_minute_today_total;
        private double car_mileage_minute_today_money_total;
        /**
         * This field is an int while the money totals around it are doubles. writeToParcel uses
         * writeInt for it and the Parcel constructor uses readInt, so both must change together if
         * its type changes.
         */
        private int car_mileage_money_today_total;
        private double package_price_top_money_total;
        private int package_price_top_money_times;
        private int package_price_car_off_minute_today_total;
        private double package_price_car_off_money_today_total;
        private double package_price_car_on_money_today_total;
        private int package_price_car_on_minute_today_total;
        private int package_price_car_mileage_minute_today_total;
        private double package_price_car_mileage_minute_money_today_total;
        private double package_price_car_mileage_money_today_total;
        private String package_price_car_mileage_today_total;
        private double package_price_car_usemileage_money_today_total;
        private int car_package_price_id;
        /**
         * Holds the bean that setPackagePriceArr builds from JSON text; it is null when never set
         * or when the last parse failed.
         */
        private CarPackagePriceBean packagePriceArr;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getCar_id() {
            return car_id;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getCar_number() {
            return car_number;
        }

        public void setCar_number(String car_number) {
            this.car_number = car_number;
        }


        public int getIs_buy_sdew() {
            return is_buy_sdew;
        }

        public void setIs_buy_sdew(int is_buy_sdew) {
            this.is_buy_sdew = is_buy_sdew;
        }

        public String getSdew_total() {
            return sdew_total;
        }

        public void setSdew_total(String sdew_total) {
            this.sdew_total = sdew_total;
        }

        public String getStart_network_id() {
            return start_network_id;
        }

        public void setStart_network_id(String start_network_id) {
            this.start_network_id = start_network_id;
        }

        public String getStart_network_name() {
            return start_network_name;
        }

        public void setStart_network_name(String start_network_name) {
            this.start_network_name = start_network_name;
        }

        public String getStart_billing_time() {
            return start_billing_time;
        }

        public void setStart_billing_time(String start_billing_time) {
            this.start_billing_time = start_billing_time;
        }

        public int getIs_lock_money() {
            return is_lock_money;
        }

        public void setIs_lock_money(int is_lock_money) {
            this.is_lock_money = is_lock_money;
        }

        public int getBilling_type() {
            return billing_type;
        }

        public void setBilling_type(int billing_type) {
            this.billing_type = billing_type;
        }

        public double getBase_price() {
            return base_price;
        }

        public void setBase_price(double base_price) {
            this.base_price = base_price;
        }


        public int getTop_money_times() {
            return top_money_times;
        }

        public void setTop_money_times(int top_money_times) {
            this.top_money_times = top_money_times;
        }

        public double getTop_money_total() {
            return top_money_total;
        }

        public void setTop_money_total(double top_money_total) {
            this.top_money_total = top_money_total;
        }

        public int getCar_off_minute_today_total() {
            return car_off_minute_today_total;
        }

        public void setCar_off_minute_today_total(int car_off_minute_today_total) {
            this.car_off_minute_today_total = car_off_minute_today_total;
        }

        public double getCar_off_money_today_total() {
            return car_off_money_today_total;
        }

        public void setCar_off_money_today_total(double car_off_money_today_total) {
            this.car_off_money_today_total = car_off_money_today_total;
        }

        public double getCar_on_money_today_total() {
            return car_on_money_today_total;
        }

        public void setCar_on_money_today_total(double car_on_money_today_total) {
            this.car_on_money_today_total = car_on_money_today_total;
        }

        public int getCar_on_minute_today_total() {
            return car_on_minute_today_total;
        }

        public void setCar_on_minute_today_total(int car_on_minute_today_total) {
            this.car_on_minute_today_total = car_on_minute_today_total;
        }

        public String getCar_mileage_today_total() {
            return car_mileage_today_total;
        }

        public void setCar_mileage_today_total(String car_mileage_today_total) {
            this.car_mileage_today_total = car_mileage_today_total;
        }

        public double getCar_mileage_today_money_total() {
            return car_mileage_today_money_total;
        }

        public void setCar_mileage_today_money_total(double car_mileage_today_money_total) {
            this.car_mileage_today_money_total = car_mileage_today_money_total;
        }

        public int getCar_mileage_minute_today_total() {
            return car_mileage_minute_today_total;
        }

        public void setCar_mileage_minute_today_total(int car_mileage_minute_today_total) {
            this.car_mileage_minute_today_total = car_mileage_minute_today_total;
        }

        public double getCar_mileage_minute_today_money_total() {
            return car_mileage_minute_today_money_total;
        }

        public void setCar_mileage_minute_today_money_total(double car_mileage_minute_today_money_total) {
            this.car_mileage_minute_today_money_total = car_mileage_minute_today_money_total;
        }

        public int getCar_mileage_money_today_total() {
            return car_mileage_money_today_total;
        }

        public void setCar_mileage_money_today_total(int car_mileage_money_today_total) {
            this.car_mileage_money_today_total = car_mileage_money_today_total;
        }

        public double getPackage_price_top_money_total() {
            return package_price_top_money_total;
        }

        public void setPackage_price_top_money_total(double package_price_top_money_total) {
            this.package_price_top_money_total = package_price_top_money_total;
        }

        public int getPackage_price_top_money_times() {
            return package_price_top_money_times;
        }

        public void setPackage_price_top_money_times(int package_price_top_money_times) {
            this.package_price_top_money_times = package_price_top_money_times;
        }

        public int getPackage_price_car_off_minute_today_total() {
            return package_price_car_off_minute_today_total;
        }

        public void setPackage_price_car_off_minute_today_total(int package_price_car_off_minute_today_total) {
            this.package_price_car_off_minute_today_total = package_price_car_off_minute_today_total;
        }

        public double getPackage_price_car_off_money_today_total() {
            return package_price_car_off_money_today_total;
        }

        public void setPackage_price_car_off_money_today_total(double package_price_car_off_money_today_total) {
            this.package_price_car_off_money_today_total = package_price_car_off_money_today_total;
        }

        public double getPackage_price_car_on_money_today_total() {
            return package_price_car_on_money_today_total;
        }

        public void setPackage_price_car_on_money_today_total(double package_price_car_on_money_today_total) {
            this.package_price_car_on_money_today_total = package_price_car_on_money_today_total;
        }

        public int getPackage_price_car_on_minute_today_total() {
            return package_price_car_on_minute_today_total;
        }

        public void setPackage_price_car_on_minute_today_total(int package_price_car_on_minute_today_total) {
            this.package_price_car_on_minute_today_total = package_price_car_on_minute_today_total;
        }

        public int getPackage_price_car_mileage_minute_today_total() {
            return package_price_car_mileage_minute_today_total;
        }

        public void setPackage_price_car_mileage_minute_today_total(int package_price_car_mileage_minute_today_total) {
            this.package_price_car_mileage_minute_today_total = package_price_car_mileage_minute_today_total;
        }

        public double getPackage_price_car_mileage_minute_money_today_total() {
            return package_price_car_mileage_minute_money_today_total;
        }

        public void setPackage_price_car_mileage_minute_money_today_total(double package_price_car_mileage_minute_money_today_total) {
            this.package_price_car_mileage_minute_money_today_total = package_price_car_mileage_minute_money_today_total;
        }

        public double getPackage_price_car_mileage_money_today_total() {
            return package_price_car_mileage_money_today_total;
        }

        public void setPackage_price_car_mileage_money_today_total(double package_price_car_mileage_money_today_total) {
            this.package_price_car_mileage_money_today_total = package_price_car_mileage_money_today_total;
        }

        public String getPackage_price_car_mileage_today_total() {
            return package_price_car_mileage_today_total;
        }

        public void setPackage_price_car_mileage_today_total(String package_price_car_mileage_today_total) {
            this.package_price_car_mileage_today_total = package_price_car_mileage_today_total;
        }

        public double getPackage_price_car_usemileage_money_today_total() {
            return package_price_car_usemileage_money_today_total;
        }

        public void setPackage_price_car_usemileage_money_today_total(double package_price_car_usemileage_money_today_total) {
            this.package_price_car_usemileage_money_today_total = package_price_car_usemileage_money_today_total;
        }

        public int getCar_package_price_id() {
            return car_package_price_id;
        }

        public void setCar_package_price_id(int car_package_price_id) {
            this.car_package_price_id = car_package_price_id;
        }

        public CarPackagePriceBean getPackagePriceArr() {
            return packagePriceArr;
        }

        /**
         * Takes JSON text rather than a bean, so this setter and getPackagePriceArr have different
         * types. A caller that already holds a CarPackagePriceBean cannot pass it in here.
         */
        public void setPackagePriceArr(String packagePriceArr) {
            try {
                this.packagePriceArr = JSON.parseObject(packagePriceArr, CarPackagePriceBean.class);
            } catch (Exception e) {
                // A parse failure clears the field to null instead of keeping the previous bean,
                // and nothing is logged. getmPbean behaves the other way: it logs the error and
                // keeps the old value.
                this.packagePriceArr = null;
            }
        }

        public OrderMoneyInfoArrBean() {
        }

        @Override
        public int describeContents() {
            // Returns 0 because the parceled contents carry no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is the parcel format. The Parcel constructor reads the same fields
            // in the same order with the same types. Adding, removing or retyping one field on
            // only one side shifts every later read; for example, a readDouble where a writeInt
            // was used would corrupt all fields after it.
            dest.writeInt(this.showType);
            dest.writeString(this.order_id);
            dest.writeString(this.car_id);
            dest.writeString(this.user_id);
            dest.writeString(this.car_number);
            dest.writeInt(this.is_buy_sdew);
            dest.writeString(this.sdew_total);
            dest.writeString(this.start_network_id);
            dest.writeString(this.start_network_name);
            dest.writeString(this.start_billing_time);
            dest.writeInt(this.is_lock_money);
            dest.writeInt(this.billing_type);
            dest.writeDouble(this.base_price);
            dest.writeInt(this.top_money_times);
            dest.writeDouble(this.top_money_total);
            dest.writeInt(this.car_off_minute_today_total);
            dest.writeDouble(this.car_off_money_today_total);
            dest.writeDouble(this.car_on_money_today_total);
            dest.writeInt(this.car_on_minute_today_total);
            dest.writeString(this.car_mileage_today_total);
            dest.writeDouble(this.car_mileage_today_money_total);
            dest.writeInt(this.car_mileage_minute_today_total);
            dest.writeDouble(this.car_mileage_minute_today_money_total);
            dest.writeInt(this.car_mileage_money_today_total);
            dest.writeDouble(this.package_price_top_money_total);
            dest.writeInt(this.package_price_top_money_times);
            dest.writeInt(this.package_price_car_off_minute_today_total);
            dest.writeDouble(this.package_price_car_off_money_today_total);
            dest.writeDouble(this.package_price_car_on_money_today_total);
            dest.writeInt(this.package_price_car_on_minute_today_total);
            dest.writeInt(this.package_price_car_mileage_minute_today_total);
            dest.writeDouble(this.package_price_car_mileage_minute_money_today_total);
            dest.writeDouble(this.package_price_car_mileage_money_today_total);
            dest.writeString(this.package_price_car_mileage_today_total);
            dest.writeDouble(this.package_price_car_usemileage_money_today_total);
            dest.writeInt(this.car_package_price_id);
            // writeParcelable writes the class name before the bean's own data, or a null marker
            // when packagePriceArr is null, so an unset bean comes back as null.
            dest.writeParcelable(this.packagePriceArr, flags);
            // These fields are read back only after the nested bean's data. Their alignment
            // therefore also depends on CarPackagePriceBean reading exactly what it wrote.
            dest.writeDouble(this.send_car_service_money);
            dest.writeString(this.standardMoneyTotal);
            dest.writeString(this.packagePriceTotal);
            dest.writeInt(this.lock_minute_total);
        }

        /**
         * Mirrors writeToParcel field by field. Because it is protected, code outside the package
         * and outside subclasses gets instances through CREATOR.
         */
        protected OrderMoneyInfoArrBean(Parcel in) {
            this.showType = in.readInt();
            this.order_id = in.readString();
            this.car_id = in.readString();
            this.user_id = in.readString();
            this.car_number = in.readString();
            this.is_buy_sdew = in.readInt();
            this.sdew_total = in.readString();
            this.start_network_id = in.readString();
            this.start_network_name = in.readString();
            this.start_billing_time = in.readString();
            this.is_lock_money = in.readInt();
            this.billing_type = in.readInt();
            this.base_price = in.readDouble();
            this.top_money_times = in.readInt();
            this.top_money_total = in.readDouble();
            this.car_off_minute_today_total = in.readInt();
            this.car_off_money_today_total = in.readDouble();
            this.car_on_money_today_total = in.readDouble();
            this.car_on_minute_today_total = in.readInt();
            this.car_mileage_today_total = in.readString();
            this.car_mileage_today_money_total = in.readDouble();
            this.car_mileage_minute_today_total = in.readInt();
            this.car_mileage_minute_today_money_total = in.readDouble();
            // This readInt pairs with the writeInt used for the int-typed
            // car_mileage_money_today_total, even though the neighbouring money fields are read
            // with readDouble.
            this.car_mileage_money_today_total = in.readInt();
            this.package_price_top_money_total = in.readDouble();
            this.package_price_top_money_times = in.readInt();
            this.package_price_car_off_minute_today_total = in.readInt();
            this.package_price_car_off_money_today_total = in.readDouble();
            this.package_price_car_on_money_today_total = in.readDouble();
            this.package_price_car_on_minute_today_total = in.readInt();
            this.package_price_car_mileage_minute_today_total = in.readInt();
            this.package_price_car_mileage_minute_money_today_total = in.readDouble();
            this.package_price_car_mileage_money_today_total = in.readDouble();
            this.package_price_car_mileage_today_total = in.readString();
            this.package_price_car_usemileage_money_today_total = in.readDouble();
            this.car_package_price_id = in.readInt();
            // The CarPackagePriceBean class loader lets readParcelable resolve the class name
            // written earlier and find that class's CREATOR.
            this.packagePriceArr = in.readParcelable(CarPackagePriceBean.class.getClassLoader());
            this.send_car_service_money = in.readDouble();
            this.standardMoneyTotal = in.readString();
            this.packagePriceTotal = in.readString();
            this.lock_minute_total = in.readInt();
        }

        /**
         * Android calls createFromParcel to rebuild one instance and newArray to allocate typed
         * arrays when unparceling collections of this bean.
         */
        public static final Creator<OrderMoneyInfoArrBean> CREATOR = new Creator<OrderMoneyInfoArrBean>() {
            @Override
            public OrderMoneyInfoArrBean createFromParcel(Parcel source) {
                return new OrderMoneyInfoArrBean(source);
            }

            @Override
            public OrderMoneyInfoArrBean[] newArray(int size) {
                return new OrderMoneyInfoArrBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        // Returns 0 because neither this object nor its nested parcelables carry file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly: time_sign, then money,
        // stop_return_money, the nested bean, onlineMoney, and so on down to need_money.
        dest.writeInt(this.time_sign);
        dest.writeDouble(this.money);
        dest.writeDouble(this.stop_return_money);
        // The nested bean is written whole at this position, so everything read after it depends
        // on OrderMoneyInfoArrBean's write and read staying symmetric.
        dest.writeParcelable(this.orderMoneyInfoArr, flags);
        dest.writeDouble(this.onlineMoney);
        dest.writeDouble(this.car_lock_discount_money);
        dest.writeString(this.network_info);
        // The cached point is written as it stands, not reparsed. After unparceling, the next
        // getmPbean call still reparses the restored network_info.
        dest.writeParcelable(this.mPbean, flags);
        dest.writeInt(this.park_space_number);
        dest.writeString(this.parking_discount_amount);
        dest.writeInt(this.park_num);
        dest.writeInt(this.valid_count);
        dest.writeInt(this.is_need_upload_img);
        dest.writeDouble(this.need_money);
    }

    /**
     * Reads the fields in the same order as writeToParcel. A field written there but missing here,
     * or the reverse, misaligns every later value.
     */
    protected ResponseGetUserTimeShareOrderMoney(Parcel in) {
        this.time_sign = in.readInt();
        this.money = in.readDouble();
        this.stop_return_money = in.readDouble();
        // Uses the nested bean's class loader so that readParcelable can locate
        // OrderMoneyInfoArrBean.CREATOR.
        this.orderMoneyInfoArr = in.readParcelable(OrderMoneyInfoArrBean.class.getClassLoader());
        this.onlineMoney = in.readDouble();
        this.car_lock_discount_money = in.readDouble();
        this.network_info = in.readString();
        // Point has to be Parcelable for this pair to compile, and its own CREATOR rebuilds it
        // here.
        this.mPbean = in.readParcelable(Point.class.getClassLoader());
        this.park_space_number = in.readInt();
        this.parking_discount_amount = in.readString();
        this.park_num = in.readInt();
        this.valid_count = in.readInt();
        this.is_need_upload_img = in.readInt();
        this.need_money = in.readDouble();
    }

    /**
     * Android calls createFromParcel to rebuild one response and newArray to size typed arrays of
     * responses.
     */
    public static final Creator<ResponseGetUserTimeShareOrderMoney> CREATOR = new Creator<ResponseGetUserTimeShareOrderMoney>() {
        @Override
        public ResponseGetUserTimeShareOrderMoney createFromParcel(Parcel source) {
            return new ResponseGetUserTimeShareOrderMoney(source);
        }

        @Override
        public ResponseGetUserTimeShareOrderMoney[] newArray(int size) {
            return new ResponseGetUserTimeShareOrderMoney[size];
        }
    };
}
