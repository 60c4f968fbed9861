/*
 * Charging-station lookup keyed by pileNetworkId; besides getUrl it pins both isLogin and isCache
 * to false for every instance.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * pileNetworkId	number	必填	站点id
 */

public class RequestPileNetworkInfo extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/charging-pile/get-network-info";
    }

    @Override
    public boolean isLogin() {
        return false;
    }

    @Override
    public boolean isCache() {
        return false;
    }

    public Object pileNetworkId;
}
