/*
 * Invitation eligibility check keyed by phone; getUrl returns the fixed endpoint under the user
 * path.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 判断用户手机号是否是可邀请用户
 * phone	string 必填	手机号
 */

public class RequestInviteRegisterConfig extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/user/invite-register-config";
    }

    public Object phone;
}
