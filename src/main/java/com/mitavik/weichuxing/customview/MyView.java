/*
 * A View subclass that only passes its context and attributes to View.
 */
package com.mitavik.weichuxing.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class MyView extends View {
    public MyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
