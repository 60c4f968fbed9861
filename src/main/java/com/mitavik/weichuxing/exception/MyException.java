/*
 * Helpers for throwables: one prints the stack trace, and the other renders it into a string
 * through a StringWriter and returns it.
 */
package com.mitavik.weichuxing.exception;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 异常处理工具
 */
public class MyException {

    public static void printStackTrace(Throwable e) {
        e.printStackTrace();
    }

    /**
     * 返回异常的堆栈信息，由调用者保存到文件
     */
    public static String saveCrashInfo2File(Throwable e) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
