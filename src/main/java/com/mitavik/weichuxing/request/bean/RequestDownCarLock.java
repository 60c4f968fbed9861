/*
 * Lowers a parking space lock identified by the car, id and network fields, and ties the action to
 * an order id.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 降下车位锁
 */
public class RequestDownCarLock extends Request {
    public Object car_id;
    public Object id;
    public Object network_id;
    public Object order_id;//订单id

    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/car-lock/down-car-lock";
    }
}
