/*
 * Callback delivering two untyped values; implementors must cast both Object arguments.
 */
package com.mitavik.weichuxing.myinterface;

/**
 * 发送验证码和输入验证码的接口
 */

public interface ForGetPasswordInterFace {
    void getData(Object first, Object second);
}
