/*
 * Carries a bitmap together with a file path string, both public fields.
 */
package com.mitavik.weichuxing.response.bean;

import android.graphics.Bitmap;

public class CustomBitmapData {
    public Bitmap    bmp;
    public String    fileroot;
}
