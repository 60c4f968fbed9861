/*
 * Shows one car's details in a scrollable bottom panel and drives reserving or starting a rental
 * for it. Car, network point, billing and time come in through the arguments Bundle; getData reads
 * them, and initData then fills the views and builds the price popup and its start callback. After
 * the first layout, the item 0 page publishes its image area into the static
 * MyRelativeLayout.mRect and its heights to the main activity, and the scroll callbacks later
 * shift that rect and the button bar. Reserve and use clicks both check the user's status with the
 * server first, may ask for confirmation by distance, then call subscribe or open the popup, whose
 * callback asks for a PIN and posts the order through userCar.
 */
package com.mitavik.weichuxing.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mitavik.weichuxing.PanoramaActivity;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.ShowURLGetActivity;
import com.mitavik.weichuxing.app.Constants;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseFragment;
import com.mitavik.weichuxing.customview.MyRelativeLayout;
import com.mitavik.weichuxing.customview.MyTextView;
import com.mitavik.weichuxing.dialog.OneButtonDialog;
import com.mitavik.weichuxing.dialog.PasswordDialog;
import com.mitavik.weichuxing.dialog.ShortTimeTipDialog;
import com.mitavik.weichuxing.dialog.SongCheDialog;
import com.mitavik.weichuxing.dialog.TipDialog;
import com.mitavik.weichuxing.http.ChangDataTools;
import com.mitavik.weichuxing.map.ClusterItem;
import com.mitavik.weichuxing.myinterface.BaseDataInterFace;
import com.mitavik.weichuxing.myinterface.DialogInterFace;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFaceCopy;
import com.mitavik.weichuxing.myinterface.MainActivityInterFace;
import com.mitavik.weichuxing.myinterface.MyDialogButton;
import com.mitavik.weichuxing.myinterface.ScrollInterFaceAble;
import com.mitavik.weichuxing.myinterface.ScrollRect;
import com.mitavik.weichuxing.popupwindow.ShortTimePricePopupWindow;
import com.mitavik.weichuxing.request.bean.RequestAppAddUserOrder;
import com.mitavik.weichuxing.request.bean.RequestGetCarTimeShareBilling;
import com.mitavik.weichuxing.request.bean.RequestGetNetworkInfo;
import com.mitavik.weichuxing.request.bean.RequestSubscribeCarOrder;
import com.mitavik.weichuxing.response.bean.CarInfoBean;
import com.mitavik.weichuxing.response.bean.CustomHeightBean;
import com.mitavik.weichuxing.response.bean.ResponseAllNetworkCoords;
import com.mitavik.weichuxing.response.bean.ResponseAppUserOrder;
import com.mitavik.weichuxing.response.bean.ResponseGetCarTimeShareBilling;
import com.mitavik.weichuxing.response.bean.ResponseGetNetworkCarListInfo;
import com.mitavik.weichuxing.response.bean.ResponsePlieNetworkInfo;
import com.mitavik.weichuxing.response.bean.ResponseSubscribeCarOrder;
import com.mitavik.weichuxing.response.bean.ResponseUserBean;
import com.mitavik.weichuxing.tools.AndroidTool;
import com.mitavik.weichuxing.tools.Des4;
import com.mitavik.weichuxing.tools.ScreenUtils;
import com.mitavik.weichuxing.tools.StringTools;
import com.mitavik.weichuxing.tools.TimeTool;
import com.mitavik.weichuxing.tools.Tools;

/**
 * Implements the scroll interfaces so the host can move the button bar and the shared touch rect
 * as the panel is dragged.
 */
