/*
 * Bottom-anchored customer-service sheet whose rows open feedback, the question list, a car-guide
 * web page, or a phone call. A single click listener dispatches on the clicked view's id. Every
 * navigation goes through the Activity stored by the one-argument constructor. The window is made
 * full display width and opaque, and it can be cancelled by back press or by touching outside.
 */
package com.mitavik.weichuxing.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mitavik.weichuxing.FeedbackActivity;
import com.mitavik.weichuxing.QuestionListActivity;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.ShowURLGetActivity;
import com.mitavik.weichuxing.app.Constants;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.tools.AndroidTool;

/****
 * 客户服务
 * 
 ******/
public class PersonProblemDialog extends Dialog {
	/**
	 * Set only by the Activity constructor; both navigation and the width lookup use it.
	 */
	Activity activity;

	public PersonProblemDialog(Context context, int theme) {
		super(context, theme);
	}

	public PersonProblemDialog(Activity ac) {
		// Applies the share_Dialog style first, then keeps the activity for later starts.
		this(ac, R.style.share_Dialog);
		activity = ac;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_personproblem);
		// One listener serves the close icon and all four rows, switching on the clicked view's
		// id.
		View.OnClickListener l = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.iv_cancle:
					dismiss();
					break;
				case R.id.rl_feedback:
					// Intents are built on the application context but started from the activity,
					// so no new-task flag is needed.
					Intent intent = new Intent(MyAppcation.getMyAppcation(), FeedbackActivity.class);
					activity.startActivity(intent);
					break;
				case R.id.rl_problem:
					intent = new Intent(MyAppcation.getMyAppcation(), QuestionListActivity.class);
					activity.startActivity(intent);
					break;
				case R.id.rl_car_guide:
					intent = new Intent(MyAppcation.getMyAppcation(), ShowURLGetActivity.class);
					// The web page receives its URL, a go_back_wab flag of true and the title
					// shown for the car guide.
					intent.putExtra("url", Constants.CAR_GUIDE_URL);
					intent.putExtra("go_back_wab", true);
					intent.putExtra("title", "车辆指引");
					activity.startActivity(intent);
					break;
				case R.id.rl_im_icon_service://客服热线
					// Dialing is delegated to AndroidTool.callPhone with the activity; the sheet
					// stays open.
					AndroidTool.callPhone(activity);
					break;
				default:
					break;
				}
			}
		};
		((TextView) findViewById(R.id.tv_title)).setText("客户服务");
		findViewById(R.id.iv_cancle).setOnClickListener(l);
		findViewById(R.id.rl_feedback).setOnClickListener(l);
		findViewById(R.id.rl_problem).setOnClickListener(l);
		findViewById(R.id.rl_car_guide).setOnClickListener(l);
		findViewById(R.id.rl_im_icon_service).setOnClickListener(l);
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.alpha = 1.0f;// 这行设置透明度（调节window对象的透明度，而非dialog内容窗口的透明度）value=1.0f 不透明到value=0.0f 全透明
		wl.gravity = Gravity.BOTTOM;
		WindowManager wm = activity.getWindowManager();
		// Width comes from the activity's default display, giving a full-width sheet along the
		// bottom edge.
		wl.width = wm.getDefaultDisplay().getWidth();
		window.setAttributes(wl);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}

	/*******
	 * 选择拍照点击事件和从地址簿中选择点击事件的回调
	 ********/
	public interface OnClickPhoto {
		public void takePhotoFramCamera();

		public void takePhotoFromSrc();
	}
}
