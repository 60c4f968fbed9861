/*
 * Shows a tip dialog from dialog_activity_tip whose content is built by init() during onCreate, so
 * it is in place on first show. Both the close icon and the go button only dismiss the dialog.
 * show() calls setCancelable(false) after showing, so back presses and outside touches cannot
 * close it, and only the two buttons can.
 */
package com.mitavik.weichuxing.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.mitavik.weichuxing.R;

public class ActivityTipDialog extends Dialog
{

    private Context context;

    public ActivityTipDialog(Context context)
    {
        super(context, R.style.Dialog);
        this.context = context;
    }

    @SuppressLint("InflateParams")
    public void init()
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null root, so the layout's root parameters are not applied from a
        // parent.
        View view = inflater.inflate(R.layout.dialog_activity_tip, null);
        view.findViewById(R.id.iv_dissmiss).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ActivityTipDialog.this.dismiss();
            }
        });
        view.findViewById(R.id.tv_go).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // tv_go does nothing beyond dismissing; no listener or navigation is attached.
                ActivityTipDialog.this.dismiss();
            }
        });
        setContentView(view);
    }

    @Override
    public void show()
    {
        super.show();
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        init();
    }
}
