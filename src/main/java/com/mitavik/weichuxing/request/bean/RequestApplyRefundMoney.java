/*
 * Withdraws money by cash type; the card fields hold WeChat or bank details depending on
 * cash_type. cash_type is an annotated int that stays 0 until set, which matches neither listed
 * type (1 WeChat, 2 balance).
 */
package com.mitavik.weichuxing.request.bean;

import com.mitavik.weichuxing.app.RequestInterFaceCode;

/**
 * 申请提现
 */
public class RequestApplyRefundMoney extends Request {
    public Object cash_amount; //提现金额
    @RequestInterFaceCode.ApplyRefundMoney.ApplyRefundMoneyCashType
    public int cash_type;//提现类型：1:微信,2:余额
    public Object bank_card_number;//微信时传微信号，余额提现时传银行卡号码
    public Object bank_card_user_name;//微信时传用户姓名，否则传银行卡用户
    public Object bank_id;//非微信 银行id

    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/user-money/apply-refund-money";
    }
}
