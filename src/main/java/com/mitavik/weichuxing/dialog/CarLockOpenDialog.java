/*
 * Confirm dialog with a CharSequence message; its right-button MyDialogButton forwards to the
 * Onclick set through setL and does nothing while none is set.
 */
package com.mitavik.weichuxing.dialog;

import android.content.Context;

import com.mitavik.weichuxing.myinterface.MyDialogButton;

/**
 * 停入有车锁车位的确认框，确定时回调Onclick.rightOnclick
 */
public class CarLockOpenDialog extends TipDialog {
	private CharSequence message;
	/**
	 * Read at click time, so it may be set after construction or even after show().
	 */
	private Onclick l;

	public CarLockOpenDialog(Context context, CharSequence message) {
		super(context, "温馨提示", null, null);
		this.message = message;
		setIn(new MyDialogButton() {
			@Override
			public void setTitle(int id, String title) {
				if (l != null) {
					l.rightOnclick();
				}
			}
		});
	}

	public void setL(Onclick l) {
		this.l = l;
	}

	@Override
	public void show() {
		super.show();
		// Set after init so the coloured spans of the message are kept.
		setContent(message);
		setLeftStr("取消");
		setRightStr("确定");
	}

	public interface Onclick {
		void rightOnclick();
	}
}
