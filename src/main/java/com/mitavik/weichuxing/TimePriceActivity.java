/*
 * Shows a charging pile's price table from the ResponsePileDetail passed as "bean". The header
 * shows one price entry's time range, electricity fee and service fee. That entry is first_price
 * when present, otherwise the first item of the price list. The full list goes to a
 * TimePriceAdapter in an XListView with pull-to-refresh and load-more turned off, since the data
 * is fixed.
 */
package com.mitavik.weichuxing;

import android.os.Bundle;
import android.widget.TextView;

import com.mitavik.weichuxing.adapter.TimePriceAdapter;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.customview.XListView;
import com.mitavik.weichuxing.response.bean.ResponsePileDetail;

public class TimePriceActivity extends BaseActivity {

	private XListView xListView;

	private TimePriceAdapter adapter;
	private ResponsePileDetail bean;
	private TextView time;
	private TextView chargeElectric;
	private TextView chargeService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_timeprice);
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
		xListView = (XListView) findViewById(R.id.xListView);
		time = (TextView) findViewById(R.id.time);
		chargeElectric = (TextView) findViewById(R.id.charge_electric);
		chargeService = (TextView) findViewById(R.id.charge_service);
	}

	@Override
	public void initData() {
		setMyTitle("价格表");
		bean = getIntent().getParcelableExtra("bean");
		ResponsePileDetail.Price first_price;
		if (bean.first_price!=null) {
			first_price=bean.first_price;
		}else {
			// Without first_price the header relies on the price list holding at least one entry.
			first_price=bean.price.get(0);			
		}
		time.setText(first_price.duration_start+"-"+first_price.duration_end);
		chargeElectric.setText("电费："+first_price.charge_electric+"元/度");
		chargeService.setText("服务费："+first_price.charge_service+"元/度");
		adapter = new TimePriceAdapter(bean.price, this, R.layout.item_timeprice);
		xListView.setAdapter(adapter);
		// The list is static, so both pull gestures are disabled.
		xListView.setPullRefreshEnable(false);
		xListView.setPullLoadEnable(false);

	}

	@Override
	public void initEvent() {
	}
}
