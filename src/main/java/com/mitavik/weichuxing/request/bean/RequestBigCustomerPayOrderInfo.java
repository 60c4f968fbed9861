/*
 * Fetches the charge details of one user order for a big customer, keyed by order_id.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 大客户订单扣款信息获取
 */

public class RequestBigCustomerPayOrderInfo extends Request {
    public Object order_id;//"用户订单id"

    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/big-customer/pay-order-info";
    }
}
