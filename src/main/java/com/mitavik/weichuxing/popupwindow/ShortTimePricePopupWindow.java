/*
 * Shows a full-screen dialog with a car's time-share billing: standard or time-adjusted per-minute
 * and per-kilometre prices, a daily cap, an optional deductible-waiver (不计免赔) toggle and a list of
 * price packages. The host builds it, sets a StartUsingCar callback, shows it with showAnimation
 * and fills it through initData; fresh re-requests the billing data and feeds the parsed reply
 * back into initData. The use-car button reports the waiver flag and the selected package id
 * through the callback. The fields is_buy_sdew, carId, mPriceAdapter and isShow are shared between
 * the click handlers, initData and the dismiss path, and dismiss plays slide-out animations before
 * the dialog really closes.
 */
package com.mitavik.weichuxing.popupwindow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.ShowURLGetActivity;
import com.mitavik.weichuxing.adapter.PriceAdapter;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.dialog.TipDialog;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.MyDialogButton;
import com.mitavik.weichuxing.request.bean.RequestGetCarTimeShareBilling;
import com.mitavik.weichuxing.request.bean.RequestGetSdewRemark;
import com.mitavik.weichuxing.response.bean.ResponseGetCarTimeShareBilling;
import com.mitavik.weichuxing.tools.Arith;
import com.mitavik.weichuxing.tools.BeanTools;
import com.mitavik.weichuxing.tools.ScreenUtils;
import com.mitavik.weichuxing.tools.StringTools;
import com.mitavik.weichuxing.tools.TimeTool;
import com.mitavik.weichuxing.tools.Tools;

public class ShortTimePricePopupWindow extends Dialog {

    /**
     * Host activity used to inflate the layout, load animations, build the TipDialog and start the
     * remark page.
     */
    private Activity context;
    private TextView tvSdewTip;
    /**
     * Starts true so the first init shows the "on" icon, but initData overwrites it from the
     * billing config's is_open_sdew on every call.
     */
    private boolean is_buy_sdew = true;
    /**
     * Set true only in showAnimation and false only in superDismiss, after the exit animation has
     * finished; fresh does nothing while it is false.
     */
    private boolean isShow;
    private ListView mListView;
    /**
     * Null until initData runs; the use-car button reads its selectPosition to get the chosen
     * package.
     */
    private PriceAdapter mPriceAdapter;

    private TextView tvTime;
    private TextView tvMinuteTip;
    private TextView tvMinute;
    private TextView tvMinute1;
    private TextView tvMileageTip;
    private TextView tvMileage;
    private TextView tvMileage1;
    private RelativeLayout rlBottom;
    private RelativeLayout rlTop;
    private TextView tvTitle;
    private TextView tvTopMoney;

    private ImageView ivOpen;
    private TextView tvUsingCar;
    private View vTop;
    /**
     * Set by initData and reused by fresh and by the remark request; stays null until initData has
     * run.
     */
    private String carId;
    private TextView tvSdewTipBottom;
    private RelativeLayout rlSdewLayout;
    private TextView tvBootom;
    private StartUsingCar mStartUsingCar;

    /**
     * Without this callback the use-car button only shows an error message and starts nothing.
     */
    public void setmStartUsingCar(StartUsingCar mStartUsingCar) {
        this.mStartUsingCar = mStartUsingCar;
    }

    public ShortTimePricePopupWindow(Activity context) {
        super(context, R.style.Dialog_Fullscreen);
        this.context = context;
    }

