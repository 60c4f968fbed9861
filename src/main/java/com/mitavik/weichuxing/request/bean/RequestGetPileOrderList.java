package com.mitavik.weichuxing.request.bean;

/**
 * 充电订单列表
 * page	number	（可选）页
 * pagesize	number	（可选）页长
 */

public class RequestGetPileOrderList extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/charging-pile/get-order-list";
    }

    /**
     * Both are optional paging values for the charging order list.
     */
    public Object page;
    public Object pagesize;

}
