/*
 * Lets the user send app feedback and open the list of replies. initData turns the title bar's
 * right text into a "view replies" button, and initEvent routes that text and the submit button
 * through onClick. Submitting posts the typed text with app_type 1; on success a thank-you message
 * is shown and the screen closes, while on failure it stays open with the text kept.
 */
package com.mitavik.weichuxing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.RequestFeedback;
import com.mitavik.weichuxing.tools.ScreenUtils;
import com.mitavik.weichuxing.tools.Tools;

public class AppFeedbackActivity extends BaseActivity implements View.OnClickListener {
	@Bind(R.id.back)
	ImageView back;
	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.right)
	ImageView right;
	@Bind(R.id.right_title)
	TextView rightTitle;
	@Bind(R.id.et_content)
	EditText etContent;
	@Bind(R.id.tv_pay)
	TextView tvPay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appfeedback);
		ScreenUtils.setupUI(findViewById(R.id.content), this);
	}

	@Override
	public void initView() {
		ButterKnife.bind(this);
	}

	@Override
	public void initData() {
		setMyTitle("建议反馈");
		// The right title is shown here, so it is the only way into AppFeedbackListActivity from
		// this screen.
		rightTitle.setVisibility(View.VISIBLE);
		rightTitle.setText("查看回复");
		rightTitle.setTextColor(ContextCompat.getColor(this, R.color.black_text_color));
	}

	@Override
	public void initEvent() {
		tvPay.setOnClickListener(this);
		rightTitle.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.tv_pay:
			feedbackRequest();
			break;
		case R.id.right_title:
			// intent is not declared in this class, so it comes from the superclass.
			intent=new Intent(this,AppFeedbackListActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Sends the text exactly as typed, with no trimming or length check here.
	 */
	private void feedbackRequest() {
		RequestFeedback requestBean = new RequestFeedback();
		requestBean.app_type = 1;
		requestBean.content = etContent.getText().toString();
		promptDialog.show();
		MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
			@Override
			public void onResponse(String response) {
				promptDialog.dismiss();
				Tools.showMessage("谢谢您反馈的意见,我们将会及时跟进并改进。");
				// Closing only on success; a failed request leaves the screen and its text in
				// place so the user can resend.
				finish();
			}
		}, new DisssmissInterFace() {
			@Override
			public void putError(VolleyError error) {
				// The error path only closes the dialog and gives no message.
				promptDialog.dismiss();
			}
		});

	}
}
