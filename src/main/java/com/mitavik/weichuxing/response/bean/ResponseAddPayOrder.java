/*
 * Holds a pay order number and its sign string returned from the server.
 */
package com.mitavik.weichuxing.response.bean;

/**
 * 添加支付订单（支付用）
 */

public class ResponseAddPayOrder {
    public String pay_order_number;
    public String sign_string;
}
