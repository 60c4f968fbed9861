/*
 * Pairs a charging order with an unpaid-order holder; either may be null.
 */
package com.mitavik.weichuxing.response.bean;

public class CheckOrderBean {
    public ResponseStartCharge charging_order;
    public NoPayOrder no_pay_order;

    public static class NoPayOrder {
        public String orderNo;
    }
}
