/*
 * Shows one charging pile's status and tariff, and lets the user start charging on it after
 * entering a PIN. The pile arrives as a parcelable intent extra, fills the header and button
 * state, and triggers a detail request whose reply fills the fee and time-slot rows. Tapping the
 * time-slot row opens the full price list once details with a non-empty list are loaded, or
 * otherwise fetches them again. Tapping the button opens a password dialog whose PIN feeds the
 * start request; success notifies the main screen and closes both this screen and the pile
 * selection screen.
 */
package com.mitavik.weichuxing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.customview.CustomLayout;
import com.mitavik.weichuxing.dialog.PilePasswordDialog;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.RequestChargingPileDetail;
import com.mitavik.weichuxing.request.bean.RequestStartCharge;
import com.mitavik.weichuxing.response.bean.ResponseChargingPileList;
import com.mitavik.weichuxing.response.bean.ResponsePileDetail;
import com.mitavik.weichuxing.response.bean.ResponseStartCharge;
import com.mitavik.weichuxing.tools.Tools;

public class PileDetailsActivity extends BaseActivity  implements View.OnClickListener {

    @Bind(R.id.tv_id)
    TextView tvId;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_parking_fee)
    TextView tvParkingFee;
    @Bind(R.id.cl_time_price)
    CustomLayout clTimePrice;
    @Bind(R.id.tv_charge_electric)
    TextView tvChargeElectric;
    @Bind(R.id.tv_charge_service)
    TextView tvChargeService;
    @Bind(R.id.tv_start_to_charge)
    TextView tvStartToCharge;
    /**
     * Read from the "bean" extra in initData; getData and startCharge both dereference it, so they
     * rely on it having been set.
     */
    private ResponseChargingPileList.E bean;
    /**
     * Stays null until a detail reply arrives; onClick checks it before handing it to
     * TimePriceActivity.
     */
    private ResponsePileDetail beanResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pile_details);
    }

    @Override
    public void initView() {
        // The lookups need the layout set in onCreate to already be in place.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        setMyTitle("充电桩详情");

        bean = getIntent().getParcelableExtra("bean");
        if (bean != null) {
            tvId.setText("编号：" + bean.charging_equipment_interface_id);
            tvStatus.setTextColor(0xff666666);
            // Only statuses 1 and 2 attach the click listener and the text "立刻充电", so only they
            // can start a charge; statuses 0, 4, 255 and 3 clear the listener and use the
            // myborder4 style. Any other value keeps the layout's status text and button as they
            // are, with the grey colour from the line above.
            switch (bean.status) {
                case 0:
                case 4:
                case 255:
                    tvStatus.setText("暂不可用，维护中。");
                    tvStartToCharge.setOnClickListener(null);
                    tvStartToCharge.setTextColor(ContextCompat.getColor(this,R.color.white_text_color));
                    tvStartToCharge.setBackgroundResource(R.drawable.myborder4);
                    break;
                case 1:
                case 2:
                    tvStatus.setText(bean.desc);
                    // Overrides the grey set before the switch, so only statuses 1 and 2 show the
                    // status line in this colour, with the pile's own desc text.
                    tvStatus.setTextColor(0xfff2cc1c);
                    tvStartToCharge.setOnClickListener(this);
                    tvStartToCharge.setText("立刻充电");
                    tvStartToCharge.setBackgroundResource(R.drawable.onclickbackground1);
                    tvStartToCharge.setTextColor(ContextCompat.getColor(this,R.color.white_text_color));
                    break;
                case 3:
                    tvStatus.setText("已被占用了，请选择其它桩。");
                    tvStartToCharge.setOnClickListener(null);
                    tvStartToCharge.setTextColor(ContextCompat.getColor(this,R.color.white_text_color));
                    tvStartToCharge.setBackgroundResource(R.drawable.myborder4);
                    break;
            }
            // Details are fetched only when the extra was present; without it the user sees only
            // the error toast.
            getData();

        } else {
            Tools.showMessage("程序异常！");
        }
    }

    private void getData(){
        RequestChargingPileDetail requestBean = new RequestChargingPileDetail();
        requestBean.charging_equipment_interface_id = bean.charging_equipment_interface_id;
        // The same dialog is dismissed in both the success and error callbacks, so every request
        // closes it again.
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                beanResponse = JSON.parseObject(response,ResponsePileDetail.class);

                    // The parking fee is set on every reply, whichever price source follows.
                    tvParkingFee.setText("停车费："+beanResponse.parking_fee);
                // first_price wins over the list; with first_price null and price holding two
                // slots, the rows show slot 0's times, electricity and service fees. With both
                // missing, the three rows keep their previous text.
                if (beanResponse.first_price != null) {
                    clTimePrice.setText1("时    段   " + beanResponse.first_price.duration_start + " ~ " + beanResponse.first_price.duration_end);
                    tvChargeElectric.setText("电    费   " + beanResponse.first_price.charge_electric + "元/度");
                    tvChargeService.setText("服务费   " + beanResponse.first_price.charge_service + "元/度");
                }else if (beanResponse.price != null && beanResponse.price.size() > 0) {
                    clTimePrice.setText1("时    段   " + beanResponse.price.get(0).duration_start + " ~ " + beanResponse.price.get(0).duration_end);
                    tvChargeElectric.setText("电    费   " + beanResponse.price.get(0).charge_electric + "元/度");
                    tvChargeService.setText("服务费   " + beanResponse.price.get(0).charge_service + "元/度");
                }

            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                // Failures only close the dialog; the fee rows keep their previous text and a
                // later tap on the time-slot row retries the fetch.
                promptDialog.dismiss();
            }
        });
    }

    @Override
    public void initEvent() {
        // The charge button's listener is attached in initData according to status, so only the
        // time-slot row is wired here.
        clTimePrice.setOnClickListener(this);
    }

    /**
     * Asks for the pile PIN, then sends a start request for this pile's connector. On success the
     * main screen is told of the charge (as from the pile list) and both pile screens close.
     */
    private void startCharge(){
        //密码弹框
        PilePasswordDialog.DissMissable mDissMissable = new PilePasswordDialog.DissMissable() {
            @Override
            public void getPsw(String pwd) {
                //充电桩手动启动充电
                RequestStartCharge requestBean = new RequestStartCharge();
                // The PIN typed in the dialog travels as userPin; the connector is identified by
                // the same interface id used for the detail request.
                requestBean.chargeType = 2;
                requestBean.connectorId = bean.charging_equipment_interface_id;
                requestBean.userPin = pwd;
                promptDialog.show();
                GetDataInterFace<String> listener = new GetDataInterFace<String>() {
                    @Override
                    public void onResponse(String response) {
                        promptDialog.dismiss();
                        // The parsed start reply goes to MainActivity with -1 as the second
                        // argument.
                        MyAppcation.getMyAppcation().notifyDataSetChanged(MainActivity.class, -1,
                                JSON.parseObject(response, ResponseStartCharge.class));
                        // Closing the selection screen as well as this one returns the user past
                        // both pile screens.
                        MyAppcation.getMyAppcation().finish(PileSelectActivity.class);
                        finish();
                    }
                };
                MyAppcation.getMyAppcation().getPostData(PileDetailsActivity.this, requestBean, listener, new DisssmissInterFace() {
                    @Override
                    public void putError(VolleyError error) {
                        // On failure neither screen closes, so the user can tap the button and
                        // enter the PIN again.
                        promptDialog.dismiss();
                    }
                });

            }
        };
        PilePasswordDialog passwordDialog = new PilePasswordDialog(this);
        passwordDialog.setmDissMissable(mDissMissable);
        passwordDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_time_price:
                // Opening the price list needs the non-empty price list itself; a reply with only
                // first_price and an empty list still lands in the else branch and refetches.
                if (beanResponse != null && beanResponse.price!=null&&beanResponse.price.size()>0) {
                    intent = new Intent(getApplicationContext(), TimePriceActivity.class);
                    intent.putExtra("bean", beanResponse);
                    startActivity(intent);
                } else {
                    // Acts as a retry when the first detail request failed or has not answered
                    // yet.
                    getData();
                }
                break;
            case R.id.tv_start_to_charge:
                startCharge();
                break;
            default:
                break;
        }
    }
}
