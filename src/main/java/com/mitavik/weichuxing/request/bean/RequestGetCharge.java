package com.mitavik.weichuxing.request.bean;

/**
 *	使用招行支付
 * pay_order_number	string	支付命令号
 * payType	int	1.招行支付支付 2.招行分次签约支付
 */

public class RequestGetCharge extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/cmb/charge";
    }

    public Object pay_order_number;
    /**
     * 1 is a single payment and 2 is an instalment-agreement payment. It has no default, so it
     * must be set.
     */
    public Object payType;
}
