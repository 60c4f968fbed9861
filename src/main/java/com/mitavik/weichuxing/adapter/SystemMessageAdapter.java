/*
 * Shows system messages and tracks which ones have been read through the application's local data
 * store. Each bind looks up a key built from the message id and getUid() to set the title view's
 * status. A tap stores that key, updates the status at once and hands the message to the base
 * listener.
 */
package com.mitavik.weichuxing.adapter;

import android.app.Activity;
import android.view.View;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.MyBaseAdapter;
import com.mitavik.weichuxing.base.ViewHolder;
import com.mitavik.weichuxing.customview.CustomTextView;
import com.mitavik.weichuxing.response.bean.ResponseSystemMessageListBean;
import com.mitavik.weichuxing.tools.StringTools;

import java.util.ArrayList;

public class SystemMessageAdapter extends MyBaseAdapter<ResponseSystemMessageListBean> {

    public SystemMessageAdapter(ArrayList<ResponseSystemMessageListBean> list, Activity context, int layoutId) {
        super(list, context, layoutId);
    }

    @Override
    public void setValues(ViewHolder holder, final ResponseSystemMessageListBean t, int position) {
        String title = "";
        // A non-empty city name goes in front of the title in 【】 brackets, so city "A" and title
        // "B" give "【A】B"; with no city, the title is left unchanged.
        if (t.city_name != null && !"".equals(t.city_name)) {
            title = "【"+t.city_name+"】";
        }
        title+=t.system_message_title;
        holder.setText(R.id.title, title)
                .setText(R.id.content, StringTools.HtmlText(t.system_message_content))
                .setText(R.id.time, t.modified_on);
        final CustomTextView text = (CustomTextView) holder.getView(R.id.title);
        // The click handler inserts a key built by the same expression, so a tapped message is
        // found here on later binds and gets GONE.
        if (MyAppcation.getMyAppcation().queryData("system_message", "system_message_id", t.system_message_id+MyAppcation.getMyAppcation().getUid())){
            text.setVisibility(CustomTextView.InnerStatus.GONE);
        }else {
            text.setVisibility(CustomTextView.InnerStatus.VISIBLE);
        }
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyAppcation.getMyAppcation().insertData("system_message","system_message_id",t.system_message_id+MyAppcation.getMyAppcation().getUid());
                // The status is set right away, because the list is not rebound after the insert.
                text.setVisibility(CustomTextView.InnerStatus.GONE);
                if (in != null) {
                    in.doSomeThing(t);
                }
            }
        });

    }
}
