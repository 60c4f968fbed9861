/*
 * Shows search results as rows: the title in a CustomLayout with both images hidden, plus a
 * location line. A tap passes the ResponseSearchHistory to a ListViewOnclickInterFace.
 */
package com.mitavik.weichuxing.adapter;

import android.app.Activity;
import android.view.View;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.base.MyBaseAdapter;
import com.mitavik.weichuxing.base.ViewHolder;
import com.mitavik.weichuxing.customview.CustomLayout;
import com.mitavik.weichuxing.myinterface.ListViewOnclickInterFace;
import com.mitavik.weichuxing.response.bean.ResponseSearchHistory;

import java.util.ArrayList;

public class PoiItemAdapter extends MyBaseAdapter<ResponseSearchHistory> {

    public ListViewOnclickInterFace getIn() {
        return in;
    }

    /**
     * This overriding setter stores into this class's own in field, which getIn and the click
     * handler below read.
     */
    @Override
    public void setIn(ListViewOnclickInterFace in) {
        this.in = in;
    }

    private ListViewOnclickInterFace in;

    public PoiItemAdapter(ArrayList<ResponseSearchHistory> list, Activity context, int layoutId) {
        super(list, context, layoutId);
    }

    @Override
    public void setValues(ViewHolder holder, final ResponseSearchHistory t, int position) {
        CustomLayout name = (CustomLayout) holder.getView(R.id.name);
        // The city line is made visible on every bind before it is filled.
        holder.getView(R.id.city).setVisibility(View.VISIBLE);
        // Province, city and ad names are joined with no separator.
        holder.setText(R.id.city, t.provinceName+t.cityName+t.adName);
        name.setText1(t.title);
        name.setImg1Gone();
        name.setImg2Gone();
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(in!=null){
                    in.doSomeThing(t);
                }
            }
        });
    }
}