public class ShortTimeCarInfoFragmentCopy extends BaseFragment implements View.OnClickListener, ScrollInterFaceAble,ScrollRect {
	@Bind(R.id.tv_car_number)
	TextView tvCarNumber;
	@Bind(R.id.tv_genre_name)
	TextView tvGenreName;
	@Bind(R.id.tv_car_seat)
	TextView tvCarSeat;
	@Bind(R.id.iv_dianliang)
	ImageView ivDianliang;
	@Bind(R.id.tv_dianliang)
	TextView tvDianliang;
	@Bind(R.id.tv_endurance)
	TextView tvEndurance;
	@Bind(R.id.tv_cost)
	TextView tvCost;
	@Bind(R.id.ll_cost)
	LinearLayout llCost;
	@Bind(R.id.tv_network_money)
	MyTextView tvNetworkMoney;
	@Bind(R.id.ll_network_money)
	LinearLayout llNetworkMoney;
	@Bind(R.id.ll_send_car)
	LinearLayout llSendCar;
	@Bind(R.id.ll_top)
	LinearLayout llTop;
	@Bind(R.id.iv_car_genre_img)
	ImageView ivCarGenreImg;
	@Bind(R.id.tv_car_address)
	TextView tvCarAddress;
	@Bind(R.id.bottom)
	LinearLayout bottom;
	@Bind(R.id.rel_subscribe)
	RelativeLayout relSubscribe;
	@Bind(R.id.v_line)
	View vLine;
	@Bind(R.id.rel_usecar)
	RelativeLayout relUsecar;
	/**
	 * Read from arguments in getData; initData, setStatus and most click paths dereference it, so
	 * it must be set before any of them run.
	 */
	private CarInfoBean bean;
	/**
	 * The interface is held only in this field, outside the arguments Bundle; newInstance sets it
	 * right after creating the fragment.
	 */
	public void setMainActivityInterFace(
			MainActivityInterFace mainActivityInterFace) {
		this.mainActivityInterFace = mainActivityInterFace;
	}
	private ResponseUserBean userbean;
	@Bind(R.id.tv_status)
	TextView tvStatus;
	@Bind(R.id.v_bottom)
	View vBottom;
	@Bind(R.id.ll_btn)
	LinearLayout llBtn;
	@Bind(R.id.layout)
	RelativeLayout layout;
	@Bind(R.id.tv_guli_money_left)
	TextView tvGuliMoneyLeft;
	@Bind(R.id.tv_guli_money_right)
	TextView tvGuliMoneyRight;
	/**
	 * Marks a use-car flow started from the send-car dialog; userCar turns it into use_car_type 1,
	 * otherwise 0.
	 */
	boolean isPhone=false;
	@Bind(R.id.tv_remark)
	TextView tvRemark;
	@Bind(R.id.iv_upload_order_car_img)
	ImageView ivUploadOrderCarImg;
	@Bind(R.id.ll_remark)
	LinearLayout llRemark;
	@Bind(R.id.rl_guli_money)
	RelativeLayout rlGuliMoney;
	/**
	 * Last send-car network reply, kept so the dialog built from it can read its service time.
	 */
	ResponsePlieNetworkInfo base;
	private MainActivityInterFace mainActivityInterFace;
	/**
	 * llBtn's bounds as first laid out; setOffext moves the bar relative to this fixed origin, so
	 * it is captured once and never updated.
	 */
	private Rect mRect;
	/**
	 * Built only for item 0: exitOffset is layout's height and maxOffset is bottom's height, used
	 * by onScrollToBottom to shift the shared rect.
	 */
	private CustomHeightBean mCustomHeightBean;
	/**
	 * Page index; only page 0 measures and publishes the shared rect and scroll heights, so other
	 * pages do not overwrite them.
	 */
	private int item;
	private ResponseAllNetworkCoords.Point mPoint;
	private ResponseGetNetworkCarListInfo.BillingArr mBillingArr;
	/**
	 * Used unscaled against adjust_start_time/adjust_end_time and multiplied by 1000 for the
	 * weekday lookup in initData.
	 */
	private long nowTime;
	public void setItem(int item) {
		this.item = item;
	}
	/**
	 * Both ClusterItem arguments are cast to concrete Parcelable types before being stored, so
	 * bean must be a CarInfoBean and clusterItem a ResponseAllNetworkCoords.Point (or null), or
	 * the cast throws here.
	 */
	public static ShortTimeCarInfoFragmentCopy newInstance(int item, ClusterItem bean, ClusterItem clusterItem, boolean isRent, MainActivityInterFace mainActivityInterFace, ResponseGetNetworkCarListInfo.BillingArr mBillingArr, long nowTime) {
		ShortTimeCarInfoFragmentCopy newFragment = new ShortTimeCarInfoFragmentCopy();
		Bundle bundle = new Bundle();
		bundle.putParcelable("bean", (CarInfoBean) bean);
		bundle.putParcelable("clusterItem", (ResponseAllNetworkCoords.Point) clusterItem);
		bundle.putParcelable("mBillingArr", mBillingArr);
		bundle.putBoolean("isRent", isRent);
		bundle.putInt("item",item);
		bundle.putLong("nowTime", nowTime);
		newFragment.setArguments(bundle);
		newFragment.setMainActivityInterFace(mainActivityInterFace);
		return newFragment;
	}

	/**
	 * 车辆图片所在的区域，用于设置MyRelativeLayout.mRect
	 */
	public Rect mRectMyRelativeLayout;

