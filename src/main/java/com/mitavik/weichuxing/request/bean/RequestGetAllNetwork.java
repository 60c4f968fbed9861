/*
 * Fetches all charging networks along with a times value. isLogin and isCache are overridden but
 * still return the base default of false.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 获取全部充电网点
 */

public class RequestGetAllNetwork extends Request {
    public Object times;

    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/charging-pile/get-all-network";
    }
    @Override
    public boolean isLogin() {
        return false;
    }
    @Override
    public boolean isCache() {
        return false;
    }
}
