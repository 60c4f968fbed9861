/*
 * Request for a payment signature for the long-term order subscribe_id, where payType selects the
 * payment method by code 1 or 2.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 长租付款
 */

public class RequsetGetLongrentSubscribePaySign extends Request {

    /**
     *
     * payType	付款方式 1----支付宝 2----微信
     subscribe_id	长期订单id
     */

    public Object payType,subscribe_id;
    
    
    
    @Override
    public String getUrl() {
        return "https://api.rental.example:7311/v16/long-order/get-longrent-subscribe-pay-sign";
    }
}
