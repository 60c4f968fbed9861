/*
 * Order detail lookup keyed by order_id; getUrl returns the fixed order-path endpoint.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 获取订单详细信息
 */

public class RequestGetOrderInfoById extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/order/get-order-info-by-id";
    }

    public Object order_id;
}
