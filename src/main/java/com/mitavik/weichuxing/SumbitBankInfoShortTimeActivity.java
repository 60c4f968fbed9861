/*
 * Lets the user apply for a refund of a time-share deposit difference and, when part of it goes
 * back by bank card, enter the cardholder name and card number. initData reads the amount, deposit
 * type and refund breakdown from the Intent, hides the channels with nothing to refund and starts
 * getData, which loads the bank list and preselects its first entry. Tapping a channel row fetches
 * and shows that channel's refund details, and the bank label opens BankSelectActivity, whose
 * choice comes back through onActivityResult. Submitting runs onClick, then setRequestData's
 * confirm dialog, then submitData. All steps fill the same requestBean.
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

public class SumbitBankInfoShortTimeActivity extends BaseActivity implements View.OnClickListener {

	private TextView bankName;
	private TextView submit;
	/**
	 * Refund breakdown and known user name passed in as "bean"; total may be null, in which case
	 * no channel row is hidden and submit skips card validation.
	 */
	private ResponseApplyRefundCondition mBean;
	/**
	 * Request filled step by step: amount and type in initData, bank_id from the list or the
	 * picker, card fields in the dialog's accept callback.
	 */
	private RequestApplyRefundMoney requestBean;
	private ClearEditText name;
	private ClearEditText bank;
	/**
	 * Bank list from getData; stays null until a response arrives, and onClick uses that to decide
	 * between opening the picker and fetching again.
	 */
	private ResponseBankListBean bean;
	private TextView tvInfo;
	private LinearLayout llAliPay;
	private LinearLayout llWxPay;
	private LinearLayout llBkPay;
	private LinearLayout llWxGzh;
	private TextView tvBkPay;
	private TextView tvWxGzh;
	private TextView tvWxPay;
	private TextView tvAliPay;
	/**
	 * Read-only label shown instead of the name field when the server already knows the user's
	 * name.
	 */
	private TextView havename;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sumbitbankinfo);
	}

	/*
	 * 初始化控件
	 * 
	 * (non-Javadoc)
	 * 
	 * @see com.mitavik.weichuxing.base.BaseActivity#initView()
	 */
	@Override
	public void initView() {
		submit= (TextView) findViewById(R.id.submit);
		bankName= (TextView) findViewById(R.id.bankName);
		havename= (TextView) findViewById(R.id.havename);
		name= (ClearEditText) findViewById(R.id.name);
		bank= (ClearEditText) findViewById(R.id.bank);		
		tvInfo= (TextView) findViewById(R.id.tv_info);
		llAliPay= (LinearLayout) findViewById(R.id.ll_ali_pay);
		llWxPay= (LinearLayout) findViewById(R.id.ll_wx_pay);
		llBkPay= (LinearLayout) findViewById(R.id.ll_bk_pay);
		llWxGzh= (LinearLayout) findViewById(R.id.ll_wx_gzh);
		tvBkPay= (TextView) findViewById(R.id.tv_bk_pay);
		tvWxGzh= (TextView) findViewById(R.id.tv_wx_gzh);
		tvWxPay= (TextView) findViewById(R.id.tv_wx_pay);
		tvAliPay= (TextView) findViewById(R.id.tv_ali_pay);
	}

	@Override
	public void initData() {
		setMyTitle("押金退款");
		name.setMoren(false);
		requestBean= new RequestApplyRefundMoney();
		String cash_amount = getIntent().getStringExtra("cash_amount");
		requestBean.cash_amount=cash_amount;
		// Falls back to 3 when the caller passes no cash_type.
		int cash_type=getIntent().getIntExtra("cash_type", 3);
		requestBean.cash_type=cash_type;
		mBean= getIntent().getParcelableExtra("bean");
		getData();
		String str_text="您的押金差额为"+cash_amount+"元";
		// 7 equals the character count of the fixed prefix before the amount, so the offset lines
		// up with where cash_amount + "元" starts in str_text.
		SpannableStringBuilder style = StringTools.getStyle(7, cash_amount+"元", str_text);
		tvInfo.setText(style);
		// A missing or empty name shows the editable field; otherwise the known name is shown
		// read-only and later reused as the cardholder name.
		if (mBean.user_name==null||"".equals(mBean.user_name)) {
			name.setVisibility(View.VISIBLE);
			havename.setVisibility(View.GONE);
		}else {
			name.setVisibility(View.GONE);
			havename.setVisibility(View.VISIBLE);
			havename.setText(mBean.user_name);		
		}
		if (mBean.total!=null) {
			if (mBean.total.alipay<=0) {//支付宝金额小于等于0时不显示当前控件
				llAliPay.setVisibility(View.GONE);
			}else {
				tvAliPay.setText(StringTools.getPriceFormat(mBean.total.alipay)+"元");
			}
			if (mBean.total.wx_app<=0) {
				llWxPay.setVisibility(View.GONE);
			}else {
				tvWxPay.setText(StringTools.getPriceFormat(mBean.total.wx_app)+"元");
			}		
			if (mBean.total.wx_gzh<=0) {
				llWxGzh.setVisibility(View.GONE);
			}else {
				tvWxGzh.setText(StringTools.getPriceFormat(mBean.total.wx_gzh)+"元");
			}
			// With no bank refund the bank row and the bottom card-entry block are both hidden, so
			// no card details are asked for.
			if (mBean.total.bank<=0) {
				llBkPay.setVisibility(View.GONE);
				findViewById(R.id.ll_bottom).setVisibility(View.GONE);
			}else {
				findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
				tvBkPay.setText(StringTools.getPriceFormat(mBean.total.bank)+"元");
			}
		}
	}
	
	/**
	 * Posts a bank-list request behind the progress dialog; on success the first bank becomes both
	 * the shown label and requestBean.bank_id until the user picks another. On error only the
	 * dialog is closed and bean stays null.
	 */
	private void getData() {
		RequestGetBankList bankListRequest = new RequestGetBankList();
		promptDialog.show();
		MyAppcation.getMyAppcation().getPostData(this, bankListRequest, new GetDataInterFace<String>() {

			@Override
			public void onResponse(String response) {
				promptDialog.dismiss();
				bean = JSON.parseObject(response, ResponseBankListBean.class);
				bankName.setText(bean.list.get(0).getText());
				requestBean.bank_id=bean.list.get(0).getId();
			}
		}, new DisssmissInterFace() {
			@Override
			public void putError(VolleyError arg0) {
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
		// Groups the card number in fours as it is typed, e.g. typing the fifth digit of "12345"
		// (start 4, before 0) rebuilds "1234 5" and moves the cursor to 6, past the new space.
		bank.addTextChangedListener(new TextWatcher() {
			@Override  
            public void onTextChanged(CharSequence s, int start, int before, int count) {  
                if(s==null || s.length()==0) return;  
                StringBuilder sb = new StringBuilder();  
                for (int i = 0; i < s.length(); i++) {  
                    // Spaces are kept only at the separator slots 4, 9, 14 and 19; any other space
                    // is dropped while rebuilding.
                    if (i != 4 && i != 9 && i != 14 && i!= 19 && s.charAt(i) == ' ') {  
                        continue;  
                    } else {  
                        sb.append(s.charAt(i));  
                        // When the rebuilt text reaches a separator length and its last char is
                        // not a space, a space is slipped in before that char.
                        if ((sb.length() == 5 || sb.length() == 10 || sb.length() == 15|| sb.length() == 20)  
                                && sb.charAt(sb.length() - 1) != ' ') {  
                            sb.insert(sb.length() - 1, ' ');  
                        }  
                    }  
                }  
                // setText fires this watcher again; the second pass rebuilds the same text, so
                // this check stops the loop.
                if (!sb.toString().equals(s.toString())) {  
                    int index = start + 1;  
                    // If the cursor lands on a separator, an insertion skips past it while a
                    // deletion steps back before it; a plain one-char delete moves the cursor back
                    // one.
                    if (start < sb.length() && sb.charAt(start) == ' ') {  
                        if (before == 0) {  
                            index++;  
                        } else {  
                            bank.setText(sb.subSequence(0, sb.length() - 1));  
                            index--;  
                        }  
                    } else {  
                        if (before == 1) {  
                            index--;  
                        }  
                    }  
                    bank.setText(sb.toString());  
                    // Clamped so the cursor never goes past the end of the rebuilt text.
                    bank.setSelection(Math.min(index, sb.length()));  
                }  
            } 
        
            
  
            @Override  
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {  
            }  
            public void afterTextChanged(Editable s) {  
            }  
        }); 
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on resultCode, not requestCode: BankSelectActivity is expected to return 6 with
		// the chosen bank entry under "bean".
		switch (resultCode) {
		case 6:
			ResponseBankListBean.T userTimeBean = data.getParcelableExtra("bean");
			bankName.setText(userTimeBean.getText());
			requestBean.bank_id=userTimeBean.getId();
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit:
			// Name and card checks run only when part of the refund goes to a bank card; otherwise
			// the confirm dialog opens at once.
			if (mBean.total!=null&&mBean.total.bank>0) {
				if (name.getVisibility()==View.VISIBLE) {
					// The typed name is used only when the field is visible; otherwise the name
					// from mBean stands.
					mBean.user_name=name.getText().toString().trim();				
				}
				if ("".equals(mBean.user_name)) {
					Tools.showMessage("持卡人姓名不能为空");
					break;
				}
				// Spaces added by the formatter are stripped before checking the card number.
				if (!StringTools.isBankNumber(bank.getText().toString().replaceAll(" ", ""))) {
					Tools.showMessage("请填写正确的银行卡号");
					break;
				}
				setRequestData();		
			}else {
				setRequestData();
			}
			break;
		case R.id.ll_ali_pay:
			getMoneyList(2);

			break;
		case R.id.ll_wx_pay:
			getMoneyList(6);

			break;
		case R.id.ll_wx_gzh:
			getMoneyList(1);

			break;
		case R.id.bankName:
			if (bean != null) {
				intent = new Intent(MyAppcation.getMyAppcation(), BankSelectActivity.class);
				intent.putExtra("bean", bean);
				startActivityForResult(intent, 6);
			} else {
				getData();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Opens the confirm dialog, telling it whether a bank refund is involved; refuse does nothing,
	 * and accept fills the card fields and calls submitData.
	 */
	private void setRequestData() {
		boolean isHaveBank = false;
		if (mBean.total!=null&&mBean.total.bank>0) {
			isHaveBank=true;
		}
		SubmitBankInfoDialog submitBankInfoDialog = new SubmitBankInfoDialog(this, isHaveBank);
		submitBankInfoDialog.show();
		submitBankInfoDialog.setOnSubmitBankInfoDialog(new SubmitBankInfoDialog.OnSubmitBankInfoDialog() {
			@Override
			public void refuse() {

			}

			@Override
			public void accept() {
				if (mBean.total!=null&&mBean.total.bank>0) {
					requestBean.bank_card_user_name = mBean.user_name.replaceAll(" ", "");
					requestBean.bank_card_number = bank.getText().toString().replaceAll(" ", "");
				}else {
					requestBean.bank_card_user_name = "";
					requestBean.bank_card_number = "";
					requestBean.bank_id ="";
				}
				submitData();
			}
		});
	}
	/**
	 * Builds a separate details request (the local requestBean shadows the field) with this
	 * deposit's cash_type and the chosen channel's total. 2 pairs with alipay, 6 with wx_app and 1
	 * with wx_gzh. The parsed list is shown in SumbitBankMoneyDialog.
	 */
	private void getMoneyList(@RequestInterFaceCode.PaymentType.RefundTotalListDetailsPaymentType final int payment_type) {
		RequestRefundTotalListDetails requestBean = new RequestRefundTotalListDetails();
		requestBean.payment_type=payment_type;
		requestBean.cash_type=this.requestBean.cash_type;
		switch (payment_type) {
		case 2:
			requestBean.cash_type_total=mBean.total.alipay;
			break;
		case 6:
			requestBean.cash_type_total=mBean.total.wx_app;
			break;
		case 1:
			requestBean.cash_type_total=mBean.total.wx_gzh;
			break;
		default:
			break;
		}
		promptDialog.show();
		MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {

			@Override
			public void onResponse(String t) {
				promptDialog.dismiss();
				List<ResponseMoneyListRefund> list = JSON.parseArray(t, ResponseMoneyListRefund.class);

				SumbitBankMoneyDialog mDialog = new SumbitBankMoneyDialog(payment_type,SumbitBankInfoShortTimeActivity.this, list);
				mDialog.show();
			}
		}, new DisssmissInterFace() {
			
			@Override
			public void putError(VolleyError arg0) {
				promptDialog.dismiss();	
			}
		});
	}

	/**
	 * Sends the filled requestBean. On success it closes ShortTimeCarFrozenMoneyActivity through
	 * the app object, then this screen, and shows the refund notice. On error only the dialog is
	 * closed, so the user stays here and can retry.
	 */
	protected void submitData() {
		promptDialog.show();
		MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
			@Override
			public void onResponse(String response) {
				promptDialog.dismiss();
				MyAppcation.getMyAppcation().finish(ShortTimeCarFrozenMoneyActivity.class);
				finish();
				Tools.showMessage("申请成功，分时押金差额将于5天内退回到您的账户");
			}
		}, new DisssmissInterFace() {
			@Override
			public void putError(VolleyError arg0) {
				promptDialog.dismiss();
			}
		});
	}
}