	/**
	 * Inflates without a parent, binds views, defers measurement-dependent work to the first
	 * global layout, then fills data now or waits for lazy-load visibility.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		final View view = inflater.inflate(
				R.layout.fragment_shorttime_carinfo_copy, null);
		ButterKnife.bind(this, view);
		ViewTreeObserver vto = view.getViewTreeObserver();
		// Sizes and positions are zero before layout, so everything that reads getHeight or screen
		// location runs in this callback.
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removing the listener first makes this run once, even though later layouts fire
				// the same observer.
				view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				if(item==0) {
					int[] location = new int[2];
					ivCarGenreImg.getLocationOnScreen(location);
					// Example: image at x 40, y 600, width 300 on a 1920 px screen, with llTop 400
					// and llBtn 150 tall, gives Rect(40, 600, 340, 1370); the bottom comes from
					// screen height, not the image.
					mRectMyRelativeLayout = new Rect(location[0], location[1], location[0] + ivCarGenreImg.getWidth(), ScreenUtils.getScreenHeight(MyAppcation.getMyAppcation()) - llTop.getHeight() - llBtn.getHeight());
					// MyRelativeLayout.mRect is static and shared, so only the item 0 page writes
					// it; the saved copy lets onScrollToTop restore it later.
					MyRelativeLayout.mRect.set(mRectMyRelativeLayout.left,mRectMyRelativeLayout.top,mRectMyRelativeLayout.right,mRectMyRelativeLayout.bottom);
				}
				// Runs after the rect is set so initRect and the scroll heights see the laid-out
				// sizes.
				viewTreeObserver();
			}
		});
		// With lazy loading on, initData runs here only if the page is already visible; otherwise
		// it is left for a later call.
		if (isSuppertLazyLoad) {
			if (isVisible) {
				initData();
			}
		} else {
			initData();
		}
		return view;
	}

	/**
	 *恢复至上限
	 */
	@Override
	public void onScrollToTop() {
		// Does nothing until the first layout has run for item 0, since only then is the saved
		// rect set.
		if(mRectMyRelativeLayout!=null){
			MyRelativeLayout.mRect.set(mRectMyRelativeLayout.left,mRectMyRelativeLayout.top,mRectMyRelativeLayout.right,mRectMyRelativeLayout.bottom);
		}
	}

	/**
	 * 到达下限
	 */
	@Override
	public void onScrollToBottom() {
		// Shifts the shared rect down by maxOffset, the height of bottom; e.g. top 600 and
		// maxOffset 200 give top 800, with left and right unchanged.
		if(mRectMyRelativeLayout!=null&&mCustomHeightBean!=null)
		MyRelativeLayout.mRect.set(mRectMyRelativeLayout.left,mRectMyRelativeLayout.top+mCustomHeightBean.maxOffset,mRectMyRelativeLayout.right,mRectMyRelativeLayout.bottom+mCustomHeightBean.maxOffset);
	}

	/**
	 * 设置偏移量
	 */
	@Override
	public void setOffext(int currentProgress) {
		// Skipped before the bar is bound or before initRect has captured its origin.
		if(llBtn!=null&&mRect!=null) {
			// Moves the bar up by currentProgress from its original bounds; e.g. top 1000, bottom
			// 1150 and progress 100 place it at 900..1050.
			llBtn.layout(mRect.left, -currentProgress + mRect.top, mRect.right, mRect.bottom - currentProgress);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llBtn.getLayoutParams();
			// The matching bottom margin keeps the bar at the shifted spot when the parent lays it
			// out again instead of snapping back.
			params.setMargins(0, 0, 0, currentProgress);
			llBtn.setLayoutParams(params);
		}
	}

