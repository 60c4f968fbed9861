/*
 * Bottom-anchored dialog that shows the customer-service phone number, dials it on tap and closes
 * on cancel. onCreate fills the texts from the application object and hides the second line. It
 * then sizes the window to the full screen width and to the screen height minus the status bar.
 */
package com.mitavik.weichuxing.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.tools.AndroidTool;
import com.mitavik.weichuxing.tools.ScreenUtils;

public class PhoneDialog extends Dialog {
	Activity activity;

	public PhoneDialog(Context context, int theme) {
		super(context, theme);
	}

	public PhoneDialog(Activity ac) {
		this(ac, R.style.share_Dialog);
		activity = ac;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_phone);
		TextView phone = (TextView) findViewById(R.id.phone);
		TextView quxiao = (TextView) findViewById(R.id.quxiao);
		TextView email = (TextView) findViewById(R.id.email);
		// The number is read from the application singleton each time the dialog is created, not
		// when it is constructed.
		phone.setText("客服电话：" + MyAppcation.getMyAppcation().getServiceel());
		email.setText("邮箱：support@mail.example");
		email.setVisibility(View.GONE);
		quxiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
		phone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Dialing is left to AndroidTool.callPhone; the dialog remains open afterwards.
				AndroidTool.callPhone(activity);
			}
		});
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.alpha = 1.0f;// 这行设置透明度（调节window对象的透明度，而非dialog内容窗口的透明度）value=1.0f 不透明到value=0.0f 全透明
		wl.gravity = Gravity.BOTTOM;
		wl.width = ScreenUtils.getScreenWidth(activity);
		// Height excludes the status bar, e.g. a 1920 px screen with a 72 px status bar gives 1848
		// px.
		wl.height = ScreenUtils.getScreenHeight(activity) - ScreenUtils.getStatusHeight(activity);
		window.setAttributes(wl);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}
}
