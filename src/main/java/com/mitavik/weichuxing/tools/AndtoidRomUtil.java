/*
 * Detects one device maker by comparing Build.MANUFACTURER, ignoring case.
 */
package com.mitavik.weichuxing.tools;

import android.os.Build;

/**
 * 手机系统判断
 */
public class AndtoidRomUtil {

    /**
     * 是否小米MIUI
     */
    public static boolean isMIUI() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
