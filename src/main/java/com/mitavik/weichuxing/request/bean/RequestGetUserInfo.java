/*
 * Parameterless user-info request that, besides getUrl, returns true from both isCache and isLogin
 * for every instance.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 获取用户基本信息
 */

public class RequestGetUserInfo extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/user/get-user-info";
    }

    @Override
    public boolean isCache() {
        return true;
    }

    @Override
    public boolean isLogin() {
        return true;
    }
}
