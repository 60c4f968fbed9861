/*
 * One-button dialog showing fixed violation notes, with a 我知道了 button that just closes it.
 */
package com.mitavik.weichuxing.dialog;

import android.content.Context;

/**
 * 违章说明
 */
public class CarViolationTipDialog extends OneButtonDialog {

	public CarViolationTipDialog(Context context) {
		super(context, "违章说明",
				"1.违章信息由交管部门提供，通常在违章发生后数日内才能查询到，请以交管部门的记录为准。\n"
						+ "2.租车期间产生的违章由用车人负责处理，请在规定时间内处理完毕。\n"
						+ "3.如对违章记录有疑问，请联系客服。",
				"我知道了");
	}
}