	/**
	 * 初始化Rect
	 */
	@Override
	public void initRect() {
		// Guarded so later layouts cannot replace the origin that setOffext offsets from.
		if(mRect==null){
			int left=llBtn.getLeft();
			int top=llBtn.getTop();
			int right=llBtn.getRight();
			int bottom=llBtn.getBottom();
			mRect=new Rect(left,top,right,bottom);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Redraws an open price popup when the fragment returns to the foreground.
		if(mPopupWindow!=null&&mPopupWindow.isShowing()){
			mPopupWindow.fresh(getActivity());
		}
	}

	@Override
	public void viewTreeObserver() {
		super.viewTreeObserver();
		// Only page 0 reports heights, matching the page that owns the shared rect.
		if(item==0) {
			mCustomHeightBean = new CustomHeightBean();
			mCustomHeightBean.exitOffset = layout.getHeight();
			mCustomHeightBean.maxOffset = bottom.getHeight();
			// mainActivityInterFace must be set by this point; it is dereferenced without a check.
			mainActivityInterFace.initScrollDownLayout(mCustomHeightBean);
		}
		initRect();
	}

	@Override
	public void initData() {
		// Dereferences bean directly, so getData must have loaded the arguments first.
		tvCarNumber.setText(bean.car_number);
		// A network point, when present, takes over from the car's own network for the address and
		// the return-fee row.
		if (mPoint != null) {
			tvCarAddress.setText(mPoint.getName());
			llNetworkMoney.setVisibility(View.GONE);
			if (mPoint.isOpenNetworkCharge()) {
				llNetworkMoney.setVisibility(View.VISIBLE);
				tvNetworkMoney.setText("还车服务费 ￥" + StringTools.getPriceFormat(mPoint.network_money));
			}else{
				llNetworkMoney.setVisibility(View.GONE);
			}
		} else {
			tvCarAddress.setText(bean.network_name);
			if (bean.isOpenNetworkCharge()) {
				llNetworkMoney.setVisibility(View.VISIBLE);
				tvNetworkMoney.setText("还车服务费 ￥" + StringTools.getPriceFormat(bean.network_money));
			}else{
				llNetworkMoney.setVisibility(View.GONE);
			}
		}
		tvEndurance.setText(bean.getEndurance() + "km");
		tvDianliang.setText(bean.getDianLiang()+ "%");
		// Loads the car image with full disk caching and falls back to the default car image on
		// error.
		Glide.with(context).load(bean.car_genre_img).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.longtime_img_car_default).into(ivCarGenreImg);
		// The remark and the two money lines show together or hide together, keyed on the car's
		// return-discount flag.
		if(bean.isOpenNetworkReturnDiscount()){
			llRemark.setVisibility(View.VISIBLE);
			rlGuliMoney.setVisibility(View.VISIBLE);
			tvGuliMoneyLeft.setText("预计停车费 "+StringTools.getPriceFormat(bean.park_money)+"元");
			tvGuliMoneyRight.setText("鼓励金 "+StringTools.getPriceFormat(bean.guli_money)+"元");
			tvRemark.setText(bean.network_return_park_remark);
		}else{
			llRemark.setVisibility(View.GONE);
			rlGuliMoney.setVisibility(View.GONE);
		}
		// Icon by getDianLiang(): below 30 low, 30 to 70 inclusive power_3, 71 to 99 power_1,
		// exactly 100 full; e.g. 30 gives power_3 and 71 gives power_1.
		if (bean.getDianLiang() < 30) {
			ivDianliang.setImageResource(R.mipmap.home_icon_power_low);
		} else if (bean.getDianLiang() > 70) {
			if (bean.getDianLiang() != 100) {
				ivDianliang.setImageResource(R.mipmap.home_icon_power_1);
			} else {
				ivDianliang.setImageResource(R.mipmap.home_icon_power_full);
			}
		} else {
			ivDianliang.setImageResource(R.mipmap.home_icon_power_3);
		}
		tvGenreName.setText(bean.car_genre_name);
		tvCarSeat.setText(bean.car_seat + "座");
		// With billing data, the price text depends on whether an adjusted price is on and applies
		// now; without it, the car's own off/on minute prices are shown.
		if (mBillingArr != null) {
			if (mBillingArr.getIs_open_adjust_price() == 1) {
				boolean isIn = false;
				// Type 1 tests whether the weekday of nowTime is in the fixed adjust days; any
				// other type tests nowTime against an inclusive start/end window.
				if (mBillingArr.getTimeshare_billing_type() == 1) {
					isIn = mBillingArr.getAdjust_fixation_time().contains(TimeTool.getWeekOfDate(nowTime * 1000));
				} else {
					if (nowTime >= mBillingArr.getAdjust_start_time() && nowTime <= mBillingArr.getAdjust_end_time()) {
						isIn = true;
					}
				}
				if (isIn) {
					// Billing type 1 shows two per-minute prices joined by a tilde; other types
					// show a per-minute plus per-kilometre price.
					if (mBillingArr.getBilling_type() == 1) {
						tvCost.setText(StringTools.getPriceFormat(mBillingArr.getAdjust_stop_minute_money()) + "元/分钟" + " ~" + StringTools.getPriceFormat(mBillingArr.getAdjust_run_minute_money()) + "元/分钟");
					} else {
						tvCost.setText(StringTools.getPriceFormat(mBillingArr.getAdjust_minute_money()) + "元/分钟" + " + " + StringTools.getPriceFormat(mBillingArr.getAdjust_mileage_money()) + "元/公里");
					}
				} else {
					if (mBillingArr.getBilling_type() == 1) {
						tvCost.setText(StringTools.getPriceFormat(mBillingArr.getStop_minute_money()) + "元/分钟" + " ~" + StringTools.getPriceFormat(mBillingArr.getRun_minute_money()) + "元/分钟");
					} else {
						tvCost.setText(StringTools.getPriceFormat(mBillingArr.getMinute_money()) + "元/分钟" + " + " + StringTools.getPriceFormat(mBillingArr.getMileage_money()) + "元/公里");
					}
				}
			} else {
				if (mBillingArr.getBilling_type() == 1) {
					tvCost.setText(StringTools.getPriceFormat(mBillingArr.getStop_minute_money()) + "元/分钟" + " ~" + StringTools.getPriceFormat(mBillingArr.getRun_minute_money()) + "元/分钟");
				} else {
					tvCost.setText(StringTools.getPriceFormat(mBillingArr.getMinute_money()) + "元/分钟" + " + " + StringTools.getPriceFormat(mBillingArr.getMileage_money()) + "元/公里");
				}
			}
		}else{
			tvCost.setText(StringTools.getPriceFormat(bean.off_minute_money) + "元/分钟 ~" + StringTools.getPriceFormat(bean.on_minute_money) + "元/分钟");
		}
		// Callback the price popup fires on its start action: verify user status, then ask for a
		// PIN and hand it, with the add-on flag and package id, to userCar.
		mStartUsingCar = new ShortTimePricePopupWindow.StartUsingCar() {
			@Override
			public void putDataOut(final int isBuySdew,final String packagePriceId) {
				userbean = MyAppcation.getMyAppcation().getUserBean();
				promptDialog.show();
				// The loading dialog is shown before the status request and dismissed on both
				// outcomes, so it never stays up after a reply.
				ChangDataTools.getUserInformationStatusRequest(userbean, getActivity(), new BaseDataInterFace() {
					@Override
					public void success() {
						promptDialog.dismiss();
						final PasswordDialog mydialog = new PasswordDialog(getActivity());
						mydialog.setDialogInterFace("取消",
								new DialogInterFace() {

									@Override
									public void right(int flag, Object input) {
										mydialog.dismiss();
										// The dialog's right button passes the entered PIN as
										// input; toString fails if input is null.
										userCar(input.toString(),isBuySdew,packagePriceId);
									}

									@Override
									public void left(int flag, Object input) {
										mydialog.dismiss();
									}
								}).show();
					}

					@Override
					public void fail() {
						promptDialog.dismiss();
					}
				});
			}
		};
		// A new popup is created on each initData call and wired to the callback built above.
		mPopupWindow = new ShortTimePricePopupWindow(getActivity());
		mPopupWindow.setmStartUsingCar(mStartUsingCar);
		// Shared error handler for subscribe and userCar requests; it only hides the loading
		// dialog.
		disssmissInterFace = new DisssmissInterFace() {
			@Override
			public void putError(VolleyError error) {
				promptDialog.dismiss();
			}
		};
		// Send-car is offered only when a network point exists and its is_send_car_service is 1,
		// which also keeps get_network_infoRequest from getting a null point.
		if (mPoint != null) {
			if (mPoint.is_send_car_service == 1) {
				llSendCar.setVisibility(View.VISIBLE);
			} else {
				llSendCar.setVisibility(View.GONE);
			}
		} else {
			llSendCar.setVisibility(View.GONE);
		}
		setStatus();
	}
	private void setStatus(){
		// is_rent 0 shows the reason text in place of both buttons and the divider; any other
		// value shows the buttons.
		if (bean.is_rent == 0) {
			tvStatus.setVisibility(View.VISIBLE);
			relSubscribe.setVisibility(View.GONE);
			relUsecar.setVisibility(View.GONE);
			vLine.setVisibility(View.GONE);
			tvStatus.setText(bean.disabled_reason);
		}else{
			tvStatus.setVisibility(View.GONE);
			relSubscribe.setVisibility(View.VISIBLE);
			relUsecar.setVisibility(View.VISIBLE);
			vLine.setVisibility(View.VISIBLE);
		}
	}

