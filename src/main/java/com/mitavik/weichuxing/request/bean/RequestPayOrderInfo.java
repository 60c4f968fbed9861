package com.mitavik.weichuxing.request.bean;

/**
 *	支付金额
 * order_id	number	订单id
 * money 说明 string 支付金额(测试)
 * time_sign	string	必填	时间戳
 * user_coupons_id	number	红包优惠券id
 */

public class RequestPayOrderInfo extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/order/pay-order-info";
    }

    public Object order_id;
    public Object money;
    /**
     * Required timestamp sent with the payment. user_coupons_id is optional and names the coupon
     * applied.
     */
    public Object time_sign;
    public Object user_coupons_id;
}
