/*
 * Two-outcome callback: implementors receive fail() or success() with no payload.
 */
package com.mitavik.weichuxing.myinterface;

public interface BaseDataInterFace {
    void fail();
    void success();
}
