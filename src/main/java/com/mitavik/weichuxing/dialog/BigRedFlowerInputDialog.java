/*
 * Amount input that closes on confirm before calling back; inputType also serves as the flag
 * passed back to in.
 */
package com.mitavik.weichuxing.dialog;

import android.content.Context;

import com.mitavik.weichuxing.myinterface.MyDialogButton;

/**
 * 大红花自定义充值金额输入框，确定后关闭并回调输入的金额
 */
public class BigRedFlowerInputDialog extends NameDialog {

	public BigRedFlowerInputDialog(Context context, String title, MyDialogButton in, int inputType) {
		super(context, title, in, inputType);
		isDismissOnRight = true;
	}
}
