/*
 * Holds a user's invoice data as five public strings, including amounts kept as text.
 */
package com.mitavik.weichuxing.response.bean;

public class ResponseGetUserInvoiceInfo {
    public String invoice_min_money;
    public String invoice_address;
    public String company_invoice_title;
    public String company_invoice_address;
    public String user_name;
}
