/*
 * Renewal-trip lookup for one long-rent order, keyed by order_id; getUrl returns the fixed
 * endpoint.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 获取用户续租行程信息
 */

public class RequestGetUserRenewalLongrentOrderInfo extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/long-order/get-user-renewal-longrent-order-info";
    }

    public Object order_id;
}
