/*
 * Lets the user send an amount to an address that is typed in or scanned from a QR code. Input
 * rules apply as the user types: a lone leading zero is cleared, a bare dot becomes 0., and at
 * most four digits are kept after the dot. Pressing send checks that both fields are filled and
 * that the address is 20 to 50 letters or digits. It then asks the server for the user's
 * information status, asks for a PIN in a dialog and posts the transfer, closing the host activity
 * when the server answers. The scan icon requests the camera permission and opens a scanner, and
 * its result is checked against the same address pattern.
 */
package com.mitavik.weichuxing.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.ScanCarActivity;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseFragment;
import com.mitavik.weichuxing.customview.ClearEditText;
import com.mitavik.weichuxing.dialog.AppSettingTipDialog;
import com.mitavik.weichuxing.dialog.LoadingDialog;
import com.mitavik.weichuxing.dialog.PasswordDialog;
import com.mitavik.weichuxing.http.ChangDataTools;
import com.mitavik.weichuxing.myinterface.BaseDataInterFace;
import com.mitavik.weichuxing.myinterface.DialogInterFace;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.RequestSendConvert;
import com.mitavik.weichuxing.response.bean.ResponseUserBean;
import com.mitavik.weichuxing.tools.Des4;
import com.mitavik.weichuxing.tools.Log;
import com.mitavik.weichuxing.tools.Tools;

