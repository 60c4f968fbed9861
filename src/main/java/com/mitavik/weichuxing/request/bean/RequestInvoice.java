package com.mitavik.weichuxing.request.bean;

import com.mitavik.weichuxing.app.RequestInterFaceCode;

/**
 * 申请开票
 * invoiceCode	number	必填	发票内容
 * invoiceContent	string	必填	发票内容
 * invoiceMoney	number	必填	发票金额
 * invoiceTitle	string	？	发票抬头(二次开票需要提交)
 * invoiceWay	number	必填	发票方式 1电子 2邮寄
 * consigneeName	string	？	收货人姓名（邮寄需要提交）
 * consigneePhone	string	？	收货人手机（邮寄需要提交）
 * consigneeAddress	string	？	收货人地址（邮寄需要提交）
 * userAccountRecordIdJson	object	必填	开票记录 {"value":[1,2,3,4]}
 */

public class RequestInvoice extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/user-invoice/invoice";
    }

    public Object invoiceCode;
    public Object invoiceContent;
    public Object invoiceMoney;
    public Object invoiceTitle;

    /**
     * 1 is electronic and 2 is mail. With 2, the consignee name, phone and address are also
     * required.
     */
    @RequestInterFaceCode.Invoice.InvoiceType
    public int invoiceWay;
    public Object consigneeName;
    public Object consigneePhone;
    public Object consigneeAddress;

    /**
     * Holds the record ids in the {"value":[...]} shape. UserAccountRecordIdJson models it, e.g.
     * value = {1,2,3,4}.
     */
    public Object userAccountRecordIdJson;

    public static class UserAccountRecordIdJson {
        public int[] value;
    }

}
