/*
 * Asks whether the user order given by order_id is a red packet order.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 判断当前订单是否红包订单
 */

public class RequestCheckIsRedOrder extends Request {
    public Object order_id;//"用户订单id"

    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/order/check-is-red-order";
    }
}
