/*
 * Comment-info lookup for one order, keyed by order_id; getUrl returns the fixed endpoint.
 */
package com.mitavik.weichuxing.request.bean;

/**
 *	获取订单评论信息
 */

public class RequestGetOrderCommentInfo extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/order/get-order-comment-info";
    }

    public Object order_id;
}
