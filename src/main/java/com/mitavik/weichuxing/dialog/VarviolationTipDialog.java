/*
 * Shows a non-cancelable dialog with a title and a message about a violation check. onCreate runs
 * init, which fills both texts and shows null as empty. The action image swaps its icon, dismisses
 * the dialog and, if a MyDialogButton was passed, reports the shown message to it with the value
 * 1. The close view only dismisses. show turns cancelation off each time the dialog is displayed.
 */
package com.mitavik.weichuxing.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.myinterface.MyDialogButton;

/**
 * 判断违章情况的Dialog
 */
public class VarviolationTipDialog extends Dialog {
    private Context context;
    private String conent_str = "";
    private String title_str = "";
    /**
     * Receiver of the action click; it is optional, and null skips the callback.
     */
    private MyDialogButton in;
    private TextView content;
    private ImageView onclick, x;

    public VarviolationTipDialog(Context context, String title, String content,
                                 MyDialogButton in) {
        super(context, R.style.Dialog);
        this.context = context;
        this.title_str = title;
        this.conent_str = content;
        this.in = in;
    }

    @SuppressLint("InflateParams")
    public void init() {

        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_varviolation_tip, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        content = (TextView) view.findViewById(R.id.content);
        onclick = (ImageView) view.findViewById(R.id.onclick);
        title.setText(title_str == null ? "" : title_str);
        content.setText(conent_str == null ? "" : conent_str);
        onclick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onclick.setImageResource(R.mipmap.window_icon_more);
                context = null;
                dismiss();
                if (in != null) {
                    // Passes the text currently on screen, so text set by a later setContent call
                    // is what the receiver gets.
                    in.setTitle(1, content.getText().toString());
                }
            }
        });

        View iv_dissmiss = view.findViewById(R.id.iv_dissmiss);
        iv_dissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        setContentView(view);
    }

    /**
     * Only usable after onCreate has run init, because content is assigned there. Null or empty
     * strings leave the current text unchanged.
     */
    public void setContent(String str) {
        if (str != null && !"".equals(str)) {
            content.setText(str);
        }
    }

    public void show() {
        super.show();
        // Set after super.show, so back presses and outside touches do not close the dialog; only
        // the two views in the layout can.
        this.setCancelable(false);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

    }

}
