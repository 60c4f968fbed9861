/*
 * Lets the user reset their security code. The user first asks for an SMS verification code, then
 * enters that code and the new value twice. When the SMS request succeeds, the button is disabled
 * and a 60-second countdown starts; when the countdown ends, the button is re-enabled. The confirm
 * button checks the inputs, encodes the new value with Des4 and posts it with the verification
 * code. The screen closes only when the server replies "true".
 */
package com.mitavik.weichuxing;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.RequestResetUserPin;
import com.mitavik.weichuxing.request.bean.RequestSendSmsVerifcationCode;
import com.mitavik.weichuxing.tools.Des4;
import com.mitavik.weichuxing.tools.StringTools;
import com.mitavik.weichuxing.tools.TimeUtil;
import com.mitavik.weichuxing.tools.Tools;

public class SettingPingActivity extends BaseActivity implements View.OnClickListener {
	private TextView getyanzhengma;
	private EditText yanzhengma;
 	private EditText mima;
	private EditText mima2;
	private TextView queren;
	private TimeUtil task;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_password_ping_setting);
	}

	@Override
	public void initView() {
		getyanzhengma = (TextView) findViewById(R.id.getyanzhengma);
		yanzhengma = (EditText) findViewById(R.id.yanzhengma);
		mima = (EditText) findViewById(R.id.mima);
		mima2 = (EditText) findViewById(R.id.mima2);
		queren = (TextView) findViewById(R.id.queren);
	}

	@Override
	public void initData() {
		setMyTitle("找回安全码");
		// The total is 60000 ms with a tick every 1000 ms, so the label counts down one second at
		// a time.
		task = new TimeUtil(60000, 1000);
		TimeUtil.TimeListener timeListener = new TimeUtil.TimeListener() {
			
			@Override
			public void timeOnTick(long time) {
				// Turns the remaining milliseconds into whole seconds, so 59000 shows "59秒".
				getyanzhengma.setText(time/1000+ "秒");
			}
			
			@Override
			public void timeFinish() {
				// Undoes what a successful SMS request did: the label text, clickability and red
				// background all come back, so the user can request again.
				getyanzhengma.setText("重新获取");
				getyanzhengma.setClickable(true);
				getyanzhengma.setBackgroundResource(R.drawable.line_red_bg_red);
				task.cancel();
			}
		};
		task.setTimeListener(timeListener);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops ticks from writing to views after the screen is gone. The null check
		// covers the case where initData never created the timer.
		if (task != null) {
			task.cancel();
		}
	}

	@Override
	public void initEvent() {
		queren.setOnClickListener(this);
		getyanzhengma.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.getyanzhengma://获取验证码
			sendSmsVerifcationCodeRequest();
			break;
		case R.id.queren://确认
			// Checks run in order: the new value, then whether both entries match, then the
			// verification code. Only the first failing check shows its message.
			if (StringTools.isLength(mima)) {
				if (mima.getText().toString().equals(mima2.getText().toString())) {
					if (StringTools.isLength(yanzhengma.getText().toString(),4)) {
						resetUserPinRequest();  //重置密码
					}else {
						Tools.showMessage("验证码为4到6位");
					}
				}else {
					Tools.showMessage("两次输入不同");
				}
			}else {
				Tools.showMessage("安全码必须为6位数字");
			}
			break;
		}

	}

	// 重置密码请求
	private void resetUserPinRequest() {
		RequestResetUserPin baseBean = new RequestResetUserPin();
		// Only the new value is encoded; the verification code is sent exactly as typed.
		baseBean.user_pin = Des4.encode(mima.getText().toString());
		baseBean.code = yanzhengma.getText().toString();
		promptDialog.show();
		MyAppcation.getMyAppcation().getPostData(this, baseBean, new GetDataInterFace<String>() {
			@Override
			public void onResponse(String response) {
				promptDialog.dismiss();
				// Only the exact body "true" counts as success. Any other reply keeps the screen
				// open so the user can try again.
				if ("true".equals(response)) {
					Tools.showMessage("修改成功");
					finish();
				}else {
					Tools.showMessage("修改失败");
				}
			}
		},new DisssmissInterFace() {
			@Override
			public void putError(VolleyError error) {
				// A network error only closes the dialog and shows no message.
				promptDialog.dismiss();
			}
		});
	}

	// 发短信请求
	private void sendSmsVerifcationCodeRequest() {
		RequestSendSmsVerifcationCode baseBean = new RequestSendSmsVerifcationCode();
		promptDialog.show();
		MyAppcation.getMyAppcation().getPostData(this, baseBean, new GetDataInterFace<String>() {
			@Override
			public void onResponse(String response) {
				promptDialog.dismiss();
				// The button is disabled and restyled only after the request succeeds, so a failed
				// request leaves it clickable for a retry.
				getyanzhengma.setClickable(false);
				getyanzhengma.setBackgroundResource(R.drawable.myborder4);
				task.start();
			}
		},new DisssmissInterFace() {
			@Override
			public void putError(VolleyError error) {
				promptDialog.dismiss();
			}
		});
	}

}
