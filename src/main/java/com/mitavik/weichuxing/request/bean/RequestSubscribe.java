/*
 * Request to reserve the car identified by car_id through the big-customer subscribe endpoint.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 预订汽车
 */

public class RequestSubscribe extends Request {

    /**
     * car_id	车辆id
     */

    public Object car_id;

    @Override
    public String getUrl() {
        return "https://api.rental.example:7311/v16/big-customer/subscribe";
    }
}
