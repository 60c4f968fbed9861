/*
 * Shows a form for requesting an invoice for a given amount. initData reads the amount and record
 * ids from the launching intent, prefills the recipient from the current user and fetches the
 * invoice content text from the server. The two checkboxes switch between company and personal
 * invoices by setting invoiceWay and redrawing through setImg. Submit runs the annotation
 * validator; on success the fields are copied into one shared RequestInvoice and posted, and a
 * server reply notifies the selection screen and closes this one. initView must run before
 * initData, since initData writes to views that ButterKnife.bind sets.
 */
package com.mitavik.weichuxing;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mitavik.weichuxing.app.Constants;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.myannotation.Phone;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.popupwindow.ChangeAddressPopwindow;
import com.mitavik.weichuxing.request.bean.RequestInvoice;
import com.mitavik.weichuxing.request.bean.RequestInvoiceContent;
import com.mitavik.weichuxing.response.bean.ResponseInvoiceContent;
import com.mitavik.weichuxing.response.bean.ResponseUserBean;
import com.mitavik.weichuxing.tools.StringTools;
import com.mitavik.weichuxing.tools.Tools;

import java.util.List;

/**
 * 申请开具发票的界面
 */
public class ApplyInvoiceActivity extends BaseActivity implements Validator.ValidationListener {
    @Bind(R.id.cb_company)
    CheckBox cbCompany;
    @Bind(R.id.cb_person)
    CheckBox cbPerson;
    /**
     * The Order values 1 to 5 set the sequence in which the validator checks fields; in IMMEDIATE
     * mode it stops at the first one that fails.
     */
    @NotEmpty(message = "发票抬头不能为空")
    @Order(1)
    @Bind(R.id.et_type)
    EditText etType;
    /**
     * Holds the taxpayer id; it has no annotation because it is required only for company
     * invoices, which onValidationSucceeded checks by hand.
     */
    @Bind(R.id.et_company)
    EditText etCompany;
    @Bind(R.id.tv_cost)
    TextView tvCost;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @NotEmpty(message = "收件人不能为空")
    @Order(2)
    @Bind(R.id.et_person_name)
    EditText etPersonName;
    @NotEmpty(message = "联系人电话不能为空")
    @Order(3)
    @Bind(R.id.et_person_phone)
    EditText etPersonPhone;
    /**
     * tvAddress is filled only by the region picker, so NotEmpty here means the user has picked a
     * region.
     */
    @NotEmpty(message = "请选择省市区")
    @Order(4)
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @NotEmpty(message = "请输入您的详细地址")
    @Order(5)
    @Bind(R.id.et_address_area)
    EditText etAddressArea;
    @Bind(R.id.tv_franking)
    TextView tvFranking;
    @Bind(R.id.tv_instruction)
    TextView tvInstruction;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    @Bind(R.id.iv_address)
    ImageView ivAddress;
    @Bind(R.id.v_company)
    View vCompany;
    @Bind(R.id.ll_company)
    LinearLayout llCompany;
    @Bind(R.id.ll_address)
    LinearLayout llAddress;
    /**
     * Created once in initData and reused: invoiceWay changes with the checkboxes, and the other
     * fields are written on each successful validation.
     */
    private RequestInvoice mRequestInvoice;
    /**
     * Invoice total from the intent extra, 0.0 when the extra is absent; it also decides the
     * shipping text.
     */
    private double money;
    /**
     * Record ids from the intent; null when the extra is missing.
     */
    private int[] userAccountRecordIdJson;
    private Validator validator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_invoice);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        setMyTitle("开具发票");
        //默认单位
        mRequestInvoice = new RequestInvoice();
        // 1 means company and 0 means personal, as setImg and the checkbox cases use it; company
        // is the starting state.
        mRequestInvoice.invoiceWay = 1;
        setImg();
        Validator.registerAnnotation(Phone.class);
        validator = new Validator(this);
        // IMMEDIATE mode stops at the first failing field in Order sequence, so onValidationFailed
        // receives a single error.
        validator.setValidationMode(Validator.Mode.IMMEDIATE);
        validator.setValidationListener(this);
        //拿到发票总金额
        money = getIntent().getDoubleExtra("money", 0.0);
        //合并开票需要ID
        userAccountRecordIdJson = getIntent().getIntArrayExtra("userAccountRecordIdJson");
        tvMoney.setText(StringTools.getPriceFormat(money) + "元");
        // A total of 500 or more shows free shipping and anything less shows cash on delivery; for
        // example 499.99 gives cash on delivery and exactly 500 gives free shipping.
        if (money >= 500) {
            tvFranking.setText("包邮");
        } else {
            tvFranking.setText("货到付款");
        }
        //发票内容请求
        getRequestInvoiceContent();
        //赋值用户默认的联系方式
        ResponseUserBean bean = MyAppcation.getMyAppcation().getUserBean();
        etPersonName.setText(bean.user_name);
        etPersonPhone.setText(bean.user_phone);

    }

    @Override
    public void initEvent() {

    }

    /**
     * 发票内容请求
     */
    private void getRequestInvoiceContent() {
        // The progress dialog is shown before the request and dismissed in both the success and
        // the error callback.
        promptDialog.show();
        RequestInvoiceContent mRequestInvoiceContent = new RequestInvoiceContent();
        MyAppcation.getMyAppcation().getPostData(this, mRequestInvoiceContent, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                // The raw response is parsed as ResponseInvoiceContent, and its content fills
                // tvCost, whose text is later sent as invoiceContent.
                ResponseInvoiceContent mResponseInvoiceContent = JSON.parseObject(response, ResponseInvoiceContent.class);
                tvCost.setText(mResponseInvoiceContent.getInvoiceContent());
            }
        }, new DisssmissInterFace() {

            @Override
            public void putError(VolleyError error) {
                // On error tvCost keeps whatever text it had, and that text is what a submit would
                // send.
                promptDialog.dismiss();
            }
        });
    }

    /**
     * 根据当前状态设置选中项和单位信息的显示
     */
    private void setImg() {
        // Both checkboxes are set from invoiceWay instead of keeping their own toggle, so tapping
        // an already checked box leaves it checked; the company row and its divider show only for
        // company invoices.
        if (mRequestInvoice.invoiceWay == 1) {
            cbCompany.setChecked(true);
            cbPerson.setChecked(false);
            vCompany.setVisibility(View.VISIBLE);
            llCompany.setVisibility(View.VISIBLE);
        } else {
            cbPerson.setChecked(true);
            cbCompany.setChecked(false);
            vCompany.setVisibility(View.GONE);
            llCompany.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.tv_submit, R.id.cb_company, R.id.cb_person, R.id.tv_address, R.id.tv_instruction, R.id.ll_address})
    public void onClick(View view) {
        switch (view.getId()) {//提交
            case R.id.tv_submit:
                // Only starts validation; the request itself is sent from onValidationSucceeded.
                validator.validate();
                break;
            //单位
            case R.id.cb_company:
                mRequestInvoice.invoiceWay = 1;
                setImg();
                break;
            //个人
            case R.id.cb_person:
                mRequestInvoice.invoiceWay = 0;
                setImg();
                break;
            case R.id.ll_address:
            case R.id.tv_address:
                ChangeAddressPopwindow mChangeAddressPopwindow = new ChangeAddressPopwindow(this);
                // The picker opens preset to a fixed province, city and district.
                mChangeAddressPopwindow.setAddress("广东省", " 深圳市", " 福田区 ");
                mChangeAddressPopwindow
                        .showAtLocation(tvAddress, Gravity.FILL_VERTICAL, 0, 0);
                //添加按钮监听
                mChangeAddressPopwindow.setAddresskListener(new ChangeAddressPopwindow.OnAddressCListener() {
                    @Override
                    public void onClick(String province, String city, String area) {
                        // Joins the picked parts with spaces plus a trailing space; the detailed
                        // address is later appended right after this text, so "A B C " plus "Room
                        // 1" gives "A B C Room 1".
                        tvAddress.setText(province + " " + city + " " + area + " ");
                        // Swaps the arrow icon once a region has been chosen.
                        ivAddress.setImageResource(R.mipmap.invoice_icon_list_right);
                    }
                });
                break;
            //开票说明
            case R.id.tv_instruction:
                // Reuses an intent field not declared in this class and opens the invoice
                // instructions page by URL with its title.
                intent = new Intent(MyAppcation.getMyAppcation(), ShowURLGetActivity.class);
                intent.putExtra("url", Constants.APP_INVOICE_CONTENT);
                intent.putExtra("title", "开票说明");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onValidationSucceeded() {
        //如果是单位就判空,个人不用
        if (mRequestInvoice.invoiceWay == 1) {
            if (TextUtils.isEmpty(etCompany.getText().toString())) {
                Tools.showMessage("纳税人识别号不能空!");
                return;
            }
            // For personal invoices invoiceCode is not set here, so it keeps whatever value it
            // already had.
            mRequestInvoice.invoiceCode = etCompany.getText().toString();
        }
        mRequestInvoice.invoiceTitle = etType.getText().toString();
        mRequestInvoice.invoiceContent = tvCost.getText().toString();
        mRequestInvoice.invoiceMoney = money;
        mRequestInvoice.consigneeName = etPersonName.getText().toString();
        mRequestInvoice.consigneePhone = etPersonPhone.getText().toString();
        mRequestInvoice.consigneeAddress = tvAddress.getText().toString() + etAddressArea.getText().toString();
        // The record ids are wrapped in an object and serialized to a JSON string, so the request
        // carries them as a single string field.
        RequestInvoice.UserAccountRecordIdJson recordIdJson = new RequestInvoice.UserAccountRecordIdJson();
        recordIdJson.value = userAccountRecordIdJson;
        mRequestInvoice.userAccountRecordIdJson = JSON.toJSONString(recordIdJson);
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(this, mRequestInvoice, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                Tools.showMessage("提交成功");
                // Notifies SeclectToInvoiceActivity with code 0 before finishing this screen.
                MyAppcation.getMyAppcation().notifyDataSetChanged(SeclectToInvoiceActivity.class, 0);
                finish();
            }

        }, new DisssmissInterFace() {

            @Override
            public void putError(VolleyError error) {
                // On failure only the dialog closes; the screen stays open with its input, so the
                // user can submit again.
                promptDialog.dismiss();

            }
        });
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Only the first rule of the first error is shown; in IMMEDIATE mode the list holds only
        // the first failing field.
        Rule<?> failedRule = errors.get(0).getFailedRules().get(0);
        String msg = failedRule.getMessage(this);
        Tools.showMessage(msg);
    }


}
