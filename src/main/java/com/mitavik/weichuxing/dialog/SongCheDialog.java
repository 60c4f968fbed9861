/*
 * Shows a full-screen car-delivery dialog filled from a ResponsePlieNetworkInfo: service time,
 * phone, contact, note, fee and distance. onCreate runs init, which inflates the layout, wires
 * three buttons, fills the text views and sizes the window to the whole display. The use-car and
 * call buttons both dismiss the dialog first and then notify the optional OnSongCheDialog
 * listener. The call button also dials a number. Empty bean fields leave the layout's own text in
 * place, except phone and fee, which fall back to an app-wide number and a fixed 20.
 */
package com.mitavik.weichuxing.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.response.bean.ResponsePlieNetworkInfo;
import com.mitavik.weichuxing.tools.AndroidTool;
import com.mitavik.weichuxing.tools.StringTools;

public class SongCheDialog extends Dialog {
	private Activity context;
	private OnSongCheDialog onSongCheDialog;
	/**
	 * Must be non-null, because init and the call handler read its fields without a check.
	 */
	private ResponsePlieNetworkInfo bean;

	/**
	 * Can be set before or after show, because the click handlers read this field only when a
	 * button is tapped.
	 */
	public void setOnSongCheDialog(OnSongCheDialog onSongCheDialog) {
		this.onSongCheDialog = onSongCheDialog;
	}

	public SongCheDialog(Activity context, ResponsePlieNetworkInfo bean) {
		super(context, R.style.FenShiDialog);
		this.context = context;
		this.bean = bean;
	}

	@SuppressLint("InflateParams")
	public void init() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_sendcar, null);
		view.findViewById(R.id.rel_usecar).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dismiss();
						if (onSongCheDialog != null) {
							onSongCheDialog.yongche();
						}
					}
				});
		view.findViewById(R.id.rel_subscribe).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dismiss();
						if (onSongCheDialog != null) {
							onSongCheDialog.phone();
						}
						// The listener is told before the call starts. The same null-or-empty test
						// used for tv_phone decides the number: the bean's number when it has one,
						// otherwise AndroidTool's own default.
						if (bean.send_car_service_tel != null
								&& !"".equals(bean.send_car_service_tel)) {
							AndroidTool
									.callPhone(context,
											bean.send_car_service_tel);
						} else {
							AndroidTool.callPhone(context);
						}
					}
				});
		view.findViewById(R.id.iv_dissmiss).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
		setContentView(view);

		TextView tv_phone = (TextView) view.findViewById(R.id.tv_phone);
		TextView tv_tip1 = (TextView) view.findViewById(R.id.tv_tip1);
		TextView tv_server_time = (TextView) view
				.findViewById(R.id.tv_server_time);
		TextView tv_contact = (TextView) view.findViewById(R.id.tv_contact);
		TextView tv_tip2 = (TextView) view.findViewById(R.id.tv_tip2);
		TextView tv_distence = (TextView) view.findViewById(R.id.tv_distence);
		if (bean.send_car_service_time != null
				&& !"".equals(bean.send_car_service_time)) {
			tv_server_time.setText(bean.send_car_service_time);
		}
		if (bean.send_car_service_tel != null
				&& !"".equals(bean.send_car_service_tel)) {
			tv_phone.setText(bean.send_car_service_tel);
		} else {
			tv_phone.setText(MyAppcation.getMyAppcation().getServiceel());
		}
		if (bean.send_car_service_money != null
				&& !"".equals(bean.send_car_service_money)) {
			// StringTools.getStyle receives the amount with its currency unit and the full
			// sentence. When there is no amount, a fixed 20 is used in both.
			tv_tip1.setText(StringTools.getStyle(
					8,
					bean.send_car_service_money + "元",
					"本次送车将收取您" + bean.send_car_service_money + "元服务费"));
		} else {
			tv_tip1.setText(StringTools.getStyle(8, "20元", "本次送车将收取您20元服务费"));
		}
		if (bean.contact != null && !"".equals(bean.contact)) {
			tv_contact.setText(bean.contact);
		}
		if (bean.note != null && !"".equals(bean.note)) {
			tv_tip2.setText("注：" + bean.note);
		}
		// A range of 0 or below hides the distance view. Otherwise the unit follows the raw value:
		// 1500 gets "km" after the getJuliString text, and 800 gets "m".
		if (bean.send_car_service_range > 0) {
			String numString = "" + StringTools.getJuliString(bean.send_car_service_range, 1000f);
			if (bean.send_car_service_range >= 1000f) {
				numString = numString + "km";
			}else {
				numString = numString + "m";
			}
			tv_distence.setText(numString);
			tv_distence.setVisibility(View.VISIBLE);
		}else {
			tv_distence.setVisibility(View.GONE);
		}
		
		// Width and height are set to the full display size in pixels, so this dialog covers the
		// screen. The other dialogs here take 80% of the width instead.
		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		DisplayMetrics d = context.getResources().getDisplayMetrics();
		lp.width = d.widthPixels;
		lp.height = d.heightPixels;
		dialogWindow.setAttributes(lp);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	/**
	 * Both methods are called after the dialog has dismissed: phone for the call button and
	 * yongche for the use-car button.
	 */
	public interface OnSongCheDialog {
		void phone();

		void yongche();
	}
}
