/*
 * Drives a verification screen where the user supplies four certificate photos plus optional extra
 * attachment images, then submits them. initData seeds the OCR request map and builds the
 * attachment grid, and through initEvent it uses statusBean to decide which photo slots can be
 * tapped and which already show approved images. Tapping a slot requests permissions and launches
 * a camera or a gallery pick. onActivityResult decodes the returned file, optionally sends it to
 * an OCR service through identification or identificationLicence, and on success stores the bitmap
 * in bitmaps under the slot's request code. validateData reads that same keyed store before
 * submitData runs, and upAttachmentsImg encodes the grid images and reports the outcome through
 * upAttachmentsStatus.
 */
package com.mitavik.weichuxing.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.mitavik.weichuxing.CameraActivity;
import com.mitavik.weichuxing.ImageBucketChooseActivity;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.adapter.AuthorizeAdapter;
import com.mitavik.weichuxing.app.CodeConstant;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseFragment;
import com.mitavik.weichuxing.dialog.SelectPhotoDialog;
import com.mitavik.weichuxing.dialog.TipDialog;
import com.mitavik.weichuxing.exception.MyException;
import com.mitavik.weichuxing.http.HttpUpLoad;
import com.mitavik.weichuxing.http.ThreadPoolFactory;
import com.mitavik.weichuxing.myinterface.AuthorizeInterFaceAble;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFaceCopy;
import com.mitavik.weichuxing.myinterface.MyDialogButton;
import com.mitavik.weichuxing.request.bean.RequestAttachmentsUpload;
import com.mitavik.weichuxing.request.bean.RequestUploadUserAuditImg;
import com.mitavik.weichuxing.response.bean.CustomImageItem;
import com.mitavik.weichuxing.response.bean.ResponseDriverBean;
import com.mitavik.weichuxing.response.bean.ResponseIdCardBean;
import com.mitavik.weichuxing.response.bean.ResponseOcrdriverlicense;
import com.mitavik.weichuxing.response.bean.UserInformationStatusBean;
import com.mitavik.weichuxing.tools.AndroidTool;
import com.mitavik.weichuxing.tools.ImageTool;
import com.mitavik.weichuxing.tools.Log;
import com.mitavik.weichuxing.tools.ScreenUtils;
import com.mitavik.weichuxing.tools.StringTools;
import com.mitavik.weichuxing.tools.Tools;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Instances that are AuthorizeFastFragment take a separate path: their licence slots open the
 * camera directly, and their shots for slots other than 2 go through CameraActivity and are
 * decoded without rotation.
 */
