package com.mitavik.weichuxing.request.bean;

/**
 * 充值
 * recharge
 * prepaid_card_number	string	必填	充值卡号
 * prepaid_card_password	string	必填	充值卡密码
 */

public class RequestRecharge extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/user-money/recharge";
    }

    /**
     * Both the card number and the card password are required for a recharge.
     */
    public Object prepaid_card_number;
    public Object prepaid_card_password;

}
