package com.mitavik.weichuxing.request.bean;

/**
 * 执行车辆开关门指令。
 *car_id	number	车辆id
 * type	number	1 开门 2 关门
 */

public class RequestHandleCarDoor extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/car-command/handle-car-door";
    }

    public Object car_id;
    /**
     * 1 opens and 2 closes the doors. It has no default, so it must be set.
     */
    public Object type;
}
