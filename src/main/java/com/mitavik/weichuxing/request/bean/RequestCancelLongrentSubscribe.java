/*
 * Cancels a long-term rental reservation by its reservation id, in the long-order endpoint group.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 长租取消预约小车
 */

public class RequestCancelLongrentSubscribe extends Request {
    public Object subscribe_id;//"长租预约id"

    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/long-order/cancel-longrent-subscribe";
    }
}
