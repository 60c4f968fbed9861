/*
 * Shows the user's short-time orders as a paged, pull-to-refresh list and drives the actions
 * offered on each row. getData posts requestBean with the current page; a response for page 1
 * replaces the shared list and later pages append to it, then the adapter is told to redraw. Row
 * callbacks open a comment dialog, fetch the wallet and then start the payment screen, open order
 * details, or open a red packet whose success reloads page 1 after two seconds. initData must run
 * after the views are bound, since it configures xListView immediately.
 */
package com.mitavik.weichuxing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.PileOrderPayActivity;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.ShortTimeOrderDetailsActivity;
import com.mitavik.weichuxing.adapter.TimeOrderListAdapter;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseFragment;
import com.mitavik.weichuxing.customview.XListView;
import com.mitavik.weichuxing.dialog.PinJiaTipDialog;
import com.mitavik.weichuxing.dialog.RedWalletDialog;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.MyDialogButton;
import com.mitavik.weichuxing.request.bean.RequestGetUserMoneyInfo;
import com.mitavik.weichuxing.request.bean.RequestGetUserOrderList;
import com.mitavik.weichuxing.request.bean.RequestOpenRedPacket;
import com.mitavik.weichuxing.response.bean.ResponseOpenRedPacket;
import com.mitavik.weichuxing.response.bean.ResponseOrderBean;
import com.mitavik.weichuxing.response.bean.ResponseUserMoney;
import com.mitavik.weichuxing.response.bean.ResponseUserOrderList;
import com.mitavik.weichuxing.tools.MyCache;
import com.mitavik.weichuxing.tools.Tools;
import com.mitavik.weichuxing.wxapi.WXPayEntryActivity;

import java.util.ArrayList;

public class ShortTimeOrderFragment extends BaseFragment {
	@Bind(R.id.xListView)
	XListView xListView;
	private TimeOrderListAdapter.OnClickAble interFace;
	private TimeOrderListAdapter adapter;
	/**
	 * Same instance handed to the adapter, so changing it and calling notifyDataSetChanged is how
	 * rows update; it is created anew only in initData.
	 */
	private ArrayList<ResponseOrderBean> list;
	private RequestGetUserOrderList requestBean;
	/**
	 * One-based page to request next; getData copies it into requestBean.page, refresh and
	 * dataChang reset it, and load-more advances it.
	 */
	private int page;
	/**
	 * Read only in initData, so setType must be called before the data is first loaded to take
	 * effect.
	 */
	private int type;

	public void setType(int type) {
		this.type = type;
	}

