/*
 * Bottom dialog that picks either sex from a two-item wheel or a birthday from a DatePicker,
 * depending on flag. Only flag 2 selects the wheel; every other value shows the date picker.
 * Confirm builds the result string, dismisses, and then passes flag and result to in, while cancel
 * and outside touches just close it.
 */
package com.mitavik.weichuxing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.customview.wheelview.ListWheelAdapter;
import com.mitavik.weichuxing.customview.wheelview.WheelView;
import com.mitavik.weichuxing.myinterface.MyDialogButton;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 底部选择框。flag 2选择性别（滚轮，结果“男”或“女”），flag 3选择生日（结果yyyy-MM-dd）；
 * 确定时回调in.setTitle(flag, 结果)并关闭
 */
public class DateTimePickDialog extends Dialog {
	/**
	 * Wheel items; the wheel's current index maps straight back into this list.
	 */
	private static final List<String> SEX = Arrays.asList("男", "女");
	private MyDialogButton in;
	private int flag;

	public DateTimePickDialog(Context context, MyDialogButton in, int flag) {
		super(context, R.style.share_Dialog);
		this.in = in;
		this.flag = flag;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_date_time_pick);
		TextView title = (TextView) findViewById(R.id.title);
		final DatePicker datePicker = (DatePicker) findViewById(R.id.datepicker);
		final WheelView wheelView = (WheelView) findViewById(R.id.wv_sex);
		if (flag == 2) {
			title.setText("选择性别");
			wheelView.setVisibility(View.VISIBLE);
			wheelView.setAdapter(new ListWheelAdapter(SEX));
		} else {
			title.setText("选择生日");
			datePicker.setVisibility(View.VISIBLE);
			// Birthdays cannot be in the future. The picker opens on 1 January 1990, since months
			// are 0-based.
			datePicker.setMaxDate(System.currentTimeMillis());
			datePicker.updateDate(1990, 0, 1);
		}
		findViewById(R.id.left).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		findViewById(R.id.right).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String result;
				if (flag == 2) {
					result = SEX.get(wheelView.getCurrentItem());
				} else {
					Calendar calendar = Calendar.getInstance();
					// Only the date fields are set; the time of day left in the Calendar does not
					// affect the %tF output.
					calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
					// %tF formats as yyyy-MM-dd, e.g. 1990-01-01.
					result = String.format("%tF", calendar);
				}
				dismiss();
				if (in != null) {
					in.setTitle(flag, result);
				}
			}
		});
		Window win = getWindow();
		WindowManager.LayoutParams params = win.getAttributes();
		params.gravity = Gravity.BOTTOM;
		// Full screen width, pinned to the bottom edge.
		params.width = getContext().getResources().getDisplayMetrics().widthPixels;
		win.setAttributes(params);
		setCanceledOnTouchOutside(true);
	}
}
