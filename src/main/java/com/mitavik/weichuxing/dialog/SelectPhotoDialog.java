/*
 * Shows a full-width sheet at the bottom of the screen that lets the user pick a photo source,
 * then asks for runtime permissions through RxPermissions before handing control to the
 * OnClickPhoto listener. Both source buttons first dismiss the sheet and reset the shared
 * havePermsNum counter, then count each granted result. The listener fires only when every
 * requested permission came back granted. A permission denied with never-ask-again opens the
 * settings tip dialog, while an ordinary denial ends the flow silently.
 */
package com.mitavik.weichuxing.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.tools.Log;

import io.reactivex.functions.Consumer;

public class SelectPhotoDialog extends Dialog {
    Activity activity;
    /**
     * The camera path requests all three of these, so its callback needs a count of 3; the gallery
     * path requests only the two storage permissions.
     */
    String[] perms = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    public interface OnClickPhoto {
        void takePhotoFromSrc();//图片库读取

        void takePhotoFramCamera();//相机拍照
    }

    AppSettingTipDialog mAppSettingTipDialog;
    private OnClickPhoto l;
    /**
     * Counts granted results in the current request. Both click handlers write it, so it is zeroed
     * at the start of each request.
     */
    int havePermsNum;

    public void setL(OnClickPhoto l) {
        this.l = l;
    }

    public SelectPhotoDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Only this constructor sets activity and the tip dialog, which onCreate and both permission
     * callbacks read.
     */
    public SelectPhotoDialog(Activity activity) {
        this(activity, R.style.share_Dialog);
        this.activity = activity;
        mAppSettingTipDialog = new AppSettingTipDialog(activity, "温馨提示", "缺少相关权限", null, 999);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_selectphoto);
        this.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();
            }
        });
        this.findViewById(R.id.phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Reset before requesting so that grants from an earlier tap do not count toward
                // this one.
                havePermsNum = 0;
                RxPermissions rxPermission = new RxPermissions(activity);
                // requestEach emits one Permission per name, here two, so this callback runs twice
                // per tap.
                rxPermission.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission p) throws Exception {
                        {
                            if (p.granted) {
                                havePermsNum++;
                                // `permission.name` is granted !
                                if (havePermsNum == 2 && l != null) {
                                    l.takePhotoFromSrc();
                                }
                            } else if (p.shouldShowRequestPermissionRationale) {
                                // Denied permission without ask never again
                            } else {
                                // Denied permission with ask never again
                                // Need to go to the settings
                                Log.d("RxPermissions", p.name + " is denied.");
                                // Guarded so that when both permissions are permanently denied the
                                // tip dialog is shown once, not stacked.
                                if (!mAppSettingTipDialog.isShowing()) {
                                    mAppSettingTipDialog.show();
                                }
                            }
                        }
                    }
                });

            }


        });
        this.findViewById(R.id.title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                havePermsNum = 0;
                RxPermissions rxPermission = new RxPermissions(activity);
                rxPermission.requestEach(perms).subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission p) throws Exception {
                        {
                            if (p.granted) {
                                havePermsNum++;
                                // `permission.name` is granted !
                                if (havePermsNum == 3 && l != null) {
                                    l.takePhotoFramCamera();
                                }
                            } else if (p.shouldShowRequestPermissionRationale) {
                                // Denied permission without ask never again
                            } else {
                                // Denied permission with ask never again
                                // Need to go to the settings
                                Log.d("RxPermissions", p.name + " is denied.");
                                if (!mAppSettingTipDialog.isShowing()) {
                                    mAppSettingTipDialog.show();
                                }
                            }
                        }
                    }
                });


            }

        });
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.alpha = 1.0f;
        wl.gravity = Gravity.BOTTOM;
        // Width is set to the full display width and gravity to the bottom, so the sheet spans the
        // screen edge to edge at its foot.
        WindowManager wm = activity.getWindowManager();
        wl.width = wm.getDefaultDisplay().getWidth();
        window.setAttributes(wl);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

    }
}
