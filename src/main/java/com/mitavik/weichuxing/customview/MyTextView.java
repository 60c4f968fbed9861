/*
 * Plain TextView subclass with no behaviour of its own; its three constructors pass straight to
 * TextView.
 */
package com.mitavik.weichuxing.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 车辆信息页中显示还车服务费的TextView
 */
public class MyTextView extends TextView {

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
