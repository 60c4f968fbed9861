/*
 * Binds a grid of recharge amount options, each a String[] holding the amount at index 0 and an
 * optional bonus at index 1, and tracks one selected index. The last entry is a custom option:
 * tapping it opens a NameDialog whose input is checked and written back into that entry's index 0.
 * setContent must supply the Activity for that dialog before the last entry is tapped, and
 * getSelect tells the caller which option is chosen.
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
import com.mitavik.weichuxing.dialog.NameDialog;
import com.mitavik.weichuxing.myinterface.MyDialogButton;
import com.mitavik.weichuxing.tools.Tools;

import java.util.ArrayList;

/**
 * 充值金额选项适配器
 */

public class CarGridViewAdapter extends MyBaseAdapter<String[]> {
    /**
     * Used only as the host of the custom-amount dialog, separate from the superclass activity.
     */
    private Activity content;
    /**
     * Index of the highlighted option; it starts at 0, so the first option is preselected.
     */
    private int select = 0;

    public CarGridViewAdapter(ArrayList<String[]> list, Activity activity, int layoutId) {
        super(list, activity, layoutId);
    }

    @Override
    public void setValues(final ViewHolder holder, final String[] t, final int position) {

        TextView textView = (TextView) holder.getView(R.id.money);
        if (select == position) {
            textView.setBackgroundResource(R.drawable.pay_select_bg);
            textView.setTextColor(ContextCompat.getColor(activity, R.color.white_text_color));
        } else {
            textView.setBackgroundResource(R.drawable.pay_no_select_bg);
            textView.setTextColor(ContextCompat.getColor(activity, R.color.black_text_color));
        }
        // Each entry but the last is a fixed option: {"100","20"} reads "充100送20", and {"100",
        // null} reads "100元".
        if (position < list.size() - 1) {
            if (t[1] != null) {
                holder.setText(R.id.money, "充" + t[0] + "送" + t[1]);
            } else {
                holder.setText(R.id.money, t[0] + "元");
            }
        } else {
            //设置其他
            if (t[0] == null||"".equals(t[0])) {
                holder.setText(R.id.money, "其它");
            } else {
                holder.setText(R.id.money, t[0] + "元");
            }
        }
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The grid is redrawn only when the selection changes.
                if (select != position) {
                    select = position;
                    notifyDataSetChanged();
                }
                if (position == list.size() - 1) {
                    NameDialog sexAndNameDialog = new NameDialog(content, "请输入充值金额", new MyDialogButton() {
                        @Override
                        public void setTitle(int flag, String str) {
                            // A number below MIN_CAR_FROZEN_PAY clears t[0] and shows "其它" with a
                            // message. The 100000 ceiling is checked afterwards, so an input of
                            // 200000 that passed the minimum is stored and then cleared with
                            // "充值金额太大".
                            try {
                                double money = Double.parseDouble(str);
                                if (money >= CodeConstant.MIN_CAR_FROZEN_PAY) {
                                    holder.setText(R.id.money, str + "元");
                                    // The raw input string is stored, so t[0] holds the text as
                                    // typed, e.g. "50.5".
                                    t[0] = str;
                                } else {
                                    t[0] = null;
                                    holder.setText(R.id.money, "其它");
                                    Tools.showMessage("充值金额最少为" + CodeConstant.MIN_CAR_FROZEN_PAY + "元");
                                }
                                if (money > 100000) {
                                    t[0] = null;
                                    holder.setText(R.id.money, "其它");
                                    Tools.showMessage("充值金额太大");
                                }
                            } catch (Exception e) {
                                // Empty or non-numeric input ends up here through the parse
                                // exception, which resets the entry.
                                t[0] = null;
                                holder.setText(R.id.money, "其它");
                                Tools.showMessage("请输入充值金额");
                            }

                        }
                    }, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    sexAndNameDialog.show();
                }

            }
        });
    }

    public int getSelect() {
        return select;
    }

    public void setContent(Activity content) {
        this.content = content;
    }

    /**
     * Only stores the index; the new selection is drawn on the next bind.
     */
    public void setSelect(int select) {
        this.select = select;
    }
}
