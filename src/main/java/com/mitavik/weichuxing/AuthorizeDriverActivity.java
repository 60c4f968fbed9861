/*
 * Collects photos of both sides of a driver's licence, runs the front through a remote licence OCR
 * service, and uploads both images with a computed expiry date. Tapping either image records the
 * wanted side in flag, asks for camera and storage permissions, and opens the camera writing to
 * CodeConstant.PhotoPath. onActivityResult scales that file and either hands it to identification
 * (front) or stores it directly (back). The front is stored once OCR returns a card, whose data is
 * kept in mDriverBean. Submitting needs both Base64 strings in requestBean, and
 * setDrivingLicenseExpire fills expire_date just before the upload.
 */
package com.mitavik.weichuxing;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.mitavik.weichuxing.app.CodeConstant;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.dialog.AppSettingTipDialog;
import com.mitavik.weichuxing.dialog.TipDialog;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.MyDialogButton;
import com.mitavik.weichuxing.request.bean.RequestUploadDriverLicense;
import com.mitavik.weichuxing.response.bean.ResponseDriverBean;
import com.mitavik.weichuxing.response.bean.ResponseGetDriverLicenseReviewInfo;
import com.mitavik.weichuxing.tools.ImageTool;
import com.mitavik.weichuxing.tools.Log;
import com.mitavik.weichuxing.tools.ScreenUtils;
import com.mitavik.weichuxing.tools.Tools;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class AuthorizeDriverActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivDrivingLicenseFort;
    private ImageView ivDrivingLicenseBack;
    /**
     * Upload payload; its two image fields also serve as the "photo taken" markers checked before
     * submit, each holding the 'suffix:jpg;base64;' prefix followed by the Base64 image.
     */
    private RequestUploadDriverLicense requestBean;
    /**
     * Form fields for the OCR request: api_key and api_secret set in initData, plus image_base64,
     * overwritten on each recognition attempt.
     */
    private HashMap<String, String> map;
    private TextView sumbit;
    /**
     * Side the pending camera shot is for, 0 front and 1 back; set in onClick and read in
     * onActivityResult, so a second tap before the result returns redirects the photo.
     */
    private int flag = 0;
    /**
     * First card recognised by OCR, or delivered through dataChang flag 1; source of the expiry
     * date, and while null expire_date is never set.
     */
    private ResponseDriverBean.Card mDriverBean;
    private LinearLayout llErrorLay;
    private TextView tvNoPassMessage;
    /**
     * Previous review result passed in as an extra; only its remark is used, to show why the last
     * submission was rejected.
     */
    private ResponseGetDriverLicenseReviewInfo bean;
    private static final int PERMISSIONS_CODE = 136;
    String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Permissions granted in the current request; reset for each request and compared with 3, the
     * length of perms.
     */
    int havePermsNum;
    AppSettingTipDialog mAppSettingTipDialog;

    /**
     * Receives values pushed through the BaseActivity data hook: flag 0 carries a Bitmap for the
     * front, shown and encoded the same way as an OCR-accepted photo; flag 1 carries a recognised
     * card; every flag is then passed on to super.
     */
    @Override
    public Object dataChang(int flag, Object object) {
        switch (flag) {
            case 0:
                Bitmap bitmap = (Bitmap) object;
                ivDrivingLicenseFort.setImageBitmap(bitmap);
                requestBean.driving_license_front_img = "suffix:jpg;base64;" + ImageTool.bitmap2StrByBase64(bitmap);
                break;
            case 1:
                mDriverBean = (ResponseDriverBean.Card) object;
                break;
        }
        return super.dataChang(flag, object);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorize_driver);
    }

    @Override
    public void initView() {
        llErrorLay = (LinearLayout) findViewById(R.id.ll_error_lay);
        sumbit = (TextView) findViewById(R.id.sumbit);
        tvNoPassMessage = (TextView) findViewById(R.id.tv_no_pass_message);
        ivDrivingLicenseFort = (ImageView) findViewById(R.id.iv_driving_license_fort);
        ivDrivingLicenseBack = (ImageView) findViewById(R.id.iv_driving_license_back);

    }

    @Override
    public void initData() {
        setMyTitle("驾照审核");
        requestBean = new RequestUploadDriverLicense();
        bean = getIntent().getParcelableExtra("bean");
        // The rejection block is shown only for a non-empty remark; a missing bean or blank remark
        // hides it.
        if (bean != null && bean.remark != null && !"".equals(bean.remark)) {
            llErrorLay.setVisibility(View.VISIBLE);
            tvNoPassMessage.setText(bean.remark);
        } else {
            llErrorLay.setVisibility(View.GONE);
        }
        // Built once here and reused by every permission request, so repeated denials reuse the
        // same dialog instance.
        mAppSettingTipDialog = new AppSettingTipDialog(this, "温馨提示", "缺少相关权限，无法拍照", null, PERMISSIONS_CODE);
        map = new HashMap<>();
        map.put("api_key", "API_KEY_PLACEHOLDER");
        map.put("api_secret", "API_SECRET_PLACEHOLDER");
    }

    @Override
    public void initEvent() {
        ivDrivingLicenseFort.setOnClickListener(this);
        ivDrivingLicenseBack.setOnClickListener(this);
        sumbit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_driving_license_fort:
                flag = 0;
                requestCallPhonePermission();
                break;
            case R.id.iv_driving_license_back:
                flag = 1;
                requestCallPhonePermission();
                break;
            case R.id.sumbit:
                // Both sides must be stored first: the front only after recognition succeeds or
                // dataChang supplies it, the back right after capture.
                if (requestBean.driving_license_front_img == null || requestBean.driving_license_copy_img == null) {
                    Tools.showMessage("请先添加完照片");
                    return;
                }
                uploadUserAuditImgRequest();
                break;
        }
    }

    /**
     * Requests the three perms; requestEach emits one result per permission, and the camera opens
     * only on the third grant, that is, when all three are granted in this round.
     */
    private void requestCallPhonePermission() {
        havePermsNum = 0;
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.requestEach(perms)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            havePermsNum++;
                            if (havePermsNum == 3) {
                                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // The camera writes the full-size photo to this fixed file, which
                                // onActivityResult reads back; request code 3 ties the result to
                                // that handler.
                                Uri imageUri = Uri.fromFile(new File(CodeConstant.PhotoPath));
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                startActivityForResult(intent, 3);
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            Log.d("RxPermissions", permission.name + " is denied.");
                            // Permanently denied: the settings hint is shown once even if several
                            // permissions are denied in the same round.
                            if (!mAppSettingTipDialog.isShowing()) {
                                mAppSettingTipDialog.show();
                            }
                        }
                    }
                });
    }

    /**
     * 计算驾照有效期
     */
    private void setDrivingLicenseExpire() {
        // Without a recognised card expire_date is left untouched.
        if (mDriverBean != null) {
            if (mDriverBean.valid_date != null) {//获取到了完整的驾照有效期
                // valid_date is a range split on '至'; for example '2015-01-01至2021-01-01' gives
                // '2021-01-01'. A value without the separator leaves expire_date unset.
                String[] dateParts = mDriverBean.valid_date.split("至");
                if (dateParts.length > 1) {
                    requestBean.expire_date = dateParts[1];
                }
            } else {//只获取了起始日期以及有效期
                try {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date startDate = dateFormat.parse(mDriverBean.valid_from);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(startDate);
                    // valid_for is a year count with a '年' suffix: valid_from '2015-06-01' with
                    // valid_for '6年' adds 6 years, giving '2021-06-01'. A null field or a parse
                    // error is caught and leaves expire_date unchanged.
                    int years = Integer.parseInt(mDriverBean.valid_for.replaceAll("年", ""));
                    calendar.add(Calendar.YEAR, years);
                    requestBean.expire_date = dateFormat.format(calendar.getTime());
                } catch (Exception e) {
                }
            }
        }
    }

    private void uploadUserAuditImgRequest() {
        // The loading dialog is dismissed in both callbacks; success shows a toast and closes the
        // screen, failure keeps the captured images so the user can submit again.
        promptDialog.show();
        // Computed at submit time so the expiry reflects the latest card kept in mDriverBean.
        setDrivingLicenseExpire();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String data) {
                promptDialog.dismiss();
                Tools.showMessage("上传成功");
                finish();
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
            }
        });
    }

    /**
     * 驾照识别
     **/
    private void identification(final Bitmap bitmap) {
        // The same Base64 string is sent to OCR and, on success, reused for the upload payload, so
        // the image is encoded only once.
        final String strImage = ImageTool.bitmap2StrByBase64(bitmap);
        map.put("image_base64", strImage);
        String url = "https://api-cn.faceplusplus.com/cardpp/v1/ocrdriverlicense";
        promptDialog.show();
        // Loading text switches to the recognition message here and is restored to the default in
        // both callbacks.
        promptDialog.setLoadingText("正在识别...");
        MyAppcation.getMyAppcation().getPostData(this, url, map, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String data) {
                promptDialog.dismiss();
                promptDialog.setLoadingText("加载...");
                ResponseDriverBean bean = JSON.parseObject(data, ResponseDriverBean.class);
                // Success means at least one card, and only the first is kept. The front image and
                // payload change only here, so a failed attempt keeps any earlier front.
                if (bean.cards != null && bean.cards.size() > 0) {
                    mDriverBean = bean.cards.get(0);
                    ivDrivingLicenseFort.setImageBitmap(bitmap);
                    requestBean.driving_license_front_img = "suffix:jpg;base64;" + strImage;
                    Tools.showMessage("识别成功。");
                } else {
                    // On failure the dialog's button callback reopens the camera with the same
                    // output file and request code; flag is still 0, so the next photo goes
                    // through recognition again.
                    TipDialog tipDialog = new TipDialog(AuthorizeDriverActivity.this, "温馨提示", "驾照识别失败，去重拍？", new MyDialogButton() {
                        @Override
                        public void setTitle(int flag, String titleText) {
                            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            Uri imageUri = Uri.fromFile(new File(CodeConstant.PhotoPath));
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            startActivityForResult(intent, 3);
                        }
                    });
                    tipDialog.show();
                }
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
                promptDialog.setLoadingText("加载...");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; a cancelled capture does nothing.
        if (resultCode == -1) {
            switch (requestCode) {
                case 3:
                    // The photo is read back only while external storage is mounted; otherwise a
                    // no-SD-card message is shown and the capture is ignored.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        int width = ScreenUtils.getScreenWidth(this);
                        int height = ScreenUtils.getScreenHeight(this);
                        Bitmap bitmap;
                        // Decode bounds are capped at 720x1280: a 1080-wide screen uses 720x1280,
                        // while a 720-wide screen uses its own width and height.
                        if (width > 720) {
                            bitmap = ImageTool.getSmallBitmap(CodeConstant.PhotoPath, 720, 1280);
                        } else {
                            bitmap = ImageTool.getSmallBitmap(CodeConstant.PhotoPath, width, height);
                        }
                        // Front photos go through OCR before being stored; back photos are shown
                        // and encoded at once.
                        switch (flag) {
                            case 0:
                                identification(bitmap);
                                break;
                            case 1:
                                ivDrivingLicenseBack.setImageBitmap(bitmap);
                                requestBean.driving_license_copy_img = "suffix:jpg;base64;" + ImageTool.bitmap2StrByBase64(bitmap);
                                break;
                        }
                    } else {
                        Tools.showMessage("没有SD卡");
                    }
                    break;
            }
        }
    }
}
