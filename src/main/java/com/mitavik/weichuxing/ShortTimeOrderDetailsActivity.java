/*
 * Shows one time-share rental order, passed in as a parcelable under the key "orderbean", and lets
 * the user pay for it, rate it or open its red packet. initData fills the fixed rows from that
 * bean. For orders in use or locked (status 2 or 5) it then asks the server for live charges; for
 * every other status it reads charges from the bean's billing_content JSON or from its per-field
 * totals. setStatus turns order_status, order_pay_status and is_comment into the status label and
 * its click action, and it reruns whenever onClick, dataChang or setRedWallet change those fields.
 * All methods share the single orderbean field, which initData must set before initEvent or any
 * status code runs.
 */
package com.mitavik.weichuxing;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.customview.CustomLayout;
import com.mitavik.weichuxing.customview.XLHRatingBar;
import com.mitavik.weichuxing.dialog.PinJiaTipDialog;
import com.mitavik.weichuxing.dialog.RedWalletDialog;
import com.mitavik.weichuxing.dialog.TipLeftRightDialog;
import com.mitavik.weichuxing.fragment.ShortTimeOrderFragment;
import com.mitavik.weichuxing.myinterface.DialogInterFace;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFaceCopy;
import com.mitavik.weichuxing.myinterface.MyDialogButton;
import com.mitavik.weichuxing.request.bean.RequestGetOrderCommentInfo;
import com.mitavik.weichuxing.request.bean.RequestGetUserMoneyInfo;
import com.mitavik.weichuxing.request.bean.RequestGetUserTimeShareOrderMoney;
import com.mitavik.weichuxing.request.bean.RequestOpenRedPacket;
import com.mitavik.weichuxing.response.bean.ResponseGetCarTimeShareBilling;
import com.mitavik.weichuxing.response.bean.ResponseGetUserTimeShareOrderMoney;
import com.mitavik.weichuxing.response.bean.ResponseOpenRedPacket;
import com.mitavik.weichuxing.response.bean.ResponseOrderBean;
import com.mitavik.weichuxing.response.bean.ResponseOrderCommentInfo;
import com.mitavik.weichuxing.response.bean.ResponseUserMoney;
import com.mitavik.weichuxing.tools.MyCache;
import com.mitavik.weichuxing.tools.StringTools;
import com.mitavik.weichuxing.tools.Tools;
import com.mitavik.weichuxing.wxapi.WXPayEntryActivity;

/**
 * 分时租赁详情
 * 
 */
