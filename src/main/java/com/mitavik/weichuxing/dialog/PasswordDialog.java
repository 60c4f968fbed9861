/*
 * Shows a password-entry dialog built around a GridPasswordView and passes the typed password to a
 * DialogInterFace callback. init runs from onCreate on the first show. It inflates the layout,
 * wires the finish, left-button and settings listeners, and sizes the window. show clears any
 * earlier entry and focuses the input after a short delay. The left label and the title visibility
 * are read only during onCreate, so setDialogInterFace and setHideTitle must be called before the
 * first show, while the callback itself is looked up at click time.
 */
package com.mitavik.weichuxing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.SettingPingActivity;
import com.mitavik.weichuxing.gridpasswordview.GridPasswordView;
import com.mitavik.weichuxing.myinterface.DialogInterFace;
import com.mitavik.weichuxing.tools.ScreenUtils;

public class PasswordDialog extends Dialog {
    private TextView title, left;
    private String title_str, left_str, content_str;
    private boolean isHideTitle = false;
    private Context context;
    private GridPasswordView gridPasswordView;

    private DialogInterFace dialogInterFace;

    public PasswordDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_password, null);
        title = ((TextView) view.findViewById(R.id.title));
        left = ((TextView) view.findViewById(R.id.left));
        gridPasswordView = (GridPasswordView) view.findViewById(R.id.pswView);
        gridPasswordView.setVisibility(View.VISIBLE);
        gridPasswordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {

            @Override
            public void onTextChanged(String arg0) {

            }

            @Override
            public void onInputFinish(String arg0) {
                // Fires once every cell of the grid is filled; the callback gets code 0 and the
                // complete password string.
                if (dialogInterFace != null)
                    dialogInterFace.right(0, arg0);
            }
        });
        left.setText(left_str == null ? "" : left_str);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (dialogInterFace != null) {
                    // The left button reports code 0 with an empty string and does not dismiss,
                    // leaving that to the callback.
                    dialogInterFace.left(0, "");
                }
            }
        });
        view.findViewById(R.id.tv_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, SettingPingActivity.class));
            }
        });
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is 80% of the screen, e.g. a 1080 px screen gives 864 px; the height keeps the
        // layout's value.
        lp.width = (int) (ScreenUtils.getScreenWidth(context) * 0.8);
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first call, so gridPasswordView is already set when it
        // is cleared here.
        super.show();
        if (gridPasswordView != null) {
            gridPasswordView.clearPassword();
        }
//得到焦点空个看效果
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The 200 ms delay lets the window finish showing before focus is forced; the
                // Handler binds to the calling thread's Looper, so show must run on a thread that
                // has one.
                gridPasswordView.forceInputViewGetFocus();
            }
        }, 200);
    }

    /**
     * Returns this for chaining; the label is applied only if this runs before the first show,
     * because init reads left_str once.
     */
    public PasswordDialog setDialogInterFace(String left, DialogInterFace dialogInterFace) {
        this.dialogInterFace = dialogInterFace;
        this.left_str = left;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // Title visibility is set only here, so calling setHideTitle after the first show does not
        // change the displayed title.
        if (isHideTitle) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
        }
    }

    public boolean isHideTitle() {
        return isHideTitle;
    }

    /**
     * 设置标题是否显示
     *
     * @param isHideTitle
     */
    public void setHideTitle(boolean isHideTitle) {
        this.isHideTitle = isHideTitle;
    }

}
