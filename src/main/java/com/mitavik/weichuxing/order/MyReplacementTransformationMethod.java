/*
 * Makes a text view show lowercase ASCII letters as uppercase: ReplacementTransformationMethod
 * displays each char of getOriginal as the char at the same index of getReplacement, and the
 * stored text stays unchanged.
 */
package com.mitavik.weichuxing.order;

import android.text.method.ReplacementTransformationMethod;

/**
 * 车牌号输入转换：小写字母显示为大写
 */
public class MyReplacementTransformationMethod extends ReplacementTransformationMethod {
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
