/*
 * Binds activity rows: a Glide-loaded image, a badge (img2) toggled by the record's source, and a
 * tap handler. A tap first records the activity id through the application's insertData, then
 * passes the record to the listener held in this class's own field, set through setIn.
 */
package com.mitavik.weichuxing.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.MyBaseAdapter;
import com.mitavik.weichuxing.base.ViewHolder;
import com.mitavik.weichuxing.myinterface.ListViewOnclickInterFace;
import com.mitavik.weichuxing.response.bean.ResponseGetActivityList;

import java.util.ArrayList;

/**
 * 活动列表Adapter
 */

public class ActivityListAdapter extends MyBaseAdapter<ResponseGetActivityList> {
Context context;
    public ActivityListAdapter(ArrayList<ResponseGetActivityList> list, Activity activity, int layoutId) {
        super(list, activity, layoutId);
        context = activity;
    }
    @Override
    public void setValues(final ViewHolder holder, final ResponseGetActivityList t, int position) {
        ImageView img = (ImageView) holder.getView(R.id.img);
        // The same default image serves as placeholder and as error image, and centerCrop fills
        // the ImageView.
        Glide.with(activity).load(t.image).
                placeholder(R.mipmap.news_img_default).error(R.mipmap.news_img_default).centerCrop().
                into(img);

        // from 1 hides the badge and 2 shows it; any other value keeps the visibility the recycled
        // view already had.
        switch (t.from){
            case 1:
                holder.getView(R.id.img2).setVisibility(View.GONE);
                break;
            case 2:
                holder.getView(R.id.img2).setVisibility(View.VISIBLE);
                break;
            default:
                break;

        }
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is written with the keys "activity_message" and "activity_id" before the
                // listener runs, so it is stored even when no listener is set.
                MyAppcation.getMyAppcation().insertData("activity_message","activity_id",t.activity_id);
                if (in != null) {
                    in.doSomeThing(t);
                }
            }
        });
    }

    /**
     * setIn is overridden to store the listener here, and the click handler reads this field at
     * tap time.
     */
    private ListViewOnclickInterFace in;
//得到接口
    public ListViewOnclickInterFace getIn() {
        return in;
    }

    @Override
    public void setIn(ListViewOnclickInterFace in) {
        this.in = in;
    }
}
