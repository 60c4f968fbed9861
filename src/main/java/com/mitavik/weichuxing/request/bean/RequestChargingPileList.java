/*
 * Lists the charging piles of one network by page; page is an int that defaults to 0, and pagesize
 * is an Object.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 充电桩列表
 */

public class RequestChargingPileList  extends Request {
    public Object charging_pile_network_id;//充电桩网络ID
    public int page;
    public Object pagesize;

    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/charging-pile/charging-pile-list";
    }
}
