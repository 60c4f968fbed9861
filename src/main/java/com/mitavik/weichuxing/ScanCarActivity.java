/*
 * Opens a QR-code scanner and returns the first decoded text to the caller. The caller's "flag"
 * extra chooses the hint text and whether the car image is shown. onStart and onStop start and
 * stop the camera. onScanQRCodeSuccess vibrates, returns the text together with the same flag, and
 * closes the screen.
 */
package com.mitavik.weichuxing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.mitavik.weichuxing.base.BaseActivity;

public class ScanCarActivity extends BaseActivity implements QRCodeView.Delegate {
    private static final String TAG = ScanCarActivity.class.getSimpleName();
    private QRCodeView mQRCodeView;
    private ImageView car;
    private LinearLayout root;
    private LinearLayout open;
    private TextView openText;
    private TextView text;
    private boolean isOpen;
    private int flag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent      intent1 = getIntent();
        // Defaults to 0 when the caller passes no flag, which gives the first car hint.
        flag = intent1.getIntExtra("flag", 0);
        setContentView(R.layout.activity_scancar);
        mQRCodeView = (ZBarView) findViewById(R.id.zbarview);
        mQRCodeView.setDelegate(this);
        isOpen = false;
        root = (LinearLayout) findViewById(R.id.root);
        openText = (TextView) findViewById(R.id.openText);
        open = (LinearLayout) findViewById(R.id.open);
        text = (TextView) findViewById(R.id.text);
        car = (ImageView) findViewById(R.id.car);

        setMyTitle("扫码");
        // Flags 0 and 2 show the car image with different hints, 3 shows no hint, and any other
        // value shows the pile/screen hint.
        if (flag == 0 || flag == 2) {
            if (flag == 0) {
                text.setText("车辆正驾驶的挡风板上印有二维码，\n 手机扫码即可用车");
            } else {
                text.setText("车辆正驾驶的挡风板上印有二维码，\n 手机扫码即可获取车牌号");
            }
            car.setVisibility(View.VISIBLE);
        } else if (flag == 3) {
            text.setText("");
            car.setVisibility(View.GONE);
        } else {
            text.setText("请扫桩或屏上的二维码即可");
            car.setVisibility(View.GONE);
        }
        View.OnClickListener listen = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.open:
                        // Toggles the stored state first, so the light and the label stay in step
                        // with each tap.
                        isOpen = !isOpen;
                        if (isOpen) {
                            mQRCodeView.openFlashlight();
                            openText.setText("关闭手电筒");
                        } else {
                            mQRCodeView.closeFlashlight();
                            openText.setText("打开手电筒");
                        }
                        break;
                }
            }
        };
        open.setOnClickListener(listen);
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

    @Override
    protected void onStart() {
        super.onStart();
        // Scanning is restarted each time the screen becomes visible and stopped in onStop, so the
        // camera is released while the screen is hidden.
        mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
        mQRCodeView.startSpot();
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 200 ms as feedback that a code was read.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putString("result", result);
        // Echoes the caller's flag back so one handler can tell which scan mode produced the
        // result.
        bundle.putInt("flag", flag);
        intent.putExtras(bundle);
        // -1 is Activity.RESULT_OK; the result travels in the same intent that started this
        // screen.
        setResult(-1, intent);
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Only logged; the screen stays open with no camera preview.
        Log.e(TAG, "打开相机出错");
    }
}
