/*
 * Lists invoice requests, with each row showing the invoice amount, submit time and a status
 * label, and hands the tapped record to the base listener.
 */
package com.mitavik.weichuxing.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.base.MyBaseAdapter;
import com.mitavik.weichuxing.base.ViewHolder;
import com.mitavik.weichuxing.response.bean.ResponseUserAccountRecordInvoiceList;

import java.util.ArrayList;

public class UserAccountRecordInvoiceListAdapter extends MyBaseAdapter<ResponseUserAccountRecordInvoiceList.ListBean> {

    public UserAccountRecordInvoiceListAdapter(ArrayList<ResponseUserAccountRecordInvoiceList.ListBean> list, Activity activity, int layoutId) {
        super(list, activity, layoutId);
    }

    @Override
    public void setValues(ViewHolder holder, final ResponseUserAccountRecordInvoiceList.ListBean listBean, int position) {
        holder.setText(R.id.tv_money,"发票面额    " + listBean.getInvoice_money() + "元")
                .setText(R.id.tv_time,listBean.getSubmit_time());
        TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
        // The status is a string: "0" shows the in-progress label in orange and "1" the done label
        // in gray. Any other value sets neither, so the row keeps what its reused view last
        // showed. A null status throws NullPointerException from the string switch.
        switch (listBean.getStatus()){
            case "0":
                tvStatus.setText("开票中");
                tvStatus.setTextColor(ContextCompat.getColor(activity,R.color.orange_text_color));
                break;
            case "1":
                tvStatus.setText("完成");
                tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.gray_text_color));
                break;
        }
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no listener has been set through the base adapter, taps on the row do
                // nothing.
                if (in != null) {
                    in.doSomeThing(listBean);
                }
            }
        });
    }
}
