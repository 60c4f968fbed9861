/*
 * Supplies wheel text items by index, plus item count and maximum length.
 */
package com.mitavik.weichuxing.customview.wheelview;

/**
 * 控制器的接口有用于滚轮的文本项。
 *
 */
public interface WheelAdapter {
    String getItem(int index);
    int getItemsCount();
    int getMaximumLength();
}
