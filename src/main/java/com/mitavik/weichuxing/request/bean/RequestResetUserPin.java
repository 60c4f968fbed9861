/*
 * Request to reset the payment PIN by phone, sending the SMS verification code and the new
 * user_pin.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 手机号重置支付密码
 */

public class RequestResetUserPin extends Request {

    /**
     *
     * code	验证码
     user_pin	重置的新支付密码
     */

    public Object code, user_pin;

    @Override
    public String getUrl() {
        return "https://api.rental.example:7311/v16/user/reset-user-pin";
    }
}
