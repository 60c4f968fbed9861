/*
 * Same field and URL as RequestBigCustomerCancelSubscribe, so both cancel a big-customer car
 * reservation.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 取消预约
 */

public class RequestCancelSubscribe extends Request {
    public Object car_id;//"大客户汽车id"

    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/big-customer/cancel-subscribe";
    }
}
