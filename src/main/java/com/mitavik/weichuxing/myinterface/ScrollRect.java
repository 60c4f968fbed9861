/*
 * Callbacks for scrolling reaching the bottom or top, without arguments.
 */
package com.mitavik.weichuxing.myinterface;

public interface ScrollRect {
    void onScrollToBottom();

    void onScrollToTop();
}
