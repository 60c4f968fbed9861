/*
 * One-button dialog showing fixed coupon rules, with a 我知道了 button that closes it.
 */
package com.mitavik.weichuxing.dialog;

import android.content.Context;

/**
 * 优惠券使用说明
 */
public class YHQTipDialog extends OneButtonDialog {

	public YHQTipDialog(Context context) {
		super(context, "优惠券说明",
				"1.优惠券在结算订单时选择使用，每笔订单限用一张。\n"
						+ "2.现金券按面额抵扣，折扣券按折扣计算，有使用条件的须满足条件才可使用。\n"
						+ "3.优惠券须在有效期和使用区域内使用，过期自动失效。\n"
						+ "4.优惠券不能兑换现金，也不找零。",
				"我知道了");
	}
}
