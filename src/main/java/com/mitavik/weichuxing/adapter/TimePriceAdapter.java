/*
 * Shows a charging pile's price bands, one row per band with its time range, electricity fee and
 * service fee, each fee given per kWh.
 */
package com.mitavik.weichuxing.adapter;

import android.app.Activity;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.base.MyBaseAdapter;
import com.mitavik.weichuxing.base.ViewHolder;
import com.mitavik.weichuxing.response.bean.ResponsePileDetail;

import java.util.ArrayList;

public class TimePriceAdapter extends MyBaseAdapter<ResponsePileDetail.Price> {

    public TimePriceAdapter(ArrayList<ResponsePileDetail.Price> list, Activity activity, int layoutId) {
        super(list, activity, layoutId);
    }

    @Override
    public void setValues(ViewHolder holder, ResponsePileDetail.Price t, int position) {
        // A band running from duration_start to duration_end shows as "start-end", so fields 8 and
        // 12 give "8-12".
        holder.setText(R.id.time, t.duration_start + "-" + t.duration_end)
                .setText(R.id.charge_electric, "电费：" + t.charge_electric + "元/度")
                .setText(R.id.charge_service, "服务费：" + t.charge_service + "元/度");
    }

}
