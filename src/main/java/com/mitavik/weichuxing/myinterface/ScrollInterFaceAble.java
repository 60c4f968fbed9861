/*
 * Two independent hooks: setOffext receives an int offset, initRect takes nothing.
 */
package com.mitavik.weichuxing.myinterface;

/**
 * 恢复数据，和设置当前滚动位置
 */

public interface ScrollInterFaceAble {
    void setOffext(int offset);

    /**
     * 初始化layout空间
     */
    void initRect();
}
