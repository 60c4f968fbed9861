/*
 * Builds a vehicle feedback form. When the view is created, or later under lazy loading, it
 * requests the problem categories for the configured type, shows them in a grid, and keeps the
 * chosen category in one shared feedback request object. Photos enter mDataList either from the
 * picker through dataChang flag 0 or from the camera via takePhoto, which records the target file
 * in path for onActivityResult to add. The scan icon asks for camera permission and launches the
 * scanner with request code 2; a recognized result fetches the car's plate and locks the plate
 * field. Submit validates plate, description and photos, encodes up to six images as base64 into
 * the request, posts it and finishes the activity on success.
 */
package com.mitavik.weichuxing.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.mitavik.weichuxing.ImageBucketChooseActivity;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.ScanCarActivity;
import com.mitavik.weichuxing.ShowImageActivity;
import com.mitavik.weichuxing.adapter.FeedbackProblemAdapter;
import com.mitavik.weichuxing.adapter.ImagePublishAdapter;
import com.mitavik.weichuxing.app.CodeConstant;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseFragment;
import com.mitavik.weichuxing.customview.MyGridView;
import com.mitavik.weichuxing.dialog.AppSettingTipDialog;
import com.mitavik.weichuxing.dialog.SelectPhotoDialog;
import com.mitavik.weichuxing.exception.MyException;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.ListViewOnclickInterFace;
import com.mitavik.weichuxing.order.MyReplacementTransformationMethod;
import com.mitavik.weichuxing.request.bean.RequestFeedbackProblemCategory;
import com.mitavik.weichuxing.request.bean.RequestGetInfoByCarid;
import com.mitavik.weichuxing.request.bean.RequestUserFeedback;
import com.mitavik.weichuxing.response.bean.CarInfoBean;
import com.mitavik.weichuxing.response.bean.CustomImageItem;
import com.mitavik.weichuxing.response.bean.ResponseFeedbackProblem;
import com.mitavik.weichuxing.tools.ImageTool;
import com.mitavik.weichuxing.tools.Log;
import com.mitavik.weichuxing.tools.ScreenUtils;
import com.mitavik.weichuxing.tools.StringTools;
import com.mitavik.weichuxing.tools.Tools;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 车辆反馈
 */
public class CarFeedBackFragment extends BaseFragment implements  View.OnClickListener {
    @Bind(R.id.et_number)
    EditText etNumber;
    @Bind(R.id.gridView)
    MyGridView gridView;
    @Bind(R.id.et_problem_des)
    EditText etProblemDes;
    @Bind(R.id.mGridView)
    MyGridView mGridView;
    @Bind(R.id.iv_saomiao)
    ImageView ivSaomiao;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    @Bind(R.id.root)
    LinearLayout root;
    /**
     * Sent as problem_type in the category request; initData copies it once, so setProblemType
     * must be called before initData runs.
     */
    private int problemType;//问题分类
    private RequestFeedbackProblemCategory requestBean;//请求的bean
    private RequestUserFeedback userFeedback;//反馈的bean
    /**
     * Categories shown in the grid: the first five server entries when there are more than six,
     * otherwise all of them, plus an appended "other" entry with id 0.
     */
    private ArrayList<ResponseFeedbackProblem> list = new ArrayList<>();//问题数据
    /**
     * Filled only when the category response has more than six entries, with those from index 5
     * on.
     */
    private ArrayList<ResponseFeedbackProblem> moreList = new ArrayList<>();//更多的问题数据
    private FeedbackProblemAdapter problemAdapter;

    private ImagePublishAdapter adapter;
    /**
     * Chosen photos in display order; an item's index decides which img field it fills on submit,
     * and the list size drives the n/6 counter.
     */
    private ArrayList<CustomImageItem> mDataList = new ArrayList<>();
    private ImagePublishAdapter.RemoveDataListener mRemoveDataListener;//表示删除的接口
    public static final int CAR_TAKE_PHOTO = 4;//拍照
    /**
     * Target file of the latest camera capture, set in takePhoto before the camera starts and read
     * by addImage when the result comes back.
     */
    private String path = "";


