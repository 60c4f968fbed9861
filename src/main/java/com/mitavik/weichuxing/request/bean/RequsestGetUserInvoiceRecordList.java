/*
 * Paged request for the user's invoice record list, where page is the page and pagesize the
 * records per page.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 开票记录列表
 */

public class RequsestGetUserInvoiceRecordList extends Request {

    /**
     *
     * page	分页信息
     pagesize	每页数据
     */

    public Object page, pagesize;

    @Override
    public String getUrl() {
        return "https://api.rental.example:7311/v16/user/get-user-invoice-record-list";
    }
}
