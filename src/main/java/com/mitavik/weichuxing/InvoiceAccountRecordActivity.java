/*
 * Loads one invoice record by its id and fills a detail screen with it. initData reads a ListBean
 * from the "bean" extra, shows promptDialog and posts a request carrying the id through
 * MyAppcation.getPostData. On a response it parses the JSON with fastjson and writes the result
 * into the bound views. initView must run before initData, because the response handler writes
 * fields that stay null until ButterKnife.bind.
 */
package com.mitavik.weichuxing;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.RequestGetUserAccountRecordInvoiceById;
import com.mitavik.weichuxing.response.bean.ResponseGetUserAccountRecordInvoiceById;
import com.mitavik.weichuxing.response.bean.ResponseUserAccountRecordInvoiceList;

public class InvoiceAccountRecordActivity extends BaseActivity {
    @Bind(R.id.tv_invoice_title)
    TextView tvInvoiceTitle;
    @Bind(R.id.tv_invoice_content)
    TextView tvInvoiceContent;
    @Bind(R.id.tv_invoice_money)
    TextView tvInvoiceMoney;
    @Bind(R.id.tv_consignee_name)
    TextView tvConsigneeName;
    @Bind(R.id.tv_consignee_phone)
    TextView tvConsigneePhone;
    @Bind(R.id.tv_consignee_address)
    TextView tvConsigneeAddress;
    @Bind(R.id.tv_cost)
    TextView tvCost;
    @Bind(R.id.tv_express_way)
    TextView tvExpressWay;
    @Bind(R.id.tv_express_number)
    TextView tvExpressNumber;
    @Bind(R.id.tv_invoice_code)
    TextView tvInvoiceCode;
    @Bind(R.id.ll_invoice_code)
    LinearLayout llInvoiceCode;
    @Bind(R.id.v_invoice_code)
    View vInvoiceCode;
    @Bind(R.id.tv_text_express)
    TextView tvTextExpress;
    @Bind(R.id.ll_express_mane)
    LinearLayout llExpressMane;
    @Bind(R.id.v_express)
    View vExpress;
    @Bind(R.id.ll_express_number)
    LinearLayout llExpressNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_account_record_detail);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        setMyTitle("开票详情");

        RequestGetUserAccountRecordInvoiceById requestBean = new RequestGetUserAccountRecordInvoiceById();
        // The "bean" extra is required: without it getParcelableExtra returns null and reading the
        // id below throws.
        ResponseUserAccountRecordInvoiceList.ListBean listBean = getIntent().getParcelableExtra("bean");
        // Shown before the request goes out; the response and error callbacks both dismiss it.
        promptDialog.show();
        requestBean.userAccountRecordInvoiceId=listBean.getUserAccountRecordInvoiceId();

        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                ResponseGetUserAccountRecordInvoiceById bean = JSON.parseObject(response, ResponseGetUserAccountRecordInvoiceById.class);

                // An invoice_way of 1 fills in the code and shows the invoice code row with its
                // divider; any other value hides both.
                if (bean.getInvoice_way()==1) {
                    tvInvoiceCode.setText(bean.getInvoice_code());
                    llInvoiceCode.setVisibility(View.VISIBLE);
                    vInvoiceCode.setVisibility(View.VISIBLE);
                } else {
                    llInvoiceCode.setVisibility(View.GONE);
                    vInvoiceCode.setVisibility(View.GONE);
                }

                // The four express views are shown only when express_number is neither null nor
                // empty, and are hidden together otherwise.
                if (bean.getExpress_number() == null || "".equals(bean.getExpress_number())) {
                    tvTextExpress.setVisibility(View.GONE);
                    llExpressMane.setVisibility(View.GONE);
                    vExpress.setVisibility(View.GONE);
                    llExpressNumber.setVisibility(View.GONE);
                } else {
                    tvTextExpress.setVisibility(View.VISIBLE);
                    llExpressMane.setVisibility(View.VISIBLE);
                    vExpress.setVisibility(View.VISIBLE);
                    llExpressNumber.setVisibility(View.VISIBLE);
                }

                tvInvoiceTitle.setText(bean.getInvoice_title());
                tvInvoiceContent.setText(bean.getInvoice_content());
                // The amount string is shown with 元 appended.
                tvInvoiceMoney.setText(bean.getInvoice_money() + "元");
                tvConsigneeName.setText(bean.getConsignee_name());
                tvConsigneePhone.setText(bean.getConsignee_phone());
                tvConsigneeAddress.setText(bean.getConsignee_address());
                tvExpressWay.setText(bean.getExpress_way());
                tvExpressNumber.setText(bean.getExpress_number());
                // invoice_money is a string parsed as a double: "500" gives 500.0 and shows 包邮,
                // while "499.5" gives 499.5 and shows 货到付款. A null or non-numeric value makes
                // parseDouble throw inside the callback.
                if (Double.parseDouble(bean.getInvoice_money()) >= 500) {
                    tvCost.setText("包邮");
                } else {
                    tvCost.setText("货到付款");
                }
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                // On a request error only the dialog is closed, and the views keep their layout
                // defaults.
                promptDialog.dismiss();
            }
        });
    }

    @Override
    public void initEvent() {

    }
}
