package com.mitavik.weichuxing.customview.wheelview;

/**
 * 轮子滚动监听器接口。
 */
public interface OnWheelScrollListener
{
    ///在滚动开始后调用
    void onScrollingStarted(WheelView wheel);

    ///在滚动完成时调用
    void onScrollingFinished(WheelView wheel);
}
