/*
 * Shows an accept/refuse dialog at 80% of the screen width, with content from dialog_bigcustomer
 * built in init() during onCreate. Each button dismisses the dialog first and then, if a listener
 * was set through setOnDaKeHuDialog, calls accept() or refuse() on it. setTextContent fills the
 * message only after init() has run.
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
import android.widget.TextView;

import com.mitavik.weichuxing.R;

/**
 * 弹出大客户弹窗
 */
public class BigcustomerTipDialog extends Dialog
{

    private TextView text;
    private OnDaKeHuDialog onDaKeHuDialog;

    public void setOnDaKeHuDialog(OnDaKeHuDialog onDaKeHuDialog)
    {
        this.onDaKeHuDialog = onDaKeHuDialog;
    }

    private Context context;

    public BigcustomerTipDialog(Context context)
    {
        super(context, R.style.Dialog);
        this.context = context;
    }

    @SuppressLint("InflateParams")
    public void init()
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_bigcustomer, null);
        setContentView(view);
        // text is assigned only here, during onCreate on first show, so setTextContent called
        // before the dialog is shown finds it null and does nothing.
        text = (TextView) view.findViewById(R.id.text);
        view.findViewById(R.id.accept).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Dismisses before notifying, so the listener runs with the dialog already
                // closing; with no listener set, the button just closes the dialog.
                BigcustomerTipDialog.this.dismiss();
                if (onDaKeHuDialog != null)
                {
                    onDaKeHuDialog.accept();
                }
            }
        });
        view.findViewById(R.id.refuse).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                BigcustomerTipDialog.this.dismiss();
                if (onDaKeHuDialog != null)
                {
                    onDaKeHuDialog.refuse();
                }
            }
        });
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        // Width is 80% of the screen's pixel width, e.g. 1080 px wide gives (int)(864.0) = 864 px;
        // height stays as the layout defines it.
        lp.width = (int) (d.widthPixels * 0.8); // 宽度设置为屏幕的0.8
        dialogWindow.setAttributes(lp);
    }

    public void setTextContent(String msg)
    {
        // The caller's msg is placed between a fixed congratulation prefix and an invitation
        // suffix.
        if (text != null) text.setText("恭喜您！" + msg + "诚挚邀您加入企业用车！");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        init();
    }

    public interface OnDaKeHuDialog
    {
        void accept();

        void refuse();
    }
}
