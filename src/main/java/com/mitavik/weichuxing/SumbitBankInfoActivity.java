/*
 * A deposit refund screen. It reads the deposit amount, the deposit type and a refund-condition
 * bean from its intent, then loads the bank list, with the first bank as the default. Each channel
 * total in the bean decides which refund rows appear; tapping the Alipay or WeChat rows fetches an
 * itemized list shown in a dialog. Submit checks the holder name and card number only when the
 * bank total is above zero, asks for confirmation, and then posts requestBean. That object is
 * filled step by step by initData, the bank selection result and the confirmation callback.
 */
package com.mitavik.weichuxing;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.app.RequestInterFaceCode;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.customview.ClearEditText;
import com.mitavik.weichuxing.dialog.SubmitBankInfoDialog;
import com.mitavik.weichuxing.dialog.SumbitBankMoneyDialog;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.RequestApplyRefundMoney;
import com.mitavik.weichuxing.request.bean.RequestGetBankList;
import com.mitavik.weichuxing.request.bean.RequestRefundTotalListDetails;
import com.mitavik.weichuxing.response.bean.ResponseApplyRefundCondition;
import com.mitavik.weichuxing.response.bean.ResponseBankListBean;
import com.mitavik.weichuxing.response.bean.ResponseMoneyListRefund;
import com.mitavik.weichuxing.tools.StringTools;
import com.mitavik.weichuxing.tools.Tools;

import java.util.List;

public class SumbitBankInfoActivity extends BaseActivity implements View.OnClickListener {

	private ClearEditText bank;
	private ClearEditText name;
	private TextView bankName;
	private TextView submit;
	private TextView tvInfo;
	private TextView havename;

