/*
 * Fetches Alipay signed payment parameters for the payment order number in pay_order_number.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 获取支付宝支付参数
 */

public class RequestGetAliPaySign extends Request {
    public Object pay_order_number;

    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/pay/get-ali-pay-sign";
    }
}
