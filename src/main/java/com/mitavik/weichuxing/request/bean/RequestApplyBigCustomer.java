/*
 * Submits a nickname to apply for big-customer status, alongside the inherited shared fields.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 申请成为大客户
 */

public class RequestApplyBigCustomer extends Request {
    public Object big_customer_name;//"大客户昵称"

    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/big-customer/apply-big-customer";
    }
}
