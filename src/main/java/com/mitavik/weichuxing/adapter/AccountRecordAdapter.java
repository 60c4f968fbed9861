/*
 * Binds one account transaction to a list row: a title, a formatted time, and a signed, coloured
 * amount placed in one of two row layouts. setValues first picks the success layout (lin1 with
 * text2) or the failure layout (lin with text4 and a "失败" label). For records of process type 2
 * that are not yet handled, it then rewrites that label. Last, it writes the amount into whichever
 * TextView was picked, and row taps go to the listener returned by getIn().
 */
package com.mitavik.weichuxing.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseAdapter;
import com.mitavik.weichuxing.response.bean.ResponseAccountRecord;
import com.mitavik.weichuxing.tools.StringTools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 消费记录Adapter
 */
public class AccountRecordAdapter extends BaseAdapter<ResponseAccountRecord> {
    public AccountRecordAdapter(ArrayList<ResponseAccountRecord> list, int layoutId) {
        super(list, layoutId);
    }

    @Override
    public void setValues(ViewHolder holder, final ResponseAccountRecord t, int position) {
        holder.setText(R.id.text, t.money_user_way_text);
        // A new formatter is built on each bind, and the trailing spaces in the pattern become
        // padding in the shown text.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss     ");
        // add_time is in seconds, and multiplying by 1000L does the sum in long arithmetic to get
        // milliseconds, e.g. 1500 becomes 1,500,000.
        Date curDate = new Date(t.add_time * 1000L);
        String str = formatter.format(curDate);
        holder.setText(R.id.text1, str);
        // Stays null until a branch below assigns it; both branches of the success check assign
        // it, so it is set by the amount step.
        TextView text = null;
        //是否成功
        if (t.is_success == 1) {
            // A successful record shows its amount in text2 inside lin1; INVISIBLE keeps the space
            // of the hidden lin.
            text = ((TextView) holder.getView(R.id.text2));
            holder.getView(R.id.lin).setVisibility(View.INVISIBLE);
            holder.getView(R.id.lin1).setVisibility(View.VISIBLE);
        } else {
            // A failed record shows its amount in text4 inside lin, with text3 labelled "失败".
            holder.getView(R.id.lin1).setVisibility(View.INVISIBLE);
            text = ((TextView) holder.getView(R.id.text4));
            holder.setText(R.id.text3, "失败");
            holder.getView(R.id.lin).setVisibility(View.VISIBLE);
        }
        //尚未处理的记录
        if (t.process_type == 2 && t.handle_time == 0) {
            // Process type 2 with handle_time 0 means not yet handled: the layout choice is
            // repeated, and text3 is cleared on success or set to "处理中" in place of "失败" on
            // failure.
            TextView text3 = ((TextView) holder.getView(R.id.text3));
            if (t.is_success == 1) {
                text = ((TextView) holder.getView(R.id.text2));
                text3.setText("");
                holder.getView(R.id.lin).setVisibility(View.INVISIBLE);
                holder.getView(R.id.lin1).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.lin1).setVisibility(View.INVISIBLE);
                text = ((TextView) holder.getView(R.id.text4));
                text3.setText("处理中");
                holder.getView(R.id.lin).setVisibility(View.VISIBLE);
            }
        }
        //是否加减
        if (t.amount < 0) {
            // A negative amount gets no prefix and is shown in orange as formatFloatNumber returns
            // it.
            text.setTextColor(ContextCompat.getColor(MyAppcation.getMyAppcation(), R.color.orange_text_color));
            text.setText("" + StringTools.formatFloatNumber(t.amount));
        } else {
            text.setTextColor(ContextCompat.getColor(MyAppcation.getMyAppcation(), R.color.green_color_text));
            text.setText("+" + StringTools.formatFloatNumber(t.amount));
            // A type 1 record with a zero amount but a positive donate_money shows the donation
            // instead, still prefixed with "+", e.g. amount 0.0 and donate_money 20 show "+" and
            // the formatted 20.
            if (t.type == 1 && t.amount == 0.0&&t.donate_money>0.0) {
                text.setText("+"+StringTools.formatFloatNumber(t.donate_money));
            }
        }
        // The listener is reset on every bind, so a recycled row reports the record it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getIn() != null) {
                    getIn().doSomeThing(t);
                }
            }
        });
    }
}
