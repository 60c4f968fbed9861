/*
 * Sends the door-open car command, naming the car by its number and adding a big customer id.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 开门接口
 */

public class RequestCarRentCar extends Request {
    public Object car_number;
    public Object bigCustomerId;

    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/car-command/rent-car";
    }
}
