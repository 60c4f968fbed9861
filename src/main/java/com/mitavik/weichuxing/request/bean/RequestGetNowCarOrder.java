/*
 * Parameterless current-order request; besides getUrl it pins isCache to false and isLogin to
 * true, both constant per instance.
 */
package com.mitavik.weichuxing.request.bean;

/**
 *	获取正在使用的分时租订单
 */

public class RequestGetNowCarOrder extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/order/get-now-car-order";
    }

    @Override
    public boolean isCache() {
        return false;
    }

    @Override
    public boolean isLogin() {
        return true;
    }
}
