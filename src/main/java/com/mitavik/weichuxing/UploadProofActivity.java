/*
 * Collects up to three proof photos for one car violation record and submits them. initData takes
 * the record id from the "bean" extra and sets up a grid adapter limited to 3 items. A tap on the
 * cell after the last photo opens a dialog to pick a source; a tap on any other cell opens a
 * viewer. Camera photos come back through takePhoto, onActivityResult and addImage, which share
 * the file path in path. Gallery picks arrive as a list through dataChang with flag 0.
 * onViewClicked scales each photo, encodes it in base64 into img1 to img3, posts the request, then
 * tells CarViolationFragment to refresh and closes.
 */
package com.mitavik.weichuxing;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.mitavik.weichuxing.adapter.ImagePublishAdapter;
import com.mitavik.weichuxing.app.CodeConstant;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.customview.MyGridView;
import com.mitavik.weichuxing.dialog.AppSettingTipDialog;
import com.mitavik.weichuxing.dialog.SelectPhotoDialog;
import com.mitavik.weichuxing.fragment.CarViolationFragment;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.RequestUploadProof;
import com.mitavik.weichuxing.response.bean.CustomImageItem;
import com.mitavik.weichuxing.response.bean.ResponseGetCarViolationRecord;
import com.mitavik.weichuxing.tools.ImageTool;
import com.mitavik.weichuxing.tools.Log;
import com.mitavik.weichuxing.tools.ScreenUtils;
import com.mitavik.weichuxing.tools.Tools;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;