	private ShortTimePricePopupWindow mPopupWindow;
	private ShortTimePricePopupWindow.StartUsingCar mStartUsingCar;

	private DisssmissInterFace disssmissInterFace;
	/**
	 * * 送车地址  get_network_info
	 */
	private void get_network_infoRequest(ClusterItem item) {
		// Looks up the point's network and either offers send-car or explains the service hours,
		// depending on StringTools.isTime of send_car_service_time.
		RequestGetNetworkInfo requestBean = new RequestGetNetworkInfo();
		requestBean.networkId=item.getNetworkId();
		promptDialog.show();
		MyAppcation.getMyAppcation().getPostData(this, requestBean,
				new GetDataInterFace<String>() {

					@Override
					public void onResponse(String response) {
						promptDialog.dismiss();
						base = JSON.parseObject(response, ResponsePlieNetworkInfo.class);
						if (StringTools.isTime(base.send_car_service_time)) {
							SongCheDialog songChedialog=new SongCheDialog(getActivity(), base);
							songChedialog.setOnSongCheDialog(new SongCheDialog.OnSongCheDialog() {
								@Override
								public void yongche() {
									// performClick runs onClick for rel_usecar, which resets
									// isPhone to false, so the flag is set to true after it
									// returns; userCar reads it only after later async replies.
									relUsecar.performClick();
									isPhone=true;
								}

								@Override
								public void phone() {
								}
							});
							songChedialog.show();
						} else {
						// The button callback is empty, so the tip is informational; the content
						// is set after show with the service time styled inside the message.
						TipDialog tipDialog=new TipDialog(getActivity(), "温馨提示", "", new MyDialogButton() {
							@Override
							public void setTitle(int flag, String title) {

							}
						});
							tipDialog.show();
							String str_text = "抱歉，此时段无法为您提供送车服务！\n" +	"我们的服务时间为："+base.send_car_service_time;
							tipDialog.setContent(StringTools.getStyle(27,base.send_car_service_time,str_text));
							tipDialog.setRightText("我知道了");
						}
					}

				}, new DisssmissInterFace() {

					@Override
					public void putError(VolleyError error) {
						promptDialog.dismiss();
					}
				});
	}