	@Bind(R.id.img)
	ImageView img;
	@Bind(R.id.text)
	TextView text;
	@Bind(R.id.goyuyue)
	TextView goyuyue;
	@Bind(R.id.rel)
	RelativeLayout rel;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_order, null);
		ButterKnife.bind(this, view);
		// With lazy loading, data loads here only if the fragment is already visible; without it,
		// data always loads on creation.
		if (isSuppertLazyLoad) {
			if (isVisible) {
				initData();
			}
		} else {
			initData();
		}
		return view;
	}

	@Override
	public void initData() {
		interFace = new TimeOrderListAdapter.OnClickAble() {
			@Override
			public void setTextViewComment(final View v,final  int positon) {
				final PinJiaTipDialog pinJiaTipDialog = new PinJiaTipDialog(getActivity(), list.get(positon), new MyDialogButton() {
					@Override
					public void setTitle(int flag, String str) {
						// After the dialog reports back, the clicked view becomes a grey label
						// with no click handler or background, and the row's bean records
						// is_comment as 1.
						TextView tv = (TextView) v;
						tv.setText("已还车");
						list.get(positon).is_comment = 1;
						tv.setOnClickListener(null);
						tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_text_color));
						tv.setBackgroundDrawable(null);
					}
				});
				pinJiaTipDialog.show();
			}



			@Override
			public void setTextViewPay(View v, final int position) {
				/**
				 * 获取用户钱包
				 */
				final RequestGetUserMoneyInfo requestBean = new RequestGetUserMoneyInfo();
				promptDialog.show();
				final GetDataInterFace<String> listener = new GetDataInterFace<String>() {
					@Override
					public void onResponse(String t) {
						promptDialog.dismiss();
						ResponseUserMoney mUserMoneyBean = JSON.parseObject(t, ResponseUserMoney.class);
						WXPayEntryActivity.currentStatus = 3;
						Intent intent = new Intent(getActivity(), PileOrderPayActivity.class);
						intent.putExtra("payMoney", list.get(position).need_pay_money);
						intent.putExtra("orderId", list.get(position).order_id);
						intent.putExtra("type", 2);
						intent.putExtra("mUserMoneyBean", mUserMoneyBean);
						startActivity(intent);
					}
				};
				MyAppcation.getMyAppcation().getPostData(this, requestBean, listener, new DisssmissInterFace() {
					@Override
					public void putError(VolleyError error) {
						// On a network error, a non-empty cached wallet response is fed through
						// the same success path, so the payment screen still opens; with no cache
						// the prompt closes and an error message is shown.
						String cacheStr = MyCache.getMyCache().getCache(requestBean.getCacheString());
						if (cacheStr != null && !"".equals(cacheStr)) {
							listener.onResponse(cacheStr);
						} else {
							promptDialog.dismiss();
							Tools.showMessage("获取钱包金额失败");
						}
					}
				});
			}

			@Override
			public Object doSomeThing(Object data) {
				ResponseOrderBean bean = (ResponseOrderBean) data;
				Intent intent = new Intent(MyAppcation.getMyAppcation(), ShortTimeOrderDetailsActivity.class);
				intent.putExtra("orderbean", bean);
				startActivity(intent);
				return null;
			}

			@Override
			public void goRedWallet(final ResponseOrderBean t, int position, View v) {
				openRedPacket(t, position, v);
			}
		};
		requestBean = new RequestGetUserOrderList();
		requestBean.type = type;
		page = 1;
		// Pages hold 10 orders, so page 3 asks for orders 21 to 30.
		requestBean.pagesize = 10;
		list = new ArrayList<>();
		adapter = new TimeOrderListAdapter(list, getActivity(), R.layout.item_short_time_order);
		adapter.setInterFace(interFace);
		xListView.setAdapter(adapter);
		xListView.setPullRefreshEnable(true);
		xListView.setPullLoadEnable(true);
		promptDialog.show();
		getData();
		xListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// Re-enables load-more because an earlier empty page may have switched it off.
				xListView.setPullLoadEnable(true);
				page = 1;
				getData();
			}

			@Override
			public void onLoadMore() {
				// Advanced before the request; the error handler steps it back so the same page is
				// retried next time.
				page++;
				getData();
			}
		});
	}

	private void openRedPacket(final ResponseOrderBean t, int position, View v) {
		final RedWalletDialog mRedWalletDialog = new RedWalletDialog(getActivity());
		mRedWalletDialog.show();
		mRedWalletDialog.setmOpenRedWalletListrner(new RedWalletDialog.OpenRedWalletListrner() {
			@Override
			public void open() {
				RequestOpenRedPacket mRequestOpenRedPacket = new RequestOpenRedPacket();
				mRequestOpenRedPacket.order_id = t.order_id;
				MyAppcation.getMyAppcation().getPostData(getActivity(), mRequestOpenRedPacket, new GetDataInterFace<String>() {
					@Override
					public void onResponse(String t) {
						final ResponseOpenRedPacket mResponseOpenRedPacket = JSON.parseObject(t, ResponseOpenRedPacket.class);
						// The wait of 2000 ms keeps the opening animation running before the
						// result is shown; the null check skips the reload when the views have
						// been unbound in the meantime.
						Handler handler = new Handler();
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								mRedWalletDialog.stopAnimation();
								mRedWalletDialog.setmResponseOpenRedPacket(mResponseOpenRedPacket);
								if (xListView != null) {
									page = 1;
									getData();
								}
							}
						}, 2000);
					}
				}, new DisssmissInterFace() {
					@Override
					public void putError(VolleyError error) {
						// A failed open only stops the animation and leaves the dialog showing.
						mRedWalletDialog.stopAnimation();
					}
				});
			}

			@Override
			public void dissMiss() {
			}
		});
	}

	private void getData() {
		requestBean.page = page; //请求数据
		MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
			@Override
			public void onResponse(String t) {
				xListView.stopRefresh();
				xListView.stopLoadMore();
				promptDialog.dismiss();
				ResponseUserOrderList base = JSON.parseObject(t, ResponseUserOrderList.class);
				// Page 1 replaces the list; e.g. a second page of 10 orders takes the list from 10
				// to 20 items.
				if (page == 1) {
					list.clear();
				}
				if (base.list != null) {
					list.addAll(base.list);
				}
				// A null or empty page means no more data, so load-more is switched off until the
				// next refresh.
				if (base.list == null || base.list.size() == 0) {
					xListView.setPullLoadEnable(false);
				}
				// An empty list hides the list view and shows the rel placeholder instead.
				if (list.size() > 0) {
					xListView.setVisibility(View.VISIBLE);
					rel.setVisibility(View.GONE);
				} else {
					xListView.setVisibility(View.GONE);
					rel.setVisibility(View.VISIBLE);
				}
				adapter.notifyDataSetChanged();
			}
		}, new DisssmissInterFace() {
			@Override
			public void putError(VolleyError error) {
				promptDialog.dismiss();
				// Page 1 is never reduced; e.g. a failed page 3 sets page back to 2, so the next
				// load-more asks for 3 again.
				if (page > 1) {
					page--;
				}
				xListView.stopRefresh();
				xListView.stopLoadMore();
			}
		});
	}

	@Override
	public Object dataChang(int flag, Object data) {
		// Flag 0 reloads from page 1 with the prompt shown; other flags go straight to the base
		// class.
		switch (flag) {
			case 0:
				page = 1;
				promptDialog.show();
				getData();
				break;
		}
		return super.dataChang(flag, data);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unbinding nulls the bound view fields, which is why the delayed red-packet reload checks
		// xListView first.
		ButterKnife.unbind(this);
	}
}
