/*
 * TextView that can draw a small red dot just past its text. setVisibility(InnerStatus) switches
 * the dot and redraws, and leaves the view's own visibility as it is.
 */
package com.mitavik.weichuxing.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mitavik.weichuxing.tools.Tools;

/**
 * 带未读红点的TextView，红点画在文字的右上角
 */
public class CustomTextView extends TextView {

    /**
     * 红点的显示状态；只控制红点，不影响文字本身
     */
    public enum InnerStatus {
        VISIBLE, GONE
    }

    private InnerStatus innerStatus = InnerStatus.GONE;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomTextView(Context context) {
        super(context);
        paint.setColor(Color.RED);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
    }

    public void setVisibility(InnerStatus innerStatus) {
        this.innerStatus = innerStatus;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (innerStatus == InnerStatus.VISIBLE) {
            float r = Tools.dp2px(3);
            // Just right of the text, level with its top.
            float textEnd = getCompoundPaddingLeft() + getPaint().measureText(getText().toString());
            // The dot's centre goes one diameter past the measured text end, but no further than
            // one radius from the right edge. Example: r 6, text ending at 100, width 104 gives
            // min(112, 98) = 98.
            float x = Math.min(textEnd + r * 2, getWidth() - r);
            // One radius below the top of the text area, so the dot's top lines up with it.
            float y = getTotalPaddingTop() + r;
            canvas.drawCircle(x, y, r, paint);
        }
    }
}
