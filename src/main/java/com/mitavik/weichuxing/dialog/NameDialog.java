/*
 * Single-line input dialog built in init(), which onCreate runs when the dialog is first shown.
 * title_str, tip_str and content_str are read at that point, so subclasses set tip_str and
 * isDismissOnRight in their constructors. setContent also updates the field once it exists, and
 * confirm passes flag and the trimmed text to in.
 */
package com.mitavik.weichuxing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.myinterface.MyDialogButton;

/**
 * 单行输入框。flag同时是输入类型（InputType）和确定时回调in.setTitle(flag, 输入内容)的flag。
 * 点确定不会自动关闭，由回调方校验通过后关闭
 */
public class NameDialog extends Dialog {
	private Context context;
	private String title_str, content_str;
	private MyDialogButton in;
	private int flag;
	private EditText input;
	/**
	 * 输入框下方的提示，为null时不显示
	 */
	protected String tip_str;
	/**
	 * 为true时点确定先关闭输入框
	 */
	protected boolean isDismissOnRight;

	public NameDialog(Context context, String title, MyDialogButton in, int flag) {
		super(context, R.style.Dialog);
		this.context = context;
		this.title_str = title;
		this.in = in;
		this.flag = flag;
	}

	public void init() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_name_input, null);
		((TextView) view.findViewById(R.id.title)).setText(title_str == null ? "" : title_str);
		input = (EditText) view.findViewById(R.id.et_input);
		// flag is used directly as the EditText input type, so callers pass InputType values.
		input.setInputType(flag);
		if (content_str != null) {
			input.setText(content_str);
			// Puts the cursor after the pre-filled text.
			input.setSelection(content_str.length());
		}
		// The tip is made visible only when one was set before init.
		if (tip_str != null) {
			TextView tip = (TextView) view.findViewById(R.id.tv_input_tip);
			tip.setVisibility(View.VISIBLE);
			tip.setText(tip_str);
		}
		view.findViewById(R.id.left).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		view.findViewById(R.id.right).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isDismissOnRight) {
					dismiss();
				}
				if (in != null) {
					// The text is trimmed, so an input of only spaces arrives as an empty string.
					in.setTitle(flag, input.getText().toString().trim());
				}
			}
		});
		setContentView(view);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// 80% of the screen width, e.g. 864 px on a 1080 px screen.
		lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
		dialogWindow.setAttributes(lp);
	}

	/**
	 * 预先填入的内容
	 */
	public void setContent(String content) {
		this.content_str = content;
		// Before init only the stored value changes, and init applies it later.
		if (input != null) {
			input.setText(content);
			input.setSelection(input.getText().length());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}
}
