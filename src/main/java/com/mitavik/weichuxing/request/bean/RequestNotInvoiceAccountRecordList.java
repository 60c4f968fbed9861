/*
 * Paged list of records still open for invoicing; page and pagesize are untyped Object fields.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 明细记录
 * 获取可开票明细记录
 */

public class RequestNotInvoiceAccountRecordList extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/user-invoice/not-invoice-account-record-list";
    }

    public Object page;
    public Object pagesize;
}
