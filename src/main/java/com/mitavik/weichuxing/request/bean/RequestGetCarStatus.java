package com.mitavik.weichuxing.request.bean;

/**
 *	获取车辆盘车状态
 *car_id	number	车辆id
 * type	number	必填	1 腾项查询 2 tbox查询
 */

public class RequestGetCarStatus extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/car-command/get-car-status";
    }

    public Object car_id;
    /**
     * Picks which source the status is read from (1 or 2 in the class comment). It has no default,
     * so callers must set it.
     */
    public Object type;

}
