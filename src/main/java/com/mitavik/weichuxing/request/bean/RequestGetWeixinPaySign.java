/*
 * WeChat pay-sign request keyed by pay_order_number; getUrl returns the fixed endpoint under the
 * pay path.
 */
package com.mitavik.weichuxing.request.bean;

/**
 *	获取微信支付签名
 * pay_order_number	string	必填	支付号
 */

public class RequestGetWeixinPaySign extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/pay/get-weixin-pay-sign";
    }

    public Object pay_order_number;

}
