/*
 * GEN exchange input that closes on confirm before calling back; the redeemable amount is shown
 * under the field through tip_str.
 */
package com.mitavik.weichuxing.dialog;

import android.content.Context;

import com.mitavik.weichuxing.myinterface.MyDialogButton;

/**
 * GEN兑换数量输入框，显示可兑换的GEN，确定后关闭并回调输入的数量
 */
public class GenIntegralInputDialog extends NameDialog {

	public GenIntegralInputDialog(Context context, String title, MyDialogButton in, int inputType, String genValue) {
		super(context, title, in, inputType);
		isDismissOnRight = true;
		tip_str = "可兑换GEN：" + genValue;
	}
}