	@OnClick({R.id.ll_network_money,R.id.tv_car_address, R.id.rel_subscribe, R.id.rel_usecar, R.id.ll_cost, R.id.ll_send_car,R.id.iv_upload_order_car_img,R.id.tv_guli_money_right})
	public void onClick(View v) {
		// Every case is keyed by view id; the eight ids match the listeners attached in the
		// binder.
		switch (v.getId()) {
		case R.id.tv_guli_money_right:
			Intent intent7 = new Intent(MyAppcation.getMyAppcation(), ShowURLGetActivity.class);
			intent7.putExtra("url", Constants.GULI_MONEY_RULE);
			intent7.putExtra("title", "鼓励金规则");
			startActivity(intent7);
			break;
		case R.id.ll_network_money:
			Intent intent = new Intent(MyAppcation.getMyAppcation(), ShowURLGetActivity.class);
			intent.putExtra("url", Constants.NETWORK_CHARGE);
			intent.putExtra("title", "收费网点");
			startActivity(intent);
			break;
		case R.id.tv_car_address:
			if(MyAppcation.getMyAppcation().getMyLocation()!=null) {
				// A 0,0 position is treated as no fix and stops navigation with a message.
				if(bean.car_latitude==0 && bean.car_longitude==0){
					Tools.showMessage("车辆定位异常");
					break;
				}
				LatLng startLatLng = MyAppcation.getMyAppcation().getMyLocation();
				LatLng endLatLng = new LatLng(bean.car_latitude, bean.car_longitude);
				AndroidTool.startNaviActivity(getActivity(), startLatLng, endLatLng);
			}else{
				Tools.showMessage("导航失败，未获取到您的位置信息!");
			}
			break;
		case R.id.rel_subscribe:
			// While a rental is active both reserve and use only show a notice.
			if (isRent) {
				final OneButtonDialog myDialog = new OneButtonDialog(getActivity(),
						"温馨提示", "您正在用车中，点击右上角红色“用车中”按钮返回至您的用车页面",
						"我知道了");
				myDialog.show();
			} else {
				userbean = MyAppcation.getMyAppcation().getUserBean();
				promptDialog.show();
				ChangDataTools.getUserInformationStatusRequest(userbean, getActivity(), new BaseDataInterFace() {
					@Override
					public void success() {
						promptDialog.dismiss();
						// The reply can arrive after the fragment is detached; with no activity it
						// reports and closes the popup instead of building a dialog.
						if(getActivity()==null){
							Tools.showMessage("车辆不可用，请重试!");
							mPopupWindow.dismiss();
							return;
						}
						// With no location fix no confirmation appears and subscribe is not
						// reached.
						if(MyAppcation.getMyAppcation().getMyLocation()!=null&&bean!=null) {
							LatLng end = new LatLng(bean.car_latitude, bean.car_longitude);
							float desence=AMapUtils.calculateLineDistance(MyAppcation.getMyAppcation().getMyLocation(), end);
							// Distance is in metres and is divided by 1000 for display; e.g. 2500
							// m is shown as 2.5 km in the prompt.
							if(MyAppcation.getMyAppcation().getDistanceRemind()<desence) {
								final TipDialog tipDialog=new TipDialog(getActivity(), "温馨提示", "距您" + StringTools.getDestenceString(desence/1000f) + "公里，是否立即预约?", new MyDialogButton() {
									@Override
									public void setTitle(int flag, String title) {
										subscribe();
									}
								});
								tipDialog.show();
							} else {
								TipDialog tipDialog=new TipDialog(getActivity(), "温馨提示", "是否立即预约?", new MyDialogButton() {
									@Override
									public void setTitle(int flag, String title) {
										subscribe();
									}
								});
								tipDialog.show();
							}
						}
					}

					@Override
					public void fail() {
						promptDialog.dismiss();
					}
				});
			}
			break;
		case R.id.rel_usecar:
			// Cleared on every direct click so a plain use-car flow sends use_car_type 0.
			isPhone=false;
			if (isRent) {
				final OneButtonDialog myDialog = new OneButtonDialog(getActivity(),
						"温馨提示", "您正在用车中，点击右上角红色“用车中”按钮返回至您的用车页面",
						"我知道了");
				myDialog.show();
			} else {
				userbean = MyAppcation.getMyAppcation().getUserBean();
				promptDialog.show();
				ChangDataTools.getUserInformationStatusRequest(userbean, getActivity(), new BaseDataInterFace() {
					@Override
					public void success() {
						promptDialog.dismiss();
						if(MyAppcation.getMyAppcation().getMyLocation()!=null&&bean!=null) {
							LatLng end = new LatLng(bean.car_latitude, bean.car_longitude);
							float desence=AMapUtils.calculateLineDistance(MyAppcation.getMyAppcation().getMyLocation(), end);
							if(MyAppcation.getMyAppcation().getDistanceRemind()<desence) {
								final TipDialog tipDialog=new TipDialog(getActivity(), "温馨提示", "距您" + StringTools.getDestenceString(desence/1000f) + "公里，是否立即用车?", new MyDialogButton() {
									@Override
									public void setTitle(int flag, String title) {
										mPopupWindow.setmStartUsingCar(mStartUsingCar);
										setPopupWindowData();
									}
								});
								tipDialog.show();
								// Returns so the popup opens only after the far-distance prompt is
								// confirmed; near cars or no fix fall through to open it at once.
								return;
							}
						}
						mPopupWindow.setmStartUsingCar(mStartUsingCar);
						setPopupWindowData();
					}

					@Override
					public void fail() {
						promptDialog.dismiss();
					}
				});
			}
			break;
		case R.id.ll_cost:
			ShortTimeTipDialog fenShiTipDialog=new ShortTimeTipDialog(getActivity(),mBillingArr,nowTime);
			fenShiTipDialog.show();
			break;
		case R.id.ll_send_car:
			// Checks run in order maintenance, reserved, fault, and the first match stops with its
			// own notice.
			if(bean.is_maintain==1){
				OneButtonDialog oneButtonDialog=new OneButtonDialog(getActivity(),"温馨提示","当前车辆维护中", "我知道了");
				oneButtonDialog.show();
				return;
			}
			if(bean.is_subscribe==1){
				OneButtonDialog oneButtonDialog=new OneButtonDialog(getActivity(),"温馨提示","当前车辆被预约", "我知道了");
				oneButtonDialog.show();
				return;
			}
			if(bean.is_fault==1){
				OneButtonDialog oneButtonDialog=new OneButtonDialog(getActivity(),"温馨提示","当前车辆不可用", "我知道了");
				oneButtonDialog.show();
				return;
			}
			get_network_infoRequest(mPoint);
			break;
		case R.id.iv_upload_order_car_img:
			// A null or empty image list stops here with a message instead of opening the viewer.
			if(bean.network_return_park_img_url==null||bean.network_return_park_img_url.size()==0){
				Tools.showMessage("暂无车位信息");
				return ;
			}
			Intent intent5 = new Intent(MyAppcation.getMyAppcation(), PanoramaActivity.class);
			intent5.putExtra("title", "车位信息");
			intent5.putExtra("imgs", bean.network_return_park_img_url);
			startActivity(intent5);
			break;
		default:
			break;
		}
	}

