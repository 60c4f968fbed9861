/*
 * Binds order rows showing the car number and the order's add and return times, formatted from
 * seconds.
 */
package com.mitavik.weichuxing.adapter;

import android.app.Activity;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.base.MyBaseAdapter;
import com.mitavik.weichuxing.base.ViewHolder;
import com.mitavik.weichuxing.response.bean.ResponseOrderBean;
import com.mitavik.weichuxing.tools.StringTools;

import java.util.ArrayList;

public class BigCustomerOrderListAdapter extends MyBaseAdapter<ResponseOrderBean> {
    public BigCustomerOrderListAdapter(ArrayList<ResponseOrderBean> list, Activity context, int layoutId) {
        super(list, context, layoutId);
    }

    @Override
    public void setValues(ViewHolder holder, ResponseOrderBean t, int position) {
        // Each setText returns the holder so the calls chain; address and qidian both show
        // add_time, and zhongdian shows return_time. Times are seconds multiplied by 1000L to
        // milliseconds in long arithmetic, then formatted as yyyy-MM-dd HH:mm:ss.
        holder
                .setText(R.id.name,t.car_number)
                .setText(R.id.address,StringTools.getTime(t.add_time*1000L,"yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.qidian,StringTools.getTime(t.add_time*1000L,"yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.zhongdian,StringTools.getTime(t.return_time*1000L,"yyyy-MM-dd HH:mm:ss"))
        ;
    }
}
