/*
 * Stand-in for the car key box library's Bluetooth check: true when the device has a Bluetooth
 * adapter and Bluetooth LE (Android 4.3+).
 */
package com.pelrevex.bluttoothlibrary;

import android.bluetooth.BluetoothAdapter;
import android.os.Build;

public class CheckPermisssion {

    public static boolean checkBtIsValueble() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                && BluetoothAdapter.getDefaultAdapter() != null;
    }
}
