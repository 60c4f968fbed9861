/*
 * Binds each CustomItemTextBean into a CustomLayout row that shows its text with the first image
 * hidden, and hands the tapped bean to an OnItemClick callback.
 */
package com.mitavik.weichuxing.adapter;

import android.app.Activity;
import android.view.View;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.base.MyBaseAdapter;
import com.mitavik.weichuxing.base.ViewHolder;
import com.mitavik.weichuxing.customview.CustomLayout;
import com.mitavik.weichuxing.response.bean.CustomItemTextBean;

import java.util.ArrayList;

public class ListUserTimeAdapter extends MyBaseAdapter<CustomItemTextBean> {

    /**
     * The callback is checked only when a row is bound. Set it before rows are bound, or refresh
     * afterwards; otherwise rows get no click handler.
     */
    public void setmOnItemClick(OnItemClick mOnItemClick) {
        this.mOnItemClick = mOnItemClick;
    }

    private OnItemClick mOnItemClick;

    public ListUserTimeAdapter(ArrayList<CustomItemTextBean> list, Activity context, int layoutId) {
        super(list, context, layoutId);
    }

    public interface OnItemClick{
        public void putData(CustomItemTextBean t);
    }
    @Override
    public void setValues(ViewHolder holder, final CustomItemTextBean t, int position) {

        final CustomLayout name = (CustomLayout) holder.getView(R.id.name);
        name.setText1(t.getText());
        name.setImg1Gone();
        if(mOnItemClick!=null){
            // The whole row view is the click target, and the bean captured at bind time is passed
            // back.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClick.putData(t);
                }
            });
        }
    }
}
