/*
 * City lookup keyed by provinceId, an untyped Object field; getUrl returns the fixed endpoint.
 */
package com.mitavik.weichuxing.request.bean;

/**
 *	根据省份ID获取城市列表
 * provinceId	个长整型	省份ID
 */

public class RequestGetCityListByProvinceId extends Request {


    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/common/get-city-list-by-province-id";
    }

    public Object provinceId;
}
