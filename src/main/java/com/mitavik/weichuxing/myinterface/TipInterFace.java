/*
 * Two-button prompt callback: cancle() for dismissal, sure() for confirmation.
 */
package com.mitavik.weichuxing.myinterface;

public interface TipInterFace {
    void cancle();

    void sure();
}
