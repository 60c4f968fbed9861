/*
 * Parameterless logout request; getUrl supplies its fixed endpoint.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 退出登录
 */

public class RequestLogout extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/user/logout";
    }
}
