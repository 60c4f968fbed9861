/*
 * Shows the details of one account record, which the caller passes as the Parcelable extra "bean".
 * initData turns the record's numeric flags into labels, colours and row visibility. initEvent
 * wires the submit button, which for a pending type 2 or 3 record posts a RequsetCancelRefund with
 * the record id. On success it asks the application object to refresh AccountRecordListActivity
 * and closes this screen, so the list shows the new state when the user returns.
 */
package com.mitavik.weichuxing;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.customview.CustomLayoutText;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.RequsetCancelRefund;
import com.mitavik.weichuxing.response.bean.ResponseAccountRecord;
import com.mitavik.weichuxing.tools.StringTools;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AccountRecordDetailActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.cl_status)
    CustomLayoutText clStatus;
    @Bind(R.id.cl_order_sn)
    CustomLayoutText clOrderSn;
    @Bind(R.id.cl_add_time)
    CustomLayoutText clAddTime;
    @Bind(R.id.cl_operat_type)
    CustomLayoutText clOperatType;
    @Bind(R.id.cl_pay_type)
    CustomLayoutText clPayType;
    @Bind(R.id.cl_amount)
    CustomLayoutText clAmount;
    @Bind(R.id.cl_donate_money)
    CustomLayoutText clDonateMoney;
    @Bind(R.id.cl_mstatus)
    CustomLayoutText clMstatus;
    @Bind(R.id.cl_remark)
    CustomLayoutText clRemark;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Read from the intent in initData. onClick reuses its account_record_id, so initData must run
     * first.
     */
    private ResponseAccountRecord bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_detail);

    }

    @Override
    public void initView() {
        ButterKnife.bind(this);

    }

    @Override
    public void initData() {
        setMyTitle("账单详情");
        bean = (ResponseAccountRecord) getIntent().getParcelableExtra("bean");

        //操作状态


        if (bean.is_success == 1) {
            clStatus.setText2("已完成");

        } else {
            clStatus.setText2("未完成");
        }
        //订单编号
        clOrderSn.setText2(bean.order_sn);

        SimpleDateFormat formatter = new SimpleDateFormat(this.getString(R.string.activity_account_time_format));
        // add_time is in seconds, and the long multiplier keeps the product in long range. For
        // example, 3,000,000 seconds gives 3,000,000,000 ms rather than overflowing int's maximum
        // of 2,147,483,647.
        Date curDate = new Date(bean.add_time * 1000L);
        String addTimeText = formatter.format(curDate);
        //操作时间
        clAddTime.setText2(addTimeText);
        //操作类型
        clOperatType.setText2(bean.money_user_way_text);
        // Records with process_type 2 hide the payment type row; its text is still set below but
        // not shown.
        if (bean.process_type == 2) {
            clPayType.setVisibility(View.GONE);
        }

        clAmount.setText2(StringTools.formatFloatNumber(bean.amount) + "元");
        if (bean.type == 2 || bean.type == 3) {
            clAmount.setText2(StringTools.formatFloatNumber(bean.amount) + "元");
        }

        //支付类型
        clPayType.setText2(StringTools.getPayWay(bean.payment_type));
        //赠送金额
        if (bean.donate_money > 0) {
            // Only a positive donation is shown; zero or negative amounts hide the row.
            clDonateMoney.setVisibility(View.VISIBLE);
            clDonateMoney.setText2(StringTools.formatFloatNumber(bean.donate_money) + "元");
            if (bean.type == 2 || bean.type == 3) {
                clDonateMoney.setText2(StringTools.formatFloatNumber(bean.donate_money) + "元");
            }
        } else {
            clDonateMoney.setVisibility(View.GONE);
        }
        // Negative amounts are drawn orange, while zero and positive amounts are drawn green.
        if (bean.amount < 0) {
            //文本颜色
            clAmount.getTextView2().setTextColor(ContextCompat.getColor(this, R.color.orange_text_color));
        } else {
            //文本颜色 绿色
            clAmount.getTextView2().setTextColor(ContextCompat.getColor(this, R.color.green_color_text));
        }
        //备注
        if (bean.remark != null && !"".equals(bean.remark)) {
            // A null or empty remark hides the row instead of showing a blank value.
            clRemark.setText2(bean.remark);
        } else {
            clRemark.setVisibility(View.GONE);
        }
        //状态
        if (bean.is_success == 1) {
            clMstatus.setText2("成功");
            //文本颜色
            clMstatus.setText2Color("#4DAB68");
        } else {
            // Unsuccessful records read as failed unless nothing has handled them yet (handle_time
            // 0) and process_type is 2, which counts as in progress. Only those records can offer
            // the cancel button.
            clMstatus.setText2("失败");
            if (bean.handle_time == 0 && bean.process_type == 2) {
                clMstatus.setText2("处理中");

                // tvSubmit's visibility only changes in this branch, for in-progress records;
                // every other record keeps the layout's own setting.
                if (bean.type == 2 || bean.type == 3) {
                    tvSubmit.setVisibility(View.VISIBLE);
                } else {
                    tvSubmit.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void initEvent() {
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                promptDialog.show();

                RequsetCancelRefund requestBean = new RequsetCancelRefund();
                requestBean.account_record_id = bean.account_record_id;
                MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The progress dialog is closed on both success and error so it never
                        // stays on screen.
                        promptDialog.dismiss();
                        //取消成功，刷新记录列表并关闭本页
                        MyAppcation.getMyAppcation().notifyDataSetChanged(AccountRecordListActivity.class, 0, null);
                        finish();

                    }
                },new DisssmissInterFace()  {
                    @Override
                    public void putError(com.android.volley.VolleyError error) {
                        promptDialog.dismiss();
                    }
                });
                break;
        }
    }
}
