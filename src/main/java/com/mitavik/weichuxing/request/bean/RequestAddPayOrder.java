/*
 * Creates a payment order for an order id and price. type and payType are plain ints tagged with
 * RequestInterFaceCode.AddPayOrder annotations, and both stay 0 until set.
 */
package com.mitavik.weichuxing.request.bean;

import com.mitavik.weichuxing.app.RequestInterFaceCode;

public class RequestAddPayOrder extends Request {
    public Object order_id;
    public Object price;
    @RequestInterFaceCode.AddPayOrder.AddPayOrderType
    public int type; //操作类型:  1:预约小车
    @RequestInterFaceCode.AddPayOrder.AddPayOrderPayType
    public int payType;//"支付方式:1微信,2支付宝,3,招商银行
    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/pay/add-pay-order";
    }

}
