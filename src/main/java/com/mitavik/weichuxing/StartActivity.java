/*
 * A splash screen that first asks for location and storage permissions, then posts the installed
 * version code and phone model to the server to check for an update. If no update is flagged, or
 * the request fails, it waits one second and moves on to MainActivity or GuideActivity, depending
 * on a stored boolean, and passes along any push-notification bean from its own intent. When an
 * update exists, it shows a download dialog, or hands an already-downloaded APK to UpdataAppClass.
 * On cancel or failure, a forced update closes the screen, while an optional one continues onward.
 * The parsed version info in t is read later by onResume, onActivityResult and the dialog
 * callbacks.
 */
package com.mitavik.weichuxing;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.dialog.AppSettingTipDialog;
import com.mitavik.weichuxing.dialog.UpDataDialog;
import com.mitavik.weichuxing.exception.MyException;
import com.mitavik.weichuxing.http.UpdataAppClass;
import com.mitavik.weichuxing.myinterface.DialogInterFace;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.RequestVersion;
import com.mitavik.weichuxing.response.bean.JpushNotifactionResponse;
import com.mitavik.weichuxing.response.bean.ResponseVersion;
import com.mitavik.weichuxing.tools.AndroidTool;
import com.mitavik.weichuxing.tools.Helper_SharedPreferences;
import com.mitavik.weichuxing.tools.Tools;

import java.io.File;

