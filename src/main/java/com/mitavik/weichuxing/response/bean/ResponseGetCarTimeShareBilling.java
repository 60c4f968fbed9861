/*
 * Holds the time-share billing data for a car: a time_sign value, a list of CarPackagePriceBean
 * packages and one BillingConfigBean of rates and flags. Each value is reached through plain
 * getters and setters that neither check nor convert it. Only CarPackagePriceBean implements
 * Parcelable; it writes its eighteen fields in one fixed order, and its Parcel constructor reads
 * them back in that same order. The outer class and BillingConfigBean have no Parcel code. Fields
 * keep their declared types, so rates are double in BillingConfigBean but prices are String in the
 * package beans, and callers must parse those strings themselves.
 */
package com.mitavik.weichuxing.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ResponseGetCarTimeShareBilling {
    /**
     * time_sign is a long, so it stays 0 until set; nothing in this class reads or compares it.
     */
    private long time_sign;
    /**
     * car_package_price : [{"car_package_price_id":"fcc047a0-4c5e-4d67-86ba-dd81bacd239f", #车辆计价规格id：承接charging_package_price_id（用户的类别）
     */

    private ArrayList<CarPackagePriceBean> carPackagePrice;
    /**
     * BillingConfigBean has no Parcel code, so in this class only the package list can travel
     * through a Parcel.
     */
    private BillingConfigBean billingConfig;
    /**
     * billing_config : {
     * "billing_config_id": "e2e782d0-0a9f-11e6-8558-00163e0825b5", #计费规则id：得id后获取所有的计费配置信息，传给charging_pile_google_play以及临充所需（后台维护）（收费项目）
     * "billing_name": "计费名称1", #计费规则名称：前台显示
     * "billing_type": 1, #计费方案（0系统方案 1余额方案）：与用户的配置就进行对应（计算模板用户使用余额扣取）
     * "is_open_sdew": 0, #是否开启SDEW模式：开启后整数时间超过设定的数值会收取设定的SDEW价格（用户的配置）
     * "sdew": 2, #模式时间(整数分钟，单位固定为分钟)：开启后 SDEW模式值设定（用户的配置）
     * "sdew_remark": "计费描述1", #计费描述：前台显示
     * "run_minute_money": 1.00, #行驶(实没求)每分钟价格：与用户的配置就进行对应
     * "stop_minute_money": 1.50, #停放(实没求)每分钟价格：与用户的配置就进行对应
     * "mileage_money": 1.75, #里程价格：与用户的配置就进行对应
     * "minute_money": 1.20, #分钟价格：与用户的配置就进行对应
     * "run_minute_money":实计费时间的分钟费用
     * stop_minute_money： 实停车的费用
     * "car_year_money": 20000, #年套餐费用（元）：额外（电动车不显示）
     * "car_year_deposit_money": 2000, #年签署时的预存款：额外（电动车不显示）
     * "car_half_year_money": 10000, #半年套餐费：额外（电动车不显示）
     * "car_half_year_deposit_money": 1000, #半年签署时的预存款：额外（电动车不显示）
     * "car_month_money": 1800, #月套餐费-连续包月：额外（电动车不显示）
     * "car_month_deposit_money": 100, #月签署时的预存款金额：额外（电动车不显示）
     * "longrent_subscribe_deposit": 500, #长租预约金：额外（电动车不显示）
     * "created_by": "5", #创建人
     * "modified_by": "5", #修改人
     * "created_on": "2016-04-29 16:15:29", #创建时间
     * "modified_on": "2016-12-20 11:49:23" #修改时间
     * "is_open_adjust_price": 0, #是否开启时段调价开关
     * "timeshare_billing_type": 2,#时段调价类型（0恒定价格 1套餐价格 2动态价格）
     * "adjust_start_time": 0, #时段调价开始时间
     * "adjust_end_time": 0, #时段调价结束时间
     * "adjust_fixed_time": "", #时段调价固定期限（天）
     * "adjust_run_minute_money": 0.90, #调价后恒定行驶（实没求）每分钟价格：与用户的配置就进行对应
     * "adjust_stop_minute_money": 1.45, #调价后恒定停放(实没求)每分钟价格：与用户的配置就进行对应
     * "adjust_mileage_money": 1.45, #调价后恒定里程价格：与用户的配置就进行对应
     * "adjust_minute_money": 1.05, #调价后恒定分钟价格：与用户的配置就进行对应
     * "adjust_base_price": 2.50, #调价后恒定基础价格：与用户的配置就进行对应
     * "adjust_everyday_top_money": 30.00, #调价后恒定每天封顶金额：与用户的配置就进行对应
     * "adjust_reason": "时段调价原因1", #时段调价原因
     * "billing_remark": "时段调价计费描述1" #时段调价计费描述
     * }
     */


    public static class CarPackagePriceBean implements Parcelable {
        /**
         * car_package_price_id is written first and read first, which anchors the start of the
         * Parcel layout.
         */
        private String car_package_price_id;
        /**
         * package_price_name : 自定义套餐包1
         * is_open : 1
         * type : 2
         * fixation_time : 0
         * fixation_end_time : 2400
         * fixation_start_time : 0
         * dynamic_start_time : 0
         * dynamic_end_time : 0
         * package_price : 90（元）
         * city_id : null
         * car_genre_id : d1816823-d37a-11e5-ab8c-00163e00362c
         * is_del : 0
         * created_by : null
         * modified_by : null
         * created_on : null
         * modified_on : null
         * version : a15b60f6-ea3d-4fa1-918d-190ed6c07b2f
         */

        private String package_price_name;
        /**
         * is_open is a String while type just below is an int, and that difference is why type is
         * the only writeInt/readInt pair in the Parcel code.
         */
        private String is_open;
        /**
         * type: 1（时间段） 2（动态）
         * */
        private int type;
        /**
         * The three fixation fields are Strings, so any time arithmetic needs parsing first; null
         * means the field was never set.
         */
        private String fixation_time;
        private String fixation_end_time;
        private String fixation_start_time;
        /**
         * dynamic_start_time and dynamic_end_time also hold raw text, and nothing here checks that
         * start comes before end.
         */
        private String dynamic_start_time;
        private String dynamic_end_time;
        /**
         * package_price is text, not a number, so comparing two packages by price needs parsing; a
         * direct string comparison would order "100" before "90".
         */
        private String package_price;
        /**
         * city_id is a String and can be null, and writeString and readString carry null through
         * unchanged.
         */
        private String city_id;
        private String car_genre_id;
        /**
         * is_del is compared as text because it is declared a String, as it is in
         * BillingConfigBean.
         */
        private String is_del;
        /**
         * The four audit fields created_by, modified_by, created_on and modified_on are all plain
         * strings with no date parsing.
         */
        private String created_by;
        private String modified_by;
        private String created_on;
        private String modified_on;
        /**
         * version is the last field written and read, so a new field added after it must also be
         * appended last in both writeToParcel and the Parcel constructor.
         */
        private String version;

        /**
         * The getters and setters in this bean only read or assign the backing field; no trimming,
         * parsing or null checks happen.
         */
        public String getCar_package_price_id() {
            return car_package_price_id;
        }

        public void setCar_package_price_id(String car_package_price_id) {
            this.car_package_price_id = car_package_price_id;
        }

        public String getPackage_price_name() {
            return package_price_name;
        }

        public void setPackage_price_name(String package_price_name) {
            this.package_price_name = package_price_name;
        }

        public String getIs_open() {
            return is_open;
        }

        public void setIs_open(String is_open) {
            this.is_open = is_open;
        }

        /**
         * getType returns the int as stored: 0 when it was never set, which is neither of the two
         * values listed on the field.
         */
        public int getType() {
            return type;
        }

        /**
         * setType accepts any int and does not restrict it to the values listed on the field.
         */
        public void setType(int type) {
            this.type = type;
        }

        public String getFixation_time() {
            return fixation_time;
        }

        public void setFixation_time(String fixation_time) {
            this.fixation_time = fixation_time;
        }

        public String getFixation_end_time() {
            return fixation_end_time;
        }

        public void setFixation_end_time(String fixation_end_time) {
            this.fixation_end_time = fixation_end_time;
        }

        public String getFixation_start_time() {
            return fixation_start_time;
        }

        public void setFixation_start_time(String fixation_start_time) {
            this.fixation_start_time = fixation_start_time;
        }

        public String getDynamic_start_time() {
            return dynamic_start_time;
        }

        public void setDynamic_start_time(String dynamic_start_time) {
            this.dynamic_start_time = dynamic_start_time;
        }

        public String getDynamic_end_time() {
            return dynamic_end_time;
        }

        public void setDynamic_end_time(String dynamic_end_time) {
            this.dynamic_end_time = dynamic_end_time;
        }

        /**
         * getPackage_price hands back the raw string for callers to convert; for example,
         * Double.parseDouble("90") gives 90.0.
         */
        public String getPackage_price() {
            return package_price;
        }

        public void setPackage_price(String package_price) {
            this.package_price = package_price;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        /**
         * car_genre_id is returned as the raw identifier string.
         */
        public String getCar_genre_id() {
            return car_genre_id;
        }

        public void setCar_genre_id(String car_genre_id) {
            this.car_genre_id = car_genre_id;
        }

        public String getIs_del() {
            return is_del;
        }

        public void setIs_del(String is_del) {
            this.is_del = is_del;
        }

        public String getCreated_by() {
            return created_by;
        }

        public void setCreated_by(String created_by) {
            this.created_by = created_by;
        }

        public String getModified_by() {
            return modified_by;
        }

        public void setModified_by(String modified_by) {
            this.modified_by = modified_by;
        }

        public String getCreated_on() {
            return created_on;
        }

        public void setCreated_on(String created_on) {
            this.created_on = created_on;
        }

        public String getModified_on() {
            return modified_on;
        }

        public void setModified_on(String modified_on) {
            this.modified_on = modified_on;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        /**
         * No-argument constructor for an empty bean: every String field starts null and type
         * starts 0.
         */
        public CarPackagePriceBean() {
        }

        /**
         * describeContents returns 0 because the bean holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is the Parcel layout: car_package_price_id, package_price_name and
            // is_open, then type as an int, then the fourteen remaining strings ending with
            // version.
            dest.writeString(this.car_package_price_id);
            dest.writeString(this.package_price_name);
            dest.writeString(this.is_open);
            // type goes out as an int, so the reader must call readInt at this same fourth
            // position; a readString here would misread every field after it.
            dest.writeInt(this.type);
            // fixation_end_time is written before fixation_start_time, matching the field
            // declaration order, and the constructor reads them in the same end-then-start order.
            dest.writeString(this.fixation_time);
            dest.writeString(this.fixation_end_time);
            dest.writeString(this.fixation_start_time);
            dest.writeString(this.dynamic_start_time);
            dest.writeString(this.dynamic_end_time);
            dest.writeString(this.package_price);
            dest.writeString(this.city_id);
            dest.writeString(this.car_genre_id);
            dest.writeString(this.is_del);
            dest.writeString(this.created_by);
            dest.writeString(this.modified_by);
            dest.writeString(this.created_on);
            dest.writeString(this.modified_on);
            dest.writeString(this.version);
        }

        /**
         * Reads the fields back in the sequence writeToParcel used; each read consumes the next
         * value, so the two lists of statements must stay aligned one to one.
         */
        protected CarPackagePriceBean(Parcel in) {
            this.car_package_price_id = in.readString();
            this.package_price_name = in.readString();
            this.is_open = in.readString();
            // This readInt pairs with writeInt(type) above.
            this.type = in.readInt();
            this.fixation_time = in.readString();
            this.fixation_end_time = in.readString();
            this.fixation_start_time = in.readString();
            this.dynamic_start_time = in.readString();
            this.dynamic_end_time = in.readString();
            this.package_price = in.readString();
            this.city_id = in.readString();
            this.car_genre_id = in.readString();
            this.is_del = in.readString();
            this.created_by = in.readString();
            this.modified_by = in.readString();
            this.created_on = in.readString();
            this.modified_on = in.readString();
            this.version = in.readString();
        }

        /**
         * Android finds this public static CREATOR by name when rebuilding the bean from a Parcel,
         * for example inside a typed list.
         */
        public static final Parcelable.Creator<CarPackagePriceBean> CREATOR = new Parcelable.Creator<CarPackagePriceBean>() {
            @Override
            public CarPackagePriceBean createFromParcel(Parcel source) {
                return new CarPackagePriceBean(source);
            }

            @Override
            public CarPackagePriceBean[] newArray(int size) {
                // newArray only allocates, and every slot stays null.
                return new CarPackagePriceBean[size];
            }
        };
    }

    /**
     * Returns the stored long, which is 0 if setTime_sign was never called.
     */
    public long getTime_sign() {
        return time_sign;
    }

    public void setTime_sign(long time_sign) {
        this.time_sign = time_sign;
    }

    /**
     * Returns the same BillingConfigBean reference that was set, or null; no copy is made.
     */
    public BillingConfigBean getBillingConfig() {
        return billingConfig;
    }

    public void setBillingConfig(BillingConfigBean billingConfig) {
        this.billingConfig = billingConfig;
    }

    /**
     * Returns the stored ArrayList itself, so changes made through the returned list show up in
     * this object.
     */
    public ArrayList<CarPackagePriceBean> getCarPackagePrice() {
        return carPackagePrice;
    }

    /**
     * The list is kept by reference, not copied, and a null list is accepted.
     */
    public void setCarPackagePrice(ArrayList<CarPackagePriceBean> carPackagePrice) {
        this.carPackagePrice = carPackagePrice;
    }

    /**
     * Holds the billing rules as plain fields: per-minute, mileage and adjusted rates are doubles,
     * package and deposit amounts are Strings, and switches such as is_open_sdew and
     * is_open_adjust_price are ints. It has no Parcel code and no logic beyond getters and
     * setters.
     */
    public static class BillingConfigBean {

        /**
         * billing_config_id : e2e782d0-0a9f-11e6-8558-00163e0825b5
         * billing_name : 计费名称1
         * billing_type : 1  计费方案（0系统方案 1余额方案）
         * is_open_sdew : 0  是否开启SDEW模式：开启后整数时间超过设定的数值会收取设定的SDEW价格
         * sdew : 2
         * sdew_remark : 计费描述1
         * run_minute_money : 1
         * stop_minute_money : 1.5
         * mileage_money : 1.75
         * minute_money : 1.2
         * car_year_money : 20000.0(元)
         * car_year_deposit_money : 2000.0(元)
         * car_half_year_money : 10000.0(元)
         * car_half_year_deposit_money : 1000.0(元)
         * car_month_money : 1800.0(元)
         * car_month_deposit_money : 100.0(元)
         * longrent_subscribe_deposit : 500.0(元)
         * created_by : 5
         * modified_by : 5
         * created_on : 2016-04-29 16:15:29
         * modified_on : 2016-12-20 11:49:23
         * is_del : 0  已删除，未删除，0表示未删除 1表示删除
         * <p>
         * =============================================================================================================================
         * is_open_sdew=0 整点模式关
         * sdew=0 60
         * <p>
         * is_open_adjust_price=1 开启时段调价
         * timeshare_billing_type=0 动态计费
         * adjust_start_time 时段调价开始时间： 248
         * adjust_end_time 时段调价结束时间： 1048
         * adjust_fixed_time 时段调价固定期限（天）： 1
         * adjust_run_minute_money 0.5
         * adjust_stop_minute_money 1
         * adjust_mileage_money 0
         * adjust_minute_money 0
         * adjust_base_price 0.00
         * adjust_everyday_top_money 可选参数
         * adjust_reason
         * billing_remark
         */
        private String billing_config_id;
        /**
         * billing_name and sdew_remark are display strings, returned as stored.
         */
        private String billing_name;
        /**
         * billing_type is an int, so an unset value reads 0, the same value as the system plan
         * option in the comment above.
         */
        private int billing_type;
        /**
         * is_open_sdew is an int switch; when unset it reads 0, which means off per the comment
         * above.
         */
        private int is_open_sdew;
        /**
         * sdew is a String even though the comment above shows a number, so it must be parsed
         * before any minute comparison.
         */
        private String sdew;
        private String sdew_remark;
        /**
         * start_minute_sdew is an int while its money counterpart start_minute_sdew_money is a
         * String, so the two need different handling.
         */
        private int start_minute_sdew;
        private String start_minute_sdew_money;
        /**
         * The four base rates run_minute_money, stop_minute_money, mileage_money and minute_money
         * are doubles and default to 0.0 when unset.
         */
        private double run_minute_money;
        private double stop_minute_money;
        private double mileage_money;
        private double minute_money;
        /**
         * The package and deposit amounts from car_year_money through longrent_subscribe_deposit
         * are Strings, unlike the double rates above, so they need parsing before arithmetic.
         */
        private String car_year_money;
        private String car_year_deposit_money;
        private String car_half_year_money;
        private String car_half_year_deposit_money;
        private String car_month_money;
        private String car_month_deposit_money;
        private String longrent_subscribe_deposit;
        private String created_by;
        private String modified_by;
        private String created_on;
        private String modified_on;
        /**
         * is_del is a String here, so compare it as text; for example, "0".equals(getIs_del())
         * also handles null.
         */
        private String is_del;
        /**
         * is_open_adjust_price and timeshare_billing_type are int switches and read 0 when unset.
         */
        private int is_open_adjust_price;
        private int timeshare_billing_type;
        /**
         * adjust_start_time and adjust_end_time are ints, while adjust_fixation_time is a String.
         */
        private int adjust_start_time;
        private int adjust_end_time;
        private String adjust_fixation_time;
        /**
         * The four adjusted rates mirror the four base rates and are also doubles.
         */
        private double adjust_run_minute_money;
        private double adjust_stop_minute_money;
        private double adjust_mileage_money;
        private double adjust_minute_money;
        /**
         * base_price and adjust_base_price are Strings, but everyday_top_money and
         * adjust_everyday_top_money are doubles.
         */
        private String base_price;
        private String adjust_base_price;
        private double everyday_top_money;
        private double adjust_everyday_top_money;
        private String adjust_reason;
        private String billing_remark;

        public int getStart_minute_sdew() {
            return start_minute_sdew;
        }

        public void setStart_minute_sdew(int start_minute_sdew) {
            this.start_minute_sdew = start_minute_sdew;
        }

        public String getStart_minute_sdew_money() {
            return start_minute_sdew_money;
        }

        public void setStart_minute_sdew_money(String start_minute_sdew_money) {
            this.start_minute_sdew_money = start_minute_sdew_money;
        }

        /**
         * Every accessor in this bean is a bare read or write of its field; none checks ranges or
         * rejects null.
         */
        public String getBilling_config_id() {
            return billing_config_id;
        }

        public void setBilling_config_id(String billing_config_id) {
            this.billing_config_id = billing_config_id;
        }

        public String getBilling_name() {
            return billing_name;
        }

        public void setBilling_name(String billing_name) {
            this.billing_name = billing_name;
        }

        /**
         * getBilling_type returns the int unchanged; this class does not map it to a plan.
         */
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

        /**
         * getSdew returns text, so a caller comparing minutes must parse it; for example,
         * Integer.parseInt("2") gives 2.
         */
        public String getSdew() {
            return sdew;
        }

        public void setSdew(String sdew) {
            this.sdew = sdew;
        }

        public String getSdew_remark() {
            return sdew_remark;
        }

        public void setSdew_remark(String sdew_remark) {
            this.sdew_remark = sdew_remark;
        }

        /**
         * Returns the rate as a double, or 0.0 when it was never set.
         */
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
         * Returns the amount as text, or null when it was never set.
         */
        public String getCar_year_money() {
            return car_year_money;
        }

        public void setCar_year_money(String car_year_money) {
            this.car_year_money = car_year_money;
        }

        public String getCar_year_deposit_money() {
            return car_year_deposit_money;
        }

        public void setCar_year_deposit_money(String car_year_deposit_money) {
            this.car_year_deposit_money = car_year_deposit_money;
        }

        public String getCar_half_year_money() {
            return car_half_year_money;
        }

        public void setCar_half_year_money(String car_half_year_money) {
            this.car_half_year_money = car_half_year_money;
        }

        public String getCar_half_year_deposit_money() {
            return car_half_year_deposit_money;
        }

        public void setCar_half_year_deposit_money(String car_half_year_deposit_money) {
            this.car_half_year_deposit_money = car_half_year_deposit_money;
        }

        public String getCar_month_money() {
            return car_month_money;
        }

        public void setCar_month_money(String car_month_money) {
            this.car_month_money = car_month_money;
        }

        public String getCar_month_deposit_money() {
            return car_month_deposit_money;
        }

        public void setCar_month_deposit_money(String car_month_deposit_money) {
            this.car_month_deposit_money = car_month_deposit_money;
        }

        public String getLongrent_subscribe_deposit() {
            return longrent_subscribe_deposit;
        }

        public void setLongrent_subscribe_deposit(String longrent_subscribe_deposit) {
            this.longrent_subscribe_deposit = longrent_subscribe_deposit;
        }

        public String getCreated_by() {
            return created_by;
        }

        public void setCreated_by(String created_by) {
            this.created_by = created_by;
        }

        public String getModified_by() {
            return modified_by;
        }

        public void setModified_by(String modified_by) {
            this.modified_by = modified_by;
        }

        public String getCreated_on() {
            return created_on;
        }

        public void setCreated_on(String created_on) {
            this.created_on = created_on;
        }

        public String getModified_on() {
            return modified_on;
        }

        public void setModified_on(String modified_on) {
            this.modified_on = modified_on;
        }

        /**
         * getIs_open_adjust_price returns the raw int; this class does not interpret it.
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

        /**
         * adjust_start_time and adjust_end_time are plain ints with no range or order check
         * between them.
         */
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

        /**
         * The fixation period is returned as a String, not as an int like the start and end times.
         */
        public String getAdjust_fixation_time() {
            return adjust_fixation_time;
        }

        public void setAdjust_fixation_time(String adjust_fixation_time) {
            this.adjust_fixation_time = adjust_fixation_time;
        }

        /**
         * adjust_reason and billing_remark are free text, returned as stored and possibly null.
         */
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

        /**
         * The adjusted-rate getters return doubles unchanged; this class never chooses between
         * base and adjusted rates.
         */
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

        /**
         * getBase_price returns a String while getEveryday_top_money returns a double, so the two
         * need different handling before arithmetic.
         */
        public String getBase_price() {
            return base_price;
        }

        public void setBase_price(String base_price) {
            this.base_price = base_price;
        }

        public String getAdjust_base_price() {
            return adjust_base_price;
        }

        public void setAdjust_base_price(String adjust_base_price) {
            this.adjust_base_price = adjust_base_price;
        }

        /**
         * The daily cap getters return doubles; 0.0 can mean either never set or set to zero, and
         * this class cannot tell which.
         */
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

        public String getIs_del() {
            return is_del;
        }

        public void setIs_del(String is_del) {
            this.is_del = is_del;
        }
    }
}
