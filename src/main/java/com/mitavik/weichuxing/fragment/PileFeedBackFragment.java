/*
 * Lets a user report a charging-pile problem: type or scan a gun number, choose a problem
 * category, describe the problem, attach photos and submit. initData requests the category list
 * and builds two grids, one of categories whose taps update the shared userFeedback request, the
 * other of photos backed by mDataList. Photos come from the camera through takePhoto and
 * onActivityResult, which calls addImage, or from the album picker through dataChang. onClick
 * checks the form, encodes each photo into the img1 to img6 slots and posts userFeedback, closing
 * the activity on success. The scan icon opens a QR scanner, and a server call turns its result
 * into the gun number.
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
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.ListViewOnclickInterFace;
import com.mitavik.weichuxing.request.bean.RequestFeedbackProblemCategory;
import com.mitavik.weichuxing.request.bean.RequestParseCode;
import com.mitavik.weichuxing.request.bean.RequestUserFeedback;
import com.mitavik.weichuxing.response.bean.CustomImageItem;
import com.mitavik.weichuxing.response.bean.ResponseFeedbackProblem;
import com.mitavik.weichuxing.response.bean.ResponseParseCode;
import com.mitavik.weichuxing.tools.ImageTool;
import com.mitavik.weichuxing.tools.Log;
import com.mitavik.weichuxing.tools.ScreenUtils;
import com.mitavik.weichuxing.tools.Tools;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Description ：桩问题反馈的fragment
 */
public class PileFeedBackFragment extends BaseFragment implements View.OnClickListener {
    
