/*
 * Shows a tip dialog that cannot be cancelled, with a title and body text, and reports the body
 * back through MyDialogButton with code 1 when the action image is tapped. onCreate calls init,
 * which inflates the layout and wires both buttons, so setContent only works after the dialog has
 * been created.
 */
package com.mitavik.weichuxing.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.myinterface.MyDialogButton;

public class LongRentTipDialog extends Dialog {
	private ImageView x, onclick;
	private TextView content;
	private Context context;
	private String title_str, conent_str;
	private MyDialogButton in;

	public LongRentTipDialog(Context context, String title, String content,MyDialogButton in) {
		super(context, R.style.Dialog);
		this.context = context;
		this.title_str = title;
		this.conent_str = content;
		this.in=in;
	}

	@SuppressLint("InflateParams")
	public void init() {

		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.dialog_longrent_tip, null);
		TextView title = (TextView) view.findViewById(R.id.title);
		content = (TextView) view.findViewById(R.id.content);
		onclick = (ImageView) view.findViewById(R.id.onclick);
		// A null title or null content shows as empty text.
		title.setText(title_str == null ? "" : title_str);
		content.setText(conent_str == null ? "" : conent_str);
		onclick.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onclick.setImageResource(R.mipmap.window_icon_more);
				context = null;
				dismiss();
				// dismiss runs before the callback, and the text sent is whatever content holds at
				// that moment, including any update made by setContent.
				if (in!=null) in.setTitle(1, content.getText().toString());
			}
		});

		view.findViewById(R.id.iv_dissmiss).setOnClickListener(
			new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dismiss();
				}
			});



		setContentView(view);
	}

	public void setContent(String str){
		// A null or empty string leaves the existing text unchanged.
		if (str!=null&&!"".equals(str)){
			content.setText(str);
		}
	}

	public void show() {
		super.show();
		// This is set after super.show, so back presses and outside taps do not close the dialog;
		// only the two buttons do.
		setCancelable(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}
}
