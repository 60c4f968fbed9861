/*
 * Shows a confirmation dialog, 80% of the screen wide, that displays one amount and offers two
 * mutually exclusive options chosen by tapping their rows. The chosen option is kept in flag. The
 * right button dismisses the dialog and calls SureRight.putData for the money row or
 * SureRight.refund for the red-flower row, and the left button only dismisses.
 */
package com.mitavik.weichuxing.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.tools.StringTools;

public class ShortTimeReturnMoneyDialog extends Dialog {
    private Context context;

    public ShortTimeReturnMoneyDialog(Context context,double money) {
        super(context, R.style.Dialog);
        this.context = context;
        this.money = money;
    }
    SureRight sureRight;

    public void setSureRight(SureRight sureRight) {
        this.sureRight = sureRight;
    }

    TextView tvLeft, tvRight, tvTopMoney, tvRedFlower;
    LinearLayout llRedFlower, llMoney;
    ImageView ivMoney, ivRedFlower;
    /**
     * The same amount is shown twice: in the top text with a 元 suffix and in the red-flower row
     * without it.
     */
    private double money;

    @SuppressLint("InflateParams")
    public void init() {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_short_time_return_money, null);
        tvTopMoney = (TextView) v.findViewById(R.id.tv_top_money);
        tvLeft = (TextView) v.findViewById(R.id.tv_left);
        tvRight = (TextView) v.findViewById(R.id.tv_right);
        tvRedFlower = (TextView) v.findViewById(R.id.tv_red_flower);
        llRedFlower = (LinearLayout) v.findViewById(R.id.ll_red_flower);
        ivMoney = (ImageView) v.findViewById(R.id.iv_money);
        ivRedFlower = (ImageView) v.findViewById(R.id.iv_red_flower);
        llMoney = (LinearLayout) v.findViewById(R.id.ll_money);
        // Starts on the red-flower option, so confirming without tapping either row calls refund.
        // The row icons are not set here, so the layout decides how the selection first looks.
        flag = 1;
        //设置确认 取消按钮
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // With no SureRight set, the right button just closes the dialog.
                if (sureRight != null) {
                    if (flag == 0) {
                        sureRight.putData();
                    } else {
                        sureRight.refund();
                    }

                }
            }
        });
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        // Each row swaps the press and normal icons between the two rows and sets flag, which
        // keeps the visible selection and the confirm action in step.
        llMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivMoney.setImageResource(R.mipmap.invoice_icon_press);
                ivRedFlower.setImageResource(R.mipmap.invoice_icon_normal);
                flag = 0;
            }
        });
        llRedFlower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivMoney.setImageResource(R.mipmap.invoice_icon_normal);
                ivRedFlower.setImageResource(R.mipmap.invoice_icon_press);
                flag = 1;
            }
        });
        tvTopMoney.setText(StringTools.getPriceFormat(money)+"元");
        tvRedFlower.setText(StringTools.getPriceFormat(money));
        setContentView(v);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        // For example, a screen 1080 pixels wide gives a dialog 864 pixels wide; the cast
        // truncates any fraction.
        lp.width = (int) (d.widthPixels * 0.8); // 宽度为屏幕的0.8
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init inflates and attaches the content view, so it runs here once per dialog creation
        // and resets flag to 1 each time.
        init();
    }

    int flag;

    public interface SureRight {
        void putData();

        void refund();
    }

}
