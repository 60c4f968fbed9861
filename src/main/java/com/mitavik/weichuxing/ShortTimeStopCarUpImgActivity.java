/*
 * Collects up to two car photos and a remark before an order's return, then uploads them and moves
 * on to payment. initView binds the views and initData wires them, so initView must have run
 * first. Photos come from the system camera, which writes to a file whose path is kept in path.
 * onActivityResult turns that file into a CustomImageItem appended to list, the same list given to
 * the grid adapter. setBg is re-run after every change to list or the remark. It shows the submit
 * view in its empty look only while there are no photos and no remark, which is also the only case
 * in which onViewClicked sends nothing.
 */
package com.mitavik.weichuxing;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.mitavik.weichuxing.adapter.ShortTimeStopCarUpImgAdapter;
import com.mitavik.weichuxing.app.CodeConstant;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.dialog.AppSettingTipDialog;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.RequestUploadOrderCarImg;
import com.mitavik.weichuxing.response.bean.CustomImageItem;
import com.mitavik.weichuxing.response.bean.ResponseAppUserOrder;
import com.mitavik.weichuxing.response.bean.ResponseGetUserTimeShareOrderMoney;
import com.mitavik.weichuxing.tools.ImageTool;
import com.mitavik.weichuxing.tools.ScreenUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;

public class ShortTimeStopCarUpImgActivity extends BaseActivity {

