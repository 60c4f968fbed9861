/*
 * Shows the details of one charging order, identified by the "orderId" extra, in labelled rows and
 * reloads them on swipe-to-refresh. initData shows the order number at once. getData then posts a
 * RequestCharingStating for that order, and its listener parses the reply into
 * ResponseCharingStating and fills each row. Both the success and the error callback close the
 * progress dialog and stop the swipe spinner, so a reload ends with both hidden either way.
 */
package com.mitavik.weichuxing;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.customview.CustomLayout;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.RequestCharingStating;
import com.mitavik.weichuxing.response.bean.ResponseBaseBean;
import com.mitavik.weichuxing.response.bean.ResponseCharingStating;
import com.mitavik.weichuxing.tools.StringTools;

/**
 * 正在充电订单详情
 * 
 */
public class PileUsingOrderDetailActivity extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener {
	private CustomLayout clOrderMoney;
	private CustomLayout clChargeTime;
	private CustomLayout clChargeCount;
	private CustomLayout clOrderTime;
	private CustomLayout clOrderNumber;
	private CustomLayout clChargeAddress;
	private CustomLayout clChargeNumber;
	private LinearLayout llStatusLayout;
	private SwipeRefreshLayout idSwipeLy;// 下拉刷新
	private CustomLayout clChargeMoney;
	private CustomLayout clServerMoney;
	private CustomLayout clChargeType;
	private CustomLayout clCarrieroperator;
	/**
	 * Read from the "orderId" extra; it is sent in the request, shown before the reply arrives and
	 * reused by onRefresh.
	 */
	private String orderId;
	/**
	 * The last parsed reply, replaced on each successful load.
	 */
	private ResponseCharingStating pileOrderDetailBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pile_usingorder_detail);
	}

	@Override
	public void initView() {
		clOrderMoney = (CustomLayout) findViewById(R.id.orderMoney);
		clChargeTime = (CustomLayout) findViewById(R.id.chargeTime);
		clChargeCount = (CustomLayout) findViewById(R.id.chargeCount);
		clOrderTime = (CustomLayout) findViewById(R.id.orderTime);
		clOrderNumber = (CustomLayout) findViewById(R.id.orderNumber);
		clChargeAddress = (CustomLayout) findViewById(R.id.chargeAddress);
		clChargeNumber = (CustomLayout) findViewById(R.id.chargeNumber);
		llStatusLayout = (LinearLayout) findViewById(R.id.status_layout);
		idSwipeLy = (SwipeRefreshLayout) findViewById(R.id.id_swipe_ly);
		clChargeMoney = (CustomLayout) findViewById(R.id.chargeMoney);
		clServerMoney = (CustomLayout) findViewById(R.id.serverMoney);
		clChargeType = (CustomLayout) findViewById(R.id.chargeType);
		clCarrieroperator = (CustomLayout) findViewById(R.id.carrieroperator);

	}

	@Override
	public void initData() {
		setMyTitle("订单详情");
		orderId = getIntent().getStringExtra("orderId");
		// onRefresh reloads only while this layout is visible, so setting it visible here is what
		// enables refreshing.
		llStatusLayout.setVisibility(View.VISIBLE);
		getData(orderId);
		// The order id is shown right away; a successful reply overwrites it with orderNo from the
		// reply.
		clOrderNumber.setText2(orderId);
		idSwipeLy.setOnRefreshListener(this);
	}

	private void getData(String orderId) {
		RequestCharingStating requestBean = new RequestCharingStating();
		requestBean.orderNo = orderId;
		GetDataInterFace<String> listener = new GetDataInterFace<String>() {

			@Override
			public void onResponse(String response) {
				promptDialog.dismiss();
				idSwipeLy.setRefreshing(false);
				// response is already the envelope's data (PostRequest unwraps it) and holds no
				// errCode, so read as an envelope it gives errCode 0; the fields come from response.
				ResponseBaseBean<String> baseBean = JSON.parseObject(response, new TypeReference<ResponseBaseBean<String>>() {
				});
				// Only errCode 0 fills the rows; any other code leaves the values shown earlier.
				switch (baseBean.errCode) {
				case 0:
					// CharginTime is divided by 60 before StringTools.getTime formats it, for
					// example 5400 becomes 90.
					pileOrderDetailBean = JSON.parseObject(response, ResponseCharingStating.class);
					// 订单金额
					clOrderMoney.setText2(pileOrderDetailBean.TotalMoney+"元");
					// 充电时长
					clChargeTime.setText2(StringTools
							.getTime(pileOrderDetailBean.CharginTime / 60L));
					// 充电度数
					clChargeCount.setText2(pileOrderDetailBean.Soc+"度");
					// StartTime is multiplied by 1000 before formatting as yyyy-MM-dd HH:mm:ss,
					// for example 1700000000 becomes 1700000000000.
					clOrderTime.setText2(StringTools.getTime(
							pileOrderDetailBean.StartTime * 1000L,
							"yyyy-MM-dd  HH:mm:ss"));
					clOrderNumber.setText2(pileOrderDetailBean.orderNo);
					clChargeAddress
							.setText2(pileOrderDetailBean.charging_pile_network_name);
					clChargeNumber
							.setText2(pileOrderDetailBean.charging_pile_number);
					clChargeMoney.setText2(pileOrderDetailBean.price+"元");
					clServerMoney.setText2(pileOrderDetailBean.servicCost+"元");
					// Only a charging_fast_slow of exactly 1 shows 快充; every other value shows 慢充.
					clChargeType
							.setText2(pileOrderDetailBean.charging_fast_slow == 1 ? "快充"
									: "慢充");
					clCarrieroperator
							.setText2(pileOrderDetailBean.charging_operator_name);

					break;
				}
			}
		};
		// On a request error only the dialog and spinner are reset, and the rows keep what they
		// already showed.
		MyAppcation.getMyAppcation().getPostData(this, requestBean, listener,
				new DisssmissInterFace() {

					@Override
					public void putError(VolleyError error) {
						promptDialog.dismiss();
						idSwipeLy.setRefreshing(false);
					}
				});
	}

	@Override
	public void initEvent() {

	}

	@Override
	public void onRefresh() {
		// The progress dialog is shown before reloading, and either callback of getData dismisses
		// it.
		if (llStatusLayout.getVisibility() == View.VISIBLE) {
			promptDialog.show();
			getData(orderId);
		}
	}

}
