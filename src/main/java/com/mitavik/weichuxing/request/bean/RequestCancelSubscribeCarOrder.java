/*
 * Cancels an ordinary car reservation by its order id, unlike the big-customer cancel requests,
 * which are keyed by car.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 取消预约小车
 */

public class RequestCancelSubscribeCarOrder extends Request {
    public Object subscribe_order_id;//"预约小车订单id"

    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/order/cancel-subscribe-car-order";
    }
}
