/*
 * Request to record a car reservation order for car_id at the site network_id.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 记录预订汽车订单
 */

public class RequestSubscribeCarOrder extends Request {

    /**
     * car_id	车辆id
     * network_id	网点id
     */

    public Object car_id, network_id;

    @Override
    public String getUrl() {
        return "https://api.rental.example:7311/v16/order/subscribe-car-order";
    }
}
