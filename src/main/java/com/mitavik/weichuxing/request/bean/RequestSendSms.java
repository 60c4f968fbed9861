/*
 * Request to send an SMS to phone, where type 1 is for registration and 2 for setting the payment
 * PIN.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 发送短信
 */

public class RequestSendSms extends Request {

    /**
     *
     * phone	手机号
     type	短信类型1-注册，2-设置支付密码
     */

    public Object phone, type;

    @Override
    public String getUrl() {
        return "https://api.rental.example:7311/v16/common/send-sms";
    }
}
