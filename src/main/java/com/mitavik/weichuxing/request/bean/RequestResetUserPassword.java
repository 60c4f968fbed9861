package com.mitavik.weichuxing.request.bean;

/**
 * 手机号重置密码
 */

public class RequestResetUserPassword extends Request {

    /**
     *
     * code	验证码
     password	重置的新密码
     phone	手机号
     */

    public Object code, password, phone;

    /**
     * Sends the verification code, new password and phone number to the reset-user-password
     * endpoint.
     */
    @Override
    public String getUrl() {
        return "https://api.rental.example:7311/v16/user/reset-user-password";
    }
}
