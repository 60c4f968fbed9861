/*
 * Request that logs the user's position, with latitude and longitude passed as untyped Object
 * values.
 */
package com.mitavik.weichuxing.request.bean;

public class RequestUserPositionLogRecord extends Request {

    /**
     * longitude	经度
     * latitude	纬度
     */

    public Object latitude,longitude;

    @Override
    public String getUrl() {
        return "https://api.rental.example:7311/v16/common/user-position-log-record";
    }
}
