/*
 * Binds carbon credit history rows: creation time, order number, a signed points change, and a
 * source label chosen by process type. Only type "1" keeps the order number line visible.
 */
package com.mitavik.weichuxing.adapter;

import android.view.View;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.base.BaseAdapter;
import com.mitavik.weichuxing.response.bean.CarbonIntegralBean;
import com.mitavik.weichuxing.tools.StringTools;

import java.util.ArrayList;

/**
 *
 * 碳积分
 */

public class CarbonIntegralAdapter extends BaseAdapter<CarbonIntegralBean.ListBean> {

    public CarbonIntegralAdapter(ArrayList<CarbonIntegralBean.ListBean> list, int layoutId) {
        super(list, layoutId);
    }

    @Override
    public void setValues(ViewHolder holder, CarbonIntegralBean.ListBean t, int position) {

        holder.setText(R.id.tv_create_time, "创建时间：" + t.getCreated_on());
        holder.setText(R.id.tv_order_number, "订单编号：" + t.getOrder_sn());
        // Positive values get a "+" prefix; zero and negative values are shown as getPriceFormat
        // returns them.
        holder.setText(R.id.tv_add_integral, t.getC_integral() > 0 ? "+"+StringTools.getPriceFormat(t.getC_integral()) : "" +StringTools.getPriceFormat(t.getC_integral()));
        // process_type is compared as a string. Types "2" to "4" hide the order number, and each
        // case sets visibility because rows are recycled; any other value keeps the label and
        // visibility from the previous binding.
        switch (t.getProcess_type()) {
            case "1":
                holder.setText(R.id.tv_get_source, "碳积分获得");
                holder.getView(R.id.tv_order_number).setVisibility(View.VISIBLE);
                break;
            case "2":
                holder.setText(R.id.tv_get_source, "碳积分兑换");
                holder.getView(R.id.tv_order_number).setVisibility(View.GONE);
                break;
            case "3":
                holder.setText(R.id.tv_get_source, "碳积分兑换GEN");
                holder.getView(R.id.tv_order_number).setVisibility(View.GONE);
                break;
            case "4":
                holder.setText(R.id.tv_get_source, "车主碳积分");
                holder.getView(R.id.tv_order_number).setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
