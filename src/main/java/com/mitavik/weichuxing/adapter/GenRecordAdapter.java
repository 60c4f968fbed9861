/*
 * Lists GEN transaction records. Each row shows a type label chosen from the numeric type, a
 * signed and coloured amount, and the add time. Tapping a row opens GenRecordDetailActivity with
 * the whole record attached as an extra. The Context passed to the constructor is used both for
 * colour lookups and for starting that activity.
 */
package com.mitavik.weichuxing.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mitavik.weichuxing.GenRecordDetailActivity;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.base.BaseAdapter;
import com.mitavik.weichuxing.response.bean.GenTradeRecordItemBean;

import java.util.ArrayList;

public class GenRecordAdapter extends BaseAdapter<GenTradeRecordItemBean> {
    private Context context;

    public GenRecordAdapter(Context context, ArrayList<GenTradeRecordItemBean> mData, int mLayoutId) {
        super(mData, mLayoutId);
        this.context = context;
    }

    @Override
    public void setValues(ViewHolder holder, final GenTradeRecordItemBean bean, int position) {
        // For a null record nothing is set and no click listener is attached.
        if(bean != null){
            // Types 1 to 4 map to transfer out, transfer in, GEN to wallet balance, and carbon
            // points to GEN. Any other value leaves the type text as it was.
            switch (bean.getType()){
                case 1:
                    holder.setText(R.id.tv_record_type,"转出");
                    break;

                case 2:
                    holder.setText(R.id.tv_record_type,"转入");
                    break;

                case 3:
                    holder.setText(R.id.tv_record_type,"GEN兑换钱包余额");
                    break;

                case 4:
                    holder.setText(R.id.tv_record_type,"碳积分兑换GEN");
                    break;

                default:
                    break;
            }

            // A non-numeric amount makes parseFloat throw. The empty catch swallows the exception,
            // so the value text and colour are left untouched.
            try{
                // The amount is parsed only to choose the sign and colour, and the original string
                // is what gets displayed. "5" shows as "+5GEN" in orange, while "-5" or "0" shows
                // as "-5GEN" or "0GEN" in color6.
                if(bean.getAmount() != null){
                    float amount = Float.parseFloat(bean.getAmount());
                    TextView tv = (TextView) holder.getView(R.id.tv_record_value);
                    if(amount > 0){
                        holder.setText(R.id.tv_record_value,"+" + bean.getAmount() + "GEN");
                        tv.setTextColor(context.getResources().getColor(R.color.orange_text_color));
                    }else{
                        holder.setText(R.id.tv_record_value,bean.getAmount() + "GEN");
                        tv.setTextColor(context.getResources().getColor(R.color.color6));
                    }
                }
            }catch(Exception e){

            }

            if(bean.getAdd_time() != null)
                holder.setText(R.id.tv_record_time,bean.getAdd_time());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, GenRecordDetailActivity.class);
                    // The record travels as an Intent extra under the key "transactions_bean".
                    intent.putExtra("transactions_bean",bean);
                    context.startActivity(intent);
                }
            });
        }
    }
}
