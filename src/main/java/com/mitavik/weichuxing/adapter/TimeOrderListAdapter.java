/*
 * Binds the order history list, where each row shows the car number, order time, pick-up and
 * return network names, an amount, and a status label chosen by order_status. Some states turn the
 * label into a button: an unpaid returned order shows a pay button, and a paid one that has not
 * been reviewed shows a review button. Paid red-packet orders that have not been opened also show
 * a red packet icon. Every tap goes out through the OnClickAble set by setInterFace, and with none
 * set, taps do nothing.
 */
package com.mitavik.weichuxing.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.base.MyBaseAdapter;
import com.mitavik.weichuxing.base.ViewHolder;
import com.mitavik.weichuxing.response.bean.ResponseOrderBean;
import com.mitavik.weichuxing.tools.StringTools;

import java.util.ArrayList;

public class TimeOrderListAdapter extends MyBaseAdapter<ResponseOrderBean> {

    private OnClickAble interFace;

    public TimeOrderListAdapter(ArrayList<ResponseOrderBean> list, Activity context, int layoutId) {
        super(list, context, layoutId);
    }

    public OnClickAble getInterFace() {
        return interFace;
    }

    public void setInterFace(OnClickAble interFace) {
        this.interFace = interFace;
    }

    /**
     * Callbacks receive either the order itself or its list position together with the tapped
     * view; the value returned by doSomeThing is not used here.
     */
    public interface OnClickAble {
        Object doSomeThing(Object some);

        void setTextViewPay(View view, int pos);

        void setTextViewComment(View view, int pos);

        void goRedWallet(ResponseOrderBean order, int position, View convertView);
    }

    @Override
    public void setValues(final ViewHolder holder, final ResponseOrderBean t, final int position) {
        // add_time is taken as seconds, and multiplying by 1000L keeps the math in long, since a
        // value like 1,500,000,000 times 1000 would not fit in an int.
        holder.setText(R.id.name, t.car_number)
                .setText(R.id.address, StringTools.getTime(t.add_time * 1000L, "yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.qidian, t.add_network_name)
                .setText(R.id.zhongdian, t.return_network_name);
        // A row view can be reused for another order, so these lines reset the time text, amount,
        // status listener, amount visibility and red packet icon. The switch then changes only
        // what its own case needs.
        holder.setText(R.id.tv_time, "");
        holder.setText(R.id.tv_pay, t.pay_money+"元");
        TextView status = (TextView) holder.getView(R.id.status);
        status.setOnClickListener(null);
        holder.getView(R.id.tv_pay).setVisibility(View.VISIBLE);
        holder.getView(R.id.iv_red_wallet).setVisibility(View.GONE);
        switch (t.order_status) {
            case 1:
                status.setText("已下单");
                status.setTextColor(activity.getResources().getColor(R.color.color6));
                status.setBackgroundDrawable(null);
                break;
            case 2:
                status.setText("用车中");
                holder.setText(R.id.tv_pay, "");
                status.setTextColor(activity.getResources().getColor(R.color.color6));
                // INVISIBLE rather than GONE keeps the amount's space in the layout while the car
                // is in use; status 5 does the same.
                holder.getView(R.id.tv_pay).setVisibility(View.INVISIBLE);
                status.setBackgroundDrawable(null);
                break;
            case 3:
                status.setText("已还车");
                // order_pay_status 0 is treated as unpaid: the label becomes a pay button and the
                // amount switches to need_pay_money.
                if (t.order_pay_status == 0) {
                    status.setText("去支付");
                    status.setTextColor(ContextCompat.getColor(activity,R.color.white_text_color));
                    status.setBackgroundResource(R.drawable.onclickbackground1);
                    status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (interFace != null) {
                                interFace.setTextViewPay(v, position);
                            }
                        }
                    });
                    holder.setText(R.id.tv_pay, t.need_pay_money+"元");
                } else {
                    //打开红包
                    if (t.isRedOrder()&&!t.isOpenRed()){
                        holder.getView(R.id.iv_red_wallet).setVisibility(View.VISIBLE);
                        holder.getView(R.id.iv_red_wallet).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (interFace != null) {
                                    // The icon is looked up from the holder at tap time and passed
                                    // on along with the order and its position.
                                    interFace.goRedWallet(t, position,holder.getView(R.id.iv_red_wallet));
                                }
                            }
                        });
                    }
                    // Any is_comment value other than 1 shows the review button; with 1, the label
                    // stays "已还车" and is styled plain.
                    if (t.is_comment != 1) {
                        status.setText("去评价");
                        status.setTextColor(ContextCompat.getColor(activity,R.color.orange_text_color));
                        status.setBackgroundResource(R.drawable.line_red_bg_while);
                        status.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (interFace != null) {
                                    interFace.setTextViewComment(v, position);
                                }
                            }
                        });
                    } else {
                        status.setTextColor(activity.getResources().getColor(R.color.color6));
                        status.setBackgroundDrawable(null);
                    }
                }

                break;
            case 4:
                status.setText("已取消");
                status.setTextColor(activity.getResources().getColor(R.color.color6));
                status.setBackgroundDrawable(null);
                break;
            case 5:
                status.setText("锁单");
                holder.setText(R.id.tv_pay, "");
                status.setTextColor(activity.getResources().getColor(R.color.color6));
                holder.getView(R.id.tv_pay).setVisibility(View.INVISIBLE);
                status.setBackgroundDrawable(null);
                break;
            // Unknown statuses read the same as status 5, but they keep the pay_money amount
            // visible.
            default:
                status.setText("锁单");
                status.setTextColor(activity.getResources().getColor(R.color.color6));
                status.setBackgroundDrawable(null);
                break;
        }
        //点击事件
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interFace != null) {
                    interFace.doSomeThing(t);
                }
            }
        });
    }
}
