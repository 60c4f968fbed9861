/*
 * Request to switch the seek-car horn on or off for car_id, with type marked by the SeekCar
 * annotation.
 */
package com.mitavik.weichuxing.request.bean;

import com.mitavik.weichuxing.app.RequestInterFaceCode;

/**
 * 开启关闭寻车鸣笛
 */

public class RequestSeekCar extends Request {

    /**
     *
     * car_id	车辆id
     type	操作类型
     */

    public Object car_id;
    @RequestInterFaceCode.SeekCarCode.SeekCar
    public int type;


    @Override
    public String getUrl() {
        return "https://api.rental.example:7311/v16/car-command/seek-car";
    }
}
