/*
 * Starts use of a big customer's car after a scan, sending the car id and the user's use code.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 大客户扫码用车
 */

public class RequestBigCustomerRentCar extends Request {
    public Object car_id;//"大客户汽车id"
    public Object user_pin;//"用车码"

    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/big-customer/rent-car";
    }
}
