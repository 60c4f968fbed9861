/*
 * Marks methods with an int request code, kept at runtime so reflection can find the method for
 * that code.
 */
package com.mitavik.weichuxing.permissionstools;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 权限申请专用注解，标注权限授予后要执行的方法，value 为请求码
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface AfterPermissionGranted {
    int value();
}
