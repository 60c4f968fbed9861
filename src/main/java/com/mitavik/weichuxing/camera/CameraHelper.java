/*
 * Single shared camera controller. MaskSurfaceView's surface callbacks call openCamera and
 * releaseCamera, and tackPicture writes the JPEG bytes of a captured frame to
 * CodeConstant.PhotoPath. The one Camera object is kept in a field shared by every caller.
 * openCamera reuses it if it is already open, and any failure during setup releases it, so a later
 * tackPicture reports failure instead of using it. The result reaches the caller only through
 * OnCaptureCallback, which gets the path only when the file was written.
 */
package com.mitavik.weichuxing.camera;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.mitavik.weichuxing.app.CodeConstant;
import com.mitavik.weichuxing.exception.MyException;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 相机控制（单例）：由MaskSurfaceView打开和释放，拍照后把JPEG写到CodeConstant.PhotoPath
 */
@SuppressWarnings("deprecation")
public class CameraHelper {
    private static CameraHelper helper;
    private Camera camera;

    private CameraHelper() {
    }

    public static synchronized CameraHelper getInstance() {
        if (helper == null) {
            helper = new CameraHelper();
        }
        return helper;
    }

    /**
     * 打开后置相机并在holder上预览（竖屏）
     */
    public void openCamera(SurfaceHolder holder) {
        try {
            if (camera == null) {
                camera = Camera.open();
            }
            // Turns the preview 90 degrees so it shows upright on a portrait screen.
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            // The saved picture is turned upright like the preview.
            parameters.setRotation(90);
            // The mode is set only if the device lists it, because setParameters throws on a value
            // the device does not support.
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            camera.setParameters(parameters);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            MyException.printStackTrace(e);
            // Releasing here leaves camera null, so startPreview does nothing and tackPicture
            // reports failure.
            releaseCamera();
        }
    }

    public void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    /**
     * Camera.takePicture stops the preview, so startPreview has to be called before the next
     * picture.
     */
    public void tackPicture(final OnCaptureCallback callback) {
        if (camera == null) {
            callback.onCapture(false, null);
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                FileOutputStream out = null;
                boolean isOK = false;
                try {
                    File file = new File(CodeConstant.PhotoPath);
                    // The return value of mkdirs is ignored; if the folder is still missing,
                    // opening the stream fails and the callback gets false.
                    file.getParentFile().mkdirs();
                    out = new FileOutputStream(file);
                    out.write(data);
                    isOK = true;
                } catch (Exception e) {
                    MyException.printStackTrace(e);
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (Exception e) {
                            MyException.printStackTrace(e);
                        }
                    }
                }
                // Runs whether or not the write worked: success gives true and the path, failure
                // gives false and null.
                callback.onCapture(isOK, isOK ? CodeConstant.PhotoPath : null);
            }
        });
    }
}
