/*
 * Runs a screen where the user either scans a QR code or types a number, then returns the result
 * to the caller through setResult and finish. The int extra "flag" chooses the mode: 0 means
 * vehicle use, where the typed text must be a valid plate number, and any other value means
 * charging, where the typed number first goes through a password dialog and a start-charge
 * request. Two tab labels switch between the scanner view and manual entry, and that switch also
 * stops or restarts scanning and the torch. The camera is started in onStart and released in
 * onStop, so it runs only while the screen is visible.
 */
package com.mitavik.weichuxing;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.dialog.PilePasswordDialog;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.RequestStartCharge;
import com.mitavik.weichuxing.response.bean.ResponseStartCharge;
import com.mitavik.weichuxing.tools.ScreenUtils;
import com.mitavik.weichuxing.tools.StringTools;
import com.mitavik.weichuxing.tools.Tools;

public class MipcaActivityCapture extends BaseActivity implements QRCodeView.Delegate {
    private static final String TAG = MipcaActivityCapture.class.getSimpleName();
    private QRCodeView mQRCodeView;
    /**
     * Mirrors the torch state. It is flipped by the torch button, and it is reset when leaving
     * scan mode or stopping, so the label text stays in step with it.
     */
    private boolean isOpen;
    private LinearLayout bottom;
    private LinearLayout root;
    /**
     * Read once in onCreate from the launch intent. 0 selects vehicle mode and every other value
     * selects charging mode, both for the texts shown and for what the start button does.
     */
    private int flag;
    private TextView saoma;
    private TextView bianhao;
    private TextView openText;
    private LinearLayout open;
    private TextView text;
    private TextView startCharge;
    private EditText number;
    private TextView tvTip1;

