package com.mitavik.weichuxing;

import android.os.Bundle;
import android.view.View;

import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.camera.CameraHelper;
import com.mitavik.weichuxing.camera.OnCaptureCallback;
import com.mitavik.weichuxing.customview.MaskSurfaceView;
import com.mitavik.weichuxing.tools.ScreenUtils;
import com.mitavik.weichuxing.tools.Tools;

/**
 * 拍摄证件 for the fast verification: the card is framed by the mask, CameraHelper writes the JPEG
 * to CodeConstant.PhotoPath and the caller reads it back on RESULT_OK.
 */
public class CameraActivity extends BaseActivity implements OnCaptureCallback {

    private MaskSurfaceView surfaceview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
    }

    @Override
    public void initView() {
        surfaceview = (MaskSurfaceView) findViewById(R.id.surface_view);
    }

    @Override
    public void initData() {
        setMyTitle("拍摄证件");
        // Same card-shaped mask as TakePhotoActivity: screen width less 15dp a side, 3:5.
        int space = getResources().getDimensionPixelSize(R.dimen.dp15);
        int width = ScreenUtils.getScreenWidth(this) - space * 2;
        surfaceview.setMaskSize(width, width * 3 / 5);
    }

    @Override
    public void initEvent() {
        findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CameraHelper.getInstance().tackPicture(CameraActivity.this);
            }
        });
    }

    @Override
    public void onCapture(boolean isOK, String path) {
        if (isOK) {
            setResult(RESULT_OK);
            finish();
        } else {
            Tools.showMessage("拍照失败，请重试");
            CameraHelper.getInstance().startPreview();
        }
    }
}
