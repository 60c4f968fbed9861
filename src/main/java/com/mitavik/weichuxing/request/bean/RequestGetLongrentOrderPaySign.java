package com.mitavik.weichuxing.request.bean;

/**
 *	获取长租支付签名
 * order_id	number	长租订单Id
 * tenancy_type	number	续租类型
 * money	number	金额
 * payType 支付类型 1是支付宝， 2是微信
 */

public class RequestGetLongrentOrderPaySign extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/long-order/get-longrent-order-pay-sign";
    }

    public Object order_id;
    public Object tenancy_type;
    public Object money;
    /**
     * 1 is Alipay and 2 is WeChat. These codes differ from the payType codes in RequestGetCharge.
     */
    public Object payType;

}
