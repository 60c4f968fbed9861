/*
 * Shows a non-cancelable dialog with a title, a message and one view that dismisses it. init,
 * called from onCreate, inflates the layout and fills it, showing a null title or message as empty
 * text.
 */
package com.mitavik.weichuxing.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mitavik.weichuxing.R;

public class ViolationDialog extends Dialog {
    private Context context;
    private String title_str = "";
    private String conent_str = "";
    private TextView content;

    public ViolationDialog(Context context, String title, String content) {
        super(context, R.style.Dialog);
        this.context = context;
        this.title_str = title;
        this.conent_str = content;
    }

    @SuppressLint("InflateParams")
    public void init() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_violation, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        content = (TextView) view.findViewById(R.id.content);
        title.setText((title_str == null) ? "" : title_str);
        content.setText((conent_str == null) ? "" : conent_str);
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
     * Requires init to have run, because content is assigned there. Null or empty input keeps the
     * current text.
     */
    public void setContent(String str) {
        if (str != null && !"".equals(str)) {
            content.setText(str);
        }
    }

    /**
     * Cancelation is turned off on every show, so back presses and outside touches leave the
     * dialog open until the close view is tapped.
     */
    public void show() {
        super.show();
        this.setCancelable(false);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

    }

}
