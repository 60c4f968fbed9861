/*
 * Fetches one page of a big customer's orders; page and page_size are Objects, so they stay null
 * unless the caller sets them.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 大客户订单列表获取
 */

public class RequestBigCustomerOrder extends Request {
    public Object big_customer_id;//"大客户id"
    public Object page;//"页码"
    public Object page_size;//"每页大小"

    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/big-customer/get-order-list";
    }
}
