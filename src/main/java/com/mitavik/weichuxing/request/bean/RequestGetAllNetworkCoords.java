/*
 * Fetches the map coordinates of all networks; times is an int here and defaults to 0.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 获取地图中的网点
 */

public class RequestGetAllNetworkCoords extends Request {
    public int times;

    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/network/get-all-network-coords";
    }
}
