/*
 * Parameterless request that sends a verification code by SMS for changing the password.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 修改密码发送验证码
 */

public class RequestSendSmsVerifcationCode extends Request{

    @Override
    public String getUrl() {
        return "https://api.rental.example:7311/v16/user/send-sms-verifcation-code";
    }
}
