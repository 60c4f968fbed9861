/*
 * Lists time-share price packages, each with a single-choice indicator, a name with its price in
 * colour, and a time description. The chosen package is kept in selectPosition by reference.
 * Tapping an indicator toggles the choice and redraws the whole list, so only one row shows as
 * chosen.
 */
package com.mitavik.weichuxing.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.base.MyBaseAdapter;
import com.mitavik.weichuxing.base.ViewHolder;
import com.mitavik.weichuxing.response.bean.ResponseGetCarTimeShareBilling;
import com.mitavik.weichuxing.tools.StringTools;

import java.util.ArrayList;

public class PriceAdapter extends MyBaseAdapter<ResponseGetCarTimeShareBilling.CarPackagePriceBean> {

    public PriceAdapter(ArrayList<ResponseGetCarTimeShareBilling.CarPackagePriceBean> list, Activity activity, int layoutId) {
        super(list, activity, layoutId);
    }

    /**
     * Holds the selected bean itself, not an index, and null means nothing is chosen. The check is
     * ==, so only the same object in the list matches.
     */
    public ResponseGetCarTimeShareBilling.CarPackagePriceBean selectPosition;

    @Override
    public void setValues(ViewHolder holder, final ResponseGetCarTimeShareBilling.CarPackagePriceBean t, int position) {

        ImageView imageView = (ImageView) holder.getView(R.id.iv_select);

        if (selectPosition == t) {
            imageView.setImageResource(R.mipmap.price_icon_choose);
        } else {
            imageView.setImageResource(R.mipmap.price_icon_normal);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the chosen row clears the choice; tapping another row replaces it, and
                // notifyDataSetChanged redraws the old row as unchosen.
                if (selectPosition== t) {
                    selectPosition=null;
                } else {
                    selectPosition = t;
                }
                notifyDataSetChanged();
            }
        });

        String strText = t.getPackage_price_name();
        String colorText = " " + t.getPackage_price() + "元";
        strText += colorText;
        // The coloured suffix starts at the name's length: name "A" with price 30 gives "A 30元",
        // and index 1 marks where " 30元" begins.
        SpannableStringBuilder ssss = StringTools.getStyle(t.getPackage_price_name().length(), colorText, strText, 0, ContextCompat.getColor(activity, R.color.orange_text_color));
        holder.setText(R.id.tv_name, ssss);

        strText = "";
        // Type 1 shows a fixed duration plus its start~end window; any other type shows a dynamic
        // start-to-end range.
        if (t.getType() == 1) {
            strText += StringTools.getTimeFromInterFace(t.getFixation_time());
            strText += "(" + t.getFixation_start_time() + "~" + t.getFixation_end_time() + ")";
        } else {
            strText += StringTools.getTimeFromInterFace(t.getDynamic_start_time(), t.getDynamic_end_time());
        }
        holder.setText(R.id.tv_time,strText);
    }
}
