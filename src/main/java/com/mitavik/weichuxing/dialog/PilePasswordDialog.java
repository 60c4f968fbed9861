/*
 * PasswordDialog for a charging pile. setDialogInterFace gets 取消 and a handler whose left action
 * dismisses, while the right action casts its object to String and passes it to
 * DissMissable.getPsw without closing, so the receiver decides whether to dismiss or clear.
 */
package com.mitavik.weichuxing.dialog;

import android.content.Context;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.gridpasswordview.GridPasswordView;
import com.mitavik.weichuxing.myinterface.DialogInterFace;

/**
 * 充电桩开始充电时输入支付密码。输满6位后回调DissMissable.getPsw，由回调方关闭或清空
 */
public class PilePasswordDialog extends PasswordDialog {
	private DissMissable mDissMissable;

	public PilePasswordDialog(Context context) {
		super(context);
		setDialogInterFace("取消", new DialogInterFace() {
			@Override
			public void left(int app, Object object) {
				dismiss();
			}

			@Override
			public void right(int app, Object object) {
				if (mDissMissable != null) {
					// Nothing happens while no DissMissable is set.
					mDissMissable.getPsw((String) object);
				}
			}
		});
	}

	public void setmDissMissable(DissMissable mDissMissable) {
		this.mDissMissable = mDissMissable;
	}

	/**
	 * Only after the dialog has been shown once.
	 */
	public void clearPassword() {
		((GridPasswordView) findViewById(R.id.pswView)).clearPassword();
	}

	public interface DissMissable {
		void getPsw(String pwd);
	}
}
