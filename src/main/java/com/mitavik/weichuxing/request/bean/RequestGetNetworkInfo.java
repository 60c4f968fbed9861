/*
 * Network details lookup keyed by networkId, the same field name the photo request uses.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 网点信息
 * networkId	number	网点id
 */

public class RequestGetNetworkInfo extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/network/get-network-info";
    }

    public Object networkId;
}
