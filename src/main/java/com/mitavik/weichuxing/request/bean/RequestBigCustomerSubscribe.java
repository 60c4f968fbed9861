/*
 * Reserves a big customer's car by id; RequestBigCustomerCancelSubscribe cancels it using the same
 * field.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 大客户预约小车
 */

public class RequestBigCustomerSubscribe extends Request {
    public Object car_id;//"大客户汽车id"

    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/big-customer/subscribe";
    }
}
