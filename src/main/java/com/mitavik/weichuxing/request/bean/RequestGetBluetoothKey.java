package com.mitavik.weichuxing.request.bean;

/**
 * type	number	必填	1：查询 2：申请
 * car_id 车辆id
 */

public class RequestGetBluetoothKey extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/car/get-bluetooth-key";
    }

    /**
     * Final and fixed at 2, so this request always uses the apply mode from the class comment and
     * never the query mode.
     */
    public final Object type = 2;
    public Object car_id;
}
