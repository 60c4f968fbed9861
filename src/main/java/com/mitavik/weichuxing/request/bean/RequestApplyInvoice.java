/*
 * Requests an invoice with an amount, a title, a personal or company choice and delivery contact;
 * every field stays null unless set.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 申请发票
 */
public class RequestApplyInvoice extends Request{
	public Object invoice_money;//开票金额
	public Object invoice_title;//发票抬头
	public Object is_company_invoice;//是否公司发票(0:个人，1：公司)
	public Object invoice_address;//"注册地址 (公司发票才需要，个人发票不需要传)"
	public Object consignee_name;//收货人名称
	public Object consignee_phone;//收货人电话

	@Override
	public String getUrl() {
		return "https://api.carshare.example:7311/v16/user/apply-invoice";
	}

}
