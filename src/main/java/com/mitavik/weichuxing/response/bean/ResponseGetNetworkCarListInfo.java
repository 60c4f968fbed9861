/*
 * Carries a car list query result: a timestamp, a billing configuration held as a string-to-string
 * map, and a list of CarInfoBean cars. It moves between Android components through a Parcel.
 * writeToParcel and the Parcel constructor share one fixed order, cars then map then timestamp,
 * which differs from the field declaration order, so any change must be made on both sides. The
 * nested BillingArr type holds a typed billing configuration with its own parcel layout of 24
 * values.
 */
package com.mitavik.weichuxing.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;

public class ResponseGetNetworkCarListInfo implements Parcelable {
    /**当前时间戳*/
    public long nowTime;
    /**计费配置*/
    public HashMap<String,String> billingArr;
    /**车辆信息*/
    public List<CarInfoBean> cars;
    /**
     * Each base rate (run minute, stop minute, mileage, minute, base price, daily cap) has an
     * adjust_ twin, stored beside the is_open_adjust_price flag. This class only stores both sets
     * and chooses between neither.
     */
    public static class BillingArr implements Parcelable{
        /** ID */
        private int billing_config_id;
        /** 计费配置名称 */
        private String billing_name;
        /** 计费类型 */
        private int billing_type;
        /**
         * is_open_sdew and sdew are kept as an int and a string and are parcelled in that order,
         * right after billing_type.
         */
        private int is_open_sdew;
        private String sdew;
        /** 分时费率：运行分钟单价 */
        private double run_minute_money;
        /** 分时费率：停车计费单价/分钟 */
        private double stop_minute_money;
        /** 里程费 */
        private double mileage_money;
        /** 分时费率：每分钟单价 */
        private double minute_money;
        /** 是否开启调价 */
        private int is_open_adjust_price;
        /** 分时计费类型 */
        private int timeshare_billing_type;
        /** 开始时间 */
        private int adjust_start_time;
        /** 结束时间 */
        private int adjust_end_time;
        /** 已设置的时间段 */
        private String adjust_fixation_time;
        /** 调价原因 */
        private String adjust_reason;
        /** 备注 */
        private String billing_remark;
        /** 调价运行分钟单价 */
        private double adjust_run_minute_money;
        /** 调价停车计费单价 */
        private double adjust_stop_minute_money;
        /** 调价里程费 */
        private double adjust_mileage_money;
        /** 调价每分钟单价 */
        private double adjust_minute_money;
        /** 基础费用 */
        private double base_price;
        /** 调价基础费用 */
        private double adjust_base_price;
        /** 日封顶金额 */
        private double everyday_top_money;
        /** 调价日封顶金额 */
        private double adjust_everyday_top_money;

        /**
         * The accessors below only read or assign the matching field with no checks. Setters
         * accept any value, including null strings and negative or NaN amounts.
         */
        public int getBilling_config_id() {
            return billing_config_id;
        }

        public void setBilling_config_id(int billing_config_id) {
            this.billing_config_id = billing_config_id;
        }

        public String getBilling_name() {
            return billing_name;
        }

        public void setBilling_name(String billing_name) {
            this.billing_name = billing_name;
        }

        public int getBilling_type() {
            return billing_type;
        }

        public void setBilling_type(int billing_type) {
            this.billing_type = billing_type;
        }

        public int getIs_open_sdew() {
            return is_open_sdew;
        }

        public void setIs_open_sdew(int is_open_sdew) {
            this.is_open_sdew = is_open_sdew;
        }

        public String getSdew() {
            return sdew;
        }

        public void setSdew(String sdew) {
            this.sdew = sdew;
        }

        public double getRun_minute_money() {
            return run_minute_money;
        }

        public void setRun_minute_money(double run_minute_money) {
            this.run_minute_money = run_minute_money;
        }

        public double getStop_minute_money() {
            return stop_minute_money;
        }

        public void setStop_minute_money(double stop_minute_money) {
            this.stop_minute_money = stop_minute_money;
        }

        public double getMileage_money() {
            return mileage_money;
        }

        public void setMileage_money(double mileage_money) {
            this.mileage_money = mileage_money;
        }

        public double getMinute_money() {
            return minute_money;
        }

