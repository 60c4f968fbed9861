/*
 * Quantity input that closes on confirm before calling back; the exchange rule string is shown
 * under the field through tip_str.
 */
package com.mitavik.weichuxing.dialog;

import android.content.Context;

import com.mitavik.weichuxing.myinterface.MyDialogButton;

/**
 * 碳积分兑换数量输入框，显示兑换比例，确定后关闭并回调输入的数量
 */
public class CarbonIntegralInputDialog extends NameDialog {

	public CarbonIntegralInputDialog(Context context, String title, MyDialogButton in, int inputType, String rule) {
		super(context, title, in, inputType);
		isDismissOnRight = true;
		tip_str = "兑换比例：" + rule;
	}
}
