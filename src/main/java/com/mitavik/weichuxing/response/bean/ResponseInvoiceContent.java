/*
 * Wraps a single invoice content string behind a getter and setter, with no parsing or checks.
 */
package com.mitavik.weichuxing.response.bean;

/**
 * 发票 -内容
 */

public class ResponseInvoiceContent {

    private String invoiceContent;

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }
}
