/*
 * Parameterless enterprise car-application request; getUrl alone supplies its fixed endpoint.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 企业用户-用车申请
 */

public class RequestRentCar extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/big-customer/rent-car";
    }
}
