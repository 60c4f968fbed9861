/*
 * Parameterless request; getUrl returns the fixed invoice-content endpoint, and nothing else is
 * overridden.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 获取发票列表
 * 发票内容
 */

public class RequestInvoiceContent extends Request {
    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/user-invoice/invoice-content";
    }
}
