/*
 * Two-button confirmation dialog with a title and a message that reports the user's choice to a
 * TipInterFace. onCreate runs init, which fills the texts, wires left to cancle and right to sure,
 * and sets the width to 80% of the screen. The setLeft, setRight and setContent setters use views
 * that exist only after init, so they must come after the first show. show also focuses the
 * message view and requests the soft keyboard.
 */
package com.mitavik.weichuxing.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.myinterface.TipInterFace;

public class QYTipDialog extends Dialog {
	private String titleStr,conentStr;
	private TextView content, left, right;
	private Context context;
	private TipInterFace in;

	public QYTipDialog(Context context, String title, String conent, TipInterFace in) {
		super(context, R.style.Dialog);
		this.context = context;
		this.titleStr = title;
		this.conentStr = conent;
		this.in = in;
	}

	@SuppressLint("InflateParams")
	public void init() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
		TextView title = (TextView)view.findViewById(R.id.title);
		content = (TextView) view.findViewById(R.id.content);
		left = (TextView) view.findViewById(R.id.left);
		right = (TextView) view.findViewById(R.id.right);
		// A null title or content is shown as empty text.
		title.setText(titleStr == null?"":titleStr);
		content.setText(conentStr == null?"":conentStr);
		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Both buttons clear context and dismiss before calling back, so the callback runs
				// while the dialog is already closing.
				context = null;
				dismiss();
				if (in != null) {
					in.cancle();
				}
			}
		});
		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				context = null;
				dismiss();
				if (in != null) {
					in.sure();
				}
			}
		});
		setContentView(view);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
		// For example, a 720 px wide display gives a 576 px dialog.
		lp.width = (int) (d.widthPixels * 0.8); // 宽度为屏幕的80%;
		dialogWindow.setAttributes(lp);
	}

	public void setLeft(String str) {
		// Null or empty strings are ignored, keeping the layout's default label.
		if(str != null && !"".equals(str)){
			left.setText(str);
		}
	}

	public void setRight(String str) {
		if(str != null && !"".equals(str)){
			right.setText(str);
		}
	}

	public void setContent(String str) {
		if(str != null && !"".equals(str)){
			content.setText(str);
		}
	}
	
	public void show(){
		// super.show() triggers onCreate on the first call, so content is initialised before it is
		// focused here.
		super.show();
		content.setFocusable(true);
		content.setFocusableInTouchMode(true);
		content.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(content, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}
}