        public void setMinute_money(double minute_money) {
            this.minute_money = minute_money;
        }

        /**
         * Stored as an int rather than a boolean; this class passes any value through without
         * interpreting it.
         */
        public int getIs_open_adjust_price() {
            return is_open_adjust_price;
        }

        public void setIs_open_adjust_price(int is_open_adjust_price) {
            this.is_open_adjust_price = is_open_adjust_price;
        }

        public int getTimeshare_billing_type() {
            return timeshare_billing_type;
        }

        public void setTimeshare_billing_type(int timeshare_billing_type) {
            this.timeshare_billing_type = timeshare_billing_type;
        }

        public int getAdjust_start_time() {
            return adjust_start_time;
        }

        public void setAdjust_start_time(int adjust_start_time) {
            this.adjust_start_time = adjust_start_time;
        }

        public int getAdjust_end_time() {
            return adjust_end_time;
        }

        public void setAdjust_end_time(int adjust_end_time) {
            this.adjust_end_time = adjust_end_time;
        }

        public String getAdjust_fixation_time() {
            return adjust_fixation_time;
        }

        public void setAdjust_fixation_time(String adjust_fixation_time) {
            this.adjust_fixation_time = adjust_fixation_time;
        }

        public String getAdjust_reason() {
            return adjust_reason;
        }

        public void setAdjust_reason(String adjust_reason) {
            this.adjust_reason = adjust_reason;
        }

        public String getBilling_remark() {
            return billing_remark;
        }

        public void setBilling_remark(String billing_remark) {
            this.billing_remark = billing_remark;
        }

        public double getAdjust_run_minute_money() {
            return adjust_run_minute_money;
        }

        public void setAdjust_run_minute_money(double adjust_run_minute_money) {
            this.adjust_run_minute_money = adjust_run_minute_money;
        }

        public double getAdjust_stop_minute_money() {
            return adjust_stop_minute_money;
        }

        public void setAdjust_stop_minute_money(double adjust_stop_minute_money) {
            this.adjust_stop_minute_money = adjust_stop_minute_money;
        }

        public double getAdjust_mileage_money() {
            return adjust_mileage_money;
        }

        public void setAdjust_mileage_money(double adjust_mileage_money) {
            this.adjust_mileage_money = adjust_mileage_money;
        }

        public double getAdjust_minute_money() {
            return adjust_minute_money;
        }

        public void setAdjust_minute_money(double adjust_minute_money) {
            this.adjust_minute_money = adjust_minute_money;
        }

        public double getBase_price() {
            return base_price;
        }

        public void setBase_price(double base_price) {
            this.base_price = base_price;
        }

        public double getAdjust_base_price() {
            return adjust_base_price;
        }

        public void setAdjust_base_price(double adjust_base_price) {
            this.adjust_base_price = adjust_base_price;
        }

        public double getEveryday_top_money() {
            return everyday_top_money;
        }

        public void setEveryday_top_money(double everyday_top_money) {
            this.everyday_top_money = everyday_top_money;
        }

        public double getAdjust_everyday_top_money() {
            return adjust_everyday_top_money;
        }

        public void setAdjust_everyday_top_money(double adjust_everyday_top_money) {
            this.adjust_everyday_top_money = adjust_everyday_top_money;
        }

        /**
         * Returns 0 because no field holds a file descriptor, the only content flag Parcelable
         * defines.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all 24 fields in declaration order: int, string, two ints, string, four doubles,
         * four ints, three strings, then eight doubles. Parcel values carry no names, so the
         * Parcel constructor must read the same types in the same order. Swapping two lines on one
         * side only would misread every value after them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.billing_config_id);
            dest.writeString(this.billing_name);
            dest.writeInt(this.billing_type);
            dest.writeInt(this.is_open_sdew);
            dest.writeString(this.sdew);
            dest.writeDouble(this.run_minute_money);
            dest.writeDouble(this.stop_minute_money);
            dest.writeDouble(this.mileage_money);
            dest.writeDouble(this.minute_money);
            dest.writeInt(this.is_open_adjust_price);
            dest.writeInt(this.timeshare_billing_type);
            dest.writeInt(this.adjust_start_time);
            dest.writeInt(this.adjust_end_time);
            dest.writeString(this.adjust_fixation_time);
            dest.writeString(this.adjust_reason);
            dest.writeString(this.billing_remark);
            dest.writeDouble(this.adjust_run_minute_money);
            dest.writeDouble(this.adjust_stop_minute_money);
            dest.writeDouble(this.adjust_mileage_money);
            dest.writeDouble(this.adjust_minute_money);
            dest.writeDouble(this.base_price);
            dest.writeDouble(this.adjust_base_price);
            dest.writeDouble(this.everyday_top_money);
            dest.writeDouble(this.adjust_everyday_top_money);
        }

        /**
         * Leaves every amount and flag at 0 and every string null until the setters assign them.
         */
        public BillingArr() {
        }

