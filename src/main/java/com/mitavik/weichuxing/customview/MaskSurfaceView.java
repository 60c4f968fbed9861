/*
 * Camera preview with a viewfinder on top. A full-size SurfaceView child shows the CameraHelper
 * preview, and after the children are drawn, dispatchDraw darkens everything outside a centred
 * rectangle and outlines that rectangle in white. The camera opens when the surface is created and
 * is released when it is destroyed, so it follows the surface's lifetime. The rectangle's size
 * comes from setMaskSize, and no overlay is drawn until both sides are positive.
 */
package com.mitavik.weichuxing.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.mitavik.weichuxing.camera.CameraHelper;

/**
 * 相机预览加取景框：SurfaceView显示CameraHelper的预览，上面画出居中的取景框，框外半透明
 */
public class MaskSurfaceView extends FrameLayout {
    private int maskHeight, maskWidth;
    private Paint shadePaint = new Paint();
    private Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaskSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // Alpha 0x99 gives a black that is about 60% opaque, so the preview still shows through.
        shadePaint.setColor(Color.parseColor("#99000000"));
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                CameraHelper.getInstance().openCamera(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                CameraHelper.getInstance().releaseCamera();
            }
        });
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 取景框的高和宽（px）
     */
    public void setMaskSize(int height, int width) {
        this.maskHeight = height;
        this.maskWidth = width;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (maskWidth <= 0 || maskHeight <= 0) {
            return;
        }
        // Centres the box. Example: a 1080x1920 view with a 900 wide, 600 high box gives left 90,
        // top 660, right 990, bottom 1260.
        int left = (getWidth() - maskWidth) / 2;
        int top = (getHeight() - maskHeight) / 2;
        int right = left + maskWidth;
        int bottom = top + maskHeight;
        // Full-width bands above and below, then side pieces only between top and bottom, so no
        // area is darkened twice.
        canvas.drawRect(0, 0, getWidth(), top, shadePaint);
        canvas.drawRect(0, bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, top, left, bottom, shadePaint);
        canvas.drawRect(right, top, getWidth(), bottom, shadePaint);
        // Drawn last so the white outline sits over the edges of the shade.
        canvas.drawRect(left, top, right, bottom, framePaint);
    }
}
