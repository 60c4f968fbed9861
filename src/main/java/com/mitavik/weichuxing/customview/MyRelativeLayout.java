/*
 * Intercepts a touch-down that lands above the bottom of a shared rectangle but outside its
 * horizontal span. The layout then handles that gesture instead of its children. Every other event
 * passes through.
 */
package com.mitavik.weichuxing.customview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 能对View以外的地方进行响应的RelativeLayout
 */
public class MyRelativeLayout extends RelativeLayout {

    /**
     * Static, so every instance shares this one rectangle.
     */
    public static Rect mRect = new Rect(0, 0, 0, 0);

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == ev.ACTION_DOWN) {             //判断手势按下时的位置，是否要传递给子View
            int x = (int) ev.getRawX();
            int y = (int) ev.getRawY();
            // Raw screen coordinates are compared, so mRect must hold screen coordinates. Example:
            // with left 100, right 300 and bottom 500, a tap at (50, 200) is intercepted, but one
            // at (150, 200) is not.
            if (y < mRect.bottom && (x <= mRect.left || x >= mRect.right)) {
                return true;
            }
            return false;
        }
        return false;
    }
}
