/*
 * Binds charging-pile orders into rows with operator, start time, charged amount and energy, plus
 * a status label. A tap on the row passes the order to the base adapter's in listener.
 */
package com.mitavik.weichuxing.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.base.MyBaseAdapter;
import com.mitavik.weichuxing.base.ViewHolder;
import com.mitavik.weichuxing.response.bean.ResponsePileOrderList;

import java.util.ArrayList;

public class PileOrderListAdapter extends MyBaseAdapter<ResponsePileOrderList> {

    public PileOrderListAdapter(ArrayList<ResponsePileOrderList> list, Activity activity, int layoutId) {
        super(list, activity, layoutId);
    }

    @Override
    public void setValues(ViewHolder holder, final ResponsePileOrderList t, int position) {

        holder.setText(R.id.name, "运营商：" + t.charging_order_equipment_name);
        holder.setText(R.id.time, "消费日期：" + t.charging_order_start_time);
        holder.setText(R.id.money, "扣费金额：" + t.charging_total_money);
        holder.setText(R.id.power, "充电电量：" + t.charging_total_power);
        TextView status = (TextView) holder.getView(R.id.status);
        // Text defaults to 去支付 and the first switch only decides visibility. The label shows for
        // order_status 0 and is INVISIBLE otherwise, which keeps its space in the layout.
        status.setText("去支付");
        switch (t.order_status) {
            case 0://未支付
                status.setVisibility(View.VISIBLE);
                break;
            case 1://已支付
                status.setVisibility(View.INVISIBLE);
                break;
            default:
                status.setVisibility(View.INVISIBLE);
                break;
        }
        // Runs after the payment check and overrides it. charging_order_status 2 shows 充电中
        // whatever order_status is, e.g. order_status 1 with charging status 2 gives a visible 充电中
        // label.
        switch (t.charging_order_status) {
            case 2://充电中
                status.setText("充电中");
                status.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (in != null) {
                    in.doSomeThing(t);
                }
            }
        });
    }
}
