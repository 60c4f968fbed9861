/*
 * Parameterless long-rent info request; only getUrl is overridden, returning the fixed endpoint.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 获取长租信息
 */

public class RequestGetLongrentOrderInfo extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/long-order/get-longrent-order-info";
    }
}
