/*
 * Car list for one network, keyed by networkId in camel case rather than network_id.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 获取车辆集合
 */

public class RequestGetNetworkCarListInfo extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/network/get-network-car-list-info";
    }

    public Object networkId;
}
