/*
 * Car-genre list for one network, keyed by network_id; its endpoint sits under the long-order
 * path.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 联网车型集合
 */

public class RequestGetNetworkCarGenreList extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/long-order/get-network-car-genre-list";
    }

    public Object network_id;
}
