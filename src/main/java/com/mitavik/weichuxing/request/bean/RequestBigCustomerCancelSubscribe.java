/*
 * Cancels a big customer's car reservation by car id; RequestCancelSubscribe posts the same field
 * to the same URL.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 大客户取消预约小车
 */

public class RequestBigCustomerCancelSubscribe extends Request {
    public Object car_id;//"大客户汽车id"

    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/big-customer/cancel-subscribe";
    }
}
