/*
 * Minimal tip dialog that shows a caller-supplied message with one button that closes it. The text
 * is captured in the constructor and applied by init, which onCreate runs on the first show.
 */
package com.mitavik.weichuxing.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mitavik.weichuxing.R;

public class PileTipDialog extends Dialog {
    private String text;

    public PileTipDialog(Activity context, String text) {
        super(context, R.style.Dialog);
        this.text = text;
    }

    @SuppressLint("InflateParams")
    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pile_tip, null);
        setContentView(view);
        // This button only closes the dialog; no callback is notified.
        view.findViewById(R.id.dissmiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView t = (TextView) view.findViewById(R.id.text);
        // The text is applied once at creation, so the dialog shows whatever string the
        // constructor received.
        t.setText(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }
}