    /**
     * ButterKnife assigns these fields in onCreateView and clears them in onDestroyView, so they
     * are null outside the view's lifetime; for that reason the scan callback checks etNumber
     * before using it.
     */
    @Bind(R.id.etNumber)
    EditText etNumber;
    @Bind(R.id.iv_saomiao)
    ImageView ivSaomiao;
    @Bind(R.id.gridView)
    MyGridView gridView;
    @Bind(R.id.et_problem_des)
    EditText etProblemDes;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.mGridView)
    MyGridView mGridView;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    
    /**
     * initData copies this value into the category request, so setProblem_type must be called
     * before initData runs; if it never is, 0 is sent.
     */
    private int problem_type;                   //问题的类型
    private RequestFeedbackProblemCategory requestBean;
    /**
     * The request posted on submit. initData creates it with the 'other' category (id 0), and both
     * the category response and taps in the category grid overwrite its category id and
     * description.
     */
    private RequestUserFeedback userFeedback;
    private FeedbackProblemAdapter problemAdapter;
    /**
     * Backs the category grid and is shared with problemAdapter. After a response it holds at most
     * seven entries, and the last is always the local 'other' item.
     */
    private ArrayList<ResponseFeedbackProblem> list = new ArrayList<>();               //问题一览
    private ArrayList<ResponseFeedbackProblem> moreList = new ArrayList<>();           //多出来的问题
    private ImagePublishAdapter adapter;                    //适配器
    /**
     * Photo items shared with the photo adapter and encoded on submit. Its size drives the n/6 tip
     * and the check for the add cell.
     */
    private ArrayList<CustomImageItem> mDataList = new ArrayList<>();           //列表
    private ImagePublishAdapter.RemoveDataListener mRemoveDataListener;         //删除图片的接口
    /**
     * takePhoto sets this just before it starts the camera, and addImage reads it back when the
     * capture result arrives.
     */
    private String path = "";           //拍照之后的路径
    SimpleDateFormat format = new SimpleDateFormat("yyyMMddHHmmss");

    public String getPath() {
        return path;
    }
    
    public void setProblem_type(int problem_type) {
        this.problem_type = problem_type;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated with a null parent, so the container's layout params are not
        // applied; ButterKnife then fills the @Bind fields from this view.
        View view = inflater.inflate(R.layout.fragment_pilefeedback, null);
        ButterKnife.bind(this, view);
        // isSuppertLazyLoad and isVisible come from BaseFragment. With lazy loading on, initData
        // runs here only if the fragment is already visible.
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
        // Flag 0 carries items chosen in the album picker, and the payload must be an ArrayList of
        // CustomImageItem. Other flags do nothing here, and every flag is still passed on to
        // BaseFragment.
        switch (flag) {
            case 0:         //从相册中获取到的数据
                ArrayList<CustomImageItem> incomingDataList = (ArrayList<CustomImageItem>) data;
                mDataList.addAll(incomingDataList);
                // The adapter is normally built in initData; this branch builds it if picked
                // images arrive first.
                if (adapter == null) {
                    adapter = new ImagePublishAdapter(getActivity(), mDataList, mRemoveDataListener);
                    mGridView.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
                // Example: three photos already present plus two picked gives 上传照片（5/6）.
                tvTip.setText("上传照片（" + mDataList.size() + "/6）");
                break;
            default:
                break;
        }
        return super.dataChang(flag, data);
    }

    /**
     * 充电枪编号设置
     */
    public void setResult(String htmlResponse) {
        // Called from the scan result callback; after this the field is disabled, so a scanned
        // number can't be edited by hand.
        etNumber.setText(htmlResponse); //桩编号
        etNumber.setEnabled(false);         //使输入框无法再接受输入
    }

    /**
     * 拍照之后将图片添加到集合里面
     */
    public void addImage() {
        // Called after a successful camera capture. The item points at the file takePhoto chose,
        // because the camera wrote the image there.
        CustomImageItem item = new CustomImageItem();
        item.sourcePath = path;
        mDataList.add(item);
        if (adapter == null) {
            adapter = new ImagePublishAdapter(getActivity(), mDataList, mRemoveDataListener);
            mGridView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
        tvTip.setText("上传照片（" + mDataList.size() + "/6）");
        
        // The media-scan broadcast asks the system to index the new file, so the photo also
        // appears in the device gallery.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(path));
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    @Override
    public void initData() {
        //1.充电桩问题的一览
        requestBean = new RequestFeedbackProblemCategory();
        requestBean.problem_type = problem_type;
        //用户反馈
        userFeedback = new RequestUserFeedback();
        // Seeds 'other' as the selected category, so the request has a category even if the
        // category list never loads. problem_type here is always 2, whatever the fragment's
        // problem_type field holds.
        userFeedback.user_feedback_problem_category_id = 0;
        userFeedback.problem_descript = "其它";
        userFeedback.problem_type = 2;
        
        GetDataInterFace<String> listener = new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                // Handles the category response: it splits the response, appends the local 'other'
                // entry and makes the first entry the default selection.
                promptDialog.dismiss();
                List<ResponseFeedbackProblem> listBean = JSON.parseArray(response, ResponseFeedbackProblem.class);
                list.clear();
                moreList.clear();
                // Example: 10 categories put indexes 0 to 4 in list and 5 to 9 in moreList, and
                // 'other' then makes six visible cells. With 6 or fewer, all are shown plus
                // 'other', so up to seven.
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
                list.add(bean);
                //把问题的id已经描述进行赋值
                userFeedback.user_feedback_problem_category_id = list.get(0).user_feedback_problem_category_id;
                userFeedback.problem_descript = list.get(0).problem_descript;
                // problemAdapter is assigned further down in initData, after the request is sent,
                // so this relies on the response being delivered once initData has returned.
                problemAdapter.notifyDataSetChanged();
            }
        };
        DisssmissInterFace disssmissListener = new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
            }
        };
        // The prompt dialog stays up until one of the two callbacks dismisses it.
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(getActivity(), requestBean, listener, disssmissListener);
        
        // The adapter holds the same list instance, so the clear and add calls in the response
        // handler show up when notifyDataSetChanged runs.
        problemAdapter = new FeedbackProblemAdapter(list, getActivity(), R.layout.item_feedbackproblem);
        ListViewOnclickInterFace listViewOnclickInterFace = new ListViewOnclickInterFace() {
            @Override
            public Object doSomeThing(Object data) {
                // A tap replaces the selected id and description. Choosing 'other' puts the id
                // back to 0, which makes a typed description required on submit.
                ResponseFeedbackProblem bean = (ResponseFeedbackProblem) data;
                userFeedback.user_feedback_problem_category_id = bean.user_feedback_problem_category_id;
                userFeedback.problem_descript = bean.problem_descript;
                return null;
            }
        };
        problemAdapter.setIn(listViewOnclickInterFace);
        gridView.setAdapter(problemAdapter);
        
        //设置图片的混写上传
        mRemoveDataListener = new ImagePublishAdapter.RemoveDataListener() {
            // Given to each ImagePublishAdapter, which shares mDataList; it only refreshes the
            // count text from the list's current size.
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
                // The cell at index mDataList.size() is the add-photo cell. With two photos,
                // position 2 opens the source dialog and positions 0 and 1 open the viewer.
                if (position == getDataSize()) {
                    SelectPhotoDialog selectPhotoDialog = new SelectPhotoDialog(getActivity());
                    selectPhotoDialog.show();
                    selectPhotoDialog.setL(new SelectPhotoDialog.OnClickPhoto() {
                        @Override
                        public void takePhotoFromSrc() {
                            Intent intent = new Intent(MyAppcation.getMyAppcation(), ImageBucketChooseActivity.class);
                            // Tells the album picker how many more images it may return: with two
                            // photos already present it gets 4.
                            intent.putExtra("can_add_image_size", 6 - ((mDataList == null) ? 0 : mDataList.size()));
                            intent.putExtra("flag", 1);
                            startActivity(intent);
                        }
                        
                        @Override
                        public void takePhotoFramCamera() {      //拍照
                            RxPermissions rxPermission = new RxPermissions(getActivity());
                            // requestEach emits one Permission for each requested name. Only
                            // CAMERA is requested here, so accept runs once per tap.
                            rxPermission.requestEach(Manifest.permission.CAMERA).
                                    subscribe(new Consumer<Permission>() {
                                        @Override
                                        public void accept(Permission permission) throws Exception {
                                            // Only a permanent denial, where no rationale is to be
                                            // shown, opens the settings tip dialog; an ordinary
                                            // denial does nothing.
                                            if (permission.granted) {
                                                // `permission.name` is granted !
                                                takePhoto();
                                                
                                            } else if (permission.shouldShowRequestPermissionRationale) {
                                                // Denied permission without ask never again
                                            } else {
                                                // Denied permission with ask never again
                                                // Need to go to the settings
                                                Log.d("RxPermissions", permission.name + " is denied.");
                                                AppSettingTipDialog mAppSettingTipDialog = new AppSettingTipDialog(getActivity(), "温馨提示",
                                                        "请打开相机权限", null, 999);
                                                mAppSettingTipDialog.show();
                                            }
                                        }
                                    });
                        }
                    });
                } else {
                    // Any other cell opens the viewer with the whole photo list and the index that
                    // was tapped.
                    Intent intent = new Intent(MyAppcation.getMyAppcation(), ShowImageActivity.class);
                    intent.putParcelableArrayListExtra("list", mDataList);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 拍照
     */
    public void takePhoto() {
        //拍照
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file is named after the current time in milliseconds and placed under
        // CodeConstant.Photo_Path, so each capture gets a new name.
        File vFile = new File(CodeConstant.Photo_Path, String.valueOf(System.currentTimeMillis()) + ".jpg");
        
        // For a new file the parent directory is created so the camera can write into it; a file
        // that already has the name is deleted first.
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
        // With EXTRA_OUTPUT the camera writes the image to this file and its result intent may
        // carry no image data, so addImage works from path instead.
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(openCameraIntent, PILE_TAKE_PHOTO);
    }
    
    /**
     * The request code that onActivityResult matches for camera captures; the scanner uses request
     * code 2.
     */
    public static final int PILE_TAKE_PHOTO = 3;
    
    private int getDataSize() {
        return (mDataList == null) ? 0 : mDataList.size();
    }
    
    /**
     * The ViewBinder's debouncing listeners call this for the submit text and the scan icon.
     */
    @OnClick({R.id.tv_submit, R.id.iv_saomiao})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:        //提交按钮
                //设置充电桩编号、问题类型
                if ("".equals(etNumber.getText().toString())) {
                    // The checks run in order: gun number, then a description if needed, then at
                    // least one photo. Each failure shows a message and leaves the switch without
                    // sending anything.
                    Tools.showMessage("充电枪编号不能为空");
                    break;
                }
                // A listed category needs no description. Only 'other' (id 0) requires one, and
                // text made only of space characters counts as empty.
                if (userFeedback.user_feedback_problem_category_id == 0) {
                    if ("".equals(etProblemDes.getText().toString().replaceAll(" ", ""))) {
                        Tools.showMessage("请输入您的问题描述或建议");
                        break;
                    }
                }
                userFeedback.charging_equipment_interface_id = etNumber.getText().toString();
                userFeedback.user_feedback_problem = etProblemDes.getText().toString();
                //需要有图片才能提交
                if (mDataList == null || mDataList.size() <= 0) {
                    Tools.showMessage("请至少上传一张照片");
                    break;
                }
                //进行图片的转码,转码的时候要先进行压缩
                promptDialog.show();
                // All six slots are cleared first, so images from an earlier submit attempt are
                // not sent again.
                userFeedback.img1 = null;
                userFeedback.img2 = null;
                userFeedback.img3 = null;
                userFeedback.img4 = null;
                userFeedback.img5 = null;
                userFeedback.img6 = null;
                int size = mDataList.size();
                for (int i = 0; i < size; i++) {
                    String src = mDataList.get(i).sourcePath;
                    Bitmap bitmap;
                    // getSmallBitmap gets 720×1280 when the screen is wider than 720 pixels, and
                    // otherwise the screen's own size. A 1080-wide screen uses 720×1280, and a
                    // 480×800 screen uses 480×800.
                    if (ScreenUtils.getScreenWidth(getActivity()) > 720) {
                        bitmap = ImageTool.getSmallBitmap(src, 720, 1280);
                    } else {
                        bitmap = ImageTool.getSmallBitmap(src,
                                ScreenUtils.getScreenWidth(getActivity()),
                                ScreenUtils.getScreenHeight(getActivity()));
                    }
                    if (bitmap != null) {
                        // Each filled slot holds this fixed prefix followed by the base64 text of
                        // the reduced bitmap.
                        String bitmapStr = "suffix:jpg;base64;" + ImageTool.bitmap2StrByBase64(bitmap);
                        // The image at index 0..5 fills img1..img6. Indexes past 5 are not sent. A
                        // bitmap that fails to decode leaves its slot empty.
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
                
                // On success the host activity is closed and a thank-you message is shown. On
                // error only the dialog is dismissed, so the form stays filled for another try.
                MyAppcation.getMyAppcation().getPostData(getActivity(), userFeedback, new GetDataInterFace<String>() {
                    @Override
                    public void onResponse(String response) {
                        promptDialog.dismiss();
                        // The fragment may already be detached when the response arrives, and then
                        // getActivity returns null.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        Tools.showMessage("提交成功，感谢您的反馈");
                    }
                }, new DisssmissInterFace() {
                    @Override
                    public void putError(VolleyError error) {
                        promptDialog.dismiss();
                    }
                });
                break;
            case R.id.iv_saomiao:           //扫描图标
                // Camera permission is requested before the scanner opens. When it is granted,
                // ScanCarActivity starts with request code 2, and onActivityResult handles its
                // result.
                RxPermissions rxPermission = new RxPermissions(getActivity());
                rxPermission.requestEach(Manifest.permission.CAMERA).
                        subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                if (permission.granted) {
                                    // `permission.name` is granted !
                                    Intent intent = new Intent(MyAppcation.getMyAppcation(), ScanCarActivity.class);
                                    intent.putExtra("flag", 3);
                                    startActivityForResult(intent, 2);
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    // Denied permission without ask never again
                                } else {
                                    // Denied permission with ask never again
                                    // Need to go to the settings
                                    Log.d("RxPermissions", permission.name + " is denied.");
                                    AppSettingTipDialog mAppSettingTipDialog = new AppSettingTipDialog(getActivity(), "温馨提示",
                                            "请打开相机权限", null, 999);
                                    mAppSettingTipDialog.show();
                                }
                            }
                        });
                break;
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both the camera and the scanner.
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = null;
            if (data != null) {
                bundle = data.getExtras();
            }
            switch (requestCode) {
                case PILE_TAKE_PHOTO:       //拍照
                    // The camera result carries no path of its own; addImage uses the path stored
                    // by takePhoto.
                    addImage();
                    break;
                case 2:     //二维码扫描结果
                    if (bundle != null) {
                        // Only a non-null "result" extra is sent to the server, and the connector
                        // id in the reply becomes the gun number.
                        if (bundle.getString("result") != null) {
                            String result = bundle.getString("result");
                            RequestParseCode requestParseCode = new RequestParseCode();
                            requestParseCode.code = result;
                            promptDialog.show();
                            MyAppcation.getMyAppcation().getPostData(this, requestParseCode, new GetDataInterFace<String>() {
                                @Override
                                public void onResponse(String response) {
                                    promptDialog.dismiss();
                                    ResponseParseCode mResponseParseCode = JSON.parseObject(response, ResponseParseCode.class);
                                    // The view may have been destroyed and unbound while the
                                    // request was in flight, which leaves etNumber null.
                                    if (etNumber != null) {
                                        setResult(mResponseParseCode.getConnectorId()); //桩编号
                                    }
                                }
                            }, new DisssmissInterFace() {
                                @Override
                                public void putError(VolleyError error) {
                                    promptDialog.dismiss();
                                }
                            });
                        }
                    }
                    break;
            }
        }
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the ViewBinder's unbind, which nulls every bound view field.
        ButterKnife.unbind(this);
    }
}