	private void setPopupWindowData() {
		// Fetches this car's time-share billing and fills the popup with it.
		final RequestGetCarTimeShareBilling mRequestGetCarTimeShareBilling = new RequestGetCarTimeShareBilling();
		mRequestGetCarTimeShareBilling.car_id = bean.car_id;
		promptDialog.show();
		MyAppcation.getMyAppcation().getPostData(getActivity(), mRequestGetCarTimeShareBilling,
				new GetDataInterFace<String>() {

					@Override
					public void onResponse(String response) {
						promptDialog.dismiss();
						final ResponseGetCarTimeShareBilling mResponseGetCarTimeShareBilling = JSON.parseObject(response, ResponseGetCarTimeShareBilling.class);
						// Animates in only when hidden, so a second request reuses the open popup
						// and just refreshes its data.
						if (!mPopupWindow.isShow())
							mPopupWindow.showAnimation();
						mPopupWindow.initData(mResponseGetCarTimeShareBilling, mRequestGetCarTimeShareBilling.car_id.toString());
					}

				}, new DisssmissInterFace() {

					@Override
					public void putError(VolleyError error) {
						promptDialog.dismiss();
					}
				});

	}

	private void subscribe() {
		RequestSubscribeCarOrder requestBean = new RequestSubscribeCarOrder();
		requestBean.car_id = bean.car_id;
		// The network point's id wins over the car's own network_id when both exist; userCar uses
		// the same rule.
		if (mPoint != null)
			requestBean.network_id = mPoint.networkId;
		else
			requestBean.network_id = bean.network_id;
		GetDataInterFaceCopy<String> listener = new GetDataInterFaceCopy<String>() {

			@Override
			public void onResponseCode(int code, String msg) {
				promptDialog.dismiss();
				// Code 3001 marks the car reserved locally; setStatus reads only is_rent, so the
				// visible change is in later send-car checks.
				if(code==3001){
					bean.is_subscribe=1;
					setStatus();
				}else if(code==10002){
					mainActivityInterFace.freshShortTimeCar();
				}
			}

			@Override
			public void onResponse(String response) {
				promptDialog.dismiss();
				final ResponseSubscribeCarOrder base = JSON.parseObject(response, ResponseSubscribeCarOrder.class);
				// A zero is_free means no free reservation is left, so the user is offered a
				// direct rental instead.
				if(base.is_free!=0){
					mainActivityInterFace.startToSubscribe(base.subscribeOrderInfo);
				}else{
					subscribeTip("今日已经超过免费预约次数，点击“确认”将直接走租车流程开始计费。");

				}
			}
		};
		promptDialog.show();
		MyAppcation.getMyAppcation().getPostData(getActivity(), requestBean,
				listener, disssmissInterFace);
	}

