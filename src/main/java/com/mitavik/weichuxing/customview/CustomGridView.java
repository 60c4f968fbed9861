/*
 * Adds nothing to MyGridView, so it likewise grows to show every row instead of scrolling.
 */
package com.mitavik.weichuxing.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 不滚动的GridView，与MyGridView相同
 */
public class CustomGridView extends MyGridView {

    public CustomGridView(Context context) {
        super(context);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
