/*
 * Parameterless funds request; besides getUrl it overrides only isCache, always true, leaving
 * isLogin inherited.
 */
package com.mitavik.weichuxing.request.bean;

/**
 *	获取用户资金信息
 */

public class RequestGetUserMoneyInfo extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/user/get-user-money-info";
    }

    @Override
    public boolean isCache() {
        return true;
    }
}
