/*
 * Callback that reports whether a capture succeeded, plus a path string.
 */
package com.mitavik.weichuxing.camera;

/**
 * Description: 拍照完成后的接口回调(用于向外传递拍照结果)
 */

public interface OnCaptureCallback {

	void onCapture(boolean isOK, String path);
}
