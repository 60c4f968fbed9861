/*
 * Single-car info lookup: car_id carries the id, and getUrl returns the fixed common endpoint.
 */
package com.mitavik.weichuxing.request.bean;

/**
 *	获取车辆信息
 * car_id	个长整型	车辆id
 */

public class RequestGetInfoByCarid extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/common/get-info-by-carid";
    }

    public Object car_id;
}
