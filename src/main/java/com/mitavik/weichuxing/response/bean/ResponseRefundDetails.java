package com.mitavik.weichuxing.response.bean;

public class ResponseRefundDetails {

    /**
     * return_money : 500.00
     * return_way_type : 1
     * handle : 0
     */

    public String return_money; //退款金额
    /**
     * The code mapping differs from pay_type in the other beans: here 1 is WeChat and 2 is Alipay.
     */
    public int return_way_type; //退款方式1微信 2支付宝 3刷卡原路返回至网点
    /**
     * 0 means refunded, 1 in progress, 2 rejected.
     */
    public int handle;// 处理状态0已退款 1处理中 2已拒绝
}
