/*
 * Shows recharge amount choices in a grid. Each String[] holds an amount at index 0 and an
 * optional bonus at index 1. The selected cell is drawn highlighted. The last cell is a custom
 * amount: tapping it opens an input dialog, validates the number, and writes an accepted amount
 * back into that cell's array. The dialog is built on the Activity stored by setContent.
 */
package com.mitavik.weichuxing.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.app.CodeConstant;
import com.mitavik.weichuxing.base.MyBaseAdapter;
import com.mitavik.weichuxing.base.ViewHolder;
import com.mitavik.weichuxing.dialog.BigRedFlowerInputDialog;
import com.mitavik.weichuxing.myinterface.MyDialogButton;
import com.mitavik.weichuxing.tools.Tools;

import java.util.ArrayList;

public class GridViewAdapter extends MyBaseAdapter<String []> {
    /**
     * Position of the highlighted cell. It starts at 0, so the first option is preselected.
     */
    private int select = 0;
    /**
     * Kept apart from the base class's activity and used only as the dialog's host.
     */
    private Activity content;

    public GridViewAdapter(ArrayList<String[]> list, Activity activity, int layout) {
        super(list, activity, layout);
    }

    public int getSelect() {
        return select;
    }

    public Activity getContent() {
        return content;
    }

    public void setContent(Activity content) {
        this.content = content;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    @Override
    public void setValues(final ViewHolder holder, final String [] t, final int position) {
        TextView point = (TextView) holder.getView(R.id.money);
        if (select == position) {
            point.setBackgroundResource(R.drawable.pay_select_bg);
            point.setTextColor(ContextCompat.getColor(activity, R.color.white_text_color));
        } else {
            point.setBackgroundResource(R.drawable.pay_no_select_bg);
            point.setTextColor(ContextCompat.getColor(activity, R.color.black_text_color));
        }

        // Every cell except the last is a preset. A non-null bonus shows "充X送Y", so {"100","20"}
        // gives "充100送20". Without a bonus the cell shows "100元".
        if(position < list.size()-1){
            if(t[1] != null){
                holder.setText(R.id.money, "充" + t[0] + "送" + t[1]);
            }else{
                holder.setText(R.id.money, t[0] + "元");
            }
        }else{
            // The last cell shows the amount entered earlier, or "其它" (other) while t[0] is null
            // or empty.
            if(t[0] != null && !"".equals(t[0]))
                holder.setText(R.id.money, t[0] + "元");
            else
                holder.setText(R.id.money, "其它");
        }

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Tapping the already-selected cell skips the rebind. The custom-amount dialog
                // below still opens on every tap of the last cell.
                if (select != position) {
                    select = position;
                    notifyDataSetChanged();
                }

                //自定义充值金额
                if(position == list.size()-1){
                    final BigRedFlowerInputDialog sexAndNameDialog
                            = new BigRedFlowerInputDialog(content, "请输入您的充值金额", new MyDialogButton() {
                        @Override
                        public void setTitle(int i, String str) {
                            try{
                                // Non-numeric input makes parseDouble throw. The catch clears the
                                // stored amount, resets the label to "其它" and shows a prompt.
                                double money = Double.parseDouble(str);
                                // Amounts below MIN_WALLET_PAY are rejected. An accepted amount is
                                // written into t[0], so it survives later rebinds of the last
                                // cell.
                                if(money >= CodeConstant.MIN_WALLET_PAY){
                                    holder.setText(R.id.money, str + "元");
                                    t[0] = str;
                                }else{
                                    holder.setText(R.id.money, "其它");
                                    t[0] = null;
                                    Tools.showMessage("充值金额最少为" + CodeConstant.MIN_WALLET_PAY + "元");
                                }
                                // This check runs after the minimum test. For 200000 the first
                                // branch stores the amount and this one clears it again. The limit
                                // is exclusive, so exactly 100000 is kept.
                                if (money > 100000) {
                                    t[0] = null;
                                    holder.setText(R.id.money, "其它");
                                    Tools.showMessage("充值金额太大");
                                }
                            }catch(Exception e){
                                t[0] = null;
                                holder.setText(R.id.money, "其它");
                                Tools.showMessage("请输入充值金额");
                            }
                        }
                    },InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                    sexAndNameDialog.show();
                }
            }
        });
    }
}
