/*
 * Builds the Chinese message shown when a permission has been denied, telling the user to turn it
 * on in Settings; the permission name picks the label placed in the message.
 */
package com.mitavik.weichuxing.app;

import android.Manifest;

/**
 * 权限名称对应的中文提示
 */
public class PermissionsString {

    public static String getString(String permission) {
        String name;
        if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
            name = "定位";
        } else if (Manifest.permission.CAMERA.equals(permission)) {
            name = "相机";
        } else if (Manifest.permission.CALL_PHONE.equals(permission)) {
            name = "拨打电话";
        } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)
                || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            name = "存储";
        } else {
            // Any other permission, and also null, ends up here, because each check calls equals
            // on the constant and not on the argument.
            name = "相关";
        }
        return "您已禁止" + name + "权限，请到设置中开启";
    }
}