public class UploadProofActivity extends BaseActivity {
    /**
     * These three fields are package-private because the generated ViewBinder assigns them
     * directly during ButterKnife.bind.
     */
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.mGridView)
    MyGridView mGridView;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * The adapter gets this same list instance, so add and addAll here show in the grid after
     * notifyDataSetChanged.
     */
    private ArrayList<CustomImageItem> mDataList = new ArrayList<>();
    public static final int PILE_TAKE_PHOTO = 3;// 拍照
    /**
     * Holds the file of the latest camera shot. takePhoto sets it and addImage reads it once the
     * camera returns; it stays empty until the first photo.
     */
    private String path = "";

    private ImagePublishAdapter adapter;
    private RequestUploadProof mRequestUploadProof;
    private ImagePublishAdapter.RemoveDataListener mRemoveDataListener;

    public String getPath() {
        return path;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_proof);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        setMyTitle("上传凭证");
        mRequestUploadProof = new RequestUploadProof();
        // The starting intent must carry a "bean" extra; its record id is the only value copied
        // into the request here.
        ResponseGetCarViolationRecord bean = getIntent().getParcelableExtra("bean");
        mRequestUploadProof.record_id = bean.getCar_violation_record_id();

        mRemoveDataListener = new ImagePublishAdapter.RemoveDataListener() {
            @Override
            public void dataChange() {
                // When the adapter removes a photo, the counter text is rebuilt from the list
                // size, e.g. removing one of three shows "2/3".
                tvTip.setText("上传照片（" + mDataList.size() + "/3）");
            }
        };
        adapter = new ImagePublishAdapter(this, mDataList, mRemoveDataListener);
        // The limit of 3 matches the three image slots, img1 to img3, in the request.
        adapter.setMaxSize(3);
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap at a position equal to the item count is the add cell. With two photos,
                // taps on positions 0 and 1 open the viewer and a tap on position 2 opens the
                // source dialog.
                if (position == getDataSize()) {
                    SelectPhotoDialog selectPhotoDialog = new SelectPhotoDialog(UploadProofActivity.this);
                    selectPhotoDialog.show();
                    selectPhotoDialog.setL(new SelectPhotoDialog.OnClickPhoto() {
                        @Override
                        public void takePhotoFromSrc() {
                            Intent intent = new Intent(MyAppcation.getMyAppcation(), ImageBucketChooseActivity.class);
                            // Tells the picker how many slots are left, e.g. with one photo
                            // already in the list it may add 3 - 1 = 2.
                            intent.putExtra("can_add_image_size", 3 - (mDataList == null ? 0 : mDataList.size()));
                            intent.putExtra("flag", 2);
                            startActivity(intent);
                        }

                        @Override
                        public void takePhotoFramCamera() {
                            RxPermissions rxPermission = new RxPermissions(UploadProofActivity.this);
                            rxPermission.requestEach(Manifest.permission.CAMERA).subscribe(new Consumer<Permission>() {
                                @Override
                                public void accept(Permission permission) throws Exception {
                                    // requestEach emits one Permission here, since only CAMERA is
                                    // asked for. If granted, the camera opens. If denied with
                                    // "don't ask again", a dialog points the user to the app
                                    // settings. A plain denial does nothing, so the user can tap
                                    // again.
                                    if (permission.granted) {
                                        takePhoto();
                                    } else if (!permission.shouldShowRequestPermissionRationale) {
                                        Log.d("RxPermissions", permission.name + " is denied.");
                                        AppSettingTipDialog mAppSettingTipDialog = new AppSettingTipDialog(UploadProofActivity.this, "温馨提示", "请打开相机权限", null, 999);
                                        mAppSettingTipDialog.show();
                                    }
                                }
                            });
                        }
                    });
                } else {
                    Intent intent = new Intent(MyAppcation.getMyAppcation(), ShowImageActivity.class);
                    intent.putParcelableArrayListExtra("list", mDataList);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            }
        });

    }

    public void takePhoto() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name is the current time in milliseconds, so each shot gets a new file in
        // CodeConstant.Photo_Path.
        File photoFile = new File(CodeConstant.Photo_Path, System.currentTimeMillis() + ".jpg");
        // A new file needs its parent folder to exist before the camera writes to it; an existing
        // file of that name is deleted first.
        if (!photoFile.exists()) {
            File photoDir = photoFile.getParentFile();
            photoDir.mkdirs();
        } else if (photoFile.exists()) {
            photoFile.delete();
        }
        // The path is saved before the camera starts, because the result arrives later in
        // onActivityResult, which reads only this field.
        path = photoFile.getPath();
        Uri cameraUri = Uri.fromFile(photoFile);
        // EXTRA_OUTPUT makes the camera write the full image to this file, so the returned data
        // intent is not used.
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(openCameraIntent, PILE_TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. If the camera is cancelled, the list and path entry stay
        // unchanged.
        if (resultCode == -1) {
            addImage();
        }
    }

    private int getDataSize() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Appends the latest camera file to the list, refreshes the grid and the "n/3" counter, then
     * broadcasts a media scan so the gallery shows the new file.
     */
    private void addImage() {
        CustomImageItem item = new CustomImageItem();
        item.sourcePath = path;
        mDataList.add(item);
        if (adapter == null) {
            adapter = new ImagePublishAdapter(this, mDataList, mRemoveDataListener);
            mGridView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
        tvTip.setText("上传照片（" + mDataList.size() + "/3）");
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(path));
        intent.setData(uri);
        sendBroadcast(intent);// 这个广播的目的就是更新图库，发了这个广播进入相册就可以找到你保存的图片了
    }

    @Override
    public void initEvent() {

    }

    /**
     * With flag 0 the data is a list of picked images, which is appended in one go. The count
     * limit here relies on the can_add_image_size sent to the picker. Every flag is also passed on
     * to super.
     */
    @Override
    public Object dataChang(int flag, Object data) {
        switch (flag) {
            case 0:
                ArrayList<CustomImageItem> incomingDataList = (ArrayList<CustomImageItem>) data;
                mDataList.addAll(incomingDataList);
                if (adapter == null) {
                    adapter = new ImagePublishAdapter(this, mDataList, mRemoveDataListener);
                    mGridView.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
                tvTip.setText("上传照片（" + mDataList.size() + "/3）");
                break;
        }
        return super.dataChang(flag, data);
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        if (mDataList != null && mDataList.size() > 0) {
            promptDialog.show();
            int size = mDataList.size();
            // The request object is reused across taps, so the slots are cleared first; otherwise
            // a photo removed since the last attempt would be sent again.
            mRequestUploadProof.img1 = null;
            mRequestUploadProof.img2 = null;
            mRequestUploadProof.img3 = null;
            for (int i = 0; i < size; i++) {
                String src = mDataList.get(i).sourcePath;
                Bitmap bitmap = null;
                // Screens wider than 720 px scale to a 720 by 1280 bound, e.g. a 1080-wide screen
                // gets 720×1280. Smaller screens use their own size, e.g. 720×1280 stays 720×1280.
                if (ScreenUtils.getScreenWidth(this) > 720) {
                    bitmap = ImageTool.getSmallBitmap(src, 720, 1280);
                } else {
                    bitmap = ImageTool.getSmallBitmap(src, ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this));
                }
                // If a bitmap fails to load, its slot stays null while later photos keep their
                // index, e.g. a failure at index 0 leaves img1 null and still fills img2.
                if (bitmap != null) {
                    // The server gets the prefix "suffix:jpg;base64;" followed by the base64 text
                    // of the bitmap.
                    String bitmapStr = "suffix:jpg;base64;" + ImageTool.bitmap2StrByBase64(bitmap);
                    // Only indexes 0 to 2 map to a slot; this matches the adapter limit of 3.
                    switch (i) {
                        case 0:
                            mRequestUploadProof.img1 = bitmapStr;
                            break;
                        case 1:
                            mRequestUploadProof.img2 = bitmapStr;
                            break;
                        case 2:
                            mRequestUploadProof.img3 = bitmapStr;
                            break;
                    }
                }
            }
            MyAppcation.getMyAppcation().getPostData(this, mRequestUploadProof, new GetDataInterFace<String>() {
                        @Override
                        public void onResponse(String response) {
                            promptDialog.dismiss();
                            Tools.showMessage("提交成功");
                            // Flag 0 asks CarViolationFragment to refresh, so the record shows the
                            // uploaded proof once this screen closes.
                            MyAppcation.getMyAppcation().notifyDataSetChanged(CarViolationFragment.class, 0);
                            finish();
                        }
                    }, new DisssmissInterFace() {
                        @Override
                        public void putError(VolleyError error) {
                            // On error only the dialog is closed, and the photos stay in the list,
                            // so another tap resends them.
                            promptDialog.dismiss();
                        }
                    }
            );
        } else {
            Tools.showMessage("请至少上传一张照片");
        }
    }
}
