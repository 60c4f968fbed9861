/*
 * Draws a framing overlay for ID capture: translucent white strips shade the screen around a
 * centred 250dp × 350dp window, the window gets orange corner marks joined by white edges, and two
 * captions run vertically near the left and right edges. Every size is fixed in the constructor,
 * so onDraw only reads fields.
 */
package com.mitavik.weichuxing.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.tools.Log;
import com.mitavik.weichuxing.tools.ScreenUtils;
import com.mitavik.weichuxing.tools.Tools;

/**
 * 实名认证的时候需要用到的取景框View
 */

public class CameraMaskView extends View {

    private static final String TAG = CameraMaskView.class.getSimpleName();
    private int maskWidth;
    private int maskHeight;
    private int width;
    private int height;
    private int length ;

    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Context context;

    /**
     * Adds a 20dp margin unless the result would reach the screen width; e.g. a 750px window on a
     * 1080px screen at 3x density gives 810px.
     */
    public int getMaskWidth() {
        return maskWidth + Tools.dp2px(20) < width ? maskWidth + Tools.dp2px(20) : maskWidth;
    }

    public int getMaskHeight() {
        return maskHeight + Tools.dp2px(20) < height ? maskHeight + Tools.dp2px(20) : maskHeight;
    }

    public CameraMaskView(Context context, @Nullable AttributeSet attrs) {
        this(context);
    }

    private Paint rectPaint;


    public CameraMaskView(Context context) {
        super(context);

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(Tools.dp2px(1));

        rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rectPaint.setColor(Color.parseColor("#33FFFFFF"));
        rectPaint.setStyle(Paint.Style.FILL);

        length= Tools.dp2px(15);
        maskWidth = Tools.dp2px(250);
        maskHeight = Tools.dp2px(350);
        // The strips are placed in screen pixels, not the view's measured size, so they line up
        // with the window only when the view covers the screen.
        width = ScreenUtils.getScreenWidth(context);
        height = ScreenUtils.getScreenHeight(context);
        this.context = context;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn when there is no window or when it spans the whole screen in one
        // dimension.
        if (maskHeight == 0 && maskWidth == 0 || maskHeight == height || maskWidth == width) {
            return;
        }
        //可见阴影的高
        int h = Math.abs((height - maskHeight) / 2);
        //可见阴影的宽
        int w = Math.abs((width - maskWidth) / 2);

        Log.d(TAG, "width==" + width);
        Log.d(TAG, "height==" + height);
        Log.d(TAG, "maskWidth==" + maskWidth);
        Log.d(TAG, "maskHeight==" + maskHeight);
        Log.d(TAG, "w==" + w);
        Log.d(TAG, "h==" + h);
        Log.d(TAG, "length==" + length);


        // h and w centre the window: with a 1920px screen height and a 1050px window, h = 435, so
        // the top strip covers y 0 to 435 and the bottom one y 1485 to 1920.
        canvas.drawRect(0, 0, width, h, rectPaint);
        // The side strips span only the band between the top and bottom strips, so the translucent
        // fills do not overlap and darken.
        canvas.drawRect(width - w, h, width, height - h, rectPaint);
        canvas.drawRect(0, height - h, width, height, rectPaint);
        canvas.drawRect(0, h, w, maskHeight + h, rectPaint);
        if(length==0){
            linePaint.setColor(Color.YELLOW);
            canvas.drawRect(w, h, maskWidth + w, maskHeight + h, linePaint);

        }else {
            //绘制橙色边角和白色边框
            linePaint.setColor(ContextCompat.getColor(context, R.color.orange_text_color));
            // Each corner gets two orange arms of length px along its edges, e.g. from (w, h) to
            // (w + length, h) and from (w, h) to (w, h + length).
            canvas.drawLine(w, h, length + w, h, linePaint);
            canvas.drawLine(w, h, w, length + h, linePaint);
            canvas.drawLine(w, maskHeight + h, length + w, maskHeight + h, linePaint);
            canvas.drawLine(w, maskHeight + h, w, h - length + maskHeight, linePaint);

            canvas.drawLine(maskWidth + w, h, maskWidth + w - length, h, linePaint);
            canvas.drawLine(maskWidth + w, h, maskWidth + w, length + h, linePaint);
            canvas.drawLine(maskWidth + w, maskHeight + h, maskWidth + w - length, maskHeight + h, linePaint);
            canvas.drawLine(maskWidth + w, maskHeight + h, maskWidth + w, h - length + maskHeight, linePaint);

            linePaint.setColor(Color.WHITE);
            // The white lines fill only the gaps between the arms, so they leave the orange
            // corners intact.
            canvas.drawLine(length + w, h, maskWidth + w - length, h, linePaint);
            canvas.drawLine(length + w, maskHeight + h, maskWidth + w - length, maskHeight + h, linePaint);
            canvas.drawLine(w, length + h, w, maskHeight + h - length, linePaint);
            canvas.drawLine(maskWidth + w, length + h, maskWidth + w, maskHeight + h - length, linePaint);
        }


        float marginTop = getResources().getDimension(R.dimen.dp15);
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(marginTop);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The captions use the view's own size: x is 25dp in from an edge, y is the vertical
        // centre, and the 90-degree turn makes the text run along that edge.
        drawText(canvas, "信息认证", getWidth() - getResources().getDimension(R.dimen.dp25), getHeight() / 2, textPaint, 90);
        drawText(canvas, "请将证件正面置于此区域", getResources().getDimension(R.dimen.dp25), getHeight() / 2, textPaint, 90);
        super.onDraw(canvas);
    }

    /**
     * Rotates the canvas about (x, y), draws, then rotates back so later drawing is unaffected; an
     * angle of 0 skips both rotations.
     */
    void drawText(Canvas canvas, String text, float x, float y, Paint p, float angle) {
        if (angle != 0) {
            canvas.rotate(angle, x, y);
        }
        canvas.drawText(text, x, y, p);
        if (angle != 0) {
            canvas.rotate(-angle, x, y);
        }
    }
}
