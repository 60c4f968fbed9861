/*
 * Dialog with a title, a message and one button, all taken from constructor strings; init builds
 * the view and runs from onCreate on first show. A null string shows as empty text.
 */
package com.mitavik.weichuxing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mitavik.weichuxing.R;

/**
 * 只有一个按钮的提示框，点击按钮关闭
 */
public class OneButtonDialog extends Dialog {
	private Context context;
	private String title_str, content_str, button_str;

	public OneButtonDialog(Context context, String title, String content, String button) {
		super(context, R.style.Dialog);
		this.context = context;
		this.title_str = title;
		this.content_str = content;
		this.button_str = button;
	}

	public void init() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_one_button, null);
		((TextView) view.findViewById(R.id.title)).setText(title_str == null ? "" : title_str);
		((TextView) view.findViewById(R.id.content)).setText(content_str == null ? "" : content_str);
		// The layout's right view is the only button here, and it closes the dialog with no
		// callback.
		TextView button = (TextView) view.findViewById(R.id.right);
		button.setText(button_str == null ? "" : button_str);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(view);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// 80% of the screen width, e.g. 864 px on a 1080 px screen.
		lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
		dialogWindow.setAttributes(lp);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}
}
