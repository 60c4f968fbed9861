/*
 * Parameterless request whose only behaviour is returning its fixed bindable-employee endpoint
 * from getUrl.
 */
package com.mitavik.weichuxing.request.bean;

/**
 *企业用车认证中的可绑定员工列表
 */

public class RequestGetBigCustomerInviteInfo extends Request {
    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/big-customer/get-big-customer-invite-info";
    }
}
