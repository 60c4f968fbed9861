/*
 * Paged lock-list request: getUrl fixes the endpoint, and three untyped fields carry the network
 * filter and paging.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 获取车锁列表
 */

public class RequestGetCarLockList extends Request {
    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/car-lock/get-car-lock-list";
    }

    public Object network_id;
    public Object page;
    public Object pagesize;
}