public abstract class BaseAuthorizeFragment extends BaseFragment implements View.OnClickListener, AuthorizeInterFaceAble {
    /**
     * Request codes 1 to 4 double as keys in bitmaps and as the slot numbers validateData checks:
     * 1 identity front, 2 people-and-identity image, 3 licence front, 4 licence counterpart.
     */
    protected static final int IDENTITY_FRONT_IMG_FROM_CAM_CODE = 1;
    protected static final int PEOPLE_AND_IDENTITY_IMG_FROM_CAM_CODE = 2;
    /**
     * 相机取得驾驶证的正页
     */
    protected static final int DRIVING_LICENCE_FRONT_IMG_FROM_CAM_CODE = 3;
    /**
     * 相机取得驾驶证的副页
     */
    protected static final int DRIVING_LICENCE_COUNTERPART_IMG_FROM_CAM_CODE = 4;
    /**
     * 相册取得驾驶证的正页
     */
    protected static final int DRIVING_LICENCE_FRONT_IMG_FROM_SRC_CODE = 7;
    /**
     * 相册取得驾驶证的副页
     */
    protected static final int DRIVING_LICENCE_COUNTERPART_IMG_FROM_SRC_CODE = 8;
    /**
     * 相册选取附件图片
     */
    protected static final int SUPPORT_FROM_SRC_CODE = 9;
    /**
     * 相机拍摄附件图片
     */
    protected static final int SUPPORT_FROM_CAMERA_CODE = 10;
    private static final String TAG = BaseAuthorizeFragment.class.getSimpleName();
    @Bind(R.id.tv_no_pass_message)
    TextView tvNoPassMessage;
    @Bind(R.id.LL_no_pass_message)
    LinearLayout LLNoPassMessage;
    @Bind(R.id.tv_identity_front_img_tip)
    TextView tvIdentityFrontImgTip;
    @Bind(R.id.iv_identity_front_img)
    ImageView ivIdentityFrontImg;
    @Bind(R.id.tv_identity_front_img)
    TextView tvIdentityFrontImg;
    @Bind(R.id.tv_people_and_identity_img_tip)
    TextView tvPeopleAndIdentityImgTip;
    @Bind(R.id.iv_people_and_identity_img)
    ImageView ivPeopleAndIdentityImg;
    @Bind(R.id.tv_people_and_identity_img)
    TextView tvPeopleAndIdentityImg;
    @Bind(R.id.iv_driving_licence_front_img)
    ImageView ivDrivingLicenceFrontImg;
    @Bind(R.id.tv_driving_licence_front_img)
    TextView tvDrivingLicenceFrontImg;
    @Bind(R.id.iv_driving_licence_counterpart_img)
    ImageView ivDrivingLicenceCounterpartImg;
    @Bind(R.id.tv_driving_licence_counterpart_img)
    TextView tvDrivingLicenceCounterpartImg;
    @Bind(R.id.iv_show_hide)
    ImageView ivShowHide;
    @Bind(R.id.ll_show_hide)
    LinearLayout llShowHide;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.ll_bottom_layout)
    LinearLayout llBottomLayout;
    @Bind(R.id.sumbit)
    TextView sumbit;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.tv_tip_bottom)
    TextView tvTipBottom;
    @Bind(R.id.tv_tip_error)
    TextView tvTipError;
    AuthorizeAdapter mAuthorizeAdapter;
    protected UserInformationStatusBean statusBean;
    /**
     * Accepted certificate bitmaps keyed by slot request code. A SparseArray keeps one entry per
     * key, so reshooting a slot replaces its entry, and size() counts distinct filled keys, which
     * validateData compares with 4.
     */
    protected SparseArray<Bitmap> bitmaps = new SparseArray<>();
    /**
     * Requested together by requestCallPhonePermission before any certificate shot; the attachment
     * camera path asks for CAMERA alone.
     */
    String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Attachment images shown in the grid. Picker and camera results append to it, and its size
     * sets both the position of the add cell and how many more images the picker may return.
     */
    ArrayList<CustomImageItem> list = new ArrayList<>();

    /**
     * Results of the last successful ID card OCR and licence-front OCR; mDriverBean is what
     * getDrivingLicenseExpire reads.
     */
    protected ResponseIdCardBean.Card mIdCardBean;
    protected ResponseDriverBean.Card mDriverBean;
    /**
     * Form body shared by every identification call: initData puts the two fixed api entries once,
     * and each call overwrites image_base64 with the newest image.
     */
    private HashMap<String, String> map;
    /**
     * Collects upload fields as OCR succeeds: the licence front image, the counterpart image and
     * archiveNo.
     */
    RequestUploadUserAuditImg requestBean;
    /**
     * File path of the last attachment photo from takePhotoFromCamera. It is read when
     * SUPPORT_FROM_CAMERA_CODE returns, so a second launch before that result replaces it.
     */
    private String path = "";

    /**
     * Has to be set before initData runs; if it is still null at that point, initData substitutes
     * a bean with status -1, the new-user case.
     */
    public void setStatusBean(UserInformationStatusBean statusBean) {
        this.statusBean = statusBean;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with no parent, so the root's layout parameters are not resolved against
        // container.
        View view = inflater.inflate(R.layout.fragment_authorize, null);
        // Binding has to come before setLastRow and initData, because both read the bound fields.
        ButterKnife.bind(this, view);
        // Toggles once at creation, so the bottom layout starts in the opposite of the visibility
        // the layout file gives it.
        setLastRow();
        // With lazy loading on, initData runs here only if the fragment is already visible;
        // otherwise this call skips it.
        if (isSuppertLazyLoad) {
            if (isVisible)
                initData();
        } else
            initData();
        return view;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // A fresh request bean on every initData discards fields filled in by earlier OCR results.
        requestBean = new RequestUploadUserAuditImg();
        // The map is recreated with its two fixed entries before any identification call can use
        // it.
        map = new HashMap<>();
        map.put("api_key", "YOUR_FACEPP_API_KEY");
        map.put("api_secret", "YOUR_FACEPP_API_SECRET");
        // The starting drawables for the first two slots come from getIMG1 and getIMG2.
        ivIdentityFrontImg.setImageResource(getIMG1());
        ivPeopleAndIdentityImg.setImageResource(getIMG2());
        mAuthorizeAdapter = new AuthorizeAdapter(list);
        mAuthorizeAdapter.setmOnClick(new AuthorizeAdapter.OnClick() {
            @Override
            public void takePhoto(int position) {
                // Only a tap at index list.size(), one past the last attachment, opens the
                // photo-source dialog; taps on existing attachments do nothing here.
                if (position == list.size()) {
                    SelectPhotoDialog.OnClickPhoto mSelectPhotoDialog = new SelectPhotoDialog.OnClickPhoto() {
                        @Override
                        public void takePhotoFromSrc() {
                            Intent intent = new Intent(MyAppcation.getMyAppcation(), ImageBucketChooseActivity.class);
                            // Caps the total at four attachments: with 1 already in list, the
                            // picker may return 3 more.
                            intent.putExtra("can_add_image_size", 4 - (list == null ? 0 : list.size()));
                            intent.putExtra("flag", 3);
                            startActivityForResult(intent, SUPPORT_FROM_SRC_CODE);
                        }

                        @Override
                        public void takePhotoFramCamera() {
                            // Only CAMERA is requested for attachments; once it is granted,
                            // takePhotoFromCamera writes to a file named by the current time.
                            AndroidTool.callPermissions(getActivity(), new AndroidTool.PermissionsCallBack() {
                                @Override
                                public void agree() {
                                    takePhotoFromCamera();
                                }
                            }, Manifest.permission.CAMERA);

                        }
                    };
                    showDialog(mSelectPhotoDialog);
                }
            }
        });
        // Two-column grid with nested scrolling turned off, so the grid does not scroll on its own
        // inside a scrolling parent.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(mAuthorizeAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        // Status -1 is the new-user case: initEvent opens all four slots, and validateData
        // requires four bitmaps.
        if (statusBean == null) {
            statusBean = new UserInformationStatusBean();
            statusBean.user_information_status = -1;
        }
        // Status 0 with a non-empty rejection message shows the rejection banner; any other
        // combination hides it.
        if (statusBean.user_information_status == 0 && !TextUtils.isEmpty(statusBean.no_pass_message)) {
            LLNoPassMessage.setVisibility(View.VISIBLE);
            tvNoPassMessage.setText(statusBean.no_pass_message);
        } else {
            LLNoPassMessage.setVisibility(View.GONE);
        }
        // initEvent runs only after statusBean is guaranteed non-null, because it reads
        // user_information_status directly.
        initEvent();
        setViewText();
    }

    private void showDialog(SelectPhotoDialog.OnClickPhoto mOnClickPhoto) {
        // The listener is attached after show(), so the dialog's buttons only take effect once
        // setL has run.
        SelectPhotoDialog selectPhotoDialog = new SelectPhotoDialog(getActivity());
        selectPhotoDialog.show();
        selectPhotoDialog.setL(mOnClickPhoto);
    }

    private void initEvent() {
        // With status -1, all four slots accept taps. Otherwise, if checked image info exists and
        // isShowCheckedImgInfo allows it, each slot is handled on its own; without that info, all
        // four slots accept taps again.
        if (statusBean.user_information_status == -1) {
            ivIdentityFrontImg.setOnClickListener(this);
            ivDrivingLicenceCounterpartImg.setOnClickListener(this);
            ivDrivingLicenceFrontImg.setOnClickListener(this);
            ivPeopleAndIdentityImg.setOnClickListener(this);
        } else {
            if (statusBean.user_checked_img_info != null && isShowCheckedImgInfo()) {
                sumbit.setText("重新提交");
                //这里对图片进行赋值
                if (TextUtils.isEmpty(getPassIMGUrl1())) {
                    tvIdentityFrontImg.setText(getNoPassIMGReason1());
                    tvIdentityFrontImg.setVisibility(View.VISIBLE);
                    ivIdentityFrontImg.setOnClickListener(this);
                } else {
                    tvIdentityFrontImg.setVisibility(View.INVISIBLE);
                    // Glide shows the slot's pass drawable while loading and also if the load
                    // fails, so a failed load still leaves that drawable in place.
                    Glide.with(this)
                            .load(getPassIMGUrl1())
                            .placeholder(getPassIMG1())//加载预览
                            .error(getPassIMG1())//加载失败预览
                            .into(ivIdentityFrontImg);
                }
                if (TextUtils.isEmpty(getPassIMGUrl2())) {
                    tvPeopleAndIdentityImg.setText(getNoPassIMGReason2());
                    tvPeopleAndIdentityImg.setVisibility(View.VISIBLE);
                    ivPeopleAndIdentityImg.setOnClickListener(this);
                } else {
                    tvPeopleAndIdentityImg.setVisibility(View.INVISIBLE);
                    Glide.with(this)
                            .load(getPassIMGUrl2())
                            .placeholder(getPassIMG2())//加载预览
                            .error(getPassIMG2())//加载失败预览
                            .into(ivPeopleAndIdentityImg);
                }
                if (TextUtils.isEmpty(getPassIMGUrl3())) {
                    tvDrivingLicenceFrontImg.setText(getNoPassIMGReason3());
                    tvDrivingLicenceFrontImg.setVisibility(View.VISIBLE);
                    ivDrivingLicenceFrontImg.setOnClickListener(this);
                } else {
                    tvDrivingLicenceFrontImg.setVisibility(View.INVISIBLE);
                    Glide.with(this)
                            .load(getPassIMGUrl3())
                            .placeholder(R.mipmap.authentication_img_driver_pass)//加载预览
                            .error(R.mipmap.authentication_img_driver_pass)//加载失败预览
                            .into(ivDrivingLicenceFrontImg);
                }
                if (TextUtils.isEmpty(getPassIMGUrl4())) {
                    tvDrivingLicenceCounterpartImg.setText(getNoPassIMGReason4());
                    tvDrivingLicenceCounterpartImg.setVisibility(View.VISIBLE);
                    ivDrivingLicenceCounterpartImg.setOnClickListener(this);
                } else {
                    tvDrivingLicenceCounterpartImg.setVisibility(View.INVISIBLE);
                    Glide.with(this)
                            .load(getPassIMGUrl4())
                            .placeholder(R.mipmap.authentication_img_driver_copy_pass)//加载预览
                            .error(R.mipmap.authentication_img_driver_copy_pass)//加载失败预览
                            .into(ivDrivingLicenceCounterpartImg);
                }
            } else {
                ivIdentityFrontImg.setOnClickListener(this);
                ivDrivingLicenceCounterpartImg.setOnClickListener(this);
                ivDrivingLicenceFrontImg.setOnClickListener(this);
                ivPeopleAndIdentityImg.setOnClickListener(this);
            }
        }
        // Submit and the show/hide toggle are wired in every status case, and the completeInit
        // hook runs last.
        sumbit.setOnClickListener(this);
        llShowHide.setOnClickListener(this);
        completeInit();
    }

    /**
     * Empty hook for subclasses, called at the end of initEvent once all listeners are attached.
     */
    protected void completeInit() {

    }

    /**
     * Each attachment shot gets its own file named by the current milliseconds under
     * CodeConstant.Photo_Path, so earlier attachments are not overwritten. This is a different
     * path from CodeConstant.PhotoPath, the single file used for certificate shots.
     */
    public void takePhotoFromCamera() {
        // 激活相机
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 指定调用相机拍照后照片的储存路径
        File vFile = new File(CodeConstant.Photo_Path, String.valueOf(System.currentTimeMillis()) + ".jpg");
        // When the file is missing, its parent directories are created for it; an existing file
        // with the same name is deleted so the camera writes a fresh one.
        if (!vFile.exists()) {
            File vDirPath = vFile.getParentFile();
            vDirPath.mkdirs();
        } else {
            if (vFile.exists()) {
                vFile.delete();
            }
        }
        // Stored before launching so that onActivityResult knows which file to add to the grid.
        path = vFile.getPath();
        Uri cameraUri = Uri.fromFile(vFile);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(openCameraIntent, SUPPORT_FROM_CAMERA_CODE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, matching the bind in onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving every slot and the grid unchanged.
        if (resultCode == Activity.RESULT_OK) {//有结果
            if (requestCode == SUPPORT_FROM_SRC_CODE) {
                // The picker returns its choices under selectedImgs. This local list shadows the
                // field, so this.list is the grid's data.
                ArrayList<CustomImageItem> list = data.getParcelableArrayListExtra("selectedImgs");
                this.list.addAll(list);
                mAuthorizeAdapter.notifyDataSetChanged();
            } else if (requestCode == SUPPORT_FROM_CAMERA_CODE) {
                CustomImageItem item = new CustomImageItem();
                item.sourcePath = path;
                list.add(item);
                mAuthorizeAdapter.notifyDataSetChanged();
                // Broadcasting a scan request lets media listings pick up the newly written file.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(new File(path));
                intent.setData(uri);
                context.sendBroadcast(intent);
            } else {
                int width = ScreenUtils.getScreenWidth(getActivity());
                int height = ScreenUtils.getScreenHeight(getActivity());
                // Camera results for certificate slots are read from the fixed
                // CodeConstant.PhotoPath file. Only gallery codes 7 and 8 resolve a real path from
                // the returned content Uri.
                String img_url = CodeConstant.PhotoPath;
                if (requestCode == DRIVING_LICENCE_COUNTERPART_IMG_FROM_SRC_CODE || requestCode == DRIVING_LICENCE_FRONT_IMG_FROM_SRC_CODE) {
                    Uri uri = data.getData();
                    img_url = ImageTool.getRealFilePath(getActivity(), uri);
                }
                //根据屏幕尺寸压缩图片
                Bitmap bitmap;
                // AuthorizeFastFragment shots other than slot 2 are decoded with the no-rotate
                // variant; every other image goes through getSmallBitmap. Bounds are capped at 720
                // by 1280: a 1080-wide screen uses 720x1280, while a 720-wide screen uses its own
                // width and height.
                if (this instanceof AuthorizeFastFragment && requestCode != PEOPLE_AND_IDENTITY_IMG_FROM_CAM_CODE) {
                    if (width > 720)
                        bitmap = ImageTool.getSmallBitmapNorotate(img_url, 720, 1280);
                    else
                        bitmap = ImageTool.getSmallBitmapNorotate(img_url, width, height);
                } else {
                    if (width > 720)
                        bitmap = ImageTool.getSmallBitmap(img_url, 720, 1280);
                    else
                        bitmap = ImageTool.getSmallBitmap(img_url, width, height);
                }
                // A decode failure only shows a message; nothing is stored for the slot.
                if (bitmap == null) {
                    Tools.showMessage("获取照片失败");
                } else {
                    switch (requestCode) {
                        case IDENTITY_FRONT_IMG_FROM_CAM_CODE:
                            // When isAuthorizeByLocat is true, the identity front image has to
                            // pass OCR before it is kept; otherwise it is stored at once under key
                            // 1.
                            if (isAuthorizeByLocat()) {//需要识别时先识别身份证
                                identification(bitmap, IDENTITY_FRONT_IMG_FROM_CAM_CODE, true);
                            } else {
                                //这里直接加上身份证图片
                                ivIdentityFrontImg.setImageBitmap(bitmap);
                                bitmaps.put(IDENTITY_FRONT_IMG_FROM_CAM_CODE, bitmap);
                            }
                            break;
                        case PEOPLE_AND_IDENTITY_IMG_FROM_CAM_CODE:
                            // Slot 2 is stored directly without any OCR.
                            ivPeopleAndIdentityImg.setImageBitmap(bitmap);
                            bitmaps.put(PEOPLE_AND_IDENTITY_IMG_FROM_CAM_CODE, bitmap);
                            break;
                        case DRIVING_LICENCE_FRONT_IMG_FROM_CAM_CODE:
                            identification(bitmap, DRIVING_LICENCE_FRONT_IMG_FROM_CAM_CODE, true);
                            break;
                        case DRIVING_LICENCE_COUNTERPART_IMG_FROM_CAM_CODE:
                            // The counterpart page is uploaded as a file from
                            // CodeConstant.PhotoPath, not as the decoded bitmap; the bitmap is
                            // only used for display and storage once the page is recognised.
                            identificationLicence(CodeConstant.PhotoPath, DRIVING_LICENCE_COUNTERPART_IMG_FROM_CAM_CODE, bitmap, true);
                            break;
                        case DRIVING_LICENCE_FRONT_IMG_FROM_SRC_CODE:
                            // A gallery front page is recognised under code 3, so on success it
                            // lands in key 3, where validateData looks. Passing false makes a
                            // failure offer a re-pick instead of a retake.
                            identification(bitmap, DRIVING_LICENCE_FRONT_IMG_FROM_CAM_CODE, false);
                            //驾驶证正页
                            break;
                        case DRIVING_LICENCE_COUNTERPART_IMG_FROM_SRC_CODE:
                            // A gallery counterpart page is uploaded from the path resolved into
                            // img_url.
                            identificationLicence(img_url, DRIVING_LICENCE_COUNTERPART_IMG_FROM_SRC_CODE, bitmap, false);
                            break;
                    }
                }
            }
        }
    }

    /**
     * 识别驾驶证副页
     */
    private void identificationLicence(final String pathimage, final int drivingLicenceFrontImgCode, Bitmap bitmap, boolean isFromCam) {
        // Shows the loader, then uploads the file at pathimage to the licence OCR endpoint on a
        // pool thread. The response handler builds a retry dialog first (retake for camera input,
        // re-pick for gallery input) and shows it when the result has no second-page entry. When
        // the first entry carries a file number, the image is accepted: it is shown, stored under
        // key 4, encoded into requestBean with the suffix:jpg;base64; prefix, and its number is
        // copied into archiveNo.
        final Bitmap b = bitmap;
        promptDialog.show();
        ThreadPoolFactory.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                HttpUpLoad.startUpLoad(getActivity(), "https://api-cn.faceplusplus.com/cardpp/v2/ocrdriverlicense", pathimage, new GetDataInterFace<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A null promptDialog skips the whole response handling, including storing
                        // the result.
                        if (promptDialog != null) {
                            promptDialog.dismiss();
                            final ResponseOcrdriverlicense mResponseOcrdriverlicense = JSON.parseObject(response, ResponseOcrdriverlicense.class);
                            final TipDialog tipDialog = isFromCam ? new TipDialog(getActivity(), "温馨提示", "驾照附页识别失败，去重拍？", new MyDialogButton() {
                                        @Override
                                        public void setTitle(int flag, String str) {
                                            doTakePhoto(drivingLicenceFrontImgCode);
                                        }
                                    })
                                    :
                                    new TipDialog(getActivity(), "温馨提示", "驾照附页识别失败，去重选？", new MyDialogButton() {
                                        @Override
                                        public void setTitle(int flag, String str) {
                                            Intent intent = new Intent();
                                            intent.setType("image/*");//选择图片
                                            intent.setAction(Intent.ACTION_GET_CONTENT);
                                            // The re-pick reuses the same request code, so the
                                            // chosen image comes back into the same
                                            // onActivityResult case and is recognised again.
                                            startActivityForResult(intent, drivingLicenceFrontImgCode);
                                        }
                                    });
                            //这里对 返回数据进行判断
                            if (mResponseOcrdriverlicense == null || mResponseOcrdriverlicense.getSecond() == null || mResponseOcrdriverlicense.getSecond().size() == 0)
                                tipDialog.show();
                            else {
                                // When the file number is missing or empty, the retry dialog's
                                // handler is replaced; with isAuthorizeByrchiveNo false, that
                                // handler accepts the image.
                                if (mResponseOcrdriverlicense.getSecond().get(0).getFile_number() == null ||
                                        TextUtils.isEmpty(mResponseOcrdriverlicense.getSecond().get(0).getFile_number().getContent())) {
                                    tipDialog.setIn(new MyDialogButton() {
                                        @Override
                                        public void setTitle(int flag, String str) {
                                            //判断是否需要档案编号
                                            if (!isAuthorizeByrchiveNo()) {
                                                //这里直接加上驾驶证副页照片
                                                ivDrivingLicenceCounterpartImg.setImageBitmap(b);
                                                requestBean.archiveNo = mResponseOcrdriverlicense.getSecond().get(0).getFile_number().getContent();
                                                bitmaps.put(drivingLicenceFrontImgCode, b);
                                                requestBean.driving_licence_counterpart_img = "suffix:jpg;base64;" + ImageTool.bitmap2StrByBase64(b);
                                            } else {
                                                if (isFromCam) {
                                                    TipDialog tipDialog = new TipDialog(getActivity(), "温馨提示", "驾照附页识别失败，去重拍？", new MyDialogButton() {
                                                        @Override
                                                        public void setTitle(int flag, String str) {
                                                            doTakePhoto(drivingLicenceFrontImgCode);
                                                        }
                                                    });
                                                } else {
                                                    TipDialog tipDialog = new TipDialog(getActivity(), "温馨提示", "驾照附页识别失败，去重选？", new MyDialogButton() {
                                                        @Override
                                                        public void setTitle(int flag, String str) {
                                                            Intent intent = new Intent();
                                                            intent.setType("image/*");//选择图片
                                                            intent.setAction(Intent.ACTION_GET_CONTENT);
                                                            startActivityForResult(intent, drivingLicenceFrontImgCode);
                                                        }
                                                    });
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    //这里直接加上驾驶证副页照片
                                    ivDrivingLicenceCounterpartImg.setImageBitmap(b);
                                    requestBean.archiveNo = mResponseOcrdriverlicense.getSecond().get(0).getFile_number().getContent();
                                    bitmaps.put(DRIVING_LICENCE_COUNTERPART_IMG_FROM_CAM_CODE, b);//相册选的副页也放在validateData检查的key 4
                                    requestBean.driving_licence_counterpart_img = "suffix:jpg;base64;" + ImageTool.bitmap2StrByBase64(b);
                                    Tools.showMessage("识别成功");
                                }
                            }
                        }
                    }
                }, new DisssmissInterFace() {
                    @Override
                    public void putError(VolleyError error) {
                        // A network failure shows a message and closes the loader; the slot keeps
                        // whatever it held before.
                        if (promptDialog != null) {
                            Tools.showMessage("请求失败！");
                            promptDialog.dismiss();
                        }
                    }
                });
            }
        });
    }

    /**
     * 切换底部布局的显示状态
     */
    private void setLastRow() {
        // Each call flips the bottom layout between visible and gone and sets the arrow to match:
        // up when shown, down when hidden.
        if (llBottomLayout.getVisibility() == View.GONE) {
            llBottomLayout.setVisibility(View.VISIBLE);
            ivShowHide.setImageResource(R.mipmap.authentication_icon_up);
        } else {
            llBottomLayout.setVisibility(View.GONE);
            ivShowHide.setImageResource(R.mipmap.authentication_icon_down);
        }
    }

    private void requestCallPhonePermission(final int identityFrontImgCode) {
        // Asks for the camera and both storage permissions; only once they are granted does the
        // capture for the given slot code start.
        AndroidTool.callPermissions(getActivity(), new AndroidTool.PermissionsCallBack() {
            @Override
            public void agree() {
                doTakePhoto(identityFrontImgCode);
            }
        }, perms);
    }

    private void doTakePhoto(int identityFrontImgCode) {
        // Capture needs mounted external storage; otherwise only a message is shown.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Tools.showMessage("请插入SD卡");
        } else {
            // AuthorizeFastFragment uses the in-app CameraActivity for every slot except 2; all
            // other cases use the system capture intent, which writes to CodeConstant.PhotoPath.
            // Both routes return under the slot code, and onActivityResult decodes from that fixed
            // path, so each new shot replaces the last file.
            if (this instanceof AuthorizeFastFragment && identityFrontImgCode != PEOPLE_AND_IDENTITY_IMG_FROM_CAM_CODE) {
                Intent intent = new Intent(getActivity(), CameraActivity.class);
                startActivityForResult(intent, identityFrontImgCode);
            } else {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                Uri imageUri = Uri.fromFile(new File(CodeConstant.PhotoPath));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(intent, identityFrontImgCode);
            }
        }
    }

    /**
     * 识别证件图片
     */
    private void identification(final Bitmap identityFrontImg, final int drivingLicenceFrontImgCode, final boolean isFromCam) {
        // Sends the image as base64 through the shared map, using the ID card endpoint for code 1
        // and the licence endpoint for any other code. An ID result counts only if the first
        // card's number passes StringTools.isIdCard; then mIdCardBean is kept and the bitmap
        // stored under key 1, leaving requestBean untouched. A licence result needs only a
        // non-empty cards list; then mDriverBean, the bitmap under drivingLicenceFrontImgCode, and
        // requestBean.driving_licence_front_img are all set.
        String strImage = ImageTool.bitmap2StrByBase64(identityFrontImg);
        map.put("image_base64", strImage);
        String url;
        if (IDENTITY_FRONT_IMG_FROM_CAM_CODE == drivingLicenceFrontImgCode) {
            url = "https://api-cn.faceplusplus.com/cardpp/v1/ocridcard";
        } else {
            url = "https://api-cn.faceplusplus.com/cardpp/v1/ocrdriverlicense";
        }
        promptDialog.show();
        promptDialog.setLoadingText("正在识别...");
        MyAppcation.getMyAppcation().getPostData(getActivity(), url, map, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                // The loader text is reset after each call so that later loads do not keep the
                // recognising label.
                promptDialog.setLoadingText("加载...");
                if (IDENTITY_FRONT_IMG_FROM_CAM_CODE == drivingLicenceFrontImgCode) {
                    ResponseIdCardBean bean = JSON.parseObject(response, ResponseIdCardBean.class);
                    if (bean.cards != null && bean.cards.size() > 0 && StringTools.isIdCard(bean.cards.get(0).id_card_number)) {
                        mIdCardBean = bean.cards.get(0);
                        //身份证
                        ivIdentityFrontImg.setImageBitmap(identityFrontImg);
                        bitmaps.put(drivingLicenceFrontImgCode, identityFrontImg);
                        Tools.showMessage("识别成功。");
                    } else {
                        // An ID failure always offers a retake, whatever the image's source.
                        TipDialog tipDialog = new TipDialog(getActivity(), "温馨提示", "身份识别失败，去重拍？\n请将身份证放在屏幕中央，正面朝上。", new MyDialogButton() {
                            @Override
                            public void setTitle(int flag, String str) {
                                doTakePhoto(drivingLicenceFrontImgCode);
                            }
                        });
                        tipDialog.show();
                    }
                } else {
                    ResponseDriverBean bean = JSON.parseObject(response, ResponseDriverBean.class);
                    if (bean.cards != null && bean.cards.size() > 0) {
                        mDriverBean = bean.cards.get(0);
                        ivDrivingLicenceFrontImg.setImageBitmap(identityFrontImg);
                        bitmaps.put(drivingLicenceFrontImgCode, identityFrontImg);
                        requestBean.driving_licence_front_img = "suffix:jpg;base64;" + ImageTool.bitmap2StrByBase64(identityFrontImg);
                        Tools.showMessage("识别成功。");
                    } else {
                        // A licence failure offers a retake for camera input and a re-pick under
                        // the same code for gallery input.
                        TipDialog tipDialog;
                        if (isFromCam) {
                            tipDialog = new TipDialog(getActivity(), "温馨提示", "驾照识别失败，去重拍？", new MyDialogButton() {
                                @Override
                                public void setTitle(int flag, String str) {
                                    doTakePhoto(drivingLicenceFrontImgCode);
                                }
                            });
                        } else {
                            tipDialog = new TipDialog(getActivity(), "温馨提示", "驾照识别失败，去重选？", new MyDialogButton() {
                                @Override
                                public void setTitle(int flag, String str) {
                                    Intent intent = new Intent();
                                    intent.setType("image/*");//选择图片
                                    intent.setAction(Intent.ACTION_GET_CONTENT);
                                    startActivityForResult(intent, drivingLicenceFrontImgCode);
                                }
                            });
                        }
                        tipDialog.show();
                    }
                }
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                // An error only closes the loader and resets its text; there is no message and the
                // slot does not change.
                promptDialog.dismiss();
                promptDialog.setLoadingText("加载...");
            }
        });
    }

    @Override
    public String upAttachmentsImg() {
        // With no attachments, success is reported at once without a request.
        if (list == null || list.size() == 0) {
            upAttachmentsStatus(true);
        } else {
            promptDialog.setLoadingText("开始上传附件..");
            // Each attachment is decoded with the same 720x1280 cap as certificate shots and
            // encoded with the suffix:jpg;base64; prefix. An image that fails to decode leaves
            // null at its index, so the array indexes still match list.
            String[] attachmentsImg = new String[list.size()];
            int size = list.size();
            for (int i = 0; i < size; i++) {
                String src = list.get(i).sourcePath;
                Bitmap bitmap;
                if (ScreenUtils.getScreenWidth(getActivity()) > 720)
                    bitmap = ImageTool.getSmallBitmap(src, 720, 1280);
                else
                    bitmap = ImageTool.getSmallBitmap(src, ScreenUtils.getScreenWidth(getActivity()), ScreenUtils.getScreenHeight(getActivity()));
                if (bitmap != null) {
                    attachmentsImg[i] = "suffix:jpg;base64;" + ImageTool.bitmap2StrByBase64(bitmap);
                }
            }
            RequestAttachmentsUpload mRequestAttachmentsUpload = new RequestAttachmentsUpload();
            RequestAttachmentsUpload.Imgs imgs = new RequestAttachmentsUpload.Imgs();
            imgs.value = attachmentsImg;
            // The array is serialised to JSON inside attachments_img rather than sent as separate
            // fields.
            mRequestAttachmentsUpload.attachments_img = JSON.toJSONString(imgs);
            MyAppcation.getMyAppcation().getPostData(getActivity(), mRequestAttachmentsUpload, new GetDataInterFaceCopy<String>() {
                @Override
                public void onResponseCode(int code, String msg) {
                    Log.d(TAG, "CODE" + code + "==msg" + msg);
                    // Code -8888 carries progress text for the loader and keeps it open; any other
                    // code closes it and reports failure.
                    if (code == -8888) {
                        promptDialog.setLoadingText(msg);
                    } else {
                        promptDialog.dismiss();
                        upAttachmentsStatus(false);
                    }
                }

                @Override
                public void onResponse(String response) {
                    upAttachmentsStatus(true);
                }
            }, new DisssmissInterFace() {
                @Override
                public void putError(VolleyError error) {
                    promptDialog.dismiss();
                    upAttachmentsStatus(false);
                }
            });
        }
        // The outcome always travels through upAttachmentsStatus; the return value is null on
        // every path.
        return null;
    }

    @Override
    public boolean isAuthorizeByrchiveNo() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Submit reaches submitData only when validateData passes. Identity slots always go
        // through the permission request and a camera. Licence slots do the same for
        // AuthorizeFastFragment; otherwise a dialog lets the user choose the camera or a gallery
        // pick with codes 7 and 8.
        switch (v.getId()) {
            case R.id.sumbit:
                if (validateData())
                    submitData();
                break;
            case R.id.iv_identity_front_img:
                requestCallPhonePermission(IDENTITY_FRONT_IMG_FROM_CAM_CODE);
                break;
            case R.id.iv_people_and_identity_img:
                requestCallPhonePermission(PEOPLE_AND_IDENTITY_IMG_FROM_CAM_CODE);
                break;
            case R.id.iv_driving_licence_front_img:
                if (this instanceof AuthorizeFastFragment) {
                    requestCallPhonePermission(DRIVING_LICENCE_FRONT_IMG_FROM_CAM_CODE);
                } else {
                    showDialog(new SelectPhotoDialog.OnClickPhoto() {
                        @Override
                        public void takePhotoFramCamera() {
                            requestCallPhonePermission(DRIVING_LICENCE_FRONT_IMG_FROM_CAM_CODE);
                        }

                        @Override
                        public void takePhotoFromSrc() {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");//选择图片
                            startActivityForResult(intent, DRIVING_LICENCE_FRONT_IMG_FROM_SRC_CODE);
                        }
                    });
                }
                break;
            case R.id.iv_driving_licence_counterpart_img:
                if (this instanceof AuthorizeFastFragment) {
                    requestCallPhonePermission(DRIVING_LICENCE_COUNTERPART_IMG_FROM_CAM_CODE);
                } else {
                    showDialog(new SelectPhotoDialog.OnClickPhoto() {
                        @Override
                        public void takePhotoFramCamera() {
                            requestCallPhonePermission(DRIVING_LICENCE_COUNTERPART_IMG_FROM_CAM_CODE);
                        }

                        @Override
                        public void takePhotoFromSrc() {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");//选择图片
                            startActivityForResult(intent, DRIVING_LICENCE_COUNTERPART_IMG_FROM_SRC_CODE);
                        }
                    });
                }
                break;
            case R.id.ll_show_hide:
                setLastRow();
                break;
        }

    }


    /**
     * Returns null when there is no licence result. A valid_date is split on 至 and the part after
     * it is returned, so a range of two dates gives the second. Without one, valid_from in
     * yyyy-MM-dd is moved forward by valid_for with 年 removed, so 6年 adds six years. Any parse
     * failure is logged and null is returned.
     */
    protected String getDrivingLicenseExpire() {
        String s = null;
        if (mDriverBean == null)
            return s;
        if (mDriverBean.valid_date != null) {
            String[] str = mDriverBean.valid_date.split("至");
            // A valid_date without 至 gives a single part, and the result stays null.
            if (str.length > 1)
                s = str[1];
        } else {
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date startDate = dateFormat.parse(mDriverBean.valid_from);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(startDate);
                int years = Integer.parseInt(mDriverBean.valid_for.replaceAll("年", ""));
                calendar.add(Calendar.YEAR, years);
                s = dateFormat.format(calendar.getTime());
            } catch (Exception e) {
                MyException.printStackTrace(e);
            }
        }
        return s;
    }

    /**
     * These eight getters are final and read statusBean.user_checked_img_info directly, so callers
     * have to ensure it is non-null, as initEvent and validateData check first. Suffix 1 is
     * identity front, 2 people-and-identity, 3 licence front and 4 licence counterpart.
     */
    @Override
    public final String getPassIMGUrl1() {
        return statusBean.user_checked_img_info.identity_front_url;
    }

    @Override
    public final String getPassIMGUrl2() {
        return statusBean.user_checked_img_info.people_and_identity_img_url;
    }

    @Override
    public final String getNoPassIMGReason1() {
        return statusBean.user_checked_img_info.identity_front_false_reason;
    }

    @Override
    public final String getNoPassIMGReason2() {
        return statusBean.user_checked_img_info.people_and_identity_img_false_reason;
    }

    @Override
    public final String getPassIMGUrl3() {
        return statusBean.user_checked_img_info.driving_licence_front_img_url;
    }

    @Override
    public final String getPassIMGUrl4() {
        return statusBean.user_checked_img_info.driving_licence_counterpart_img_url;
    }

    @Override
    public final String getNoPassIMGReason3() {
        return statusBean.user_checked_img_info.driving_licence_front_img_false_reason;
    }

    @Override
    public final String getNoPassIMGReason4() {
        return statusBean.user_checked_img_info.driving_licence_counterpart_img_false_reason;
    }


    /**
     * 数据验证
     */
    protected boolean validateData() {
        // New users, and users without checked info or where isShowCheckedImgInfo is false, need
        // four distinct keys in bitmaps. For a resubmission, every slot whose approved URL is
        // empty needs its bitmap, checked in the order 1, 3, 4, 2. For example, if only the
        // licence front was rejected, just bitmaps.get(3) is required. A failing check shows a
        // message and returns false.
        boolean is = false;
        if (statusBean.user_information_status == -1) {
            //新用户全部检查
            if (bitmaps.size() < 4)
                Tools.showMessage("请先添加完照片");
            else
                is = true;
        } else {
            Log.d(getClass().getSimpleName(), "isShowCheckedImgInfo==>" + isShowCheckedImgInfo());
            if (statusBean.user_checked_img_info != null && isShowCheckedImgInfo()) {
                String url = statusBean.user_checked_img_info.identity_front_url;
                if (TextUtils.isEmpty(url) && bitmaps.get(1) == null) {
                    Tools.showMessage("请先添加完未通过的照片");
                } else if (TextUtils.isEmpty(statusBean.user_checked_img_info.driving_licence_front_img_url) && bitmaps.get(3) == null) {
                    Tools.showMessage("请先添加完未通过的照片");
                } else if (TextUtils.isEmpty(statusBean.user_checked_img_info.driving_licence_counterpart_img_url) && bitmaps.get(4) == null) {
                    Tools.showMessage("请先添加完未通过的照片");
                } else if (TextUtils.isEmpty(statusBean.user_checked_img_info.people_and_identity_img_url) && bitmaps.get(2) == null) {
                    Tools.showMessage("请先添加完未通过的照片");
                } else {
                    is = true;
                }
            } else {
                if (bitmaps.size() < 4)
                    Tools.showMessage("请先添加完照片");
                else
                    is = true;
            }
        }
        return is;
    }


}
