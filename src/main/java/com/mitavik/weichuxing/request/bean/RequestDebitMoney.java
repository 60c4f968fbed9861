/*
 * Gets deposit deduction info for an order; order_id is a String, and type is an int that defaults
 * to 0.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 押金抵扣 获取押金信息
 */
public class RequestDebitMoney extends Request {
    public int type;
    public String order_id;

    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/pay/debit-money";
    }
}
