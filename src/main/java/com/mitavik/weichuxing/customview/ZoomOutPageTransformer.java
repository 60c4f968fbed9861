package com.mitavik.weichuxing.customview;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 页面切换时两侧的页面缩小显示
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    /**
     * Side pages shrink to 90%.
     */
    private static final float SIDE_SCALE = 0.9f;

    @Override
    public void transformPage(View page, float position) {
        // position is 0 for the centred page and ±1 for its neighbours.
        float scale = 1 - (1 - SIDE_SCALE) * Math.min(1, Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
