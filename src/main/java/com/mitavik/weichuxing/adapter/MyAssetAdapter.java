/*
 * Binds user messages into list rows: title, HTML-rendered content and modified time. It records
 * which messages were tapped through queryData and insertData on the application object. Both
 * calls use a key built from the message id and the current user id.
 */
package com.mitavik.weichuxing.adapter;

import android.app.Activity;
import android.view.View;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.MyBaseAdapter;
import com.mitavik.weichuxing.base.ViewHolder;
import com.mitavik.weichuxing.customview.CustomTextView;
import com.mitavik.weichuxing.response.bean.ResponseUserMessageListBean;
import com.mitavik.weichuxing.tools.StringTools;

import java.util.ArrayList;

public class MyAssetAdapter extends MyBaseAdapter<ResponseUserMessageListBean> {


    public MyAssetAdapter(ArrayList<ResponseUserMessageListBean> list, Activity activity,int layoutId) {
        super(list, activity,layoutId);
    }

    @Override
    public void setValues(ViewHolder holder, final ResponseUserMessageListBean t, int position) {
        holder.setText(R.id.title, t.user_message_title)
                .setText(R.id.content, StringTools.HtmlText(t.user_message_content))
                .setText(R.id.time, t.modified_on);
        final CustomTextView text = (CustomTextView) holder.getView(R.id.title);

		// This lookup key is built the same way as the insert in the click handler below, so the
		// two must stay in step.
		boolean result = MyAppcation.getMyAppcation().queryData("user_message", "user_message_id", t.user_message_id + MyAppcation.getMyAppcation().getUid());
		// When the key is found, meaning the row was tapped before, the title view gets
		// InnerStatus.GONE; otherwise it gets VISIBLE.
		if(result){
			text.setVisibility(CustomTextView.InnerStatus.GONE);
		}else{
			text.setVisibility(CustomTextView.InnerStatus.VISIBLE);
		}

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stores the key first, then updates the view at once without a list refresh; the
                // next bind finds the key.
                MyAppcation.getMyAppcation().insertData("user_message", "user_message_id", t.user_message_id + MyAppcation.getMyAppcation().getUid());

                text.setVisibility(CustomTextView.InnerStatus.GONE);

                if (in != null) {
                    in.doSomeThing(t);

                }
            }
        });
    }
}