    /**
     * Any touch anywhere first hides the soft keyboard, then is dispatched as usual, so tapping
     * outside the number field closes the keyboard.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ScreenUtils.hideSoftKeyboard(this);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flag = getIntent().getIntExtra("flag", 0);

        setContentView(R.layout.activity_capture_order);
        mQRCodeView = (ZBarView) findViewById(R.id.zbarview);
        mQRCodeView.setDelegate(this);
        isOpen = false;

        bottom = (LinearLayout) findViewById(R.id.bottom);
        tvTip1 = (TextView) findViewById(R.id.tv_tip1);
        root = (LinearLayout) findViewById(R.id.root);
        saoma = (TextView) findViewById(R.id.saoma);
        bianhao = (TextView) findViewById(R.id.bianhao);
        openText = (TextView) findViewById(R.id.openText);
        open = (LinearLayout) findViewById(R.id.open);
        text = (TextView) findViewById(R.id.text);
        startCharge = (TextView) findViewById(R.id.startCharge);
        number = (EditText) findViewById(R.id.number);
        setMyTitle("扫码");
        // Only the texts differ between the two modes here; the layout and view lookups above are
        // shared.
        if (flag == 0) {
            text.setText("车辆正驾驶的挡风板上印有二维码，\n 手机扫码即可用车");
            tvTip1.setText("输入车牌号即可用车");
            number.setHint("请输入车牌号码");
            startCharge.setText("开始用车");
            bianhao.setText("车牌号码");

        } else {
            text.setText("请扫桩或屏上的二维码，即可充电");
            tvTip1.setText("输入充电编号即可充电");
            number.setHint("请输入充电编号");
            startCharge.setText("开始充电");
            bianhao.setText("充电编号");

        }
        // One listener instance serves all four clickable views and branches on the clicked view's
        // id.
        bottom.setVisibility(View.VISIBLE);


        View.OnClickListener listen = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.startCharge:
                        // Vehicle mode returns the typed plate right away; charging mode needs a
                        // password and a successful request before it can finish.
                        if (flag == 0) {
                            if (!StringTools.isCarNumber(number.getText().toString()))
                                Tools.showMessage("请输入正确车牌号码");
                            else {
                                // The launch intent is reused as the result, so its original
                                // extras go back to the caller along with the new ones. "isedit"
                                // true marks a typed entry, which the scan path in
                                // onScanQRCodeSuccess never sets.
                                Intent resultIntent = getIntent();
                                Bundle bundle = new Bundle();
                                bundle.putString("result", number.getText().toString());
                                bundle.putBoolean("isedit", true);
                                resultIntent.putExtras(bundle);
                                setResult(RESULT_OK, resultIntent);
                                finish();
                            }
                        } else {
                            if (TextUtils.isEmpty(number.getText().toString())) {
                                Tools.showMessage("请输入编号");
                            } else {
                                startGetPileInfoFromScan(number.getText().toString());
                            }
                        }
                        break;
                    case R.id.open:
                        // Toggle: false becomes true and the torch turns on; true becomes false
                        // and it turns off.
                        isOpen = isOpen ? false : true;
                        if (isOpen) {
                            mQRCodeView.openFlashlight();
                            openText.setText("关闭手电筒");
                        } else {
                            mQRCodeView.closeFlashlight();
                            openText.setText("打开手电筒");
                        }
                        break;

                    case R.id.saoma:
                        // Only acts when the scanner area is hidden, that is, while manual entry
                        // is showing. It swaps both tab icons and colors, hides the top entry
                        // area, and restarts recognition with the scan frame.
                        if (root.getVisibility() != View.VISIBLE) {
                            Drawable mDrawable = ContextCompat.getDrawable(MipcaActivityCapture.this, R.mipmap.scan_icon_number_normal);
                            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                            bianhao.setCompoundDrawables(null, mDrawable, null, null);
                            bianhao.setTextColor(ContextCompat.getColor(MipcaActivityCapture.this, R.color.white_text_color));
                            Drawable mDrawable1 = ContextCompat.getDrawable(MipcaActivityCapture.this, R.mipmap.scan_icon_scan_press);
                            mDrawable1.setBounds(0, 0, mDrawable1.getMinimumWidth(), mDrawable1.getMinimumHeight());
                            saoma.setCompoundDrawables(null, mDrawable1, null, null);
                            saoma.setTextColor(ContextCompat.getColor(MipcaActivityCapture.this, R.color.orange_text_color));
                            findViewById(R.id.top).setVisibility(View.INVISIBLE);
                            root.setVisibility(View.VISIBLE);
                            setMyTitle("扫码");
                            mQRCodeView.setVisibility(View.VISIBLE);
                            tvTip1.setTextColor(ContextCompat.getColor(MipcaActivityCapture.this, R.color.white_text_color));
                            mQRCodeView.startSpotAndShowRect();
                        }
                        break;
                    case R.id.bianhao:
                        // Only acts while the scanner area is not already hidden. Besides swapping
                        // the tab styling, it stops recognition and turns off a lit torch, so the
                        // torch does not stay on while the camera preview is hidden.
                        if (root.getVisibility() != View.INVISIBLE) {
                            Drawable mDrawable = ContextCompat.getDrawable(MipcaActivityCapture.this, R.mipmap.scan_icon_number_press);
                            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                            bianhao.setCompoundDrawables(null, mDrawable, null, null);
                            bianhao.setTextColor(ContextCompat.getColor(MipcaActivityCapture.this, R.color.orange_text_color));

                            Drawable mDrawable1 = ContextCompat.getDrawable(MipcaActivityCapture.this, R.mipmap.scan_icon_scan_normal);
                            mDrawable1.setBounds(0, 0, mDrawable1.getMinimumWidth(), mDrawable1.getMinimumHeight());
                            saoma.setCompoundDrawables(null, mDrawable1, null, null);
                            saoma.setTextColor(ContextCompat.getColor(MipcaActivityCapture.this, R.color.gray_text_color));
                            findViewById(R.id.top).setVisibility(View.VISIBLE);
                            root.setVisibility(View.INVISIBLE);
                            if (flag == 0)
                                setMyTitle("车牌号码");
                            else setMyTitle("充电编号");
                            tvTip1.setTextColor(ContextCompat.getColor(MipcaActivityCapture.this, R.color.gray_text_color));
                            mQRCodeView.setVisibility(View.INVISIBLE);
                            mQRCodeView.stopSpotAndHiddenRect();
                            if (isOpen) {
                                isOpen = isOpen ? false : true;
                                mQRCodeView.closeFlashlight();
                                openText.setText("打开手电筒");
                            }


                        }
                        break;
                }
            }
        };
        startCharge.setOnClickListener(listen);
        bianhao.setOnClickListener(listen);
        open.setOnClickListener(listen);
        saoma.setOnClickListener(listen);


    }

    /**
     * Shows a password dialog for the given charging number. Only when the dialog hands back a
     * password is the start request sent, with chargeType 1, the number as connectorId and the
     * password as userPin.
     */
    private void startGetPileInfoFromScan(String connectorId) {
        final PilePasswordDialog passwordDialog = new PilePasswordDialog(this);
        PilePasswordDialog.DissMissable mDissMissable = new PilePasswordDialog.DissMissable() {
            @Override
            public void getPsw(String pwd) {
                RequestStartCharge start_chargeRequest = new RequestStartCharge();
                start_chargeRequest.chargeType = 1;
                start_chargeRequest.connectorId = connectorId;
                start_chargeRequest.userPin = pwd;
                promptDialog.show();
                GetDataInterFace<String> listener = new GetDataInterFace<String>() {
                    // On success the response JSON is parsed into ResponseStartCharge and returned
                    // as the parcelable "startChargeBean" before the screen closes.
                    @Override
                    public void onResponse(String response) {
                        promptDialog.dismiss();

                        passwordDialog.dismiss();
                        ResponseStartCharge startChargeBean = JSON.parseObject(response, ResponseStartCharge.class);
                        Intent resultIntent = getIntent();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("startChargeBean", startChargeBean);
                        bundle.putBoolean("isedit", true);
                        resultIntent.putExtras(bundle);
                        setResult(RESULT_OK, resultIntent);
                        finish();
                    }
                };
                MyAppcation.getMyAppcation().getPostData(MipcaActivityCapture.this, start_chargeRequest, listener, new DisssmissInterFace() {
                    @Override
                    public void putError(VolleyError error) {
                        passwordDialog.clearPassword();
                        promptDialog.dismiss();
                    }
                });
            }
        };
        passwordDialog.setmDissMissable(mDissMissable);
        passwordDialog.show();
    }

    @Override
    public void initView() {

    }


    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    /**
     * Paired with onStop: each return to the foreground reopens the camera and resumes
     * recognition.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
        mQRCodeView.startSpot();
    }

    @Override
    protected void onStop() {
        // The camera is released whenever the screen leaves view, which frees it for other apps.
        mQRCodeView.stopCamera();
        // Releasing the camera also switches the torch off, so its state and label follow.
        isOpen = false;
        openText.setText("打开手电筒");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    /**
     * Gives a 200 ms vibration as feedback that a code was read.
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    /**
     * Called by the scanner with the decoded text. It returns that text together with the current
     * flag so the caller can tell which mode produced it, then closes the screen.
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        Intent resultIntent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putString("result", result);
        bundle.putInt("flag", flag);
        resultIntent.putExtras(bundle);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }


}
