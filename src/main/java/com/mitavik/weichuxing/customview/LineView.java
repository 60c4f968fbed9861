/*
 * A View subclass that adds nothing beyond the base View's behavior.
 */
package com.mitavik.weichuxing.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LineView extends View {

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
