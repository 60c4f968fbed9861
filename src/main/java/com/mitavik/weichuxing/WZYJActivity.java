/*
 * Takes payment for a shortfall shown from the ResponseUserMoney passed in the intent, using
 * whichever of two payment options the user has selected. The pay button starts a two-request
 * chain. add_pay_orderRequest creates a pay order on the server. Its response then calls either
 * get_ali_pay_signRequest or get_weixin_pay_signRequest, and that result is handed to PayUitl to
 * launch the payment. The field flag holds the selection and is read at both steps, while
 * promptDialog and the pay button's clickable state are shared by every request callback.
 */
package com.mitavik.weichuxing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.ZFBInterFace;
import com.mitavik.weichuxing.request.bean.RequestAddPayOrder;
import com.mitavik.weichuxing.request.bean.RequestGetAliPaySign;
import com.mitavik.weichuxing.request.bean.RequestGetWeixinPaySign;
import com.mitavik.weichuxing.request.bean.RequestZhimaAuthorize;
import com.mitavik.weichuxing.response.bean.ResponseALIpaysign;
import com.mitavik.weichuxing.response.bean.ResponseAddPayOrder;
import com.mitavik.weichuxing.response.bean.ResponseUserMoney;
import com.mitavik.weichuxing.response.bean.ResponseWXpaysign;
import com.mitavik.weichuxing.response.bean.ResponseZhimaAuthorize;
import com.mitavik.weichuxing.tools.PayUitl;
import com.mitavik.weichuxing.tools.StringTools;
import com.mitavik.weichuxing.wxapi.WXPayEntryActivity;

public class WZYJActivity extends BaseActivity implements View.OnClickListener {
	private TextView pay;
	private RelativeLayout rel1, rel2;
	private ImageView img1, img2;
	/**
	 * Selection state: 1 for rel1/img1 and 2 for rel2/img2. It is read when the order is built and
	 * again when the order response arrives, to choose which sign request follows.
	 */
	private int flag;
	private TextView money, tishi, text1,go;
	/**
	 * Shortfall used as the order price, for example payable_money 500 minus frozen_money 200
	 * gives 300.
	 */
	private double paymoney;
	private LinearLayout zhima;
	 boolean isAuthorize;
	private ResponseUserMoney bean;

