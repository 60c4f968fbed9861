package com.mitavik.weichuxing.request.bean;

/**
 *	长租余额支付
 * money	string	子原生续租金额
 *order_id	number	长租订单
 * tenancy_type	number	续租类型
 */

public class RequestLongRentPayWallet extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/long-order/longrent-order-wallet-pay";
    }

    /**
     * The class comment types money as a string here, while the pay-sign request documents it as a
     * number.
     */
    public Object money;
    public Object order_id;
    public Object tenancy_type;
    public Object payType;
}
