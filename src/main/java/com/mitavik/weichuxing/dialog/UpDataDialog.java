/*
 * Shows a title, a message and two buttons from the dialog_updata layout, sized to 80% of the
 * display width. onCreate runs init, and the button labels come from setDialogInterFace. Taps pass
 * flag and an empty string to the callback without dismissing, and a flag of 2 hides the left
 * button. Unlike TipLeftRightDialog, the message here is a String and no label can be changed
 * after init.
 */
package com.mitavik.weichuxing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.myinterface.DialogInterFace;

public class UpDataDialog extends Dialog {
	private Context context;
	private String title_str, content_str, left_str, right_str;
	private TextView left, right;
	/**
	 * Passed back to both callbacks. A value of 2 hides the left button.
	 */
	private int flag;
	private DialogInterFace dialogInterFace;

	public UpDataDialog(Context context, String title, String content,
			int flag) {
		super(context, R.style.Dialog);
		this.context = context;
		this.title_str = title;
		this.content_str = content;
		this.flag = flag;
	}

	public void init() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_updata,
				null);
		TextView title = (TextView) view.findViewById(R.id.title);
		final TextView content = (TextView) view.findViewById(R.id.content);
		left = (TextView) view.findViewById(R.id.left);
		right = (TextView) view.findViewById(R.id.right);
		title.setText(title_str == null ? "" : title_str);
		content.setText(content_str == null ? "" : content_str);
		// Labels are read from left_str and right_str only here, so setDialogInterFace must be
		// called before show. A null label becomes an empty button.
		left.setText(left_str == null ? "" : left_str);
		right.setText(right_str == null ? "" : right_str);
		left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dialogInterFace != null) {
					dialogInterFace.left(flag,"");
				}
			}
		});
		right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dialogInterFace != null) {
					dialogInterFace.right(flag,"");
				}
			}
		});
		if (flag == 2) {
			left.setVisibility(View.GONE);
		}
		setContentView(view);
		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		DisplayMetrics d = context.getResources().getDisplayMetrics();
		lp.width = (int) (d.widthPixels * 0.8);
		dialogWindow.setAttributes(lp);
	}

	/**
	 * Sets the callback and both labels together and returns this for chaining. A call after the
	 * dialog is created changes the callback but not the labels already shown.
	 */
	public UpDataDialog setDialogInterFace(String left_str, String right_str, DialogInterFace dialogInterFace) {
		this.dialogInterFace = dialogInterFace;
		this.left_str = left_str;
		this.right_str = right_str;
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}
}
