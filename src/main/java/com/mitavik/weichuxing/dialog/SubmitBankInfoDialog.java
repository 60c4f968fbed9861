/*
 * Asks the user to confirm submitting bank details. When built with isHaveBank false, it replaces
 * the prompt with a deposit-refund question. onCreate runs init, which inflates the layout, wires
 * the accept and refuse buttons and sets the width to 80% of the display. Each button dismisses
 * the dialog and then calls the matching method of the optional listener.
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

/**
 * 确认开户行号码，账号
 * */
public class SubmitBankInfoDialog extends Dialog {
	private Context context;
	private OnSubmitBankInfoDialog onDaKeHuDialog;
	/**
	 * The single constructor always overwrites the default of true. A value of true keeps the
	 * layout's own tv_text.
	 */
	private boolean isHaveBank = true;

	public SubmitBankInfoDialog(Context context,boolean isHaveBank) {
		super(context, R.style.Dialog);
		this.context = context;
		this.isHaveBank = isHaveBank;
	}
	/**
	 * Stored in onDaKeHuDialog and read only when a button is tapped, so it can be set after show.
	 */
	public void setOnSubmitBankInfoDialog(OnSubmitBankInfoDialog onSubmitBankInfoDialog) {
		this.onDaKeHuDialog = onSubmitBankInfoDialog;
	}
	@SuppressLint("InflateParams")
	public void init() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_submitbankinfo, null);
		TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
		if (!isHaveBank) {
			tv_text.setText("确认押金退还?");
		}
		setContentView(view);
		view.findViewById(R.id.accept)
		.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (onDaKeHuDialog != null) {
					onDaKeHuDialog.accept();
				}
			}
		});
		view.findViewById(R.id.refuse)
		.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (onDaKeHuDialog != null) {
					onDaKeHuDialog.refuse();
				}
			}
		});
		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		DisplayMetrics d = context.getResources().getDisplayMetrics();
		lp.width = (int) (d.widthPixels * 0.8);
		dialogWindow.setAttributes(lp);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}
	public interface OnSubmitBankInfoDialog{
		void accept();
		void refuse();
	}
}
