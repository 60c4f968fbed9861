/*
 * Red-packet opening request keyed by order_id; getUrl returns the fixed endpoint.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 开红包
 */

public class RequestOpenRedPacket extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/order/open-red-packet";
    }

    public Object order_id;
}
