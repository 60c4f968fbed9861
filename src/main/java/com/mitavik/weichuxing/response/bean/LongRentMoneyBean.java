package com.mitavik.weichuxing.response.bean;

/**
 * All amounts are Strings, so parse them before any arithmetic.
 */
public class LongRentMoneyBean {
	public String yaJing;// 押金
	public String zuJin;// 租金
	public String diJin;// 订金
}
