/*
 * Withdraws an overpaid amount with a cash type and bank card details; all fields are Objects and
 * stay null unless set.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 申请多退业务
 */
public class RequestApplyDiffRefundMoney extends Request {
    public Object cash_amount; //提现金额
    public Object cash_type; //提现类型：1:微信,2:余额
    public Object bank_card_number;//银行卡号
    public Object bank_card_user_name;//银行卡持卡人名称
    public Object bank_id;//银行id

    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/user-money/apply-diff-refund-money";
    }
}
