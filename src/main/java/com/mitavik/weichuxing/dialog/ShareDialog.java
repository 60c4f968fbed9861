/*
 * Shows a full-width share sheet at the bottom of the screen with five target rows. Tapping any
 * row dismisses the sheet and reports that row's index to the MyDialogButton callback through
 * setTitle, with an empty string.
 */
package com.mitavik.weichuxing.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.myinterface.MyDialogButton;

public class ShareDialog extends Dialog {
    private Activity activity;
    /**
     * Indexes 0 to 4 follow the order assigned in onCreate, and that index is what the callback
     * receives.
     */
    private LinearLayout[] img = new LinearLayout[5];
    private MyDialogButton in;

    public ShareDialog(Context context, int theme) {
        super(context, theme);
    }

    public ShareDialog(Activity activity, MyDialogButton in) {
        this(activity, R.style.share_Dialog);
        this.activity = activity;
        this.in = in;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_share);
        img[0] = findViewById(R.id.qq);
        img[1] = findViewById(R.id.qzone);
        img[2] = findViewById(R.id.sina);
        img[3] = findViewById(R.id.wx);
        img[4] = findViewById(R.id.wxcircle);
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();

        wl.alpha = 1.0f;
        wl.gravity = Gravity.BOTTOM;
        // onCreate reads activity, so the dialog must be built with the Activity constructor.
        WindowManager wm = activity.getWindowManager();
        wl.width = wm.getDefaultDisplay().getWidth();
        window.setAttributes(wl);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        for (int i = 0; i < img.length; i++) {
            // A final copy of i is captured so that each listener keeps its own index; tapping the
            // view with id wx, for example, passes 3.
            final int j = i;
            img[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    in.setTitle(j, "");
                }
            });

        }
    }
}
