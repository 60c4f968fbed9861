/*
 * Fetches one page of carbon point records; page stays null, not 1, unless it is set.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 碳积分记录
 */
public class RequestCarbonIntegralList extends Request {
    public Object page;

    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/user-c-integral/get-user-c-integral-record";

    }
}
