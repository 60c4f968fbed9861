/*
 * Parameterless request; getUrl returns the fixed user invoice-info endpoint, and nothing else is
 * overridden.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 获取用户开票信息
 */

public class RequestGetUserInvoiceInfo extends Request {
    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/user/get-user-invoice-info";
    }
}
