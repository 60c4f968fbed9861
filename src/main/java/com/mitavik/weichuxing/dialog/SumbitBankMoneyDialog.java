/*
 * Dialog listing refund items returned by the original payment route, titled according to
 * payment_type, with one button that closes it. The list goes to a BankMoneyAdapter together with
 * payment_type. The context is cast to Activity for the adapter, so it must be one.
 */
package com.mitavik.weichuxing.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.adapter.BankMoneyAdapter;
import com.mitavik.weichuxing.response.bean.ResponseMoneyListRefund;

import java.util.ArrayList;
import java.util.List;

/**
 * 原路退回的金额明细，payment_type：1微信公众号，2支付宝，6微信app
 */
public class SumbitBankMoneyDialog extends Dialog {
	private int payment_type;
	private Context context;
	private List<ResponseMoneyListRefund> list;

	public SumbitBankMoneyDialog(int payment_type, Context context, List<ResponseMoneyListRefund> list) {
		super(context, R.style.Dialog);
		this.payment_type = payment_type;
		this.context = context;
		this.list = list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_sumbit_bank_money);
		String way;
		switch (payment_type) {
			case 1:
				way = "微信公众号";
				break;
			case 2:
				way = "支付宝";
				break;
			// Every other value, including 6, is labelled 微信.
			default:
				way = "微信";
				break;
		}
		((TextView) findViewById(R.id.title)).setText("原路退回" + way + "的金额");
		// The adapter gets a copy, so changes it makes do not reach the caller's list; a null list
		// becomes an empty one.
		BankMoneyAdapter adapter = new BankMoneyAdapter(list == null ? new ArrayList<ResponseMoneyListRefund>()
				: new ArrayList<>(list), (Activity) context, R.layout.item_bank_money);
		adapter.setPaymentType(payment_type);
		((ListView) findViewById(R.id.lv_bank_money)).setAdapter(adapter);
		findViewById(R.id.right).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// 80% of the screen width, e.g. 864 px on a 1080 px screen.
		lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
		dialogWindow.setAttributes(lp);
	}
}