public class StartActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code checked in onActivityResult; any return under it while t is set is reported as
     * a failed install.
     */
    public static final int INSTALL_APK = 2;
    private JpushNotifactionResponse mJpushNotifactionResponse;
    private UpDataDialog mydialog;
    /**
     * Null until the version check answers; it stays null when the request fails.
     */
    private ResponseVersion bean;
    /**
     * Version details, set only when the server flags an update; null means no update flow is
     * active.
     */
    private ResponseVersion.T t;
    private static final int LOCATION_CODE = 999;// AndroidTool.callPermissions 打开设置页所用的requestCode

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MyAppcation.getMyAppcation().reMoveAllBaseInterFace();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
    }

    @Override
    public void initView() {
        // Clears the shared flag, so onResume resumes navigation only after something sets it true
        // again during this screen's life.
        UpdataAppClass.getUpdataAppClass().isIntent = false;
        // Everything starts here: getData runs only from the two permission callbacks below.
        requestPermissions();

    }


    String perms[] = {Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};


    private void requestPermissions() {
        AndroidTool.callPermissions(this, new AppSettingTipDialog.Onclick() {
            @Override
            public void leftOnclick() {
                getData();
            }

            @Override
            public void rightOnclick() {
            }
        }, new AndroidTool.PermissionsCallBack() {
            @Override
            public void agree() {
                getData();
            }
        }, perms);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this screen during an optional update, with the shared flag set,
        // continues to the next screen; a forced update stays put.
        if (t != null) {
            if (t.is_force_update != 1&& UpdataAppClass.getUpdataAppClass().isIntent) {
                begin();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case INSTALL_APK:
                // With no version info, an INSTALL_APK result is ignored.
                if (t != null) {
                    Tools.showMessage("更新app失败！");
                    if (t.is_force_update == 1) {
                        finish();
                    } else {
                        begin();
                    }
                }
                break;
            case LOCATION_CODE:
                requestPermissions();
                break;
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down the singleton's progress bar and handler, so neither outlives this activity;
        // nulling them lets the next update recreate them, and any error is only logged.
        try {
            if (UpdataAppClass.getUpdataAppClass().pBar!=null){
                UpdataAppClass.getUpdataAppClass().pBar.dismiss();
                UpdataAppClass.getUpdataAppClass().pBar=null;
            }
            if (UpdataAppClass.getUpdataAppClass().handler1!=null){
                UpdataAppClass.getUpdataAppClass().handler1.removeCallbacksAndMessages(null);
                UpdataAppClass.getUpdataAppClass().handler1=null;
            }
        } catch (Exception e) {
            MyException.printStackTrace(e);
        }
    }

    @SuppressWarnings("deprecation")
    private void getData() {
            // May be null; it is forwarded unchanged to the next screen in startToNext.
            mJpushNotifactionResponse = (JpushNotifactionResponse) getIntent().getParcelableExtra("bean");
        RequestVersion requestBean = new RequestVersion();
        requestBean.app_version_number = Tools.getVersionCode();
        requestBean.phone_model = Tools.getMODEL();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                bean = JSON.parseObject(response, ResponseVersion.class);
                // Resets the singleton's state before this check decides on an update.
                UpdataAppClass.getUpdataAppClass().setQuxiao(false);
                if (bean.is_version_update == 1) {
                    t = JSON.parseObject(bean.version_info, ResponseVersion.T.class);
                    // For example, a show version of 2.1 gives the file yibuyongche_2.1.apk under
                    // the app's external files folder myapk.
                    UpdataAppClass.APK_NAME = "yibuyongche_" + t.app_show_version_number;
                    File file = new File(MyAppcation.getMyAppcation().getExternalFilesDir("myapk") + "/",
                            UpdataAppClass.APK_NAME + ".apk");
                    // A missing file needs a download, offered through the dialog; an existing
                    // file goes straight to update with the forced flag.
                    if (!file.exists()) {
                        if (t.is_force_update == 1) {
                            showBuilder("有新版本", "文件大小:" + t.app_file_size + "\n" + t.app_version_description, 1);

                        } else {
                            showBuilder("有新版本", "文件大小:" + t.app_file_size + "\n" + t.app_version_description, 1);
                        }
                    } else {
                        if (t.is_force_update == 1) {
                            UpdataAppClass.getUpdataAppClass().update(StartActivity.this, true);
                        } else {
                            UpdataAppClass.getUpdataAppClass().update(StartActivity.this, false);
                        }
                    }

                } else {

                    begin();
                }
            }

        }, new DisssmissInterFace() {

            @Override
            public void putError(VolleyError error) {
                // A failed check is treated like no update, so the user is never stuck on the
                // splash.
                begin();
            }
        });
    }

    protected void showBuilder(String title, String message, int flag) {
        mydialog = new UpDataDialog(this, title, message, flag);
        // Not cancelable, so the dialog closes only through one of its two buttons.
        mydialog.setCancelable(false);
        mydialog.setDialogInterFace("取消", "下载", new DialogInterFace() {

            @Override
            public void right(int flag, Object data) {
                // Starts the download from t.url; a download error or cancel finishes the screen
                // for a forced update, and proceeds otherwise.
                UpdataAppClass.getUpdataAppClass().downFile(t.url, StartActivity.this, new UpdataAppClass.HandlerInterFace() {
                    @Override
                    public void run(Message msg) {
                    }

                    @Override
                    public void errorOrCacle() {
                        if (t != null && t.is_force_update == 1) {
                            finish();
                        } else {
                            begin();
                        }
                    }
                }, t.is_force_update == 1 ? true : false);
                // Dismissed right after the download starts; further progress is handled by
                // UpdataAppClass.
                mydialog.dismiss();
            }

            @Override
            public void left(int flag, Object data) {
                mydialog.dismiss();
                // Cancel behaves like a failed download: forced means quit, optional means
                // continue.
                if (t != null && t.is_force_update == 1) {
                    finish();
                } else {
                    begin();
                }
            }

        }).show();
    }



    private void begin() {
        // The delay is posted on a Handler for the current thread's looper; several paths can call
        // begin, and the isFinishing check in startToNext stops any later run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startToNext();
            }
        }, 1000);
    }

    protected void startToNext() {
        // A tap on the image may already have left this screen; the delayed start then stops here.
        if (isFinishing()) {
            return;
        }
        // 首次启动(引导视频未看完)先进入引导页
        intent = new Intent(MyAppcation.getMyAppcation(), Helper_SharedPreferences.getBoolSp("yesORnov16/", false) ? MainActivity.class : GuideActivity.class);
        intent.putExtra("bean", mJpushNotifactionResponse);
        startActivity(intent);
        overridePendingTransition(R.anim.welcome_activity_in, R.anim.welcome_activity_out);
        // Finishing removes the splash, so Back does not return to it.
        finish();
    }

    @Override
    public void initData() {


    }

    @Override
    public void initEvent() {

        findViewById(R.id.iv_img).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_img:
                // A tap skips both the one-second wait and any pending update choice.
                startToNext();
            default:
                break;
        }
    }


}
