/*
 * Fetches the list of areas for the city whose id is set in cityId.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 由城市id获取 地区列表
 */

public class RequestGetAreaListByCityId extends Request {
    public Object cityId;
    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/common/get-area-list-by-city-id";
    }
}
