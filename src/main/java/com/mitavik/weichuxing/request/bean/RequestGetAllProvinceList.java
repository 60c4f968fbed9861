/*
 * Fetches the nationwide province list, with no request fields of its own.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 获取全国地址
 */

public class RequestGetAllProvinceList extends Request {

    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/common/get-all-province-list";
    }
}
