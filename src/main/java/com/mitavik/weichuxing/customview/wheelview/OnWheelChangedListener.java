package com.mitavik.weichuxing.customview.wheelview;

/**
 *  轮子改变事件
 */
public interface OnWheelChangedListener
{
    /**
     * 改变
     * @param wheel 轮子用于改变
     * @param oldValue 旧值
     * @param newValue 新值
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
