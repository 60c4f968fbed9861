/*
 * Lists city suggestions as rows that show only the city name, and passes the tapped
 * SuggestionCity to the listener given through setIn.
 */
package com.mitavik.weichuxing.adapter;

import android.app.Activity;
import android.view.View;

import com.amap.api.services.core.SuggestionCity;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.base.MyBaseAdapter;
import com.mitavik.weichuxing.base.ViewHolder;
import com.mitavik.weichuxing.customview.CustomLayout;
import com.mitavik.weichuxing.myinterface.ListViewOnclickInterFace;

import java.util.ArrayList;

public class SuggestionCityAdapter extends MyBaseAdapter<SuggestionCity> {
    /**
     * The overridden setIn stores the listener here, and the row click reads this field.
     */
    private ListViewOnclickInterFace in;

    public SuggestionCityAdapter(ArrayList<SuggestionCity> list, Activity activity, int layoutId) {
        super(list, activity, layoutId);
    }

    public ListViewOnclickInterFace getIn() {
        return in;
    }

    @Override
    public void setIn(ListViewOnclickInterFace in) {
        this.in = in;
    }

    @Override
    public void setValues(ViewHolder holder, final SuggestionCity t, int position) {
        CustomLayout name = (CustomLayout) holder.getView(R.id.name);
        // Hides the row's city view and both CustomLayout images so that the row shows just the
        // suggested name.
        holder.getView(R.id.city).setVisibility(View.GONE);
        name.setText1(t.getCityName());
        name.setImg1Gone();
        name.setImg2Gone();
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener has been set, taps on the row do nothing.
                if (in != null) {
                    in.doSomeThing(t);
                }
            }
        });
    }
}
