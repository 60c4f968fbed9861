/*
 * Callback receiving a View and an int star count to update.
 */
package com.mitavik.weichuxing.myinterface;

import android.view.View;

public interface PinJiaInterFace {
    void setTextView(View view, int star);
}
