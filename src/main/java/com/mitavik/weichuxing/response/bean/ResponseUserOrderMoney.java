/*
 * Running fee data for an order: totals, an online amount and a nested breakdown of today's
 * charges, on and off minutes, starting fare and lock information.
 */
package com.mitavik.weichuxing.response.bean;

public class ResponseUserOrderMoney {

    public String time_sign;
    public double money;
    public double onlineMoney;
    public OrderMoneyInfoArr orderMoneyInfoArr;

    /**
     * The breakdown mixes numeric fields with amounts kept as strings, so the string ones must be
     * parsed before any arithmetic.
     */
    public static class OrderMoneyInfoArr {

        public String privilege_end_datetime;
        public String is_privilege;
        public double today_money_total;
        public double today_money_times;
        public String today_max_money;
        public String today_max_privilege_money;
        public String car_on_money_total;
        public String car_off_money_total;
        public String car_on_minute_total;
        public String car_off_minute_total;
        public String last_billing_time;
        public double starting_fare;
        public int lock_minute_total;
        public int is_lock_money;
        public double send_car_service_money;
        public String on_minute_money;
    }
}
