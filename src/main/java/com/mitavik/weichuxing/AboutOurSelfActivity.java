/*
 * Runs the About screen: it fills custom rows with the app version, the service phone number and
 * an account name, and reacts to taps on the version, contact and comment rows. The version row
 * posts a RequestVersion through the application object. When the reply flags an update, it either
 * opens the download dialog built in showBuilder or, if the APK is already on disk, hands off to
 * UpdataAppClass.update. The parsed reply and its nested version info are kept in fields, because
 * the dialog's download button later reads the URL and force flag from t. initData and initEvent
 * use the fields that initView binds, so they must run after it.
 */
package com.mitavik.weichuxing;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.customview.CustomLayout;
import com.mitavik.weichuxing.dialog.AppCommentTipDialog;
import com.mitavik.weichuxing.dialog.PhoneDialog;
import com.mitavik.weichuxing.dialog.UpDataDialog;
import com.mitavik.weichuxing.http.UpdataAppClass;
import com.mitavik.weichuxing.myinterface.DialogInterFace;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.RequestVersion;
import com.mitavik.weichuxing.response.bean.ResponseVersion;
import com.mitavik.weichuxing.tools.Tools;

import java.io.File;

public class AboutOurSelfActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_text)
    TextView tvText;
    @Bind(R.id.cl_gzh)
    CustomLayout clGzh;
    @Bind(R.id.cl_check_app)
    CustomLayout clCheckApp;
    @Bind(R.id.cl_connect_us)
    CustomLayout clConnectUs;
    @Bind(R.id.cl_comment)
    CustomLayout clComment;
    /**
     * Holds the last version-check reply and its parsed version_info. t is only set when an update
     * is reported, and showBuilder's download button relies on it.
     */
    ResponseVersion bean;
    ResponseVersion.T t;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutourself);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);

    }

    @Override
    public void initData() {
        setMyTitle("关于我们");
        clCheckApp.setText2(Tools.getVersion());
        tvText.setText("V" + Tools.getVersion());
        clConnectUs.setText2(MyAppcation.getMyAppcation().getServiceel());
        clGzh.setText2(MyAppcation.getMyAppcation().getAppVxMane());
    }

    @Override
    public void initEvent() {
        clCheckApp.setOnClickListener(this);
        clConnectUs.setOnClickListener(this);
        clComment.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_check_app:

                promptDialog.show();

                RequestVersion requestBean = new RequestVersion();
                requestBean.app_version_number = Tools.getVersionCode();
                requestBean.phone_model = Tools.getMODEL();
                MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before parsing so the progress dialog closes even if the JSON
                        // handling below throws.
                        promptDialog.dismiss();
                        bean = JSON.parseObject(response, ResponseVersion.class);
                        if (bean.is_version_update == 1) {
                            // version_info arrives as a JSON string inside the reply, so it is
                            // parsed a second time into ResponseVersion.T.
                            t = JSON.parseObject(bean.version_info, ResponseVersion.T.class);
                            // APK_NAME is a static shared with UpdataAppClass. For
                            // app_show_version_number "2.1" it becomes "yibuyongche_2.1", and the
                            // file checked is "yibuyongche_2.1.apk" under the external files
                            // directory "myapk".
                            UpdataAppClass.APK_NAME = "yibuyongche_" + t.app_show_version_number;
                            final File file = new File(MyAppcation.getMyAppcation().getExternalFilesDir("myapk") + "/", UpdataAppClass.APK_NAME + ".apk");
                            // With no downloaded file yet, the user is asked before downloading.
                            // When the file is already present, update is called directly with no
                            // prompt.
                            if (!file.exists()) {
                                if (t.is_force_update == 1) {
                                    showBuilder("有新版本", "文件大小:" + t.app_file_size + "\n" + t.app_version_description, 1);
                                } else {
                                    showBuilder("有新版本", "文件大小:" + t.app_file_size + "\n" + t.app_version_description, 1);
                                }
                            } else {
                                if (t.is_force_update == 1) {
                                    UpdataAppClass.getUpdataAppClass().update(AboutOurSelfActivity.this, false);

                                } else {
                                    UpdataAppClass.getUpdataAppClass().update(AboutOurSelfActivity.this, false);
                                }

                            }
                        } else {
                            Tools.showMessage("已是最新版本");
                        }
                    }
                }, new DisssmissInterFace() {
                    @Override
                    public void putError(com.android.volley.VolleyError error) {
                        // Errors only close the progress dialog; no message is shown from here.
                        promptDialog.dismiss();
                    }
                });
                break;
            case R.id.cl_connect_us:
                PhoneDialog phoneDialog = new PhoneDialog(this);
                phoneDialog.show();
                break;
            case R.id.cl_comment:
                AppCommentTipDialog appCommentTipDialog = new AppCommentTipDialog(this);
                appCommentTipDialog.show();
                break;
        }
    }



    /**
     * Builds the update dialog. The cancel button only closes it. The download button starts
     * UpdataAppClass.downFile with t.url, passes whether this version is forced, and then closes
     * the dialog.
     */
    protected void showBuilder(String title, String message, int b) {
        mydialog = new UpDataDialog(this, title, message, b);
        // The back key may close the dialog, but a touch outside it does not.
        mydialog.setCancelable(true);
        mydialog.setCanceledOnTouchOutside(false);
        mydialog.setDialogInterFace("取消", "下载", new DialogInterFace() {
            @Override
            public void right(int flag, Object data) {
                UpdataAppClass.getUpdataAppClass().downFile(t.url, AboutOurSelfActivity.this, new UpdataAppClass.HandlerInterFace() {
                    @Override
                    public void run(Message msg) {
                    }

                    @Override
                    public void errorOrCacle() {
                    }
                },t.is_force_update == 1);
                mydialog.dismiss();
            }

            @Override
            public void left(int flag, Object data) {
                mydialog.dismiss();

            }
        }).show();
    }

    /**
     * Kept in a field so the button callbacks in showBuilder can dismiss the dialog they belong
     * to.
     */
    private UpDataDialog mydialog;
}