        /**
         * Mirrors writeToParcel line for line, so a field added to one must be added at the same
         * position in the other. For example, reading billing_type, the third value, as a string
         * would shift all the reads that follow.
         */
        protected BillingArr(Parcel in) {
            this.billing_config_id = in.readInt();
            this.billing_name = in.readString();
            this.billing_type = in.readInt();
            this.is_open_sdew = in.readInt();
            this.sdew = in.readString();
            this.run_minute_money = in.readDouble();
            this.stop_minute_money = in.readDouble();
            this.mileage_money = in.readDouble();
            this.minute_money = in.readDouble();
            this.is_open_adjust_price = in.readInt();
            this.timeshare_billing_type = in.readInt();
            this.adjust_start_time = in.readInt();
            this.adjust_end_time = in.readInt();
            this.adjust_fixation_time = in.readString();
            this.adjust_reason = in.readString();
            this.billing_remark = in.readString();
            this.adjust_run_minute_money = in.readDouble();
            this.adjust_stop_minute_money = in.readDouble();
            this.adjust_mileage_money = in.readDouble();
            this.adjust_minute_money = in.readDouble();
            this.base_price = in.readDouble();
            this.adjust_base_price = in.readDouble();
            this.everyday_top_money = in.readDouble();
            this.adjust_everyday_top_money = in.readDouble();
        }

        /**
         * createFromParcel delegates to the protected constructor, and newArray returns an array
         * of nulls of the requested size.
         */
        public static final Creator<BillingArr> CREATOR = new Creator<BillingArr>() {
            @Override
            public BillingArr createFromParcel(Parcel source) {
                return new BillingArr(source);
            }

            @Override
            public BillingArr[] newArray(int size) {
                return new BillingArr[size];
            }
        };
    }

    /**
     * Reports no content flags, since this class writes no file descriptor itself.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes three values in a fixed order. First comes the car list, with a length prefix and
     * each car through its own writeToParcel, or a null marker when cars is null. Next comes the
     * billing map through Java serialization, which works because HashMap and String are both
     * Serializable. The timestamp comes last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.cars);
        dest.writeSerializable(this.billingArr);
        dest.writeLong(this.nowTime);
    }

    /**
     * Leaves cars and billingArr null and nowTime 0 until they are assigned.
     */
    public ResponseGetNetworkCarListInfo() {
    }

    /**
     * Reads back in write order. createTypedArrayList rebuilds each car through
     * CarInfoBean.CREATOR and returns null if a null list was written.
     */
    protected ResponseGetNetworkCarListInfo(Parcel in) {
        this.cars = in.createTypedArrayList(CarInfoBean.CREATOR);
        // readSerializable returns a plain Serializable, so this cast is unchecked. It holds
        // because writeToParcel always writes billingArr, a HashMap or null, at this position.
        this.billingArr = (HashMap<String, String>) in.readSerializable();
        this.nowTime = in.readLong();
    }

    /**
     * The platform finds this field by the name CREATOR to rebuild instances, so it must stay
     * public static final under that name. newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<ResponseGetNetworkCarListInfo> CREATOR = new Parcelable.Creator<ResponseGetNetworkCarListInfo>() {
        @Override
        public ResponseGetNetworkCarListInfo createFromParcel(Parcel source) {
            return new ResponseGetNetworkCarListInfo(source);
        }

        @Override
        public ResponseGetNetworkCarListInfo[] newArray(int size) {
            return new ResponseGetNetworkCarListInfo[size];
        }
    };
}