	/**
	 * A flag of 0 closes this screen. Every flag, including 0, is still forwarded to
	 * BaseActivity.dataChang.
	 */
	@Override
	public Object dataChang(int flag, Object data) {
		switch (flag) {
		case 0:
			finish();
			break;

		default:
			break;
		}
		return super.dataChang(flag, data);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wzyj);

	}

	@Override
	public void initView() {
		pay = (TextView) findViewById(R.id.pay);
		rel1 = (RelativeLayout) findViewById(R.id.rel1);
		rel2 = (RelativeLayout) findViewById(R.id.rel2);
		img1 = (ImageView) findViewById(R.id.img1);
		img2 = (ImageView) findViewById(R.id.img2);
		money = (TextView) findViewById(R.id.money);
		tishi = (TextView) findViewById(R.id.tishi);
		text1 = (TextView) findViewById(R.id.text1);
		zhima = (LinearLayout) findViewById(R.id.zhima);
		go = (TextView) findViewById(R.id.go);
	}

	@Override
	public void initData() {
		flag = 1;
		// Stores 7 in the static WXPayEntryActivity.currentStatus, state shared with that class,
		// before any WeChat payment from this screen can start.
		WXPayEntryActivity.currentStatus=7;
		setMyTitle("分时押金");
		// The launching intent must carry a "bean" Parcelable, since it is dereferenced on the
		// next lines without a check.
		bean = getIntent().getParcelableExtra("bean");
		isAuthorize=getIntent().getBooleanExtra("isAuthorize", false);
		money.setText(StringTools.getPriceFormat(bean.payable_money - bean.frozen_money) + "元");
		tishi.setText("*分时押金可申请退还");
		// The shown figure is the shortfall, while this hint quotes the full payable_money.
		text1.setText("分时押金不足,请先补足" + StringTools.getPriceFormat(bean.payable_money) + "元押金");
		paymoney = bean.payable_money - bean.frozen_money;
		if(isAuthorize){
			zhima.setVisibility(View.GONE);
		}else{
			zhima.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Second step when flag is 1: it posts the order number, parses sign_string from the reply and
	 * passes it to PayUitl.zfb. The success callback then calls afterPayMoney.
	 */
	private void get_ali_pay_signRequest(String pay_order_number) {
		RequestGetAliPaySign requestBean = new RequestGetAliPaySign();
		requestBean.pay_order_number = pay_order_number;
		promptDialog.show();
		MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
			public void onResponse(String response) {
				// The button is re-enabled before the payment is launched, so the user can tap
				// again once control returns.
				pay.setClickable(true);
				promptDialog.dismiss();
				ResponseALIpaysign base = JSON.parseObject(response, ResponseALIpaysign.class);
				PayUitl.getInstence().zfb(WZYJActivity.this, new ZFBInterFace() {

					@Override
					public void success() {
						PayUitl.getInstence().afterPayMoney();
					}
				}, base.sign_string);
			}

		}, new DisssmissInterFace() {

			@Override
			public void putError(VolleyError error) {
				pay.setClickable(true);
				promptDialog.dismiss();
			}
		});
	}

	@Override
	public void initEvent() {
		pay.setOnClickListener(this);
		rel1.setOnClickListener(this);
		rel2.setOnClickListener(this);
		go.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel1:
			flag = 1;
			setImg();
			break;
		case R.id.rel2:
			flag = 2;
			setImg();
			break;
		case R.id.pay:
			// The order request is queued first and the button is disabled right after. It is
			// enabled again by whichever response or error handler ends the chain.
			add_pay_orderRequest();
			pay.setClickable(false);
			break;
		case R.id.go:
			// Requests an authorization URL, opens it in ShowURLGetActivity and then finishes this
			// screen.
			promptDialog.show();
			RequestZhimaAuthorize requestBean = new RequestZhimaAuthorize();
			MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {

				@Override
				public void onResponse(String response) {
					promptDialog.dismiss();
					ResponseZhimaAuthorize bean = JSON.parseObject(response, ResponseZhimaAuthorize.class);
					intent = new Intent(MyAppcation.getMyAppcation(), ShowURLGetActivity.class);
					intent.putExtra("url", bean.authorize_url);
					intent.putExtra("title", "芝麻信用");
					startActivity(intent);
					finish();
				}
			}, new DisssmissInterFace() {
				
				@Override
				public void putError(VolleyError error) {
					promptDialog.dismiss();
				}
			});
			break;
		default:
			break;
		}
	}

	/**
	 * Any flag other than 1 marks the second option as chosen.
	 */
	private void setImg() {
		if (flag == 1) {
			img1.setImageResource(R.mipmap.coupon_icon_certificate_choose);
			img2.setImageResource(R.mipmap.coupon_img_certificate_unselected);
		} else {
			img1.setImageResource(R.mipmap.coupon_img_certificate_unselected);
			img2.setImageResource(R.mipmap.coupon_icon_certificate_choose);
		}
	}

	/**
	 * 创建订单
	 */
	private void add_pay_orderRequest() {
		RequestAddPayOrder requestBean = new RequestAddPayOrder();
		requestBean.type = 2;
		requestBean.price = paymoney;
		// payType follows the selection: 2 when flag is 1, otherwise 6.
		if (flag == 1) {
			requestBean.payType = 2;
		} else {
			requestBean.payType = 6;
		}
		promptDialog.show();
		MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
			public void onResponse(String response) {
				promptDialog.dismiss();
				ResponseAddPayOrder base = JSON.parseObject(response, ResponseAddPayOrder.class);
				// Branches on flag as it is now, not as it was when the order was sent.
				if (flag == 1) {
					// 支付宝
					get_ali_pay_signRequest(base.pay_order_number);
				} else {
					// 微信
					get_weixin_pay_signRequest(base.pay_order_number);
				}
			}
		}, new DisssmissInterFace() {
			
			@Override
			public void putError(VolleyError error) {
				if(promptDialog!=null){
					promptDialog.dismiss();
				}
				pay.setClickable(true);
			}
		});
	}

	/**
	 * Dismisses any request dialog still showing when another screen, such as a payment app, comes
	 * to the front.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if(promptDialog!=null){
			promptDialog.dismiss();
		}
	}

	/**
	 * Second step when flag is 2: it fetches the WeChat sign data and gives it, together with
	 * promptDialog, to PayUitl.genWxPay.
	 */
	protected void get_weixin_pay_signRequest(String pay_order_number) {
		RequestGetWeixinPaySign requestBean = new RequestGetWeixinPaySign();
		requestBean.pay_order_number = pay_order_number;
		promptDialog.show();
		MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
			public void onResponse(String response) {
				promptDialog.dismiss();
				pay.setClickable(true);
				// The reply is also parsed as a raw JSONObject because "package" is a Java keyword
				// and cannot be a bean field. The value is copied into package_str by hand.
				JSONObject obj = JSONObject.parseObject(response);
				ResponseWXpaysign base = JSON.parseObject(response, ResponseWXpaysign.class);
				base.package_str = obj.getString("package");
				PayUitl.getInstence().genWxPay(WZYJActivity.this, base, promptDialog);
			}

		}, new DisssmissInterFace() {

			@Override
			public void putError(VolleyError error) {
				pay.setClickable(true);
				promptDialog.dismiss();
			}
		});
	}
}
