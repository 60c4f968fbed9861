/*
 * Network photo lookup keyed by networkId; getUrl returns the fixed endpoint under the network
 * path.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 网点图片
 * networkId	number	网点id
 */

public class RequestGetNetworkImgs extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/network/get-network-imgs";
    }

    public Object networkId;
}