    public void setProblemType(int problemType) {
        this.problemType = problemType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_carfeedback, null);
        ButterKnife.bind(this, view);
        // With lazy loading on, data loads here only if the fragment is already visible; otherwise
        // initData is not called from this method.
        if (isSuppertLazyLoad) {
            if (isVisible) {
                initData();
            }
        } else {
            initData();
        }
        return view;
    }

    @Override
    public Object dataChang(int flag, Object data) {
        // Flag 0 carries an ArrayList of CustomImageItem from the picker; other flags go straight
        // to the base implementation.
        switch (flag) {
            case 0:
                //添加选中的图片
                ArrayList<CustomImageItem> incomingDataList = (ArrayList<CustomImageItem>) data;

                mDataList.addAll(incomingDataList);
                // initData always sets adapter, so this branch only builds one when images arrive
                // before initData has run.
                if (adapter == null) {
                    adapter = new ImagePublishAdapter(getActivity(), mDataList, mRemoveDataListener);
                    mGridView.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
                // Shows the count over the six-photo limit, e.g. three photos give 3/6.
                tvTip.setText("上传照片（" + mDataList.size() + "/6）");
                break;
        }
        return super.dataChang(flag, data);
    }

    /**
     * 拍照后添加图片
     */
    private void addImage() {
        // Wraps the file recorded in path as a new item, so takePhoto must have set path before
        // this runs.
        CustomImageItem item = new CustomImageItem();
        item.sourcePath = path;
        mDataList.add(item);
        if (adapter == null) {
            adapter = new ImagePublishAdapter(getActivity(), mDataList, mRemoveDataListener);
            mGridView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
        tvTip.setText("上传照片（" + mDataList.size() + "/6）");

        // Broadcasts a media scan for the new file so the system media store indexes the captured
        // photo.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(path));
        intent.setData(uri);
        getActivity().sendBroadcast(intent);
    }


    /**
     * 解析成功返回结果
     *
     * @param htmlResponse
     */

    private void setResult(JSONObject htmlResponse) throws Exception {
        // The parsed scan must have t equal to 1, and its y value is taken as the car id. A
        // missing or non-numeric key throws to the caller, which then reports a non-vehicle code.
        if (htmlResponse.getInt("t") == 1) {
            RequestGetInfoByCarid requestBean = new RequestGetInfoByCarid();
            requestBean.car_id = htmlResponse.getInt("y");
            promptDialog.show();
            // On success the returned plate fills the input and the field is disabled so it cannot
            // be edited; on error only the progress dialog closes.
            MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
                @Override
                public void onResponse(String response) {
                    promptDialog.dismiss();
                    CarInfoBean carInfoBean = JSON.parseObject(response, CarInfoBean.class);
                    etNumber.setText(carInfoBean.car_number);
                    etNumber.setEnabled(false);
                }
            }, new DisssmissInterFace() {
                @Override
                public void putError(VolleyError error) {
                    promptDialog.dismiss();
                }
            });
        } else {
            Tools.showMessage("请切换至电桩扫码");
        }

    }

    @Override
    public void initData() {
        // Both request beans are rebuilt on each call, so the chosen category resets to the
        // "other" default with id 0 until the category response arrives.
        requestBean = new RequestFeedbackProblemCategory();
        requestBean.problem_type = problemType;//反馈问题分类类型
        userFeedback = new RequestUserFeedback();
        userFeedback.user_feedback_problem_category_id = 0;//其它
        userFeedback.problem_descript = "其它";
        userFeedback.problem_type = 1;
        GetDataInterFace<String> listener = new GetDataInterFace<String>() {

            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                List<ResponseFeedbackProblem> listBean = JSON.parseArray(response, ResponseFeedbackProblem.class);

//                添加数据
                list.clear();
                moreList.clear();
                // Example: with 9 categories, indices 0-4 go to list and 5-8 to moreList; with 4
                // categories, all go to list. The "other" entry is appended afterwards in both
                // cases.
                if (listBean.size() > 6) {
                    int size = listBean.size();
                    for (int i = 0; i < size; i++) {
                        if (i < 5) {
                            list.add(listBean.get(i));
                        } else {
                            moreList.add(listBean.get(i));
                        }
                    }
                } else {
                    list.addAll(listBean);
                }

                ResponseFeedbackProblem bean = new ResponseFeedbackProblem();
                bean.problem_descript = "其它";
                bean.user_feedback_problem_category_id = 0;
                list.add(bean);//手动添加一个其它类型

                // Preselects the first grid entry; if the server returned no categories, that is
                // the appended "other" entry with id 0.
                userFeedback.user_feedback_problem_category_id = list.get(0).user_feedback_problem_category_id;
                userFeedback.problem_descript = list.get(0).problem_descript;
                // problemAdapter is assigned further down in initData; this callback relies on the
                // response arriving after initData has returned.
                problemAdapter.notifyDataSetChanged();
            }
        };
        DisssmissInterFace disssmissListener = new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
            }
        };
        // The progress dialog is dismissed in both the success callback and the error callback.
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(getActivity(), requestBean, listener, disssmissListener);

        problemAdapter = new FeedbackProblemAdapter(list, getActivity(), R.layout.item_feedbackproblem);
        // A tap on a category stores its id and text in userFeedback, which submit later validates
        // and sends.
        ListViewOnclickInterFace listViewOnclickInterFace = new ListViewOnclickInterFace() {
            @Override
            public Object doSomeThing(Object data) {
                ResponseFeedbackProblem bean = (ResponseFeedbackProblem) data;//点击获得得到的数据
                userFeedback.user_feedback_problem_category_id = bean.user_feedback_problem_category_id;
                userFeedback.problem_descript = bean.problem_descript;
                ScreenUtils.hideSoftKeyboard(getActivity());
                return null;
            }
        };
        problemAdapter.setIn(listViewOnclickInterFace);
        gridView.setAdapter(problemAdapter);

        // Removal listener passed to every ImagePublishAdapter this fragment builds; it only
        // refreshes the n/6 counter from mDataList's current size.
        mRemoveDataListener = new ImagePublishAdapter.RemoveDataListener() {
            @Override
            public void dataChange() {
                tvTip.setText("上传照片（" + mDataList.size() + "/6）");
            }
        };
        adapter = new ImagePublishAdapter(getActivity(), mDataList, mRemoveDataListener);
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on the position just past the last photo opens the source chooser; any
                // other position opens the viewer at that photo.
                if (position == getDataSize()) {
                    final SelectPhotoDialog selectPhotoDialog = new SelectPhotoDialog(getActivity());
                    selectPhotoDialog.show();
                    selectPhotoDialog.setL(new SelectPhotoDialog.OnClickPhoto() {
                        @Override
                        public void takePhotoFromSrc() {

                            Intent intent = new Intent(MyAppcation.getMyAppcation(), ImageBucketChooseActivity.class);
                            // Passes the room left under the six-photo limit, e.g. two chosen
                            // photos leave 4.
                            intent.putExtra("can_add_image_size", 6 - (mDataList == null ? 0 : mDataList.size()));//表示还能添加图片的数量
                            intent.putExtra("flag", 0);
                            startActivity(intent);
                        }

                        @Override
                        public void takePhotoFramCamera() {//拍照
                            RxPermissions rxPermission = new RxPermissions(getActivity());
                            // requestEach emits one Permission per requested name. The camera
                            // starts only when access is granted, and the settings hint appears
                            // only when the denial is permanent, with no rationale to show.
                            rxPermission.requestEach(Manifest.permission.CAMERA)
                                    .subscribe(new Consumer<Permission>() {
                                        @Override
                                        public void accept(Permission permission) throws Exception {
                                            if (permission.granted) {
                                                takePhoto();
                                            } else if (!permission.shouldShowRequestPermissionRationale) {
                                                AppSettingTipDialog mAppSettingTipDialog = new AppSettingTipDialog(getActivity(), "温馨提示", "请打开相机权限", null, 999);
                                                mAppSettingTipDialog.show();
                                            }
                                        }
                                    });
                        }
                    });
                } else {

                    // The viewer receives the whole photo list plus the tapped index.
                    Intent intent = new Intent(MyAppcation.getMyAppcation(), ShowImageActivity.class);
                    intent.putParcelableArrayListExtra("list", mDataList);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            }
        });
        //车牌号输入转换
        etNumber.setTransformationMethod(new MyReplacementTransformationMethod());
    }
    public String getPath() {
        return path;
    }

    // 拍照
    public void takePhoto() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File vFile = new File(CodeConstant.Photo_Path, String.valueOf(System.currentTimeMillis()) + ".jpg");

        // A new file only needs its directory created; an existing file with the same name is
        // deleted so the camera writes a fresh one.
        if (!vFile.exists()) {
            File vDirPath = vFile.getParentFile();
            vDirPath.mkdirs();

        } else {
            if (vFile.exists()) {
                vFile.delete();
            }

        }

        // path must be recorded before the camera launches, because the CAR_TAKE_PHOTO result uses
        // it to add the image.
        path = vFile.getPath();

        // Passing the file Uri as EXTRA_OUTPUT makes the camera write the full image to that file.
        Uri cameraUri = Uri.fromFile(vFile);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(openCameraIntent, CAR_TAKE_PHOTO);
    }

    /**
     * Null-safe count of chosen photos, used to find the add slot in the photo grid.
     */
    private int getDataSize() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Reached from the click listeners the binder attaches to tv_submit and iv_saomiao.
     */
    @OnClick({R.id.tv_submit, R.id.iv_saomiao})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // Checks run in order: plate present, then a non-blank description if the category
                // is "other" (id 0), then at least one photo. Example: category 0 with a
                // description of only spaces fails, because spaces are stripped before the empty
                // test.
                if (("").equals(etNumber.getText().toString())) {
                    Tools.showMessage("请输入车牌号");
                } else if (userFeedback.user_feedback_problem_category_id == 0 && ("").equals(etProblemDes.getText().toString().replaceAll(" ", ""))) {
                    Tools.showMessage("请输入您的问题描述或建议");
                } else {
                    userFeedback.car_number = etNumber.getText().toString();
                    userFeedback.user_feedback_problem = etProblemDes.getText().toString();

                    if (mDataList != null && mDataList.size() > 0) {
                        promptDialog.show();
                        int size = mDataList.size();//获得要上传的集合
                        Bitmap bitmap = null;
                        // All six slots are cleared first, so images from an earlier submit
                        // attempt on the same userFeedback object are not sent again.
                        userFeedback.img1 = null;
                        userFeedback.img2 = null;
                        userFeedback.img3 = null;
                        userFeedback.img4 = null;
                        userFeedback.img5 = null;
                        userFeedback.img6 = null;
                        for (int i = 0; i < size; i++) {
                            String src = mDataList.get(i).sourcePath;
                            // Screens wider than 720 px decode within 720x1280; narrower screens
                            // decode within their own width and height.
                            if (ScreenUtils.getScreenWidth(getActivity()) > 720) {
                                bitmap = ImageTool.getSmallBitmap(src, 720, 1280);
                            } else {
                                bitmap = ImageTool.getSmallBitmap(src, ScreenUtils.getScreenWidth(getActivity()), ScreenUtils.getScreenHeight(getActivity()));
                            }
                            // A photo that fails to decode leaves its slot null. Only indices 0 to
                            // 5 map to img1 through img6, so any item past the sixth is not sent.
                            if (bitmap != null) {
                                // Each image is sent as a base64 string behind a fixed jpg prefix.
                                String bitmapStr = "suffix:jpg;base64;" + ImageTool.bitmap2StrByBase64(bitmap);
                                switch (i) {
                                    case 0:
                                        userFeedback.img1 = bitmapStr;
                                        break;
                                    case 1:
                                        userFeedback.img2 = bitmapStr;
                                        break;
                                    case 2:
                                        userFeedback.img3 = bitmapStr;
                                        break;
                                    case 3:
                                        userFeedback.img4 = bitmapStr;
                                        break;
                                    case 4:
                                        userFeedback.img5 = bitmapStr;
                                        break;
                                    case 5:
                                        userFeedback.img6 = bitmapStr;
                                        break;
                                }

                            }
                        }
                        // Success closes the host activity; an error only closes the progress
                        // dialog, so the form stays filled for another try.
                        MyAppcation.getMyAppcation().getPostData(getActivity(), userFeedback, new GetDataInterFace<String>() {
                            @Override
                            public void onResponse(String response) {
                                promptDialog.dismiss();
                                Tools.showMessage("提交成功，感谢您的反馈");
                                getActivity().finish();
                            }
                        }, new DisssmissInterFace() {
                            @Override
                            public void putError(VolleyError error) {
                                promptDialog.dismiss();
                            }
                        });
                    } else {
                        Tools.showMessage("请至少上传一张照片");
                    }
                }

                break;

            case R.id.iv_saomiao:
                // Same permission flow as the camera option, but a grant opens the scanner with
                // flag 2 and request code 2, which onActivityResult handles.
                RxPermissions rxPermission = new RxPermissions(getActivity());

                rxPermission.requestEach(Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                if (permission.granted) {
                                    // 用户已经同意该权限
                                    Intent intent = new Intent(MyAppcation.getMyAppcation(), ScanCarActivity.class);
                                    intent.putExtra("flag", 2);
                                    startActivityForResult(intent, 2);
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                                } else {
                                    // 用户拒绝了该权限，并且选中『不再询问』
                                    Log.d("RxPermissions", permission.name + " is denied.");
                                    AppSettingTipDialog mAppSettingTipDialog = new AppSettingTipDialog(getActivity(), "温馨提示", "请打开相机权限", null, 999);
                                    mAppSettingTipDialog.show();
                                }
                            }
                        });
                break;


        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references the binder set, once the view is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = null;
            if (data != null) {
                bundle = data.getExtras();
            }
            switch (requestCode) {
                case 2://扫二维码回调

                    if (bundle != null && bundle.getString("result") != null) {
                        String result = bundle.getString("result");
                        if (result.startsWith(MyAppcation.getMyAppcation().getQrDomain()) || result.startsWith("hlht://")) {
                            //解析URL 获得车辆ID
                            JSONObject htmlResponse = StringTools.getObject(result);
                            try {
                                setResult(htmlResponse);
                            } catch (Exception e) {
                                MyException.printStackTrace(e);
                                Tools.showMessage("非车辆二维码");
                            }

                        } else {
                            Tools.showMessage("非车辆二维码");
                        }
                    }

                    break;

                case CAR_TAKE_PHOTO://拍照回调
                    // Adds the file that takePhoto recorded in path; the returned intent data is
                    // not needed here.
                    addImage();
                    break;

            }
        }


    }
}
