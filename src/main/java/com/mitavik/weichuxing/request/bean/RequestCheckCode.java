/*
 * Checks a verification code against a phone number, sending both in one call.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 校验验证码
 */

public class RequestCheckCode extends Request {
    public Object phone;//"手机号"
    public Object code;//"验证码"

    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/common/check-code";
    }
}
