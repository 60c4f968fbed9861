/*
 * Binds long-rent orders into list rows showing car number, order time, contract due date, paid
 * amount and a status label. order_status decides the label's text, colours, background and
 * whether it can be tapped. A tappable label reports its view and row position to PinJiaInterFace.
 * A tap elsewhere on the row passes the whole order to the base adapter's in listener.
 */
package com.mitavik.weichuxing.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.base.MyBaseAdapter;
import com.mitavik.weichuxing.base.ViewHolder;
import com.mitavik.weichuxing.myinterface.PinJiaInterFace;
import com.mitavik.weichuxing.response.bean.ResponseOrderBean;
import com.mitavik.weichuxing.tools.StringTools;

import java.util.ArrayList;

/**
 * 长租订单列表
 */
public class LongRentOrderListAdapter extends MyBaseAdapter<ResponseOrderBean> {

    public LongRentOrderListAdapter(ArrayList<ResponseOrderBean> list, Activity context, int layoutId) {
        super(list, context, layoutId);
    }

    public PinJiaInterFace getInterFace() {
        return interFace;
    }

    public void setInterFace(PinJiaInterFace interFace) {
        this.interFace = interFace;
    }

    private PinJiaInterFace interFace;

    @Override
    public void setValues(ViewHolder holder, final ResponseOrderBean t, final int position) {
        // add_time is multiplied by 1000L before formatting; the long literal keeps the product in
        // long arithmetic so large values do not wrap. The same timestamp is shown twice, once
        // with seconds and once as a date only.
        holder.setText(R.id.name, t.car_number)
                .setText(R.id.address, StringTools.getTime(t.add_time * 1000L, "yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.qidian,  "下单时间："+ StringTools.getTime(t.add_time * 1000L, "yyyy-MM-dd"))
                .setText(R.id.zhongdian, "合约到期："+StringTools.getLongTime(t.long_rent_repay_date));
        holder.setText(R.id.pay, t.pay_money +"元");

        TextView status = (TextView) holder.getView(R.id.status);
        // Resets the label to the plain look first. Each branch also sets text, colour, background
        // and listener, so nothing from an earlier bind of the same view is left on it.
        status.setBackgroundDrawable(null);
        status.setTextColor(ContextCompat.getColor(activity, R.color.color6));
        switch (t.order_status) {
            case 1://已接单
                status.setText("已下单");
                status.setOnClickListener(null);
                status.setTextColor(ContextCompat.getColor(activity, R.color.color6));
                status.setBackgroundDrawable(null);
                break;
            // Only this state, and a completed order with is_comment other than 1, get a click
            // listener on the label.
            case 2://进行中
                status.setOnClickListener(null);
                status.setText("续用");
                status.setTextColor(ContextCompat.getColor(activity, R.color.white));
                status.setBackgroundResource(R.drawable.line_red_bg_red);
                // The receiver gets the view and row index, not the order itself.
                status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(interFace!=null){
                            interFace.setTextView(v,position);
                        }
                    }
                });
                break;
            case 3://已完成
                status.setText("已还车");
                // Worked: order_status 3 with is_comment 0 shows 去评价 in orange and can be tapped.
                // With is_comment 1 it keeps 已还车 in the plain look.
                if (t.is_comment != 1) {
                    status.setText("去评价");
                    status.setTextColor(ContextCompat.getColor(activity, R.color.orange_text_color));
                    status.setBackgroundResource(R.drawable.line_red_bg_while);
                    status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(interFace!=null){
                                interFace.setTextView(v,position);
                            }
                        }
                    });
                } else {
                    status.setOnClickListener(null);
                    status.setTextColor(ContextCompat.getColor(activity, R.color.color6));
                    status.setBackgroundDrawable(null);
                }
                break;

            case 4://已取消
                status.setText("已取消");
                status.setOnClickListener(null);
                status.setTextColor(ContextCompat.getColor(activity, R.color.color6));
                status.setBackgroundDrawable(null);
                break;
            case 5: //锁单
                status.setText("锁单");
                status.setOnClickListener(null);
                status.setTextColor(ContextCompat.getColor(activity, R.color.color6));
                status.setBackgroundDrawable(null);
                break;
            // Any status outside 1 to 5 shows the same 锁单 label as status 5.
            default:

                status.setText("锁单");
                status.setOnClickListener(null);
                status.setTextColor(ContextCompat.getColor(activity, R.color.color6));
                status.setBackgroundDrawable(null);
                break;
        }
        // Row taps pass the whole order to the base adapter's in listener, while the label
        // callbacks above receive only the view and position.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                in.doSomeThing(t);
            }
        });
    }
}