    @Bind(R.id.chongzhi)
    TextView chongzhi;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.et_remark)
    EditText etRemark;

    private ShortTimeStopCarUpImgAdapter adapter;
    /**
     * Captured photos in the order they were taken; index 0 is uploaded as img1 and later indexes
     * as img2.
     */
    ArrayList<CustomImageItem> list = new ArrayList<>();
    /**
     * Supplies order_id to the upload and is handed on to the payment screen.
     */
    private ResponseAppUserOrder bean;
    private ResponseGetUserTimeShareOrderMoney orderBeanMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_time_stop_car_up_img);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch on the screen hides the soft keyboard before the event is dispatched as
        // usual.
        ScreenUtils.hideSoftKeyboard(ShortTimeStopCarUpImgActivity.this);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initView() {
        ButterKnife.bind(ShortTimeStopCarUpImgActivity.this);
    }

    @Override
    public void initData() {
        setMyTitle("充电还车");
        bean = getIntent().getParcelableExtra("bean");
        orderBeanMoney = getIntent().getParcelableExtra("orderBeanMoney");
        adapter = new ShortTimeStopCarUpImgAdapter(list);
        adapter.setmOnClick(new ShortTimeStopCarUpImgAdapter.OnClick() {
            @Override
            public void takePhoto(int position) {
                // Only a position one past the last photo opens the camera; with two photos that
                // is position 2, and taps on 0 or 1 do nothing here.
                if (position ==list.size()) {
                    // The count restarts at zero so that grants from an earlier request round are
                    // not counted again.
                    havePermsNum = 0;
                    final RxPermissions rxPermission = new RxPermissions(ShortTimeStopCarUpImgActivity.this);
                    // requestEach emits one Permission for each entry in perms, so accept runs
                    // three times per request.
                    rxPermission.requestEach(perms).subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (permission.granted) {
                                havePermsNum++;
                                // The camera opens only on the third grant, when all of CAMERA and
                                // both storage permissions are held.
                                if (havePermsNum == 3) {
                                    takePhotoFromCamera();
                                }
                            } else if (!permission.shouldShowRequestPermissionRationale) {
                                AppSettingTipDialog mAppSettingTipDialog = new AppSettingTipDialog(ShortTimeStopCarUpImgActivity.this, "温馨提示", "请打开相机权限", null, 999);
                                mAppSettingTipDialog.show();
                            }
                        }
                    });
                }
            }

            @Override
            public void delete() {
                // Re-checks the submit look after the adapter removes a photo.
                setBg();
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        // Sets the starting look before any photo or text exists.
        setBg();
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke re-checks the look, so typing a first non-space character enables
                // the submit style.
                setBg();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Picks the background from the same test used in onViewClicked. The remark is trimmed first,
     * so a remark of three spaces with no photos still counts as empty and keeps myborder.
     */
    private void setBg() {
        if (list.size() == 0 && TextUtils.isEmpty(etRemark.getText().toString().trim())) {
            chongzhi.setBackgroundResource(R.drawable.myborder);
        } else {
            chongzhi.setBackgroundResource(R.drawable.onclickbackground1);
        }
    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.chongzhi})
    public void onViewClicked() {
        // With no photos and a blank remark the tap is ignored, with no message and no request.
        if (list.size() != 0 || !TextUtils.isEmpty(etRemark.getText().toString().trim())) {
            RequestUploadOrderCarImg mRequestUploadOrderCarImg = new RequestUploadOrderCarImg();
            mRequestUploadOrderCarImg.order_id = bean.order_id;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                String src = list.get(i).sourcePath;
                Bitmap bitmap;
                // Screens wider than 720 px decode to at most 720x1280; narrower screens use their
                // own size, e.g. 480x800.
                if (ScreenUtils.getScreenWidth(ShortTimeStopCarUpImgActivity.this) > 720) {
                    bitmap = ImageTool.getSmallBitmap(src, 720, 1280);
                } else {
                    bitmap = ImageTool.getSmallBitmap(src, ScreenUtils.getScreenWidth(ShortTimeStopCarUpImgActivity.this), ScreenUtils.getScreenHeight(ShortTimeStopCarUpImgActivity.this));
                }
                // A photo that fails to decode leaves its slot unset, and the rest are still sent.
                if (bitmap != null) {
                    // Only two image fields exist. The first photo fills img1, and each later
                    // photo writes img2 again, so with three photos img2 holds the third.
                    if (i == 0) {
                        // The base64 text carries a fixed prefix naming the jpg type.
                        mRequestUploadOrderCarImg.img1 = "suffix:jpg;base64;" + ImageTool.bitmap2StrByBase64(bitmap);
                    } else {
                        mRequestUploadOrderCarImg.img2 = "suffix:jpg;base64;" + ImageTool.bitmap2StrByBase64(bitmap);
                    }
                }
            }
            // The remark is sent as typed, without the trim used in the emptiness check.
            mRequestUploadOrderCarImg.remark = etRemark.getText().toString();
            // The progress dialog is dismissed on both the success and the error path below.
            promptDialog.show();
            MyAppcation.getMyAppcation().getPostData(ShortTimeStopCarUpImgActivity.this, mRequestUploadOrderCarImg, new GetDataInterFace<String>() {
                @Override
                public void onResponse(String response) {
                    promptDialog.dismiss();
                    intent = new Intent(ShortTimeStopCarUpImgActivity.this, ShortTimeOrderPayActivity.class);
                    intent.putExtra("bean", bean);
                    // The order bean is passed on, and this screen is finished so Back from
                    // payment does not return to it.
                    startActivityForResult(intent, 1);
                    finish();
                }
            }, new DisssmissInterFace() {
                @Override
                public void putError(VolleyError error) {
                    // On a network error only the dialog closes; list and remark are kept, so
                    // tapping again resends.
                    promptDialog.dismiss();
                }
            });
        }
    }

    /**
     * Three permissions, matching the count of 3 that havePermsNum must reach.
     */
    String[] perms =
            {
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
    /**
     * Path of the file given to the latest camera request, read back in onActivityResult.
     */
    private String path = "";
    int havePermsNum;

    /**
     * Names the file after the current time in milliseconds, so each shot gets a new file. The
     * parent folder is created when the file does not exist yet. The file Uri is passed as
     * EXTRA_OUTPUT so the camera writes the full-size image there instead of returning a
     * thumbnail.
     */
    public void takePhotoFromCamera() {
        //通过调用系统相机拍照
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 指定调用相机拍照后照片的储存路径
        File vFile = new File(CodeConstant.Photo_Path, System.currentTimeMillis() + ".jpg");
        if (!vFile.exists()) {
            File vDirPath = vFile.getParentFile();
            vDirPath.mkdirs();
        } else {
            if (vFile.exists()) {
                vFile.delete();
            }
        }
        path = vFile.getPath();
        Uri cameraUri = Uri.fromFile(vFile);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(openCameraIntent, SUPPORT_FROM_CAMERA_CODE);
    }

    protected static final int SUPPORT_FROM_CAMERA_CODE = 10;// support from camera

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked: any RESULT_OK appends the file at path. A cancelled shot
        // adds nothing.
        if (resultCode == RESULT_OK) {
            CustomImageItem item = new CustomImageItem();
            item.sourcePath = path;
            list.add(item);
            adapter.notifyDataSetChanged();
            setBg();
            // Asks the media scanner to index the new file so it shows in the device gallery.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File file = new File(path);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            sendBroadcast(intent);
        }
    }
}
