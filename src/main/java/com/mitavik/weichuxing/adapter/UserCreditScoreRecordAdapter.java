/*
 * Fills one credit score record row: the reason and time go into their text views, and the score
 * text is shown as received and colored by its sign.
 */
package com.mitavik.weichuxing.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.base.MyBaseAdapter;
import com.mitavik.weichuxing.base.ViewHolder;
import com.mitavik.weichuxing.response.bean.ResponseUserCreditScoreRecord;

import java.util.ArrayList;

/**
 * 信用分变动记录：原因、时间和变动分值（扣分橙色，加分绿色）
 */
public class UserCreditScoreRecordAdapter extends MyBaseAdapter<ResponseUserCreditScoreRecord> {

    public UserCreditScoreRecordAdapter(ArrayList<ResponseUserCreditScoreRecord> list, Activity activity, int layoutId) {
        super(list, activity, layoutId);
    }

    @Override
    public void setValues(ViewHolder holder, ResponseUserCreditScoreRecord t, int position) {
        // setText returns the holder, which lets the two calls chain.
        holder.setText(R.id.tv_content, t.reason).setText(R.id.tv_time, t.add_time);
        TextView score = (TextView) holder.getView(R.id.tv_credit_score);
        score.setText(t.score);
        // The sign is read from the text, not the number: "-5" is orange, while "5", "+5" and null
        // are green.
        boolean isMinus = t.score != null && t.score.startsWith("-");
        score.setTextColor(ContextCompat.getColor(activity, isMinus ? R.color.orange_text_color : R.color.green_color_text));
    }
}
