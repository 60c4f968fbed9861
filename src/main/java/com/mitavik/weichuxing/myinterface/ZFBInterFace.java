/*
 * Single no-argument success() callback, with no failure counterpart declared.
 */
package com.mitavik.weichuxing.myinterface;

public interface ZFBInterFace {
    void success();
}
