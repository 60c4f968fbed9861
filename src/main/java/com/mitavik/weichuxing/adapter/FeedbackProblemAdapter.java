/*
 * Shows feedback problem descriptions as a single-choice list. The row whose position equals
 * select gets the pressed icon and the other rows get the normal icon. Tapping a row stores its
 * position in select, rebinds the list, and passes the record to the base class's in callback when
 * one is set.
 */
package com.mitavik.weichuxing.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.base.MyBaseAdapter;
import com.mitavik.weichuxing.base.ViewHolder;
import com.mitavik.weichuxing.response.bean.ResponseFeedbackProblem;

import java.util.ArrayList;

public class FeedbackProblemAdapter extends MyBaseAdapter<ResponseFeedbackProblem> {
    public FeedbackProblemAdapter(ArrayList<ResponseFeedbackProblem> list, Activity activity, int layout) {
        super(list, activity, layout);
    }

    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until another
     * is tapped, and callers may also set it directly.
     */
    public int select;

    @Override
    public void setValues(ViewHolder holder, final ResponseFeedbackProblem t, final int position) {
        ImageView img = (ImageView) holder.getView(R.id.img);
        if (select == position) {
            img.setImageResource(R.mipmap.feedback_icon_press);
        } else {
            img.setImageResource(R.mipmap.feedback_icon_normal);
        }
        holder.setText(R.id.text, t.problem_descript);

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select = position;
                // Rebinding all rows is what removes the pressed icon from the previously selected
                // row.
                notifyDataSetChanged();

                if (in != null) {
                    in.doSomeThing(t);
                }
            }
        });
    }

}
