/*
 * Tip dialog asking for an app-store rating; the MyDialogButton handed to TipDialog calls
 * Tools.startPinjia whatever id and title it receives.
 */
package com.mitavik.weichuxing.dialog;

import android.content.Context;

import com.mitavik.weichuxing.myinterface.MyDialogButton;
import com.mitavik.weichuxing.tools.Tools;

/**
 * 邀请用户去应用市场评价
 */
public class AppCommentTipDialog extends TipDialog {

	public AppCommentTipDialog(Context context) {
		super(context, "给我们评分", "喜欢微出行吗？去应用市场给我们一个好评吧！", new MyDialogButton() {
			@Override
			public void setTitle(int id, String title) {
				Tools.startPinjia();
			}
		});
	}

	@Override
	public void show() {
		super.show();
		setLeftStr("以后再说");
		setRightStr("去评价");
	}
}