	/**
	 * Null until the bank list loads; tapping the bank name while it is null fetches the list
	 * again instead of opening the picker.
	 */
	private ResponseBankListBean bean;
	/**
	 * Comes from the intent; user_name may later be replaced by the typed name on submit.
	 */
	private ResponseApplyRefundCondition mBean;
	private RequestApplyRefundMoney requestBean;
	private LinearLayout llAliPay;
	private LinearLayout llWxPay;
	private LinearLayout llBkPay;
	private LinearLayout llWxGzh;
	private TextView tvBkPay;
	private TextView tvWxGzh;
	private TextView tvWxPay;
	private TextView tvAliPay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sumbitbankinfo);
	}

	@Override
	public void initView() {
		submit = (TextView) findViewById(R.id.submit);
		bankName = (TextView) findViewById(R.id.bankName);
		havename = (TextView) findViewById(R.id.havename);
		name = (ClearEditText) findViewById(R.id.name);
		bank = (ClearEditText) findViewById(R.id.bank);
		tvInfo = (TextView) findViewById(R.id.tv_info);
		llAliPay = (LinearLayout) findViewById(R.id.ll_ali_pay);
		llWxPay = (LinearLayout) findViewById(R.id.ll_wx_pay);
		llBkPay = (LinearLayout) findViewById(R.id.ll_bk_pay);
		llWxGzh = (LinearLayout) findViewById(R.id.ll_wx_gzh);
		tvBkPay = (TextView) findViewById(R.id.tv_bk_pay);
		tvWxGzh = (TextView) findViewById(R.id.tv_wx_gzh);
		tvWxPay = (TextView) findViewById(R.id.tv_wx_pay);
		tvAliPay = (TextView) findViewById(R.id.tv_ali_pay);
	}

	@Override
	public void initData() {
		setMyTitle("押金退款");
		name.setMoren(false);
		requestBean = new RequestApplyRefundMoney();
		String cash_amount = getIntent().getStringExtra("cash_amount");
		requestBean.cash_amount = cash_amount;
		// Defaults to 2 when absent; 2 selects the time-share wording here and in submitData, and
		// any other value the long-term wording.
		int cash_type = getIntent().getIntExtra("cash_type", 2);
		requestBean.cash_type = cash_type;
		mBean = (ResponseApplyRefundCondition) getIntent().getParcelableExtra("bean");
		// Runs asynchronously, so the text below is set before the bank list arrives.
		getData();
		String  str_text;
		if (cash_type == 1) {
			str_text = "您的长租押金为"+cash_amount+"元";

		} else {

			str_text = "您的分时押金为"+cash_amount+"元";

		}
		// Both prefixes are seven characters long, so the amount plus 元 starts at index 7 in
		// either string.
		SpannableStringBuilder textStyle = StringTools.getStyle(7,cash_amount+"元" , str_text);
		tvInfo.setText(textStyle);

		// A known name is shown read-only; otherwise the input field is offered.
		if (mBean.user_name != null && !"".equals(mBean.user_name)) {
			name.setVisibility(View.GONE);
			havename.setVisibility(View.VISIBLE);
			havename.setText(mBean.user_name);
		}else {
			name.setVisibility(View.VISIBLE);
			havename.setVisibility(View.GONE);
		}
		// A channel whose total is zero or less is hidden; the bank channel also hides the bottom
		// section. With no totals at all, every row stays visible.
		if (mBean.total != null) {
			if (mBean.total.alipay <=0){
				llAliPay.setVisibility(View.GONE);
			}else {
				tvAliPay.setText(StringTools.getPriceFormat(mBean.total.alipay) +"元");
			}

			if (mBean.total.wx_app <=0){
				llWxPay.setVisibility(View.GONE);
			}else {
				tvWxPay.setText(StringTools.getPriceFormat(mBean.total.wx_app) +"元");
			}

			if (mBean.total.wx_gzh <=0){
				llWxGzh.setVisibility(View.GONE);
			}else {
				tvWxGzh.setText(StringTools.getPriceFormat(mBean.total.wx_gzh) +"元");
			}

			if (mBean.total.bank <=0){
				llBkPay.setVisibility(View.GONE);
				findViewById(R.id.ll_bottom).setVisibility(View.GONE);
			}else {
				findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
				tvBkPay.setText(StringTools.getPriceFormat(mBean.total.bank) +"元");
			}
		}
	}

	private void getData() {
		RequestGetBankList bankListRequest = new RequestGetBankList();
		promptDialog.show();
		MyAppcation.getMyAppcation().getPostData(this, bankListRequest, new GetDataInterFace<String>() {
			@Override
			public void onResponse(String response) {
				promptDialog.dismiss();
				bean = JSON.parseObject(response, ResponseBankListBean.class);
				// The first entry becomes the selection until the user picks another bank.
				bankName.setText(bean.list.get(0).getText());
				requestBean.bank_id = bean.list.get(0).getId();
			}
		}, new DisssmissInterFace() {

			@Override
			public void putError(VolleyError error) {
				promptDialog.dismiss();
			}
		});
	}

	@Override
	public void initEvent() {
		submit.setOnClickListener(this);
		bankName.setOnClickListener(this);
		llAliPay.setOnClickListener(this);
		llWxPay.setOnClickListener(this);
		llBkPay.setOnClickListener(this);
		llWxGzh.setOnClickListener(this);
		bank.addTextChangedListener(new TextWatcher() {
			/**
			 * 改变内容之前的监听
			 *
			 * @param s
			 *            原内容
			 */
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			/**
			 * 内容改变中的监听，每四位数字插入一个空格
			 *
			 * @param s
			 *            新内容
			 */
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Rebuilds the text so spaces exist only at indices 4, 9, 14 and 19, dropping any
				// others. For example, typing 12345 yields 1234 5. Only four gaps are inserted, so
				// digits after the sixteenth run on unbroken.
				if (s == null || s.length() == 0)
					return;
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < s.length(); i++) {
					if (i == 4 || i == 9 || i == 14 || i == 19 || s.charAt(i) != ' ') {
						sb.append(s.charAt(i));
						if (sb.length() == 5 || sb.length() == 10 || sb.length() == 15 || sb.length() == 20) {
							char tempChar = sb.charAt(sb.length() - 1);
							if (tempChar != ' ') {
								sb.insert(sb.length() - 1, ' ');
							}
						}
					}
				}
				// Only rewrites when the text differs; setText fires this listener again, and the
				// second pass finds the text already formatted and stops.
				if (!sb.toString().equals(s.toString())) {
					// The cursor starts just after the edited character; landing on a space moves
					// it past the space when typing, or back when deleting.
					int index = start + 1;
					if (start < sb.length() && sb.charAt(start) == ' ') {
						if (before == 0) {
							index++;
						} else {
							bank.setText(sb.subSequence(0, sb.length() - 1));
							index--;
						}
					} else {
						// A single deleted character moves the cursor back onto the deletion
						// point.
						if (before == 1) {
							index--;
						}
					}
					bank.setText(sb.toString());
					// Clamped so the cursor never passes the end of the rebuilt text.
					bank.setSelection(Math.min(index, sb.length()));
				}
			}

			/**
			 * 改变内容之后的监听
			 *
			 * @param s
			 *            改变后的内容
			 */
			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
			// Result code 6 carries the chosen bank entry in the bean extra; it updates the label
			// and the bank_id sent on submit.
			case 6:
				ResponseBankListBean.T userTimeBean = data.getParcelableExtra("bean");
				bankName.setText(userTimeBean.getText());
				requestBean.bank_id = userTimeBean.getId();
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.submit:
				// Card details are checked only when part of the refund goes to a bank card.
				if (mBean.total != null && mBean.total.bank >0) {
					if (name.getVisibility() == View.VISIBLE) {
						// The typed name is used only while the input is shown; otherwise the name
						// from the bean is kept.
						mBean.user_name = name.getText().toString().trim();
					}
					if ("".equals(mBean.user_name)) {
						Tools.showMessage("持卡人姓名不能为空");
						return;
					}
					// The display spaces are stripped before the card number is checked.
					if (!StringTools.isBankNumber(bank.getText().toString().replaceAll(" ", ""))) {
						Tools.showMessage("请填写正确的银行卡号");
						return;
					}
					setRequestData();
				}else {
					setRequestData();
				}
				break;
			case R.id.ll_ali_pay:
				// Payment type codes: 2 is Alipay, 6 is WeChat app, 1 is WeChat official account.
				getMoneyList(2);
				break;
			case R.id.ll_wx_pay:
				getMoneyList(6);
				break;
			case R.id.ll_wx_gzh:
				getMoneyList(1);
				break;
			case R.id.bankName:
				if (bean == null) {
					getData();
				} else {
					intent = new Intent(MyAppcation.getMyAppcation(), BankSelectActivity.class);
					intent.putExtra("bean", bean);
					// Request code 6 matches the result code handled in onActivityResult.
					startActivityForResult(intent, 6);
				}
				break;
		}
	}

	private void setRequestData() {
		boolean isHaveBank;
		if (mBean.total != null && mBean.total.bank >0){
			isHaveBank = true;
		}else {
			isHaveBank = false;
		}
		// The dialog is told whether a bank card part is included; refusing does nothing and
		// leaves the screen as it was.
		SubmitBankInfoDialog submitBankInfoDialog = new SubmitBankInfoDialog(this, isHaveBank);
		submitBankInfoDialog.show();
		submitBankInfoDialog.setOnSubmitBankInfoDialog(new SubmitBankInfoDialog.OnSubmitBankInfoDialog() {
			@Override
			public void refuse() {

			}

			@Override
			public void accept() {
				if (mBean.total != null && mBean.total.bank >0) {
					// Spaces are removed from both name and card number before sending.
					requestBean.bank_card_user_name = mBean.user_name.replaceAll(" ", "");
					requestBean.bank_card_number = bank.getText().toString().replaceAll(" ", "");
				}else {
					// With no bank part, the card fields and bank_id are blanked, so no bank is
					// sent even if one was loaded.
					requestBean.bank_card_user_name = "";
					requestBean.bank_card_number = "";
					requestBean.bank_id = "";
				}
				submitData();
			}
		});
	}

	private void getMoneyList(@RequestInterFaceCode.PaymentType.RefundTotalListDetailsPaymentType int payment_type) {
		// This local request shadows the field, hence this.requestBean for the deposit type.
		RequestRefundTotalListDetails requestBean = new RequestRefundTotalListDetails();
		requestBean.payment_type = payment_type;
		requestBean.cash_type = this.requestBean.cash_type;
		// Each type sends its own channel total; an unmatched type, or missing totals, leaves
		// cash_type_total at its default.
		if (mBean.total != null) switch (payment_type) {
			case 1://微信公众号
				requestBean.cash_type_total = mBean.total.wx_gzh;
				break;
			case 2://支付宝
				requestBean.cash_type_total = mBean.total.alipay;
				break;
			case 6://微信app
				requestBean.cash_type_total = mBean.total.wx_app;
				break;
		}
		promptDialog.show();
		MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
			@Override
			public void onResponse(String response) {
				promptDialog.dismiss();
				List<ResponseMoneyListRefund> list = JSON.parseArray(response, ResponseMoneyListRefund.class);
				// The dialog receives the payment type together with the list parsed from the
				// response array.
				SumbitBankMoneyDialog mDialog = new SumbitBankMoneyDialog(payment_type, SumbitBankInfoActivity.this, list);
				mDialog.show();
			}
		}, new DisssmissInterFace() {

			@Override
			public void putError(VolleyError error) {
				promptDialog.dismiss();
			}
		});
	}

	protected void submitData() {
		promptDialog.show();
		MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
			@Override
			public void onResponse(String response) {
				promptDialog.dismiss();
				// The screen closes before the success toast, and the wording follows the deposit
				// type. On error, only the progress dialog is dismissed, so the user can submit
				// again.
				finish();
				if (requestBean.cash_type == 2) {
					Tools.showMessage("申请成功，分时押金将于5天内退回到您的账户");
				} else {
					Tools.showMessage("申请成功，长租押金将于5天内退回到您的账户");
				}

			}
		}, new DisssmissInterFace() {

			@Override
			public void putError(VolleyError error) {
				promptDialog.dismiss();
			}
		});
	}
}
