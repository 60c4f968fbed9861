/*
 * Shows FAQ rows as an accordion. At most one row, tracked by its position in seclect, shows its
 * content and divider, and tapping a header toggles it.
 */
package com.mitavik.weichuxing.adapter;

import android.view.View;
import android.widget.ImageView;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.base.BaseAdapter;
import com.mitavik.weichuxing.response.bean.ResponseQuestionListBean;

import java.util.ArrayList;

public class QuestionListAdapter extends BaseAdapter<ResponseQuestionListBean> {

    public QuestionListAdapter(ArrayList<ResponseQuestionListBean> list, int layoutId) {
        super(list, layoutId);
    }

    /**
     * Position of the open row; -1 means all rows are closed.
     */
    private int seclect=-1;

    @Override
    public void setValues(ViewHolder holder, final ResponseQuestionListBean t, final int position) {

        holder.setText(R.id.title,t.question_title)
                .setText(R.id.content,t.question_content);

        ImageView img = (ImageView) holder.getView(R.id.img);

        // Each bind sets both visibilities and the arrow icon, so only the row at seclect is open.
        if(seclect==position){

            holder.getView(R.id.view).setVisibility(View.VISIBLE);
            holder.getView(R.id.content).setVisibility(View.VISIBLE);
            img.setImageResource(R.mipmap.personal_back_icon2);

        }else{

            img.setImageResource(R.mipmap.personal_back_icon_1);
            holder.getView(R.id.view).setVisibility(View.GONE);
            holder.getView(R.id.content).setVisibility(View.GONE);
        }

        holder.getView(R.id.rel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the open row closes it; tapping another row opens it, and
                // notifyDataSetChanged closes the previous one. Because a position is stored,
                // changing the list moves the open state to whatever row now sits at that index.
                if(seclect==position){
                    seclect=-1;
                }else{
                    seclect=position;
                }
                notifyDataSetChanged();
            }
        });
    }
}
