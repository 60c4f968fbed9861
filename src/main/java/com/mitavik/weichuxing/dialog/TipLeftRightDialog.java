/*
 * Shows a title, a message and up to two buttons whose labels come from setDialogInterFace(left,
 * right, callback). onCreate runs init, which fills the views, wires the buttons and sets the
 * width to 80% of the display. Taps do not dismiss the dialog; they only pass flag and an empty
 * string to the DialogInterFace, which leaves closing to the callback. A flag of 2 hides the left
 * button, making a single-button prompt.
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

public class TipLeftRightDialog extends Dialog {
	private Context context;
	private String title_str, left_str, right_str;
	/**
	 * Held as a CharSequence so styled text can be shown. A null value becomes empty in init.
	 */
	private CharSequence content_str;
	private TextView left, right;
	private DialogInterFace dialogInterFace;
	/**
	 * Returned unchanged to both callbacks, so one handler can tell dialogs apart. A value of 2
	 * also hides the left button.
	 */
	private int flag;

	public TipLeftRightDialog(Context context, String title, CharSequence content ,int flag) {
		super(context, R.style.Dialog);
		this.context = context;
		this.title_str = title;
		this.content_str = content;
		this.flag = flag;
	}

	public void init() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_tip_left_right, null);
		TextView title = (TextView) view.findViewById(R.id.title);
		TextView content = (TextView) view.findViewById(R.id.content);
		left = (TextView) view.findViewById(R.id.left);
		right = (TextView) view.findViewById(R.id.right);
		title.setText(title_str == null ? "" : title_str);
		content.setText(content_str == null ? "" : content_str);
		// left_str and right_str are read only here, so the three-argument setDialogInterFace must
		// run before show. After that, only setRight_str can change a label.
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
	 * Has no effect before init, because right is still null then.
	 */
	public void setRight_str(CharSequence right_str) {
		if (right != null) {
			right.setText(right_str);
		}
	}

	/**
	 * Replaces only the callback and keeps any labels set earlier.
	 */
	public void setDialogInterFace(DialogInterFace dialogInterFace) {
		this.dialogInterFace = dialogInterFace;
	}

	/**
	 * Returns this so the call can be chained off the constructor before show().
	 */
	public TipLeftRightDialog setDialogInterFace(String left_str,
			String right_str, DialogInterFace dialogInterFace) {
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
