/*
 * Parameterless request; getUrl returns the fixed credit-score endpoint under the user path.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 获取用户芝麻信用信息
 */

public class RequestGetUserZhimascore extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/user/get-user-zhimascore";
    }
}
