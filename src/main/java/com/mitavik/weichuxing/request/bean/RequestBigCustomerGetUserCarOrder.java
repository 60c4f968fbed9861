/*
 * Queries a big customer's order ownership state with no fields beyond the shared ones.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 大客户查询订单归属状态
 */

public class RequestBigCustomerGetUserCarOrder extends Request {
    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/big-customer/get-user-car-order";
    }
}
