/*
 * Order-rating dialog: the user picks one to five stars, optionally types a comment, and submits
 * both for the given order. init shows the car number and routes every star and button to this
 * dialog's onClick, which either updates orderStar and redraws the stars or submits. Submission
 * posts a RequestSubmitOrderComment through the application object while a LoadingDialog is shown.
 * Success closes both dialogs and notifies the MyDialogButton; failure only hides the loading
 * dialog, so the user can retry.
 */
package com.mitavik.weichuxing.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.MyDialogButton;
import com.mitavik.weichuxing.request.bean.RequestSubmitOrderComment;
import com.mitavik.weichuxing.response.bean.ResponseOrderBean;
import com.mitavik.weichuxing.tools.StringTools;

public class PinJiaTipDialog extends Dialog implements View.OnClickListener {
	/**
	 * Current rating in the range 1 to 5; it starts at 5, so submitting without touching a star
	 * sends five.
	 */
	private int orderStar;
	private EditText content;
	private TextView tijiao, miaoshu;
	private ImageView hide;
	/**
	 * Five star images in left-to-right order; index i stands for rating i + 1.
	 */
	private ImageView[] img = new ImageView[5];
	private Context context;
	private ResponseOrderBean t;
	private MyDialogButton in;
	/**
	 * Created once in the constructor and reused for every submit.
	 */
	private LoadingDialog promptDialog;

	public PinJiaTipDialog(Context context, ResponseOrderBean t, MyDialogButton in) {
		super(context, R.style.Dialog);
		promptDialog = new LoadingDialog(context);
		this.context = context;
		this.t = t;
		this.in = in;
		orderStar = 5;
	}

	@SuppressLint("InflateParams")
	public void init() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_pinjia_tip, null);
		img[0] = ((ImageView) view.findViewById(R.id.img0));
		img[1] = ((ImageView) view.findViewById(R.id.img1));
		img[2] = ((ImageView) view.findViewById(R.id.img2));
		img[3] = ((ImageView) view.findViewById(R.id.img3));
		img[4] = ((ImageView) view.findViewById(R.id.img4));
		tijiao = (TextView) view.findViewById(R.id.tijiao);
		miaoshu = (TextView) view.findViewById(R.id.miaoshu);
		hide = (ImageView)view.findViewById(R.id.hide);
		content = (EditText) view.findViewById(R.id.content);
		TextView name = (TextView) view.findViewById(R.id.name);
		name.setText(t.car_number);
		img[0].setOnClickListener(this);
		img[1].setOnClickListener(this);
		img[2].setOnClickListener(this);
		img[3].setOnClickListener(this);
		img[4].setOnClickListener(this);
		tijiao.setOnClickListener(this);
		hide.setOnClickListener(this);
		setImg();
		setContentView(view);
	}

	private void setImg() {
		for (int i = 0; i < img.length; i++) {
			// Stars up to the rating are drawn pressed: with orderStar 3, indices 0 to 2 are
			// pressed and 3 to 4 are normal.
			if (orderStar >= i + 1) {
				img[i].setImageResource(R.mipmap.order_img_start_press);
			} else {
				img[i].setImageResource(R.mipmap.order_img_start_normal);
			}
		}
		// The text under the stars is looked up from the star count by StringTools.getCommentText.
		miaoshu.setText(StringTools.getCommentText(orderStar));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img0:
			orderStar = 1;
			setImg();
			break;
		case R.id.img1:
			orderStar = 2;
			setImg();
			break;
		case R.id.img2:
			orderStar = 3;
			setImg();
			break;
		case R.id.img3:
			orderStar = 4;
			setImg();
			break;
		case R.id.img4:
			orderStar = 5;
			setImg();
			break;
		case R.id.tijiao:
			submitOrderCommentRequest();
			break;
		case R.id.hide:
			dismiss();
			break;
		default:
			break;
		}
	}

	private void submitOrderCommentRequest() {
		RequestSubmitOrderComment requestBean = new RequestSubmitOrderComment();
		requestBean.order_id = t.order_id;// 订单ID
		requestBean.order_star = orderStar;// 评论星级
		// The comment is sent exactly as typed, so an empty box submits an empty string.
		requestBean.content = content.getText().toString();
		promptDialog.show();
		MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {

			@Override
			public void onResponse(String response) {
				promptDialog.dismiss();
				dismiss();
				// Reports success to the caller with code 1 and no payload, after both dialogs are
				// gone.
				in.setTitle(1,null);
			}
		}, new DisssmissInterFace() {

			@Override
			public void putError(VolleyError error) {
				// On error the rating dialog stays open with the stars and text intact.
				promptDialog.dismiss();
			}
		});
	}
}
