/*
 * Permission tip whose right button opens this app's system settings page and then calls
 * rightOnclick; the left button only forwards to leftOnclick, and a null Onclick is allowed. The
 * content is kept in a field and applied in show(), so it can be changed before or while the
 * dialog is showing.
 */
package com.mitavik.weichuxing.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.mitavik.weichuxing.myinterface.MyDialogButton;

/**
 * 缺少权限时的提示框：左边“取消”，右边“去设置”打开本应用的系统设置页（Activity中以requestCode启动）
 */
public class AppSettingTipDialog extends TipDialog {
	private String content;

	public AppSettingTipDialog(final Context context, String title, String content, final Onclick onclick, final int requestCode) {
		super(context, title, content, null);
		this.content = content;
		setIn(new MyDialogButton() {
			@Override
			public void setTitle(int id, String title) {
				Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
						Uri.fromParts("package", context.getPackageName(), null));
				// From an Activity, the page is started for a result under requestCode; any other
				// context needs FLAG_ACTIVITY_NEW_TASK to start an activity at all.
				if (context instanceof Activity) {
					((Activity) context).startActivityForResult(intent, requestCode);
				} else {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
				if (onclick != null) {
					onclick.rightOnclick();
				}
			}
		});
		setLeftOnclick(new LeftOnclick() {
			@Override
			public void leftOnclick() {
				if (onclick != null) {
					onclick.leftOnclick();
				}
			}
		});
	}

	/**
	 * Can be called before show().
	 */
	public void setContent(String content) {
		// Stored for the next show(), and applied now only if the dialog is visible.
		this.content = content;
		if (isShowing()) {
			super.setContent(content);
		}
	}

	@Override
	public void show() {
		super.show();
		super.setContent(content);
		setLeftStr("取消");
		setRightStr("去设置");
	}

	public interface Onclick {
		void leftOnclick();

		void rightOnclick();
	}
}
