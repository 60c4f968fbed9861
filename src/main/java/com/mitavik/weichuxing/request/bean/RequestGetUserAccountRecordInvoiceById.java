/*
 * Invoice detail lookup keyed by userAccountRecordInvoiceId; getUrl returns the fixed user-invoice
 * endpoint.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 获取开票详情
 */

public class RequestGetUserAccountRecordInvoiceById extends Request {
    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/user-invoice/get-user-account-record-invoice-by-id";
    }

    public Object userAccountRecordInvoiceId;

}
