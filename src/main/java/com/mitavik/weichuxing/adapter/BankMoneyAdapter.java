/*
 * Binds refund money rows, showing the amount with a "元" suffix and the application time text as
 * received.
 */
package com.mitavik.weichuxing.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.base.MyBaseAdapter;
import com.mitavik.weichuxing.base.ViewHolder;
import com.mitavik.weichuxing.response.bean.ResponseMoneyListRefund;

import java.util.ArrayList;

/**
 * 银行卡金额显示
 */

public class BankMoneyAdapter extends MyBaseAdapter<ResponseMoneyListRefund> {
    public BankMoneyAdapter(ArrayList<ResponseMoneyListRefund> list, Activity activity, int layoutId) {
        super(list, activity, layoutId);
    }

    @Override
    public void setValues(ViewHolder holder, ResponseMoneyListRefund t, int position) {
        //金额显示
        TextView tvMoney = (TextView) holder.getView(R.id.tv_money);
        //申请时间显示
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        // The amount is joined to "元" by string concatenation, so it appears in its string form,
        // e.g. 12.5 becomes "12.5元".
        tvMoney.setText(t.amount + "元");
        // add_time is set as the text directly, without any formatting.
        tvTime.setText(t.add_time);
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    private int paymentType;
}
