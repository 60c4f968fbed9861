package com.mitavik.weichuxing.request.bean;

/**
 * 车辆解锁
 * 解锁：unlock
 * bigCustomerId	number	必填	企业员工id
 * car_id	number	必填	车辆id
 */

public class RequestQrCar extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/car-command/qr-car";
    }

    /**
     * Both ids are required to unlock: the enterprise employee id and the car id.
     */
    public Object bigCustomerId;
    public Object car_id;
}
