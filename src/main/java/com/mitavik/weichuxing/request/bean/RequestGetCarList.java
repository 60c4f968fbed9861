/*
 * Parameterless request whose getUrl returns the enterprise car-list endpoint, nothing more.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 企业用车车辆列表
 */

public class RequestGetCarList extends Request {
    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/big-customer/get-car-list";
    }
}
