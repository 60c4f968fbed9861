/*
 * Writes debug messages to Android's log only when CodeConstant.Test is true; null messages are
 * skipped.
 */
package com.mitavik.weichuxing.tools;

import com.mitavik.weichuxing.app.CodeConstant;

public class Log {
    public static void d(String tag, Object msg) { // 调试信息
        if (CodeConstant.Test) {
            if (null == msg) {
            } else {
                android.util.Log.d(tag, msg.toString());
            }
        }
    }
}
