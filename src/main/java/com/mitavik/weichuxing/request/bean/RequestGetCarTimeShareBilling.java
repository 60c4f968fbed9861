/*
 * Time-share pricing lookup keyed by car_id alone; getUrl returns the fixed endpoint.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 获取分时租赁计价规则
 * car_id	number	车辆id
 */

public class RequestGetCarTimeShareBilling extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/car/get-car-time-share-billing";
    }

    public Object car_id;
}