import io.reactivex.functions.Consumer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GenSendFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request code that ties the scanner result in onActivityResult to the launch in onClick.
     */
    public static final int GEN_SCAN_GREQUEST_CODE = 40001;
    @Bind(R.id.et_send_num)
    ClearEditText etSendNum;
    @Bind(R.id.et_send_address)
    ClearEditText etSendAddress;
    @Bind(R.id.iv_scan)
    ImageView ivScan;
    @Bind(R.id.tv_send)
    TextView tvSend;
    private ResponseUserBean userBean;
    private LoadingDialog promptDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gen_send_fragment_layout, null);
        ButterKnife.bind(this, view);
        // When lazy loading is on, listeners and the dialog are set up here only if the fragment
        // is already visible.
        if(isSuppertLazyLoad) {
            if(isVisible) {
                initData();
            }
        }else {
            initData();
        }
        return view;
    }

    @Override
    public Object dataChang(int flag, Object data) {
        return super.dataChang(flag, data);
    }

    @Override
    public void initData() {
        initView();
        initEvent();

    }

    private void initView() {
        promptDialog = new LoadingDialog(getContext());
    }

    private void initEvent() {
        tvSend.setOnClickListener(this);
        ivScan.setOnClickListener(this);
        etSendNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
                // Clears the field when its whole content is a single 0, so an amount cannot start
                // with a bare zero; the 0. produced by the filter below has length 2 and is kept.
                if(s.toString().length()==1&&"0".equals(s.toString())) {
                    etSendNum.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etSendNum.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning null keeps the typed text as it is, an empty string drops it, and any
                // other value replaces it.
                CharSequence re=null;
                // A dot typed into an empty field is turned into 0., giving e.g. 0.5 instead of
                // .5.
                if(".".equals(source)&&dest.toString().length()==0) {
                    re="0.";
                }else {
                    if(dest.toString().contains(".")) {
                        int index = dest.toString().indexOf(".");
                        String substring = dest.toString().substring(index);
                        // The substring taken from the dot includes the dot, so length 5 means
                        // four decimals already exist; with 12.3456 the dot is at index 2, input
                        // at positions 3 and later is dropped, and input at position 2 or earlier,
                        // before the dot, is still accepted.
                        if(substring.length()==5&&dstart>index) {
                            re="";
                        }
                    }
                }
                return re;
            }
        }});

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                if(TextUtils.isEmpty(etSendNum.getText().toString().trim())) {
                    Tools.showMessage("发送数量不能为空");
                }else {
                    if(TextUtils.isEmpty(etSendAddress.getText().toString().trim())) {
                        Tools.showMessage("发送地址不能为空");
                    }else {
                        // matches() needs the whole trimmed address to be 20 to 50 ASCII letters
                        // or digits, so a 19-character address, or one containing a space or dash,
                        // is rejected.
                        String regEx = "[A-Za-z0-9]{20,50}";
                        Pattern pattern = Pattern.compile(regEx);
                        Matcher matcher = pattern.matcher(etSendAddress.getText().toString().trim());
                        boolean rs = matcher.matches();
                        if(rs) {
                            showPinDialog();
                        }else {
                            Tools.showMessage("地址有误");
                        }
                    }
                }
                break;
            case R.id.iv_scan:
                RxPermissions rxPermission= new RxPermissions(getActivity());
                // requestEach emits one Permission for the camera. If it is granted the scanner
                // opens; if it is denied with never-ask-again, so there is no rationale to show, a
                // dialog points to the app settings; a plain denial does nothing.
                rxPermission.requestEach(Manifest.permission.CAMERA).subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            Intent intent = new Intent(MyAppcation.getMyAppcation(), ScanCarActivity.class);
                            // The extra flag is set to 3 for the scanner, and its result returns
                            // to onActivityResult under GEN_SCAN_GREQUEST_CODE.
                            intent.putExtra("flag", 3);
                            startActivityForResult(intent, GEN_SCAN_GREQUEST_CODE);
                        } else if (!permission.shouldShowRequestPermissionRationale) {
                            Log.d("RxPermissions", permission.name +" is denied.");
                            AppSettingTipDialog mAppSettingTipDialog = new AppSettingTipDialog(getActivity(), "温馨提示"
                                    , "请打开相机权限", null, 999);
                            mAppSettingTipDialog.show();
                        }
                    }
                });
                break;
        }
    }

    private void showPinDialog() {
        // The user bean is read again on each send, so the status check uses the currently saved
        // login.
        userBean =MyAppcation.getMyAppcation().getUserBean();
        promptDialog.show();
        // The PIN dialog is shown only when the status request reports success; on failure the
        // loading dialog simply closes.
        ChangDataTools.getUserInformationStatusRequest(userBean, getActivity(), new BaseDataInterFace() {
            @Override
            public void success() {
                promptDialog.dismiss();
                final PasswordDialog mydialog = new PasswordDialog(getActivity());
                mydialog.setDialogInterFace("取消", new DialogInterFace() {
                    @Override
                    public void right(int flag, Object t) {
                        mydialog.dismiss();
                        sendTransf(t.toString());
                    }

                    @Override
                    public void left(int flag, Object t) {
                        mydialog.dismiss();
                    }
                }).show();
            }

            @Override
            public void fail() {
                promptDialog.dismiss();
            }
        });
    }

    /**
     * Amount and address are read from the fields again at this point and trimmed, and the PIN is
     * passed through Des4.encode before it goes into the request.
     */
    private void sendTransf(String userPin) {
        promptDialog.show();
        RequestSendConvert request = new RequestSendConvert();
        request.user_pin = Des4.encode(userPin);
        request.addresses =etSendAddress.getText().toString().trim();
        request.amount =etSendNum.getText().toString().trim();
        MyAppcation.getMyAppcation().getPostData(getActivity(),request, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                // Any non-null reply is shown as the message; the host activity is finished
                // whether or not a reply came, but only while the fragment is still attached.
                if(response!=null) {
                    Tools.showMessage(response);
                }
                promptDialog.dismiss();
                Activity activity = getActivity();
                if(activity!=null) {
                    activity.finish();
                }
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with a non-null result extra is used, so a cancelled scan
        // leaves the address field unchanged.
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = null;
            if (data != null) {
                bundle = data.getExtras();
            }
            switch (requestCode) {
                case GEN_SCAN_GREQUEST_CODE:
                    if (bundle != null) {
                        if (bundle.getString("result") != null) {
                            String resStr = bundle.getString("result");
                            if(resStr!=null) {
                                // Scanned text goes through the same 20-to-50 alphanumeric check
                                // as typed input before it fills the address field.
                                String regEx = "[A-Za-z0-9]{20,50}";
                                Pattern pattern = Pattern.compile(regEx);
                                Matcher matcher = pattern.matcher(resStr);
                                boolean rs = matcher.matches();
                                if(rs) {
                                    etSendAddress.setText(resStr);
                                }else {
                                    Tools.showMessage("地址有误");
                                }

                            }
                        }
                    }

                    break;
            }
        }
    }
}