    public boolean isShow() {
        return isShow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // Views are looked up only here, and Dialog runs onCreate on the first show or create, so
        // initData must not be called before the dialog has been shown or created once.
        View view = View.inflate(context, R.layout.popupwindow_shorttime_price, null);
        setContentView(view);
        view.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // A back-key cancel goes through Dialog.cancel, which calls the overridden dismiss, so the
        // exit animation also plays in that case.
        setCancelable(true);

        tvSdewTip = (TextView) view.findViewById(R.id.tv_sdew_tip);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        tvMinuteTip = (TextView) view.findViewById(R.id.tv_minute_tip);
        tvMinute = (TextView) view.findViewById(R.id.tv_minute);
        tvMinute1 = (TextView) view.findViewById(R.id.tv_minute_1);
        tvMileageTip = (TextView) view.findViewById(R.id.tv_mileage_tip);
        tvMileage = (TextView) view.findViewById(R.id.tv_mileage);
        tvMileage1 = (TextView) view.findViewById(R.id.tv_mileage_1);
        tvUsingCar = (TextView) view.findViewById(R.id.tv_using_car);
        rlSdewLayout = (RelativeLayout) view.findViewById(R.id.rl_sdew_layout);


        ivOpen = (ImageView) view.findViewById(R.id.iv_open);
        vTop = view.findViewById(R.id.v_top);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        rlTop = (RelativeLayout) view.findViewById(R.id.rl_top);
        rlBottom = (RelativeLayout) view.findViewById(R.id.rl_bottom);
        mListView = (ListView) view.findViewById(R.id.mListView);
        tvSdewTipBottom = (TextView) view.findViewById(R.id.tv_sdew_tip_bottom);
        tvTopMoney = (TextView) view.findViewById(R.id.tv_top_money);
        tvBootom = (TextView) view.findViewById(R.id.tv_bottom);

        //修改高度
        FrameLayout.LayoutParams para1 = (FrameLayout.LayoutParams) rlTop.getLayoutParams();
        // Sizes the top panel to full screen width with a 750:308 aspect; multiplying before
        // dividing keeps integer precision, e.g. a 1080 px width gives 1080*308/750 = 443 px of
        // height.
        para1.width = ScreenUtils.getScreenWidth(context);
        para1.height = para1.width * 308 / 750;
        rlTop.setLayoutParams(para1);

        //修改高度
        int marginTop = para1.height * 158 / 308;
        FrameLayout.LayoutParams para2 = (FrameLayout.LayoutParams) rlBottom.getLayoutParams();
        int screenHeight = ScreenUtils.getScreenHeight(context);
        para2.height = screenHeight - marginTop;
        para2.setMargins(0, marginTop, 0, 0);
        rlBottom.setLayoutParams(para2);

        // Syncs the switch icon with the flag as it stands when the views are first created.
        if (is_buy_sdew) {
            ivOpen.setImageResource(R.mipmap.price_icon_on);
        } else {
            ivOpen.setImageResource(R.mipmap.price_icon_off);
        }
        // Turning the waiver off asks for confirmation first: the flag flips only inside the
        // TipDialog callback, while turning it back on flips at once with no prompt.
        ivOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (is_buy_sdew) {
                    TipDialog tipDialog = new TipDialog(context, "温馨提示", "如未购买不计免赔服务，用车期间\n发生交通事故，您需承担所有车辆\n损失及因维修造成的停运损失费用。", new MyDialogButton() {
                        @Override
                        public void setTitle(int postion, String text) {
                            is_buy_sdew = !is_buy_sdew;
                            if (is_buy_sdew) {
                                ivOpen.setImageResource(R.mipmap.price_icon_on);
                            } else {
                                ivOpen.setImageResource(R.mipmap.price_icon_off);
                            }
                        }
                    });
                    tipDialog.show();
                    tipDialog.setRightStr("确定");
                    tipDialog.setLeftStr("取消");
                } else {
                    is_buy_sdew = !is_buy_sdew;
                    if (is_buy_sdew) {
                        ivOpen.setImageResource(R.mipmap.price_icon_on);
                    } else {
                        ivOpen.setImageResource(R.mipmap.price_icon_off);
                    }
                }

            }
        });

        // Reports 1 when the waiver is chosen and 0 when it is not, together with the selected
        // package's price id, or null when there is no adapter yet or nothing is selected.
        tvUsingCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mStartUsingCar != null) {

                    if (is_buy_sdew) {
                        if (mPriceAdapter != null && mPriceAdapter.selectPosition != null) {
                            mStartUsingCar.putDataOut(1, mPriceAdapter.selectPosition.getCar_package_price_id());
                        } else {
                            mStartUsingCar.putDataOut(1, null);
                        }
                    } else {
                        if (mPriceAdapter != null && mPriceAdapter.selectPosition != null) {
                            mStartUsingCar.putDataOut(0, mPriceAdapter.selectPosition.getCar_package_price_id());
                        } else {
                            mStartUsingCar.putDataOut(0, null);
                        }
                    }
                } else {
                    Tools.showMessage("程序出错");
                }
            }
        });
        // Builds the waiver-remark request for the current car, serializes it with BeanTools, and
        // hands the title, request URL and bytes to ShowURLGetActivity as extras; carId is null if
        // initData has not yet run.
        tvSdewTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RequestGetSdewRemark mRequestGetSdewRemark = new RequestGetSdewRemark();

                mRequestGetSdewRemark.car_id = carId;

                byte[] postData = BeanTools.getStr(mRequestGetSdewRemark);

                Intent intent = new Intent(context, ShowURLGetActivity.class);
                intent.putExtra("title", "不计免赔");
                intent.putExtra("url", mRequestGetSdewRemark.getUrl());
                intent.putExtra("postData", postData);

                context.startActivity(intent);
            }
        });
    }

    /**
     * Re-fetches billing only while the dialog is shown and a car is known; the passed activity is
     * used for the request, not the stored context.
     */
    public void fresh(Activity activity) {
        if (isShow && carId != null) {
            RequestGetCarTimeShareBilling mRequestGetCarTimeShareBilling = new RequestGetCarTimeShareBilling();

            mRequestGetCarTimeShareBilling.car_id = carId;

            MyAppcation.getMyAppcation().getPostData(activity, mRequestGetCarTimeShareBilling, new GetDataInterFace<String>() {
                @Override
                public void onResponse(String response) {
                    // The reply is parsed with fastjson and rendered with the same carId; the
                    // error callback is empty, so a failed request leaves the current content as
                    // it is.
                    ResponseGetCarTimeShareBilling mResponseGetCarTimeShareBilling = JSON.parseObject(response, ResponseGetCarTimeShareBilling.class);
                    initData(mResponseGetCarTimeShareBilling, carId);
                }
            }, new DisssmissInterFace() {
                @Override
                public void putError(VolleyError error) {

                }
            });
        }

    }

    /**
     * Rebuilds the whole dialog content from one billing response, and needs the views from init
     * to exist already.
     */
    public void initData(ResponseGetCarTimeShareBilling mResponseGetCarTimeShareBilling, String carId) {
        this.carId = carId;

        // A new adapter replaces any earlier one on each call, so a package selection held by the
        // old adapter is dropped.
        mPriceAdapter = new PriceAdapter(mResponseGetCarTimeShareBilling.getCarPackagePrice(), context, R.layout.item_price);
        mListView.setAdapter(mPriceAdapter);
        // Both secondary lines are cleared first because only the adjusted-price branch with a
        // nonzero difference writes to them again.
        tvMileage1.setText("");
        tvMinute1.setText("");
        // Without packages the title becomes the billing note and the bottom text is hidden with
        // INVISIBLE, which keeps its layout space.
        if (mResponseGetCarTimeShareBilling.getCarPackagePrice() == null || mResponseGetCarTimeShareBilling.getCarPackagePrice().size() == 0) {
            tvTitle.setText("计费说明");
            tvBootom.setVisibility(View.INVISIBLE);
        } else {
            tvTitle.setText("套餐优惠");
            tvBootom.setVisibility(View.VISIBLE);
        }

        // When the waiver is offered the flag is forced back on, so each refresh resets any
        // earlier switch-off; when it is not offered the row is hidden and the flag is forced off,
        // so the use-car button reports 0.
        if (mResponseGetCarTimeShareBilling.getBillingConfig().getIs_open_sdew() == 1) {
            is_buy_sdew = true;
            rlSdewLayout.setVisibility(View.VISIBLE);
            vTop.setVisibility(View.VISIBLE);
            tvSdewTip.setText("不计免赔服务 " + StringTools.getPriceFormat(mResponseGetCarTimeShareBilling.getBillingConfig().getSdew()) + "元(24小时)");

            // With a positive start period the main text is replaced by the start-period price,
            // and the bottom line shows the 24-hour cap taken from getSdew.
            if (mResponseGetCarTimeShareBilling.getBillingConfig().getStart_minute_sdew() > 0) {
                tvSdewTipBottom.setVisibility(View.VISIBLE);
                tvSdewTip.setText("不计免赔服务 " + StringTools.getTimeFormat(mResponseGetCarTimeShareBilling.getBillingConfig().getStart_minute_sdew())
                        + " " + StringTools.getPriceFormat(mResponseGetCarTimeShareBilling.getBillingConfig().getStart_minute_sdew_money()) + "元");
                tvSdewTipBottom.setText("(每24小时每单" + StringTools.getPriceFormat(mResponseGetCarTimeShareBilling.getBillingConfig().getSdew()) + "元封顶)");
            } else {
                tvSdewTipBottom.setVisibility(View.GONE);
            }
        } else {
            rlSdewLayout.setVisibility(View.GONE);
            tvSdewTipBottom.setVisibility(View.GONE);
            vTop.setVisibility(View.GONE);
            is_buy_sdew = false;
        }

        // Re-syncs the switch icon because the flag may have just been overwritten above.
        if (is_buy_sdew) {
            ivOpen.setImageResource(R.mipmap.price_icon_on);
        } else {
            ivOpen.setImageResource(R.mipmap.price_icon_off);
        }

        // Kept in seconds so it can be compared with adjust_start_time and adjust_end_time
        // directly, and multiplied by 1000 only for the weekday lookup.
        long nowTime = mResponseGetCarTimeShareBilling.getTime_sign();//秒
        // A value of 0 means no price adjustment applies, so only the standard prices and the cap
        // are shown.
        if (mResponseGetCarTimeShareBilling.getBillingConfig().getIs_open_adjust_price() == 0) {
            //未开启价格调整，显示标准价格
            tvTime.setText("标准价格");
            // Billing type 1 shows two per-minute rates (run and stop), and the labels set at the
            // end become 耗电 and 不耗电; any other type shows a per-minute rate and a per-kilometre
            // rate.
            if (mResponseGetCarTimeShareBilling.getBillingConfig().getBilling_type() == 1) {
                tvMinute.setText(StringTools.getPriceFormat(mResponseGetCarTimeShareBilling.getBillingConfig().getRun_minute_money()) + "元/分钟");
                tvMileage.setText(StringTools.getPriceFormat(mResponseGetCarTimeShareBilling.getBillingConfig().getStop_minute_money()) + "元/分钟");
            } else {
                tvMinute.setText(StringTools.getPriceFormat(mResponseGetCarTimeShareBilling.getBillingConfig().getMinute_money()) + "元/分钟");
                tvMileage.setText(StringTools.getPriceFormat(mResponseGetCarTimeShareBilling.getBillingConfig().getMileage_money()) + "元/公里");
            }
            // A positive daily cap is written out with its amount; zero or less shows only the
            // generic cap label.
            if (mResponseGetCarTimeShareBilling.getBillingConfig().getEveryday_top_money() > 0) {
                tvTopMoney.setText("注：一天24小时内最高限额收费"+StringTools.getPriceFormat(mResponseGetCarTimeShareBilling.getBillingConfig().getEveryday_top_money())+"元，次日重新计费");
            } else {
                tvTopMoney.setText("最高限额收费");
            }

        } else {
            // Decides whether the current server time falls inside the adjustment window.
            boolean isIn = false;

            // Type 1 checks whether the fixed-time value contains the weekday string for the
            // current time; any other type checks the start..end range, inclusive at both ends.
            if (mResponseGetCarTimeShareBilling.getBillingConfig().getTimeshare_billing_type() == 1) {
                isIn = mResponseGetCarTimeShareBilling.getBillingConfig().getAdjust_fixation_time().contains(TimeTool.getWeekOfDate(nowTime * 1000));
            } else {
                if (nowTime >= mResponseGetCarTimeShareBilling.getBillingConfig().getAdjust_start_time() && nowTime <= mResponseGetCarTimeShareBilling.getBillingConfig().getAdjust_end_time()) {
                    isIn = true;
                }
            }

            if (isIn) {
                if (mResponseGetCarTimeShareBilling.getBillingConfig().getTimeshare_billing_type() == 1) {

                    // The adjusted header names the weekdays for type 1 and the start-to-end range
                    // for the other types.
                    String str_text = StringTools.getTimeFromInterFace(mResponseGetCarTimeShareBilling.getBillingConfig().getAdjust_fixation_time());
                    tvTime.setText("价格调整(" + str_text + ")");
                } else {
                    tvTime.setText("价格调整" + StringTools.getTimeFromInterFace(mResponseGetCarTimeShareBilling.getBillingConfig().getAdjust_start_time(), mResponseGetCarTimeShareBilling.getBillingConfig().getAdjust_end_time()));
                }

                if (mResponseGetCarTimeShareBilling.getBillingConfig().getBilling_type() == 1) {
                    // The difference is adjusted minus standard: a positive one shows the adjusted
                    // rate plus "original + difference", a negative one "original - |difference|",
                    // and zero shows only the original rate and leaves the secondary line empty.
                    // For example, a standard 0.5 and an adjusted 0.8 give 0.3, so the dialog
                    // shows 0.8 per minute and "0.5 (original) + 0.3".
                    double price = Arith.sub(mResponseGetCarTimeShareBilling.getBillingConfig().getAdjust_run_minute_money(), mResponseGetCarTimeShareBilling.getBillingConfig().getRun_minute_money());
                    if (price > 0) {
                        tvMinute.setText(StringTools.getPriceFormat(mResponseGetCarTimeShareBilling.getBillingConfig().getAdjust_run_minute_money()) + "元/分钟");

                        tvMinute1.setText(StringTools.getPriceFormat(mResponseGetCarTimeShareBilling.getBillingConfig().getRun_minute_money()) + "元(原价) + " + StringTools.getPriceFormat(price) + "元");
                    } else if (price < 0) {
                        tvMinute.setText(StringTools.getPriceFormat(mResponseGetCarTimeShareBilling.getBillingConfig().getAdjust_run_minute_money()) + "元/分钟");

                        tvMinute1.setText(StringTools.getPriceFormat(mResponseGetCarTimeShareBilling.getBillingConfig().getRun_minute_money()) + "元(原价) - " + StringTools.getPriceFormat(-price) + "元");
                    } else {
                        tvMinute.setText(StringTools.getPriceFormat(mResponseGetCarTimeShareBilling.getBillingConfig().getRun_minute_money())+ "元/分钟(原价)");
                    }
                    // Same three-way comparison for the stop-minute rate, reusing price.
                    price = Arith.sub(mResponseGetCarTimeShareBilling.getBillingConfig().getAdjust_stop_minute_money(), mResponseGetCarTimeShareBilling.getBillingConfig().getStop_minute_money());

                    if (price > 0) {
                        tvMileage.setText(StringTools.getPriceFormat(mResponseGetCarTimeShareBilling.getBillingConfig().getAdjust_stop_minute_money()) + "元/分钟");

                        tvMileage1.setText(StringTools.getPriceFormat(mResponseGetCarTimeShareBilling.getBillingConfig().getStop_minute_money()) + "元(原价) + " + StringTools.getPriceFormat(price) + "元");
                    } else if (price < 0) {
                        tvMileage.setText(StringTools.getPriceFormat(mResponseGetCarTimeShareBilling.getBillingConfig().getAdjust_stop_minute_money()) + "元/分钟");

                        tvMileage1.setText(StringTools.getPriceFormat(mResponseGetCarTimeShareBilling.getBillingConfig().getStop_minute_money())+ "元(原价) - " + StringTools.getPriceFormat(-price) + "元");
                    } else {
                        tvMileage.setText(StringTools.getPriceFormat(mResponseGetCarTimeShareBilling.getBillingConfig().getStop_minute_money()) + "元/分钟(原价)");
                    }

                } else {

                    // Same rule for the per-minute and per-kilometre rates of the other billing
                    // types.
                    double price = Arith.sub(mResponseGetCarTimeShareBilling.getBillingConfig().getAdjust_minute_money(), mResponseGetCarTimeShareBilling.getBillingConfig().getMinute_money());
                    if (price > 0) {
                        tvMinute.setText(StringTools.getPriceFormat(mResponseGetCarTimeShareBilling.getBillingConfig().getAdjust_minute_money()) + "元/分钟");

                        tvMinute1.setText(StringTools.getPriceFormat(mResponseGetCarTimeShareBilling.getBillingConfig().getMinute_money()) + "元(原价) + " + price + "元");
                    } else if (price < 0) {
                        tvMinute.setText(StringTools.getPriceFormat(mResponseGetCarTimeShareBilling.getBillingConfig().getAdjust_minute_money()) + "元/分钟");

                        tvMinute1.setText(StringTools.getPriceFormat(mResponseGetCarTimeShareBilling.getBillingConfig().getMinute_money()) + "元(原价) - " + (-price) + "元");
                    } else {
                        tvMinute.setText(StringTools.getPriceFormat(mResponseGetCarTimeShareBilling.getBillingConfig().getMinute_money()) + "元/分钟(原价)");
                    }

                    // Mileage difference, adjusted minus standard, shown with the same positive,
                    // negative and zero cases.
                    price = Arith.sub(mResponseGetCarTimeShareBilling.getBillingConfig().getAdjust_mileage_money(), mResponseGetCarTimeShareBilling.getBillingConfig().getMileage_money());
                    if (price > 0) {
                        tvMileage.setText(StringTools.getPriceFormat(mResponseGetCarTimeShareBilling.getBillingConfig().getAdjust_mileage_money()) + "元/公里");

                        tvMileage1.setText(StringTools.getPriceFormat(mResponseGetCarTimeShareBilling.getBillingConfig().getMileage_money()) + "元(原价) + " + StringTools.getPriceFormat(price) + "元");
                    } else if (price < 0) {
                        tvMileage.setText(StringTools.getPriceFormat(mResponseGetCarTimeShareBilling.getBillingConfig().getAdjust_mileage_money()) + "元/公里");

                        tvMileage1.setText(StringTools.getPriceFormat(mResponseGetCarTimeShareBilling.getBillingConfig().getMileage_money()) + "元(原价) - " + StringTools.getPriceFormat(-price) + "元");
                    } else {
                        tvMileage.setText(StringTools.getPriceFormat(mResponseGetCarTimeShareBilling.getBillingConfig().getMileage_money()) + "元/公里(原价)");
                    }

                }
                // When the adjusted cap equals the standard one, the usual cap note is shown;
                // otherwise both caps are shown, adjusted first and the original in brackets.
                if (mResponseGetCarTimeShareBilling.getBillingConfig().getAdjust_everyday_top_money() == mResponseGetCarTimeShareBilling.getBillingConfig().getEveryday_top_money()) {
                    if (mResponseGetCarTimeShareBilling.getBillingConfig().getAdjust_everyday_top_money() > 0) {
                        tvTopMoney.setText("注：一天24小时内最高限额收费"+StringTools.getPriceFormat(mResponseGetCarTimeShareBilling.getBillingConfig().getAdjust_everyday_top_money())+"元，次日重新计费");
                    } else {
                        tvTopMoney.setText("最高限额收费");
                    }
                } else {
                    tvTopMoney.setText("*日封顶价 " + StringTools.getPriceFormat(mResponseGetCarTimeShareBilling.getBillingConfig().getAdjust_everyday_top_money()) + "元(原封顶价"+StringTools.getPriceFormat(mResponseGetCarTimeShareBilling.getBillingConfig().getEveryday_top_money())+"元)");
                }
            } else {
                // Adjustment is enabled but the current time is outside the window, so the
                // standard prices are shown as in the unadjusted branch.
                tvTime.setText("标准价格");
                if (mResponseGetCarTimeShareBilling.getBillingConfig().getBilling_type() == 1) {
                    tvMinute.setText(StringTools.getPriceFormat(mResponseGetCarTimeShareBilling.getBillingConfig().getRun_minute_money()) + "元/分钟");
                    tvMileage.setText(mResponseGetCarTimeShareBilling.getBillingConfig().getStop_minute_money() + "元/分钟");
                } else {
                    tvMinute.setText(StringTools.getPriceFormat(mResponseGetCarTimeShareBilling.getBillingConfig().getMinute_money()) + "元/分钟");
                    tvMileage.setText(StringTools.getPriceFormat(mResponseGetCarTimeShareBilling.getBillingConfig().getMileage_money()) + "元/公里");
                }
                if (mResponseGetCarTimeShareBilling.getBillingConfig().getEveryday_top_money() > 0) {
                    tvTopMoney.setText("注：一天24小时内最高限额收费"+StringTools.getPriceFormat(mResponseGetCarTimeShareBilling.getBillingConfig().getEveryday_top_money())+"元，次日重新计费");
                } else {
                    tvTopMoney.setText("最高限额收费");
                }
            }
        }
        // The labels depend only on the billing type and are set whatever branch ran above.
        if (mResponseGetCarTimeShareBilling.getBillingConfig().getBilling_type() == 1) {
            tvMinuteTip.setText("耗电");
            tvMileageTip.setText("不耗电");
        } else {
            tvMinuteTip.setText("时长费");
            tvMileageTip.setText("里程费");
        }
    }

    /**
     * show() comes first so onCreate, and with it init, has created the views before they are
     * animated; the top panel slides in downward and the bottom panel upward.
     */
    public void showAnimation() {
        show();

        Animation animation1 = AnimationUtils.loadAnimation(context, R.anim.in_pop_top_to_bottom);
        rlTop.startAnimation(animation1);

        Animation animation2 = AnimationUtils.loadAnimation(context, R.anim.in_pop_bottom_to_top);
        rlBottom.startAnimation(animation2);

        isShow = true;
    }

    /**
     * One-shot listener; superDismiss fires it once and then clears it.
     */
    DismissLintener mDismissLintener;

    /**
     * Stores the listener before starting the animated dismiss so that superDismiss can notify it.
     */
    public void dismiss(DismissLintener mDismissLintener) {
        this.mDismissLintener = mDismissLintener;
        dismiss();
    }

    /**
     * Does not close the dialog at once: it starts both exit animations, and only the bottom
     * panel's animation has an end listener that leads to the real dismiss.
     */
    @Override
    public void dismiss() {

        Animation animation1 = AnimationUtils.loadAnimation(context, R.anim.out_pop_bottom_to_top);
        Animation animation2 = AnimationUtils.loadAnimation(context, R.anim.out_pop_top_to_bottom);
        animation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posts superDismiss to the current thread's looper so that it runs after the
                // animation-end callback has returned.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        superDismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        rlTop.startAnimation(animation1);
        rlBottom.startAnimation(animation2);
    }

    /**
     * Clears isShow before closing, so fresh ignores later calls, then notifies and drops the
     * listener so that a later plain dismiss does not fire it again.
     */
    private void superDismiss() {
        isShow = false;
        super.dismiss();
        if (mDismissLintener != null) {
            mDismissLintener.dismissFinish();
        }
        mDismissLintener = null;
    }

    /**
     * Implemented by the host and called from the use-car button with the user's waiver choice and
     * selected package.
     */
    public interface StartUsingCar {
        /**
         * @param maxStart 1购买不计免赔，0不购买
         * @param priceId  选中的套餐价格id，未选中时为null
         */
        void putDataOut(int maxStart, String priceId);
    }

    /**
     * Fired once the exit animation has finished and the dialog is closed, only for dismiss calls
     * that passed a listener.
     */
    public interface DismissLintener {
        void dismissFinish();
    }

}
