/*
 * Charging-pile order lookup keyed by orderNo rather than an order_id field.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * orderNo	string	必填	订单号
 */

public class RequestGetOrderInfo extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/charging-pile/get-order-info";
    }

    public Object orderNo;

}
