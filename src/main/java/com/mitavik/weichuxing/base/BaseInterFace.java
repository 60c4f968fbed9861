package com.mitavik.weichuxing.base;

/**
 * 类描述：appcation 管理activity序列的接口
 */
public interface BaseInterFace {
    /**
     * The fragment implementation only deregisters itself rather than finishing anything.
     */
    void finishActivity();

    /**
     *
     * @param flag 为传递值的标记
     * @param data 回传数据
     */
    Object dataChang(int flag,Object data);
}
