/*
 * Sends a withdrawal amount and cash type, the same two fields that RequestApplyRefundMoney starts
 * with; cash_type is an int that is 0 until set.
 */
package com.mitavik.weichuxing.request.bean;

import com.mitavik.weichuxing.app.RequestInterFaceCode;

/**
 * 申请退款条件
 */
public class RequestApplyRefundCondition extends Request {
    public Object cash_amount; //提现金额
    @RequestInterFaceCode.ApplyRefundMoney.ApplyRefundMoneyCashType
    public int cash_type;//提现类型：1:微信,2:余额
    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/user-money/apply-refund-condition";
    }
}
