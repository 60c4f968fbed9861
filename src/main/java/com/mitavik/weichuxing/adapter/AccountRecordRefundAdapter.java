/*
 * Binds refund detail rows: each shows the refunded amount and the refund channel through two
 * CustomLayoutText views, plus a status label set by the handle code. The label is visible only on
 * the first row (if refunded) and on the row at firstPosition, which the caller sets through
 * setFirstPosition.
 */
package com.mitavik.weichuxing.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.MyBaseAdapter;
import com.mitavik.weichuxing.base.ViewHolder;
import com.mitavik.weichuxing.customview.CustomLayoutText;
import com.mitavik.weichuxing.response.bean.ResponseRefundDetails;
import com.mitavik.weichuxing.tools.StringTools;

import java.util.ArrayList;

/**
 *
 * 退款详情
 */

public class AccountRecordRefundAdapter extends MyBaseAdapter<ResponseRefundDetails> {
    /**
     * Stores the row index whose status label is always shown; it is read on each bind, so the
     * change appears on rows bound afterwards.
     */
    public void setFirstPosition(int firstPosition) {
        this.firstPosition = firstPosition;
    }

    private int firstPosition;
    public AccountRecordRefundAdapter(ArrayList<ResponseRefundDetails> list, Activity activity, int layoutId) {
        super(list, activity, layoutId);
    }

    @Override
    public void setValues(ViewHolder holder, ResponseRefundDetails t, int position) {

        CustomLayoutText clPayType= (CustomLayoutText) holder.getView(R.id.cl_pay_type);
        CustomLayoutText clPayMoney= (CustomLayoutText) holder.getView(R.id.cl_pay_money);
        clPayMoney.setText2(t.return_money);
        // return_way_type is turned into a display name by StringTools.getPayWay.
        clPayType.setText2(StringTools.getPayWay(t.return_way_type));
      // && binds tighter than ||, so the label shows when the row is first and handle is 1, or
      // when the row is firstPosition; with firstPosition left at 0, row 0 shows it whatever its
      // handle.
      if (position==0&&t.handle==1||position==firstPosition) {
          holder.getView(R.id.tv_status).setVisibility(View.VISIBLE);
      }else{
          holder.getView(R.id.tv_status).setVisibility(View.GONE);
      }
        // Handle 1 colours the amount green with "退款成功", and 2 colours it orange with "退款失败"; any
        // other code changes neither the colour nor the label text.
        switch (t.handle) {

            case 1:
                //退款成功
                clPayMoney.getTextView2().setTextColor(ContextCompat.getColor(MyAppcation.getMyAppcation(), R.color.green_color_text));
                holder.setText(R.id.tv_status,"退款成功");
                break;
            case 2:
                //退款失败
                clPayMoney.getTextView2().setTextColor(ContextCompat.getColor(MyAppcation.getMyAppcation(), R.color.orange_text_color));
                holder.setText(R.id.tv_status,"退款失败");
                break;
        }
    }
}
