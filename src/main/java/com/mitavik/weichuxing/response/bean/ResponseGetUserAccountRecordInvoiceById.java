/*
 * Carries one invoice's detail as public fields with one getter each. Every value except
 * invoice_way is a String, so invoice_money reaches callers as text and needs parsing before any
 * arithmetic.
 */
package com.mitavik.weichuxing.response.bean;

/**
 * 开票详情
 */
public class ResponseGetUserAccountRecordInvoiceById {
    /**
     * 开票方式 1电子 2邮寄
     */
    public int invoice_way;
    public String invoice_code;
    public String invoice_title;
    public String invoice_content;
    public String invoice_money;
    /**
     * Nothing in this class sets these fields, so each stays null until the code that fills the
     * object assigns it; check before display.
     */
    public String consignee_name;
    public String consignee_phone;
    public String consignee_address;
    public String express_way;
    public String express_number;

    public int getInvoice_way() {
        return invoice_way;
    }

    public String getInvoice_code() {
        return invoice_code;
    }

    public String getInvoice_title() {
        return invoice_title;
    }

    public String getInvoice_content() {
        return invoice_content;
    }

    public String getInvoice_money() {
        return invoice_money;
    }

    public String getConsignee_name() {
        return consignee_name;
    }

    public String getConsignee_phone() {
        return consignee_phone;
    }

    public String getConsignee_address() {
        return consignee_address;
    }

    public String getExpress_way() {
        return express_way;
    }

    public String getExpress_number() {
        return express_number;
    }
}
