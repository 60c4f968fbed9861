/*
 * Lists the charging piles of one network, given by the intent's int extra "id", in a list that
 * supports pull-to-refresh and load-more, and lets the user open a pile's details or start
 * charging on it. initData builds the adapter and its click callbacks, then getData posts a paged
 * request. One RequestChargingPileList is reused across requests, and the list listeners move its
 * page field. Each response is added to bean's available and disabled lists, and list is rebuilt
 * from them. Starting a charge asks for a PIN in PilePasswordDialog, posts it, passes the parsed
 * reply to MainActivity through the application and closes this screen.
 */
package com.mitavik.weichuxing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.adapter.ChargingPileListAdapter;
import com.mitavik.weichuxing.adapter.ChargingPileListAdapter.PileOnclickInterFace;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.customview.XListView;
import com.mitavik.weichuxing.customview.XListView.IXListViewListener;
import com.mitavik.weichuxing.dialog.PilePasswordDialog;
import com.mitavik.weichuxing.dialog.PilePasswordDialog.DissMissable;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.RequestChargingPileList;
import com.mitavik.weichuxing.request.bean.RequestStartCharge;
import com.mitavik.weichuxing.response.bean.ResponseChargingPileList;
import com.mitavik.weichuxing.response.bean.ResponseChargingPileList.E;
import com.mitavik.weichuxing.response.bean.ResponseChargingPileList.T;
import com.mitavik.weichuxing.response.bean.ResponseStartCharge;

import java.util.ArrayList;

/**
 * 充电桩列表
 * 
 */
public class PileSelectActivity extends BaseActivity {

	private XListView xListView;
	private ArrayList<E> list;
	/**
	 * Network id read from the "id" extra, 0 when absent; it is sent as charging_pile_network_id.
	 */
	private int id;
	/**
	 * Created on the first getData and then reused, so its page value carries between calls;
	 * refresh sets it to 1 and load-more increments it.
	 */
	RequestChargingPileList requestBean;
	private ChargingPileListAdapter adapter;
	/**
	 * Holds every page received so far, split into available and disabled lists; list is a
	 * flattened copy of it for the adapter.
	 */
	private ResponseChargingPileList.T bean;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_pile);

	}

	@Override
	public void initView() {
		xListView = (XListView) findViewById(R.id.xListView);

	}

	@Override
	public void initData() {
		id = getIntent().getIntExtra("id", 0);
		setMyTitle("选桩充电");
		// This is the adapter's backing list, so getData changes it in place and calls
		// notifyDataSetChanged instead of replacing it.
		list = new ArrayList<ResponseChargingPileList.E>();
		bean = new T();
		bean.available = new ArrayList<ResponseChargingPileList.E>();
		bean.disabled = new ArrayList<ResponseChargingPileList.E>();
		adapter = new ChargingPileListAdapter(list, this, R.layout.item_pile);
		adapter.setPileOnclickInterFace(new PileOnclickInterFace() {

			@Override
			public void start(final E t) {
				DissMissable mDissMissable = new DissMissable() {

					@Override
					public void getPsw(final String pwd) {
						// 开始充电
						RequestStartCharge requestBean = new RequestStartCharge();
						// The connector comes from the tapped entry's interface id, and the PIN
						// typed in the dialog is sent as userPin.
						requestBean.chargeType = 2;
						requestBean.connectorId = t.charging_equipment_interface_id;
						requestBean.userPin = pwd;
						promptDialog.show();
						GetDataInterFace<String> listener = new GetDataInterFace<String>() {

							@Override
							public void onResponse(String response) {
								promptDialog.dismiss();
								// The parsed reply goes to MainActivity through the application
								// with -1 as the code, then this activity finishes.
								ResponseStartCharge start_chargeBean = JSON.parseObject(response,
										ResponseStartCharge.class);
								//开始充电成功，通知主页面
								MyAppcation
										.getMyAppcation()
										.notifyDataSetChanged(
												MainActivity.class, -1, start_chargeBean);
								finish();
							}
						};
						// On a request error only the progress dialog closes and the screen stays
						// open.
						MyAppcation.getMyAppcation().getPostData(PileSelectActivity.this,
								requestBean, listener, new DisssmissInterFace() {

									@Override
									public void putError(VolleyError error) {
										promptDialog.dismiss();
									}
								});

					}
				};
				// The charge request is built and sent only inside getPsw, which this dialog
				// receives as its callback.
				PilePasswordDialog passwordDialog = new PilePasswordDialog(PileSelectActivity.this);
				passwordDialog.setmDissMissable(mDissMissable);
				passwordDialog.show();

			}

			@Override
			public void item(E t) {
				// The tapped entry travels as the "bean" extra, which putExtra accepts only
				// because E is Serializable or Parcelable.
				intent = new Intent(MyAppcation.getMyAppcation(), PileDetailsActivity.class);
				intent.putExtra("bean", t);
				startActivity(intent);
			}
		});
		xListView.setAdapter(adapter);
		xListView.setPullRefreshEnable(true);
		xListView.setPullLoadEnable(true);
		// First load, which also creates requestBean with page 1 and pagesize 10.
		getData();

	}

	private void getData() {
		if (requestBean == null) {
			requestBean = new RequestChargingPileList();
			requestBean.charging_pile_network_id = id;
			requestBean.pagesize = 10;
			requestBean.page = 1;
		}
		promptDialog.show();
		MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
			@Override
			public void onResponse(String response) {
				xListView.stopRefresh();
				xListView.stopLoadMore();
				promptDialog.dismiss();
				ResponseChargingPileList base = JSON.parseObject(response,
						ResponseChargingPileList.class);
				// Page 1 discards earlier pages and later pages append to them. If page 1 gives 8
				// available and 2 disabled entries and page 2 gives 3 and 1, list becomes 11
				// available entries followed by 3 disabled ones.
				if (requestBean.page == 1) {
					bean.available.clear();
					bean.disabled.clear();
				}
				list.clear();
				bean.available.addAll(base.list.available);
				bean.disabled.addAll(base.list.disabled);
				list.addAll(bean.available);
				list.addAll(bean.disabled);
				if (list.size() > 0) {
					xListView.setVisibility(View.VISIBLE);
					findViewById(R.id.rl_no_data).setVisibility(View.GONE);
				}
				adapter.notifyDataSetChanged();
			}
		}, new DisssmissInterFace() {

			@Override
			public void putError(VolleyError error) {
				promptDialog.dismiss();
				xListView.stopRefresh();
				xListView.stopLoadMore();
				// A failed load-more undoes its increment, so the next pull asks for the same page
				// again; page 1 is never reduced.
				if (requestBean.page > 1) {
					requestBean.page--;
				}
			}
		});
	}

	@Override
	public void initEvent() {
		xListView.setXListViewListener(new IXListViewListener() {

			@Override
			public void onRefresh() {
				// Restarting at page 1 makes onResponse clear the accumulated pages before adding
				// the new one.
				requestBean.page = 1;
				getData();
			}

			@Override
			public void onLoadMore() {
				requestBean.page++;
				getData();
			}
		});
	}

}