	private void subscribeTip(String tip) {
		TipDialog tipDialog=new TipDialog(getActivity(), "温馨提示", tip, new MyDialogButton() {
			@Override
			public void setTitle(int flag, String title) {
				// Confirming routes into the normal use-car click flow, including its status check
				// and distance prompt.
				relUsecar.performClick();
			}
		});
		tipDialog.show();
	}

	protected void userCar(String password, int isBuySdew, String packagePriceId) {
		RequestAppAddUserOrder requestBean=new RequestAppAddUserOrder();
		// The PIN is passed through Des4.encode before it goes into the request.
		requestBean.user_pin=Des4.encode(password);
		requestBean.car_id=bean.car_id;
		// Zero here means the order is not tied to an earlier reservation.
		requestBean.subscribe_order_id=0;
		requestBean.is_buy_sdew=isBuySdew;
		requestBean.package_price_id=packagePriceId;
		if (mPoint != null)
			requestBean.network_id = mPoint.networkId;
		else
			requestBean.network_id = bean.network_id;
		if(isPhone){
			requestBean.use_car_type=1;
		}else{
			requestBean.use_car_type=0;
		}
		GetDataInterFaceCopy<String> listener=new GetDataInterFaceCopy<String>() {
			@Override
			public void onResponseCode(int code, String msg) {
				promptDialog.dismiss();
				if (code == 3001) {
					bean.is_subscribe = 1;
					setStatus();
				} else if (code == 10002) {
					mainActivityInterFace.freshShortTimeCar();
				}
			}

			@Override
			public void onResponse(final String response) {
				promptDialog.dismiss();
				// If the popup is open the order screen starts only after its dismiss animation
				// finishes; otherwise it starts at once.
				if(mPopupWindow!=null&&mPopupWindow.isShow()) {
					mPopupWindow.dismiss(new ShortTimePricePopupWindow.DismissLintener() {
						@Override
						public void dismissFinish() {
							// This local bean shadows the car field and holds the parsed order
							// reply.
							final ResponseAppUserOrder bean = JSON.parseObject(response, ResponseAppUserOrder.class);
							mainActivityInterFace.startToUseCar(bean);
						}
					});
				}else{
					final ResponseAppUserOrder bean = JSON.parseObject(response, ResponseAppUserOrder.class);
					mainActivityInterFace.startToUseCar(bean);
				}
			}
		};
		promptDialog.show();
		MyAppcation.getMyAppcation().getPostData(getActivity(), requestBean,listener, disssmissInterFace);
	}

	@Override
	public void getData(Bundle savedInstanceState) {
		// Without arguments the fields keep their defaults and initData will fail on a null bean.
		Bundle bundle = getArguments();
		if (null != bundle) {
			bean = (CarInfoBean) bundle.getParcelable("bean");
			mPoint = (ResponseAllNetworkCoords.Point) bundle.getParcelable("clusterItem");
			isRent = bundle.getBoolean("isRent", false);
			mBillingArr = (ResponseGetNetworkCarListInfo.BillingArr) bundle.getParcelable("mBillingArr");
			// Missing values default to false, 0 and 0.
			nowTime = bundle.getLong("nowTime", 0);
			item=bundle.getInt("item",0);
		}
	}

	/**
	 * Set from arguments; while true, both reserve and use only show the in-use notice.
	 */
	boolean isRent;

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing the callback before dismissing keeps the popup from calling back into a
		// fragment whose views are going away.
		if(mPopupWindow!=null&&mPopupWindow.isShowing()) {
			mPopupWindow.setmStartUsingCar(null);
			mPopupWindow.dismiss();
		}
		// Unbinding last nulls the view fields, so nothing above may touch views after this.
		ButterKnife.unbind(this);
	}
}
