/*
 * Shows a confirm-to-call tip for car delivery with service time, hotline and fee, and lets the
 * user cancel or call. onCreate runs init, which fills the three text views, wires the left and
 * right buttons and sets the window width to 80% of the display. Both buttons dismiss before
 * notifying the optional OnSongChePhoneTipDialog listener. The right button then builds an
 * ACTION_CALL intent and hands it to startCall.
 */
package com.mitavik.weichuxing.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.tools.StringTools;

public class SongChePhoneTipDialog extends Dialog {
	private Context context;
	/**
	 * These keep the values passed to the constructor. In init, null or empty values pick
	 * defaults: the app-wide service number for phone_str, a fixed 20 for conent_str, and the
	 * layout's own text for time_str.
	 */
	private String conent_str, time_str, phone_str;
	private OnSongChePhoneTipDialog onSongChePhoneTipDialog;

	public void setOnSongChePhoneTipDialog(OnSongChePhoneTipDialog onSongChePhoneTipDialog) {
		this.onSongChePhoneTipDialog = onSongChePhoneTipDialog;
	}

	/**
	 * The arguments come in this order: time first, then the fee amount, then the phone number.
	 */
	public SongChePhoneTipDialog(Context context, String time_str,String conent_str,
			String phone_str) {
		super(context, R.style.Dialog);
		this.context = context;
		this.conent_str = conent_str;
		this.time_str = time_str;
		this.phone_str = phone_str;
	}

	@SuppressLint("InflateParams")
	public void init() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_sendcar_phone_tip, null);
		TextView tv_time = (TextView) view.findViewById(R.id.time);
		TextView tv_phone = (TextView) view.findViewById(R.id.phone);
		TextView tv_content = (TextView) view.findViewById(R.id.content);
		if (time_str != null && !"".equals(time_str)) {
			tv_time.setText("服务时间：" + time_str);
		}
		// The hotline text goes through StringTools.getStyle with the number as the first text
		// argument. The same null-or-empty test chooses the number the right button dials.
		if (phone_str != null && !"".equals(phone_str)) {
			tv_phone.setText(
					StringTools.getStyle(5, phone_str, "送车热线："+ phone_str));
		}else {
			tv_phone.setText(StringTools.getStyle(5, MyAppcation.getMyAppcation().getServiceel(), "送车热线：" + MyAppcation.getMyAppcation().getServiceel()));
		}
		if (conent_str != null && !"".equals(conent_str)) {
			tv_content.setText(StringTools.getStyle(8, conent_str+"元", "本次送车将收取您"+conent_str+"元服务费!"));
		}else {
			tv_content.setText(StringTools.getStyle(8, "20元", "本次送车将收取您20元服务费!"));
		}
		view.findViewById(R.id.left).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
				if (onSongChePhoneTipDialog != null) {
					onSongChePhoneTipDialog.quxiao();
				}
			}
		});
		view.findViewById(R.id.right).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
				if (onSongChePhoneTipDialog != null) {
					onSongChePhoneTipDialog.phone();
				}
				if (phone_str != null && !"".equals(phone_str)) {
					// ACTION_CALL dials at once and needs the CALL_PHONE permission. Without it,
					// startCall opens the dialler with the number instead.
					Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+phone_str));
					startCall(intent);
				}else {
					Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+MyAppcation.getMyAppcation().getServiceel()));
					startCall(intent);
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
	 * Only SecurityException is caught. On that path the tel: URI from the first intent is reused
	 * in an ACTION_DIAL intent, which needs no permission. Any other failure of startActivity
	 * propagates to the caller.
	 */
	private void startCall(Intent intent) {
		try {
			context.startActivity(intent);
		} catch (SecurityException e) {
			context.startActivity(new Intent(Intent.ACTION_DIAL, intent.getData()));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}
	
	/**
	 * Both are called after dismiss: quxiao for the left button, and phone for the right button
	 * before dialling starts.
	 */
	public interface OnSongChePhoneTipDialog{
		void phone();
		void quxiao();
	}
}
