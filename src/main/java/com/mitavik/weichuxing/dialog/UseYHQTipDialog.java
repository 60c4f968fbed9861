/*
 * Shows a full-screen dialog that prompts the user to use a coupon. onCreate calls init, which
 * builds the view and sizes the window to the display width and to the display height minus the
 * status bar. Two of the views dismiss the dialog and then, if a listener was set through
 * setmOnClickEvent, ask it to open coupon selection. One view only dismisses. A fourth image
 * toggles a boolean stored under the "SHOWYHQ" preference key and swaps its icon to match the
 * stored value.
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

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.tools.Helper_SharedPreferences;
import com.mitavik.weichuxing.tools.ScreenUtils;

/**
 * 使用优惠券提示Dialog
 */
public class UseYHQTipDialog extends Dialog {

    private Context context;

    /**
     * Listener for coupon-selection requests. It may stay null, in which case the use views only
     * dismiss the dialog.
     */
    private OnClickEvent mOnClickEvent;

    private ImageView ivReturnCouponIconNormal;

    /**
     * Callback the host implements to navigate to coupon selection once the dialog closes.
     */
    public interface OnClickEvent {
        //跳转到优惠券选择页面
        void goToSelectYhq();
    }

    public void setmOnClickEvent(OnClickEvent mOnClickEvent) {
        this.mOnClickEvent = mOnClickEvent;
    }

    public UseYHQTipDialog(Context context) {
        // The layout is not built here; it is built when onCreate runs init.
        super(context, R.style.FenShiDialog);
        this.context = context;
    }

    @SuppressLint("InflateParams")
    public void init() {

        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_useyhq_tip, null);
        // Dismisses without notifying the listener.
        view.findViewById(R.id.iv_return_icon_nouse).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UseYHQTipDialog.this.dismiss();
                    }
                });
        view.findViewById(R.id.iv_return_icon_use).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses first, so the listener runs with the dialog already closing.
                        UseYHQTipDialog.this.dismiss();
                        if (mOnClickEvent != null) {
                            mOnClickEvent.goToSelectYhq();
                        }
                    }
                });
        view.findViewById(R.id.iv_return_img_coupon).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UseYHQTipDialog.this.dismiss();
                        if (mOnClickEvent != null) {
                            mOnClickEvent.goToSelectYhq();
                        }
                    }
                });
        ivReturnCouponIconNormal = (ImageView) view.findViewById(R.id.iv_return_coupon_icon_normal);
        ivReturnCouponIconNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored flag (read as false when never set) and reads it back, so the
                // icon follows the persisted value. A first tap stores true and shows the pressed
                // icon; a second tap stores false and restores the normal icon.
                Helper_SharedPreferences.setBoolSp("SHOWYHQ", !Helper_SharedPreferences.getBoolSp("SHOWYHQ", false));
                boolean isShow = Helper_SharedPreferences.getBoolSp("SHOWYHQ", false);
                if (isShow) {
                    ivReturnCouponIconNormal.setImageResource(R.mipmap.return_coupon_icon_press);
                } else {
                    ivReturnCouponIconNormal.setImageResource(R.mipmap.return_coupon_icon_normal);
                }
            }
        });
        setContentView(view); // 设置布局

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.width = d.widthPixels; // 宽度
        // Subtracting the status bar lets the dialog fill the area below it; for example, a
        // 1080x1920 display with a 72-pixel status bar gives a 1080x1848 window.
        lp.height = d.heightPixels - ScreenUtils.getStatusHeight(context); // 高度
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init is public but runs here, so the content and the window size are set when the dialog
        // is first created.
        init();

    }

}
