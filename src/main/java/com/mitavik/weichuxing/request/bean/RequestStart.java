/*
 * Parameterless initialisation request sent to the system start endpoint.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 初始化接口
 */

public class RequestStart extends Request {

    @Override
    public String getUrl() {
        return "https://api.rental.example:7311/v16/system/start";
    }

}
