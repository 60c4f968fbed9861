/*
 * Time-share fee lookup carrying order_id and sim; its endpoint path carries a new- prefix.
 */
package com.mitavik.weichuxing.request.bean;

/**
 *	获取用户分时费用详情（计价信息使用）
 */

public class RequestGetUserTimeShareOrderMoney extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/order/new-get-user-time-share-order-money";
    }

    public Object order_id;
    public Object sim;
}