@SuppressLint("SimpleDateFormat")
public class ShortTimeOrderDetailsActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Views bound from activity_orderdetails by ButterKnife. The cl fields are CustomLayout rows:
	 * this class gives captions to setText1 and values to setText2.
	 */
	@Bind(R.id.name)
	TextView name;
	@Bind(R.id.address)
	TextView address;
	@Bind(R.id.status)
	TextView status;
	@Bind(R.id.shifumoney)
	TextView shifumoney;
	@Bind(R.id.shifu)
	RelativeLayout shifu;
	@Bind(R.id.cl_day_times)
	CustomLayout clDayTimes;
	@Bind(R.id.cl_day_money)
	CustomLayout clDayMoney;
	@Bind(R.id.cl_car_on_money)
	CustomLayout clCarOnMoney;
	@Bind(R.id.cl_car_off_money)
	CustomLayout clCarOffMoney;
	@Bind(R.id.cl_discount_amount)
	CustomLayout clDiscountAmount;
	@Bind(R.id.fuwu)
	CustomLayout fuwu;
	@Bind(R.id.cl_pay_money)
	CustomLayout clPayMoney;
	@Bind(R.id.suodan)
	CustomLayout suodan;
	@Bind(R.id.cl_add_time)
	CustomLayout clAddTime;
	@Bind(R.id.cl_return_time)
	CustomLayout clReturnTime;
	@Bind(R.id.cl_order_number)
	CustomLayout clOrderNumber;
	@Bind(R.id.cl_order_paytype)
	CustomLayout clOrderPaytype;
	@Bind(R.id.order_star)
	XLHRatingBar orderStar;
	@Bind(R.id.miaoshu)
	TextView miaoshu;
	@Bind(R.id.mycomment)
	TextView mycomment;
	@Bind(R.id.lin)
	LinearLayout lin;
	@Bind(R.id.cl_sdew_total)
	CustomLayout clSdewTotal;
	@Bind(R.id.cl_package_money)
	CustomLayout clPackageMoney;
	@Bind(R.id.cl_standard_money)
	CustomLayout clStandardMoney;
	@Bind(R.id.tv_package_name)
	TextView tvPackageName;
	@Bind(R.id.tv_package_money)
	TextView tvPackageMoney;
	@Bind(R.id.ll_package)
	LinearLayout llPackage;
	@Bind(R.id.rl_package)
	RelativeLayout rlPackage;
	@Bind(R.id.cl_hc)
	CustomLayout clHc;
	@Bind(R.id.cl_discount_money)
	CustomLayout clDiscountMoney;
	@Bind(R.id.cl_base_price)
	CustomLayout clBasePrice;
	@Bind(R.id.cl_stop_return_money)
	CustomLayout clStopReturnMoney;
	@Bind(R.id.cl_stop_return_money_back)
	CustomLayout clStopReturnMoneyBack;
	@Bind(R.id.back)
	ImageView back;
	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.right)
	ImageView right;
	@Bind(R.id.right_title)
	TextView rightTitle;
	@Bind(R.id.iv_open_pocket)
	ImageView ivOpenPocket;
	@Bind(R.id.ll_name)
    LinearLayout llName;

	
	/**
	 * The order being shown, read from the launching intent in initData. Every other method reads
	 * it, and several change it so that setStatus and setRedWallet can redraw from it.
	 */
	private ResponseOrderBean orderbean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Binding here fills the @Bind fields from this layout. initView repeats the bind, which
		// only reassigns the same views.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderdetails);
		ButterKnife.bind(this);
	}

	@Override
	public void initView() {
		ButterKnife.bind(this);
	}

	@Override
	public void initData() {
		setMyTitle("订单详情");
		// The launching intent must carry the order under "orderbean", because the next statement
		// dereferences it.
		orderbean = this.getIntent().getParcelableExtra("orderbean");

		// Joins the pickup and return network names with a dash only when a return name exists.
		// For example, "A" and "B" give "A — B", while "A" with a null or empty return name stays
		// "A".
		address.setText(orderbean.add_network_name
				+ (orderbean.return_network_name == null
						|| "".equals(orderbean.return_network_name) ? ""
						: " — " + orderbean.return_network_name));

		// The lock-time row is shown only for a nonzero lock_minute_total. setStatus hides it
		// again unless the status is 5.
		if (orderbean != null&&orderbean.lock_minute_total!=0) {
			suodan.setVisibility(View.VISIBLE);
			suodan.setText2(StringTools.getStringTime(orderbean.lock_minute_total));
		} else {
			suodan.setVisibility(View.GONE);
		}
		
		// A send_car_service_money of exactly 0.00 hides the row. Any other amount goes through
		// formatFloatNumberMoney rather than getPriceFormat.
		if(orderbean.send_car_service_money==0.00){
			fuwu.setVisibility(View.GONE);
		}else {
			fuwu.setText2(StringTools.formatFloatNumberMoney(orderbean.send_car_service_money)+"元");
		}

		clDayMoney.setText2(orderbean.day_money_total + "元");
		clAddTime
				.setText2(StringTools.getTime(orderbean.add_time * 1000L, "yyyy-MM-dd HH:mm:ss"));
		clOrderNumber.setText2(orderbean.order_sn);
		name.setText(orderbean.car_number);
		// guli_money, network_money and car_lock_discount_money each show their row only when
		// positive. A zero or negative amount hides it.
		if (orderbean.guli_money > 0) {
			clStopReturnMoneyBack.setVisibility(View.VISIBLE);
			clStopReturnMoneyBack.setText2("+" + StringTools.getPriceFormat(orderbean.guli_money)+"元");
		} else {
			clStopReturnMoneyBack.setVisibility(View.GONE);
		}
		if (orderbean.network_money > 0) {
			clHc.setText2(StringTools.getPriceFormat(orderbean.network_money) + "元");
			clHc.setVisibility(View.VISIBLE);
		} else {
			clHc.setVisibility(View.GONE);
		}
		if(orderbean.car_lock_discount_money>0){
			clDiscountMoney.setVisibility(View.VISIBLE);
			clDiscountMoney.setText2(StringTools.getPriceFormat(orderbean.car_lock_discount_money) + "元");
		}else {
			clDiscountMoney.setVisibility(View.GONE);
		}
		
		/**
		 * 如果是用车中和订单锁定
		 * 直接走接口
		 */
		if (orderbean.order_status == 2||orderbean.order_status == 5) {
			// For in-use (2) or locked (5) orders, the paid summary is hidden and the payable row
			// is shown. Charges come from the live request below, so several rows filled from
			// orderbean above are overwritten when the response arrives.
			shifu.setVisibility(View.GONE);
			clPayMoney.setVisibility(View.VISIBLE);
			// The request carries the order id and the car's tbox SIM. The progress dialog stays
			// up until one of the three callbacks dismisses it.
			RequestGetUserTimeShareOrderMoney requestBean = new RequestGetUserTimeShareOrderMoney();
			requestBean.order_id = orderbean.order_id;
			requestBean.sim = orderbean.car_tbox_sim;
			clDiscountAmount.setVisibility(View.GONE);
			promptDialog.show();
			MyAppcation.getMyAppcation().getPostData(this, requestBean,
					new GetDataInterFaceCopy<String>() {

						@Override
						public void onResponseCode(int code, String msg) {
							promptDialog.dismiss();
							// Result code 10004 asks ShortTimeOrderFragment to refresh with flag 0
							// and then closes this screen. Other codes reported here only dismiss
							// the dialog and leave the bean's values on screen.
							if (code == 10004) {
								MyAppcation.getMyAppcation().notifyDataSetChanged(ShortTimeOrderFragment.class, 0);
								finish();
							}
						}

						@Override
						public void onResponse(String response) {
							promptDialog.dismiss();
							// Every branch below reads getOrderMoneyInfoArr. A response lacking
							// that object would throw here, inside the callback.
							ResponseGetUserTimeShareOrderMoney base = JSON
									.parseObject(
											response,
											ResponseGetUserTimeShareOrderMoney.class);
							
							// A zero live service charge hides the row. A nonzero charge only sets
							// the text, so a row that initData already hid stays hidden.
							if(base.getOrderMoneyInfoArr().getSend_car_service_money()==0.00){
								fuwu.setVisibility(View.GONE);
							}else {
								fuwu.setText2(StringTools.formatFloatNumberMoney(base.getOrderMoneyInfoArr().getSend_car_service_money())+"元");
							}
							
							clPayMoney.setText2(StringTools
									.getPriceFormat(base.getMoney())
									+ "元");
							// is_buy_sdew 1 shows the sdew total and any other value hides it.
							// Likewise, only a positive base_price shows its row.
							if(base.getOrderMoneyInfoArr().getIs_buy_sdew()==1){
								clSdewTotal.setVisibility(View.VISIBLE);
								clSdewTotal.setText2(StringTools
										.getPriceFormat(base.getOrderMoneyInfoArr().getSdew_total())
										+ "元");
							}else {
								clSdewTotal.setVisibility(View.GONE);
							}
							if(base.getOrderMoneyInfoArr().getBase_price()>0){
								clBasePrice.setVisibility(View.VISIBLE);
								clBasePrice.setText2(StringTools.getPriceFormat(base.getOrderMoneyInfoArr().getBase_price()) + "元");
							}else {
								clBasePrice.setVisibility(View.GONE);
							}
							
							// showType 1 takes the day count and day total from the top_money
							// fields; any other value uses the package_price_ variants of the same
							// figures. Within each case, billing_type 1 shows driving and parking
							// time with their charges, and any other value shows duration and
							// mileage.
							if(base.getOrderMoneyInfoArr().getShowType()==1){
								clDayTimes.setText2(base.getOrderMoneyInfoArr().getTop_money_times() + "天");
								 clDayMoney
								 .setText2(StringTools.getPriceFormat(base.getOrderMoneyInfoArr().getTop_money_total())+ "元");
								if(base.getOrderMoneyInfoArr().getBilling_type()==1){
									clCarOnMoney.setText1("行驶计费");
									clCarOffMoney.setText1("停车计费");
									// Minutes are split into hours and minutes, and the hour count
									// is taken modulo 24, so whole days drop out of the text. For
									// example, 1530 minutes gives hour 25 and min 30, printed as
									// "1小时30分钟". 45 gives "45分钟", and 1440 gives "0分钟".
									int hour = base.getOrderMoneyInfoArr().getCar_on_minute_today_total()/60;
									int min = base.getOrderMoneyInfoArr().getCar_on_minute_today_total()%60;
									clCarOnMoney.setText2((hour%24==0?"":(hour%24)+"小时")+min+"分钟"+"   "+ StringTools.getPriceFormat(base.getOrderMoneyInfoArr().getCar_on_money_today_total())+"元");
									hour = base.getOrderMoneyInfoArr().getCar_off_minute_today_total()/60;
									min = base.getOrderMoneyInfoArr().getCar_off_minute_today_total()%60;
									clCarOffMoney.setText2((hour%24==0?"":(hour%24)+"小时")+min+"分钟"+"   "+ StringTools.getPriceFormat(base.getOrderMoneyInfoArr().getCar_off_money_today_total())+"元");
									}else {
										clCarOnMoney.setText1("时长计费");
										clCarOffMoney.setText1("里程计费");
										int hour = base.getOrderMoneyInfoArr().getCar_mileage_minute_today_total()/60;
										int min = base.getOrderMoneyInfoArr().getCar_mileage_minute_today_total()%60;
										clCarOnMoney.setText2((hour%24==0?"":(hour%24)+"小时")+min+"分钟"+"   "+StringTools.getPriceFormat(base.getOrderMoneyInfoArr().getCar_mileage_minute_today_money_total())+"元");
										// Mileage is printed as the raw total followed by 公里,
										// while the money goes through getPriceFormat.
										clCarOffMoney.setText2(base.getOrderMoneyInfoArr().getCar_mileage_today_total()+"公里"+"   "+StringTools.getPriceFormat(base.getOrderMoneyInfoArr().getCar_mileage_today_money_total())+"元");
									}
							}else {
								//显示包车价规则
								clDayTimes.setText2(base.getOrderMoneyInfoArr()
										.getPackage_price_top_money_times()
										+ "天");
								clDayMoney.setText2(StringTools.getPriceFormat(base.getOrderMoneyInfoArr()
										.getPackage_price_top_money_total())
										+ "元");
								//包车价工具
								if (base
										.getOrderMoneyInfoArr()
										.getPackagePriceArr() == null) {
									// This block fills the package name and price but sets no
									// click listener. The block after the showType branch repeats
									// it for every showType and adds the listener.
									llPackage.setVisibility(View.GONE);
								}else {
									llPackage.setVisibility(View.VISIBLE);
									tvPackageName
									.setText(base.getOrderMoneyInfoArr()
											.getPackagePriceArr()
											.getPackage_price_name());
									tvPackageMoney
									.setText(StringTools
											.getPriceFormat(base.getOrderMoneyInfoArr()
													.getPackagePriceArr()
													.getPackage_price())
											+ "元");
								}
								if(base.getOrderMoneyInfoArr().getBilling_type()==1){
									clCarOnMoney.setText1("行驶计费");
									clCarOffMoney.setText1("停车计费");
									int hour = base.getOrderMoneyInfoArr().getPackage_price_car_on_minute_today_total()/60;
									int min = base.getOrderMoneyInfoArr().getPackage_price_car_on_minute_today_total()%60;
									clCarOnMoney.setText2((hour%24==0?"":(hour%24)+"小时")+min+"分钟"+"   "+StringTools.getPriceFormat(base.getOrderMoneyInfoArr().getPackage_price_car_on_money_today_total())+"元");
									hour = base.getOrderMoneyInfoArr().getPackage_price_car_off_minute_today_total()/60;
									min = base.getOrderMoneyInfoArr().getPackage_price_car_off_minute_today_total()%60;
									clCarOffMoney.setText2((hour%24==0?"":(hour%24)+"小时")+min+"分钟"+"   "+StringTools.getPriceFormat(base.getOrderMoneyInfoArr().getPackage_price_car_off_money_today_total())+"元");
								}else {
									clCarOnMoney.setText1("时长计费");
									clCarOffMoney.setText1("里程计费");
									int hour = base.getOrderMoneyInfoArr().getPackage_price_car_mileage_minute_today_total()/60;
									int min = base.getOrderMoneyInfoArr().getPackage_price_car_mileage_minute_today_total()%60;
									clCarOnMoney.setText2((hour%24==0?"":(hour%24)+"小时")+min+"分钟"+"   "+StringTools.getPriceFormat(base.getOrderMoneyInfoArr().getPackage_price_car_mileage_minute_money_today_total())+"元");
									clCarOffMoney.setText2(base.getOrderMoneyInfoArr()
											.getPackage_price_car_mileage_today_total()+"公里"+"   "+StringTools.getPriceFormat(base.getOrderMoneyInfoArr().getPackage_price_car_usemileage_money_today_total())+"元");
								}
							}
							// Runs for both showType cases, so the package row and its dialog
							// follow getPackagePriceArr. With no package the row is hidden, and
							// rlPackage keeps whatever listener it had.
							if (base.getOrderMoneyInfoArr()
									.getPackagePriceArr() == null) {
								llPackage.setVisibility(View.GONE);
							} else {
								llPackage.setVisibility(View.VISIBLE);
								tvPackageName
										.setText(base.getOrderMoneyInfoArr()
												.getPackagePriceArr()
												.getPackage_price_name());
								tvPackageMoney
										.setText(StringTools.getPriceFormat(base.getOrderMoneyInfoArr()
														.getPackagePriceArr()
														.getPackage_price())
												+ "元");
								// Held as final so the click listener can still read the package
								// after this callback returns.
								final ResponseGetCarTimeShareBilling.CarPackagePriceBean t = base
										.getOrderMoneyInfoArr()
										.getPackagePriceArr();
								rlPackage.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										// Builds the dialog text as the name, then " <price>元" and
										// a newline, then the time window. Type 1 uses
										// fixation_time followed by its start~end range in
										// brackets. Other types pass the dynamic start and end to
										// getTimeFromInterFace. getStyle receives the name's
										// length, the price text and the orange colour.
										String str_text = t.getPackage_price_name();
										String color_text = (" " + t
												.getPackage_price()) + "元";
										str_text += color_text + "\n";
										if (t.getType() == 1) {
											str_text += StringTools
													.getTimeFromInterFace(t
															.getFixation_time());
											str_text += "("
													+ t.getFixation_start_time()
													+ "~"
													+ t.getFixation_end_time()
													+ ")";
										} else {
											str_text += StringTools
													.getTimeFromInterFace(t
															.getDynamic_start_time(),
															t.getDynamic_end_time());
										}
										SpannableStringBuilder ssss = StringTools
												.getStyle(
														t.getPackage_price_name()
																.length(),
														color_text, str_text, 0,
														ContextCompat.getColor(
																ShortTimeOrderDetailsActivity.this,
																R.color.orange_text_color));
										// The dialog is shown before setRight_str and its listener
										// are set. Both buttons just dismiss it.
										final TipLeftRightDialog tipLeftRightDialog = new TipLeftRightDialog(
												ShortTimeOrderDetailsActivity.this,
												"套餐详情", ssss, 2);
										tipLeftRightDialog.show();
										tipLeftRightDialog.setRight_str("确定");
										tipLeftRightDialog
												.setDialogInterFace(new DialogInterFace() {

													@Override
													public void right(int flag,
															Object t) {
														tipLeftRightDialog
																.dismiss();
													}

													@Override
													public void left(int flag,
															Object t) {
														tipLeftRightDialog
																.dismiss();
													}
												});
									}
								});
								
							}
							// The standard total is always shown for live orders. The package
							// total appears only when car_package_price_id is positive.
							clStandardMoney.setVisibility(View.VISIBLE);
							clStandardMoney.setText2(StringTools
									.getPriceFormat(base.getOrderMoneyInfoArr()
											.getStandardMoneyTotal())
									+ "元");
							if (base.getOrderMoneyInfoArr()
									.getCar_package_price_id() > 0) {
								clPackageMoney.setText2(StringTools
										.getPriceFormat(base.getOrderMoneyInfoArr()
												.getPackagePriceTotal())
										+ "元");
								clPackageMoney.setVisibility(View.VISIBLE);
							} else {
								clPackageMoney.setVisibility(View.GONE);
							
							}
							// The lock time is refreshed from the live figures. This shows or
							// hides the row regardless of what initData or setStatus decided
							// earlier.
							if (base.getOrderMoneyInfoArr().getLock_minute_total()!=0) {
								suodan.setVisibility(View.VISIBLE);
								suodan.setText2(StringTools.getStringTime(base.getOrderMoneyInfoArr().getLock_minute_total()));
							} else {
								suodan.setVisibility(View.GONE);
							}
							
						}
					}, new DisssmissInterFace() {

						// A network failure only closes the progress dialog, so the bean values
						// filled earlier stay visible.
						@Override
						public void putError(VolleyError error) {
							promptDialog.dismiss();

						}
					});
		} else {
			// Every status other than 2 and 5 shows the paid summary from the bean itself. Charge
			// details then come from billing_content when it is present.
			shifu.setVisibility(View.VISIBLE);
			// clPayMoney is filled here and hidden a few lines later. shifumoney shows the same
			// pay_money; setStatus replaces it with need_pay_money when a status-3 order is
			// unpaid.
			clPayMoney.setText2(orderbean.pay_money + "元");
			// discount_amount is checked here and again after billing_content is parsed. At that
			// second check, a package hides the row.
			if (orderbean.discount_amount > 0) {
				clDiscountAmount.setVisibility(View.VISIBLE);
				clDiscountAmount.setText2(StringTools.getPriceFormat(orderbean.discount_amount) + "元");
			} else {
				clDiscountAmount.setVisibility(View.GONE);
			}
			clOrderPaytype.setText2(StringTools.getPayWay(orderbean.pay_way_type));
			clReturnTime.setText2(StringTools.getTime(orderbean.return_time * 1000L, "yyyy-MM-dd HH:mm:ss"));
			shifumoney.setText(orderbean.pay_money + "元");
			clPayMoney.setVisibility(View.GONE);
			// null or the literal "[]" means there is no breakdown, which falls to the per-field
			// totals in the else branch. Any other string is parsed as one OrderMoneyInfoArrBean,
			// and parse errors are not caught here.
			if (orderbean.billing_content != null&&!"[]".equals(orderbean.billing_content)) {
				llPackage.setVisibility(View.VISIBLE);
				ResponseGetUserTimeShareOrderMoney.OrderMoneyInfoArrBean mOrderMoneyInfoArrBean = JSON
						.parseObject(
								orderbean.billing_content,
								ResponseGetUserTimeShareOrderMoney.OrderMoneyInfoArrBean.class);
				if(mOrderMoneyInfoArrBean.getIs_buy_sdew()==1){
					clSdewTotal.setVisibility(View.VISIBLE);
					clSdewTotal.setText2(StringTools
							.getPriceFormat(mOrderMoneyInfoArrBean.getSdew_total())
							+ "元");
				}else {
					clSdewTotal.setVisibility(View.GONE);
				}
				
				
				
				if(mOrderMoneyInfoArrBean.getBase_price()>0){
					clBasePrice.setVisibility(View.VISIBLE);
					clBasePrice.setText2(StringTools.getPriceFormat(mOrderMoneyInfoArrBean.getBase_price()) + "元");
				}else {
					clBasePrice.setVisibility(View.GONE);
				}
				
				// Uses the same showType and billing_type split as the live branch. The difference
				// is that clDayMoney is not touched here, so it keeps day_money_total from the
				// bean.
				if(mOrderMoneyInfoArrBean.getShowType()==1){
					clDayTimes.setText2(mOrderMoneyInfoArrBean.getTop_money_times() + "天");
					if(mOrderMoneyInfoArrBean.getBilling_type()==1){
						clCarOnMoney.setText1("行驶计费");
						clCarOffMoney.setText1("停车计费");
						int hour = mOrderMoneyInfoArrBean.getCar_on_minute_today_total()/60;
						int min = mOrderMoneyInfoArrBean.getCar_on_minute_today_total()%60;
						clCarOnMoney.setText2((hour%24==0?"":(hour%24)+"小时")+min+"分钟"+"   "+StringTools.getPriceFormat(mOrderMoneyInfoArrBean.getCar_on_money_today_total())+"元");
						hour = mOrderMoneyInfoArrBean.getCar_off_minute_today_total()/60;
						min = mOrderMoneyInfoArrBean.getCar_off_minute_today_total()%60;
						clCarOffMoney.setText2((hour%24==0?"":(hour%24)+"小时")+min+"分钟"+"   "+StringTools.getPriceFormat(mOrderMoneyInfoArrBean.getCar_off_money_today_total())+"元");
					}else {
						clCarOnMoney.setText1("时长计费");
						clCarOffMoney.setText1("里程计费");
						int hour = mOrderMoneyInfoArrBean.getCar_mileage_minute_today_total()/60;
						int min = mOrderMoneyInfoArrBean.getCar_mileage_minute_today_total()%60;
						clCarOnMoney.setText2((hour%24==0?"":(hour%24)+"小时")+min+"分钟"+"   "+StringTools.getPriceFormat(mOrderMoneyInfoArrBean.getCar_mileage_minute_today_money_total())+"元");
						clCarOffMoney.setText2(mOrderMoneyInfoArrBean.getCar_mileage_today_total()+"公里"+"   "+StringTools.getPriceFormat(mOrderMoneyInfoArrBean.getCar_mileage_today_money_total())+"元");
						}
				}else {
					//显示包车价规则
					clDayTimes.setText2(mOrderMoneyInfoArrBean
							.getPackage_price_top_money_times() + "天");
					if(mOrderMoneyInfoArrBean.getBilling_type()==1){
						clCarOnMoney.setText1("行驶计费");
						clCarOffMoney.setText1("停车计费");
						int hour = mOrderMoneyInfoArrBean.getPackage_price_car_on_minute_today_total()/60;
						int min = mOrderMoneyInfoArrBean.getPackage_price_car_on_minute_today_total()%60;
						clCarOnMoney.setText2((hour%24==0?"":(hour%24)+"小时")+min+"分钟"+"   "+StringTools.getPriceFormat(mOrderMoneyInfoArrBean.getPackage_price_car_on_money_today_total())+"元");
						hour = mOrderMoneyInfoArrBean.getPackage_price_car_off_minute_today_total()/60;
						min = mOrderMoneyInfoArrBean.getPackage_price_car_off_minute_today_total()%60;
						clCarOffMoney.setText2((hour%24==0?"":(hour%24)+"小时")+min+"分钟"+"   "+StringTools.getPriceFormat(mOrderMoneyInfoArrBean.getPackage_price_car_off_money_today_total())+"元");
					}else {
						clCarOnMoney.setText1("时长计费");
						clCarOffMoney.setText1("里程计费");
						int hour = mOrderMoneyInfoArrBean.getPackage_price_car_mileage_minute_today_total()/60;
						int min = mOrderMoneyInfoArrBean.getPackage_price_car_mileage_minute_today_total()%60;
						clCarOnMoney.setText2((hour%24==0?"":(hour%24)+"小时")+min+"分钟"+"   "+StringTools.getPriceFormat(mOrderMoneyInfoArrBean.getPackage_price_car_mileage_minute_money_today_total())+"元");
						clCarOffMoney.setText2(mOrderMoneyInfoArrBean.getPackage_price_car_mileage_today_total()+"公里"+"   "+StringTools.getPriceFormat(mOrderMoneyInfoArrBean.getPackage_price_car_usemileage_money_today_total())+"元");
					}
				}
				// With no package, the discount row depends on discount_amount again. With a
				// package, the discount row is hidden, and the package row and its dialog listener
				// are set up as in the live branch.
				if(mOrderMoneyInfoArrBean.getPackagePriceArr()==null){
					llPackage.setVisibility(View.GONE);
					if (orderbean.discount_amount > 0) {
						clDiscountAmount.setVisibility(View.VISIBLE);
						clDiscountAmount.setText2(StringTools.getPriceFormat(orderbean.discount_amount) + "元");
					} else {
						clDiscountAmount.setVisibility(View.GONE);
					}
				}else {
					llPackage.setVisibility(View.VISIBLE);
					clDiscountAmount.setVisibility(View.GONE);
					tvPackageName.setText(mOrderMoneyInfoArrBean.getPackagePriceArr().getPackage_price_name());
					tvPackageMoney.setText(StringTools.getPriceFormat(mOrderMoneyInfoArrBean.getPackagePriceArr().getPackage_price()) + "元");
					final ResponseGetCarTimeShareBilling.CarPackagePriceBean t = mOrderMoneyInfoArrBean.getPackagePriceArr();
					rlPackage.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							String str_text = t.getPackage_price_name();
							String color_text = (" " + t.getPackage_price()) + "元";
							str_text += color_text + "\n";
							if (t.getType() == 1) {
								str_text += StringTools.getTimeFromInterFace(t.getFixation_time());
								str_text += "(" + t.getFixation_start_time() + "~" + t.getFixation_end_time() + ")";
							} else {
								str_text += StringTools.getTimeFromInterFace(t.getDynamic_start_time(), t.getDynamic_end_time());
							}
							SpannableStringBuilder ssss = StringTools.getStyle(t.getPackage_price_name().length(), color_text, str_text, 0, ContextCompat.getColor(ShortTimeOrderDetailsActivity.this, R.color.orange_text_color));
							final TipLeftRightDialog tipLeftRightDialog = new TipLeftRightDialog(ShortTimeOrderDetailsActivity.this,"套餐详情", ssss, 2);
							tipLeftRightDialog.show();
							tipLeftRightDialog.setRight_str("确定");
							tipLeftRightDialog.setDialogInterFace(new DialogInterFace() {
								
								@Override
								public void right(int flag, Object t) {
									tipLeftRightDialog.dismiss();
								}
								
								@Override
								public void left(int flag, Object t) {
									tipLeftRightDialog.dismiss();
								}
							});
						}
					});
					
				}
				clStandardMoney.setVisibility(View.VISIBLE);
				clStandardMoney.setText2(StringTools
						.getPriceFormat(mOrderMoneyInfoArrBean
								.getStandardMoneyTotal()) + "元");
				if (mOrderMoneyInfoArrBean.getCar_package_price_id() > 0) {
					clPackageMoney
							.setText2(StringTools
									.getPriceFormat(mOrderMoneyInfoArrBean
											.getPackagePriceTotal()) + "元");
					clPackageMoney.setVisibility(View.VISIBLE);
				} else {
					clPackageMoney.setVisibility(View.GONE);
				}
			} else {
				// With no stored breakdown, the rows tied to it are hidden. The driving and
				// parking rows are built from the bean's string totals instead. Integer.parseInt
				// throws NumberFormatException if those strings are null or not whole numbers.
				clBasePrice.setVisibility(View.GONE);
				shifu.setVisibility(View.VISIBLE);
				clPackageMoney.setVisibility(View.GONE);
				clStandardMoney.setVisibility(View.GONE);
				// Uses the same modulo-24 hour split as above: "150" becomes 2小时30分钟. A total of 0
				// is replaced by 无计费, while 1440 still prints 0分钟.
				int time = Integer.parseInt(orderbean.car_on_minute_today_total);// 用车时长
				clCarOnMoney
						.setText2((time / 60 % 24 == 0 ? "" : (time / 60 % 24)
								+ "小时")
								+ time % 60
								+ "分钟"
								+ "    "
								+ orderbean.car_on_money_today_total + "元");
				if (time == 0) {
					clCarOnMoney.setText2("无计费");
				}
				time = Integer.parseInt(orderbean.car_off_minute_today_total);
				clCarOffMoney
						.setText2((time / 60 % 24 == 0 ? "" : (time / 60 % 24)
								+ "小时")
								+ time % 60
								+ "分钟"
								+ "    "
								+ orderbean.car_off_money_today_total
								+ "元");
				if (time == 0) {
					clCarOffMoney.setText2("无计费");
				}
				clDayTimes.setText2(orderbean.day_times + "天");
				clSdewTotal.setVisibility(View.GONE);
				llPackage.setVisibility(View.GONE);
			}
			// Only this non-live branch sets up the red-packet icon, and setRedWallet also reruns
			// setStatus.
			setRedWallet();
		}
	}

	@Override
	public void initEvent() {
		// setStatus reads orderbean, so this must run after initData has set it. Although both
		// views get listeners, the status label responds only when setStatus leaves it clickable.
		status.setOnClickListener(this);
		ivOpenPocket.setOnClickListener(this);
		setStatus();
	}

	/**
	 * Resets the label to non-clickable and hides the lock row, then lets the order_status switch
	 * re-enable what applies, so it can be rerun after any change to the bean. Statuses 1, 2, 4
	 * and 5 and unknown values set only text and row visibility. Status 3 chooses between paying,
	 * rating and a plain label.
	 */
	private void setStatus() {
		status.setClickable(false);
		suodan.setVisibility(View.GONE);
		switch (orderbean.order_status) {
			case 1:
				status.setText("已下单");
				break;
			case 2:
				status.setText("用车中");
				clDiscountAmount.setVisibility(View.GONE);
				//没有还车
				clReturnTime.setVisibility(View.GONE);
				//没有支付
				clOrderPaytype.setVisibility(View.GONE);
				break;
			case 3:
				status.setText("已还车");
				// An unpaid returned order gets a highlighted, clickable 去支付 label, and shifumoney
				// is replaced with need_pay_money. A paid but unrated order gets 去评价. A paid and
				// rated order gets the plain grey style.
				if (orderbean.order_pay_status == 0) {
					status.setTextColor(ContextCompat.getColor(this,R.color.white_text_color));
					status.setBackgroundResource(R.drawable.onclickbackground1);
					status.setText("去支付");
					status.setClickable(true);
					shifumoney.setText(orderbean.need_pay_money+"元");
				} else {
					if (orderbean.is_comment == 0) {
						status.setTextColor(ContextCompat.getColor(this,R.color.orange_text_color));
						status.setBackgroundResource(R.drawable.line_red_bg_while);
						status.setText("去评价");
						status.setClickable(true);
					} else {
						status.setTextColor(ContextCompat.getColor(this,R.color.color6));
						status.setBackgroundDrawable(null);
					}
				}
				break;
			case 4:
				status.setText("已取消");
				break;
			case 5:
				status.setText("锁定");
				clDiscountAmount.setVisibility(View.GONE);
				//没有还车
				clReturnTime.setVisibility(View.GONE);
				//没有支付
				clOrderPaytype.setVisibility(View.GONE);
				if (orderbean!=null&&orderbean.lock_minute_total!=0) {
					suodan.setVisibility(View.VISIBLE);
					suodan.setText2(StringTools.getStringTime(orderbean.lock_minute_total));
				} 
				break;
			// Any status not listed is labelled the same as status 5.
			default:
				status.setText("锁定");
				break;
			}
			// Every status except 3 gets the plain colour and no background, which undoes any
			// highlight left from an earlier run.
			if (orderbean.order_status != 3) {
				status.setTextColor(ContextCompat.getColor(this,R.color.color6));
				status.setBackgroundDrawable(null);
			}
			// An order already rated is never clickable, and its rating is fetched. setStatus runs
			// from initEvent, setRedWallet, dataChang and the rating callback, and each run with
			// is_comment 1 sends another request.
			if (orderbean.is_comment == 1) {
				status.setClickable(false);
				get_order_comment_infoRequest();
			}
	}

	/**
	 * Fetches the user's rating for this order. On success it fills the star bar, description and
	 * comment and reveals the lin block. On failure only the progress dialog closes.
	 */
	private void get_order_comment_infoRequest() {
		RequestGetOrderCommentInfo requestBean = new RequestGetOrderCommentInfo();
		requestBean.order_id = orderbean.order_id;
		promptDialog.show();
		MyAppcation.getMyAppcation().getPostData(this, requestBean,
				new GetDataInterFace<String>() {

					@Override
					public void onResponse(String response) {
						promptDialog.dismiss();
						ResponseOrderCommentInfo base = JSON.parseObject(response, ResponseOrderCommentInfo.class);
						setImg(base);
						lin.setVisibility(View.VISIBLE);
					}
				}, new DisssmissInterFace() {

					@Override
					public void putError(VolleyError error) {
						promptDialog.dismiss();
					}
				});
	}

	private void setImg(ResponseOrderCommentInfo base) {
		// The same star count also picks the description text, through StringTools.getCommentText.
		orderStar.setCountSelected(base.order_star);
		miaoshu.setText(StringTools.getCommentText(base.order_star));
		mycomment.setText(base.content);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		// The label is clickable only for status 3, so this case covers paying (pay status 0) or
		// rating. For rating, the dialog's callback marks the order rated, reruns setStatus so the
		// new comment loads, and refreshes the order list.
		case R.id.status:
			// 如果是待支付
			if (orderbean.order_pay_status == 0) {
				
				// The wallet balance is requested before the pay screen opens, so it can be passed
				// along. The listener is kept in a variable so the error path can replay a cached
				// response through it.
				final RequestGetUserMoneyInfo requestBean = new RequestGetUserMoneyInfo();
				promptDialog.show();
				final GetDataInterFace<String> listener = new GetDataInterFace<String>() {

					@Override
					public void onResponse(String response) {
						promptDialog.dismiss();
						ResponseUserMoney mUserMoneyBean = JSON
								.parseObject(response, ResponseUserMoney.class);
						// currentStatus is set to 3 on WXPayEntryActivity before the pay screen
						// starts. The extras pass the amount due, the order id, type 2 and the
						// wallet bean to PileOrderPayActivity.
						WXPayEntryActivity.currentStatus = 3;
						Intent intent = new Intent(
								ShortTimeOrderDetailsActivity.this,
								PileOrderPayActivity.class);
						intent.putExtra("payMoney", orderbean.need_pay_money);
						intent.putExtra("orderId", orderbean.order_id);
						intent.putExtra("type", 2);
						intent.putExtra("mUserMoneyBean", mUserMoneyBean);
						startActivity(intent);
					}
				};
				MyAppcation.getMyAppcation().getPostData(this, requestBean,
						listener, new DisssmissInterFace() {

							@Override
							public void putError(VolleyError error) {
								// On network failure, a cached copy of this request's last
								// response, keyed by getCacheString, is fed to the same listener.
								// Only when nothing is cached does the user see 获取钱包金额失败.
								String response = MyCache.getMyCache().getCache(
										requestBean.getCacheString());
								if (response != null
										&& !"".equals(response)) {
									listener.onResponse(response);
								} else {
									promptDialog.dismiss();
									Tools.showMessage("获取钱包金额失败");
								}
							}
						});
				
			} else {
				new PinJiaTipDialog(this, orderbean, new MyDialogButton() {

					@Override
					public void setTitle(int flag, String str) {
						// order_status is forced to 3 so that setStatus takes the rated path.
						// is_comment 1 makes it hide the button and load the new comment.
						orderbean.is_comment = 1;
						orderbean.order_status = 3;
						setStatus();
						//刷新订单列表
						MyAppcation.getMyAppcation().notifyDataSetChanged(ShortTimeOrderFragment.class,0);
					}
				}).show();
			}
			break;
		case R.id.iv_open_pocket:
			openRedPacket();
			break;
		default:
			break;
		}
	}

	@Override
	public Object dataChang(int flag, Object data) {
		switch (flag) {
		case 0:
			// The pay status is set before setStatus runs, so status 3 switches from 去支付 to the
			// rating label. The cast below throws if data is not an Integer.
			orderbean.order_pay_status = 1;
			setStatus();
			orderbean.pay_way_type = (Integer) data;
			clOrderPaytype.setText2(StringTools.getPayWay(orderbean.pay_way_type));
			break;
		case 1:
			ResponseOpenRedPacket mResponseOpenRedPacket = (ResponseOpenRedPacket) data;
			orderbean.is_open_red = 1;
			// is_open_red is set in every case, but is_red_order is raised only for a positive
			// amount. Either way, setRedWallet then hides the icon.
			if (mResponseOpenRedPacket.money > 0) {
				orderbean.is_red_order = 1;
			}
			setRedWallet();
			break;
		case 2:
			orderbean.is_red_order = 1;
			orderbean.is_open_red = 0;
			setRedWallet();
			break;
		}
		return super.dataChang(flag, data);
	}

	/**
	 * 设置打开红包
	 */
	private void setRedWallet() {
			// Reruns setStatus, then shows the open-packet icon only for orders with pay status 1
			// where isRedOrder is true and isOpenRed is false. While the pay status is 0, the
			// icon's visibility is left untouched.
			setStatus();
			if (orderbean.order_pay_status != 0) {
				if (orderbean.order_pay_status == 1
						&& orderbean.isRedOrder()
						&& !orderbean.isOpenRed()) {
					ivOpenPocket.setVisibility(View.VISIBLE);
				} else {
					ivOpenPocket.setVisibility(View.GONE);
				}
			}
	}

	private void openRedPacket() {
		// The red-packet dialog is shown first, and only its open callback sends the request.
		final RedWalletDialog mRedWalletDialog = new RedWalletDialog(this);
		mRedWalletDialog.show();
		mRedWalletDialog
				.setmOpenRedWalletListrner(new RedWalletDialog.OpenRedWalletListrner() {
					@Override
					public void open() {
						RequestOpenRedPacket mRequestOpenRedPacket = new RequestOpenRedPacket();
						mRequestOpenRedPacket.order_id = orderbean.order_id;
						MyAppcation
								.getMyAppcation()
								.getPostData(
										ShortTimeOrderDetailsActivity.this,
										mRequestOpenRedPacket,
										new GetDataInterFace<String>() {
											@Override
											public void onResponse(
													String response) {
												final ResponseOpenRedPacket mResponseOpenRedPacket = JSON
														.parseObject(
																response,
																ResponseOpenRedPacket.class);
												// The result is applied after a 2000 ms delay,
												// through a Handler created here. It is then handed
												// to the dialog and announced with flag 1 for this
												// activity class, the flag and payload that
												// dataChang case 1 handles, and with flag 0 for the
												// order list.
												new Handler().postDelayed(
														new Runnable() {

															@Override
															public void run() {
																mRedWalletDialog
																		.stopAnimation();
																mRedWalletDialog
																		.setmResponseOpenRedPacket(mResponseOpenRedPacket);
																// 修改订单打开红包状态
																MyAppcation
																		.getMyAppcation()
																		.notifyDataSetChanged(
																				ShortTimeOrderDetailsActivity.class,
																				1,
																				mResponseOpenRedPacket);
																MyAppcation.getMyAppcation().notifyDataSetChanged(ShortTimeOrderFragment.class, 0);
															}
														},
														2000);
											}
										}, new DisssmissInterFace() {

											@Override
											public void putError(
													VolleyError error) {
												// On failure the animation stops, but no result
												// reaches the dialog and the order stays unchanged.
												mRedWalletDialog
														.stopAnimation();
											}
										});

					}

					@Override
					public void dissMiss() {
					}
				});
	}
}
