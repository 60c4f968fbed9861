/*
 * Dialog button callbacks; each side passes an int code and an object.
 */
package com.mitavik.weichuxing.myinterface;

public interface DialogInterFace {
    void left(int app, Object object);

    void right(int app, Object object);
}
