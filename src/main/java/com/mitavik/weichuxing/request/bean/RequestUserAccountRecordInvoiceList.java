/*
 * Paged request for invoice records, where page selects the page number and pagesize the number of
 * records per page.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 获取开票纪录（分页）
 */

public class RequestUserAccountRecordInvoiceList extends Request {

    /**
     *
     * page	页码
     pagesize	每页多少条
     */

    public Object page, pagesize;

    @Override
    public String getUrl() {
        return "https://api.rental.example:7311/v16/user-invoice/user-account-record-invoice-list";
    }
}
