/*
 * Shows a titled message with two buttons in a dialog 80% of the display width. onCreate runs
 * init, which fills title and content (null becomes empty) and wires the buttons. The left button
 * dismisses and calls the optional LeftOnclick. The right button dismisses and passes 1 and the
 * current content text to the MyDialogButton. setContent, setRightStr and setLeftStr change views
 * created in init, so they work only after the dialog has been created.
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
import android.widget.TextView;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.myinterface.MyDialogButton;

public class TipDialog extends Dialog {
	private Context context;
	private String title_str, conent_str;
	/**
	 * Package-private and returned by getView. It is assigned only in init.
	 */
	TextView title;
	private TextView content, left, right;
	private LeftOnclick l;
	private MyDialogButton in;

	public void setLeftOnclick(LeftOnclick l) {
		this.l = l;
	}

	/**
	 * Guarded against null, so a call before init does nothing. setRightStr has no such guard and
	 * needs init to have run.
	 */
	public void setRightText(String str) {
		if (right != null) {
			right.setText(str);
		}
	}

	public void setIn(MyDialogButton in) {
		this.in = in;
	}

	public TipDialog(Context context, String title, String content,
			MyDialogButton in) {
		super(context, R.style.Dialog);
		this.context = context;
		this.title_str = title;
		this.conent_str = content;
		this.in = in;
	}

	@SuppressLint("InflateParams")
	public void init() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip,
				null);
		title = (TextView) view.findViewById(R.id.title);
		content = (TextView) view.findViewById(R.id.content);
		left = (TextView) view.findViewById(R.id.left);
		right = (TextView) view.findViewById(R.id.right);
		title.setText(title_str == null ? "" : title_str);
		content.setText(conent_str == null ? "" : conent_str);
		left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Drops this dialog's context reference when a button closes it. init is the only
				// reader of context.
				context = null;
				dismiss();
				if (l != null) {
					l.leftOnclick();
				}
			}
		});
		right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				context = null;
				dismiss();
				if (in != null) {
					// The content is read at tap time, so text set through setContent after init
					// is what gets passed.
					in.setTitle(1, content.getText().toString());
				}
			}
		});
		setContentView(view);
		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		DisplayMetrics d = context.getResources().getDisplayMetrics();
		lp.width = (int) (d.widthPixels * 0.8);
		dialogWindow.setAttributes(lp);
	}

	/**
	 * Null or empty input keeps the current text. init must have run first, because content is
	 * assigned there.
	 */
	public void setContent(CharSequence str) {
		if (str != null && !"".equals(str)) {
			content.setText(str);
		}
	}

	public void setRightStr(CharSequence str) {
		if (str != null && !"".equals(str)) {
			right.setText(str);
		}
	}

	public void setLeftStr(CharSequence str) {
		if (str != null && !"".equals(str)) {
			left.setText(str);
		}
	}

	public View getView() {
		return title;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	public interface LeftOnclick {
		void leftOnclick();
	}
}
